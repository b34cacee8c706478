/*
 * Shows one coupon, chosen by the section and coupon ids in the starting intent, and handles
 * redeeming and saving it. onCreate requests the details and wires two buttons; each answer comes
 * back through onSuccessResponse or onFailedResponse, which branch on the request type. The star's
 * selected state tracks whether the coupon is a favourite, is refreshed on each resume and after
 * each add or remove, and decides which request the next tap sends. Both buttons send a logged-out
 * user to the login screen instead.
 */
package com.obvizo.v2.core.couponing.detail.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.couponing.data.GBCouponingApiManager;
import com.obvizo.v2.core.couponing.data.GBCouponingApiManager.RequestType;
import com.obvizo.v2.core.couponing.data.GBCouponingResponse;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.core.users.data.GBApiUserManager;

/**
 * A coupon: its photo, texts and validity; while it may be used, its redeem button (for a logged-in user), which
 * shows the promo code or the date of use, or the error; its star saves it or takes it out of the saved coupons.
 */
public class CouponingDetailActivity extends FragmentActivity implements GBCouponingApiManager.OnCouponingApiResponseListener {

    /**
     * Read from the intent in onCreate and sent with every request.
     */
    private String mSectionId;
    private String mCouponId;
    private Button mRedeem;
    private TextView mStar;
    private TextView mResult;

    public static void startActivity(Context context, String sectionId, String couponId) {
        // The extra keys here must match the ones onCreate reads.
        context.startActivity(new Intent(context, CouponingDetailActivity.class).putExtra("sectionId", sectionId).putExtra("couponId", couponId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSectionId = getIntent().getStringExtra("sectionId");
        mCouponId = getIntent().getStringExtra("couponId");
        setContentView(R.layout.couponing_detail_activity);
        mRedeem = findViewById(R.id.coupon_detail_redeem);
        mStar = findViewById(R.id.coupon_detail_star);
        mResult = findViewById(R.id.coupon_detail_result);

        // Login is checked at tap time, so a user who logs in meanwhile can redeem on the next
        // tap.
        mRedeem.setOnClickListener(v -> {
            if (!GBApiUserManager.instance().isLoggedIn()) {
                Utils.startingLoggedinUsersActivity(this, mSectionId);
            } else {
                GBCouponingApiManager.getInstance(this).postRedeemCoupon(mSectionId, mCouponId, this);
            }
        });
        mStar.setOnClickListener(v -> {
            if (!GBApiUserManager.instance().isLoggedIn()) {
                Utils.startingLoggedinUsersActivity(this, mSectionId);
            } else if (mStar.isSelected()) {
                GBCouponingApiManager.getInstance(this).postRemoveFavoriteCoupon(mSectionId, mCouponId, this);
            } else {
                GBCouponingApiManager.getInstance(this).postAddFavoriteCoupon(mSectionId, mCouponId, this);
            }
        });
        // The answer arrives in onSuccessResponse with GET_COUPON_DETAILS.
        GBCouponingApiManager.getInstance(this).getCouponDetails(mSectionId, mCouponId, true, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the login screen, so the star matches
        // the current favourite state.
        if (GBApiUserManager.instance().isLoggedIn()) {
            GBCouponingApiManager.getInstance(this).isCouponFavorite(this, mSectionId, mCouponId, this::showFavorite);
        }
    }

    private void showFavorite(boolean isFavorite) {
        mStar.setSelected(isFavorite);
        // A filled star for a favourite, a hollow one otherwise.
        mStar.setText(isFavorite ? "★" : "☆");
    }

    private void showCoupon(GBCoupon coupon) {
        // The image load is skipped when the coupon has no valid photo string.
        if (Utils.isStringValid(coupon.getPhoto())) {
            DataManager.instance().loadItemImage(coupon.getPhoto(), (ImageView) findViewById(R.id.coupon_detail_photo), null);
        }
        ((TextView) findViewById(R.id.coupon_detail_title)).setText(coupon.getTitle());
        ((TextView) findViewById(R.id.coupon_detail_subtitle)).setText(coupon.getSubtitle());
        ((TextView) findViewById(R.id.coupon_detail_shop)).setText(coupon.getShopName());
        ((TextView) findViewById(R.id.coupon_detail_description)).setText(coupon.getDescription());
        ((TextView) findViewById(R.id.coupon_detail_infos)).setText(coupon.generateDetailInfos(true));
        mRedeem.setText(coupon.getRedeemButtonLabel());
        // The redeem button is hidden whenever the coupon says redeem is not to be shown.
        mRedeem.setVisibility(coupon.isValidDisplayredeem() ? Button.VISIBLE : Button.GONE);
    }

    @Override
    public void onSuccessResponse(RequestType requestType, GBCouponingResponse response, boolean fromCache) {
        GBCoupon coupon = (GBCoupon) response.getResponseObject();
        // A null coupon skips both the details and the redeem branches.
        if (requestType == RequestType.GET_COUPON_DETAILS && coupon != null) {
            showCoupon(coupon);
        } else if (requestType == RequestType.POST_REDEEM_COUPON && coupon != null) {
            showCoupon(coupon);
            // After a redeem, the refreshed coupon is shown again, and the result shows the promo
            // code for promo-code coupons or the redeemed-on text otherwise.
            mResult.setText(coupon.getValidationProcessModeType() == GBCoupon.ValidationProcessModeType.PROMO_CODE
                    ? coupon.getPromoCodeLabel() : coupon.getInfosRedeemedOnText());
        } else if (requestType == RequestType.POST_ADD_FAVORITE_COUPON || requestType == RequestType.POST_REMOVE_FAVORITE_COUPON) {
            // The star follows the request that succeeded: add marks it, remove clears it.
            showFavorite(requestType == RequestType.POST_ADD_FAVORITE_COUPON);
        }
    }

    @Override
    public void onFailedResponse(RequestType requestType, GBCouponingResponse response) {
        // A failed details load leaves the screen unchanged; any other failure shows the error
        // title in the result text.
        if (requestType != RequestType.GET_COUPON_DETAILS) {
            mResult.setText(Languages.getErrorTitle());
        }
    }
}
