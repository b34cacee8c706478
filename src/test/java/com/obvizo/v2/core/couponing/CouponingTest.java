/*
 * Checks the couponing feature against a stub backend started before each test. After each test
 * the user is logged out, the main looper is idled so work posted by the logout runs, and the
 * backend is stopped. The tests cover the paged list, redeeming, and saving favourites with the
 * star and the saved filter. They also cover the history screen's login, empty and gone-fishing
 * states. Loading is asynchronous, so every check waits on a condition through
 * RobolectricHost.await.
 */
package com.obvizo.v2.core.couponing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.couponing.data.GBCouponingApiManager;
import com.obvizo.v2.core.couponing.data.GBCouponingResponse;
import com.obvizo.v2.core.couponing.detail.activities.CouponingDetailActivity;
import com.obvizo.v2.core.couponing.historical.activities.CouponingHistoricalActivity;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CouponingTest {

    private BackendServer mBackend;

    @Before
    public void startBackend() throws Exception {
        mBackend = RobolectricHost.startBackend();
    }

    @After
    public void stopBackend() {
        GBApiUserManager.instance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        RobolectricHost.stopBackend(mBackend);
    }

    /**
     * Reads only the rows attached to the RecyclerView, not every adapter item, so the list must
     * be scrolled to a row before its title can be found.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.coupon_cell_title)).getText().toString());
        }
        return titles;
    }

    private static CouponingDetailActivity detail(String couponId) throws InterruptedException {
        CouponingDetailActivity detail = Robolectric.buildActivity(CouponingDetailActivity.class,
                new Intent().putExtra("sectionId", "coupons").putExtra("couponId", couponId)).setup().get();
        // The coupon loads asynchronously, so the activity is returned only after its title has
        // text.
        RobolectricHost.await(() -> ((TextView) detail.findViewById(R.id.coupon_detail_title)).length() > 0);
        return detail;
    }

    private static String text(CouponingDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void theListPagesTheValidCouponsAndATapOpensOne() throws Exception {
        Fragment section = RobolectricHost.openSection("coupons");
        RecyclerView list = RobolectricHost.awaitView(section, R.id.list);
        // pages of four, the ended and the used-up coupons left out; the next page at the list's end
        RobolectricHost.await(() -> list.getAdapter().getItemCount() == 3);
        // Scrolling past the end asks for the next page, which brings the count from 3 to 6.
        list.scrollBy(0, 10000);
        RobolectricHost.await(() -> list.getAdapter().getItemCount() == 6);
        // The list is scrolled to the last item so its row is attached before the titles are read.
        list.scrollToPosition(5);
        RobolectricHost.await(() -> titles(list).contains("Books"));
        assertFalse(titles(list).contains("Winter sale") || titles(list).contains("First ten"));

        // Tapping a row starts CouponingDetailActivity.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(section.getActivity()).getNextStartedActivity();
        assertEquals(CouponingDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aRedeemShowsTheCodeOrDateReloadsTheListsAndAUsedUpCouponIsRefused() throws Exception {
        List<Intent> broadcasts = new ArrayList<>();
        // Collects every coupon-update broadcast sent through the application's local broadcast
        // manager.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(GBCouponingApiManager.BROADCAST_ACTION_UPDATE_COUPONS));

        // no user: the redeem opens the login
        CouponingDetailActivity bread = detail("2");
        // With no user, redeem opens the login section instead.
        bread.findViewById(R.id.coupon_detail_redeem).performClick();
        assertEquals("gbLoginActivity", shadowOf(bread).getNextStartedActivity().getStringExtra("sectionId"));

        RobolectricHost.logIn(bread);
        bread.findViewById(R.id.coupon_detail_redeem).performClick();
        // After login, coupon 2 shows its code "BREAD5", and exactly one update broadcast is sent.
        RobolectricHost.await(() -> text(bread, R.id.coupon_detail_result).equals("BREAD5"));
        RobolectricHost.await(() -> broadcasts.size() == 1);

        CouponingDetailActivity coffee = detail("1");
        coffee.findViewById(R.id.coupon_detail_redeem).performClick();
        // Coupon 1 shows a redemption date instead of a code.
        RobolectricHost.await(() -> text(coffee, R.id.coupon_detail_result).startsWith("Redeemed on"));
        // its one use is taken
        assertEquals(View.GONE, coffee.findViewById(R.id.coupon_detail_redeem).getVisibility());
        List<Integer> refusals = new ArrayList<>();
        // A second redeem of coupon 1 is sent straight through the API manager. Only the failure
        // callback records anything, and it records the HTTP code, which must be 400.
        GBCouponingApiManager.getInstance(coffee).postRedeemCoupon("coupons", "1", new GBCouponingApiManager.OnCouponingApiResponseListener() {
            @Override
            public void onSuccessResponse(GBCouponingApiManager.RequestType requestType, GBCouponingResponse response, boolean fromCache) {
            }

            @Override
            public void onFailedResponse(GBCouponingApiManager.RequestType requestType, GBCouponingResponse response) {
                refusals.add(response.getHttpResponseCode());
            }
        });
        RobolectricHost.await(() -> refusals.equals(List.of(400)));

        CouponingHistoricalActivity history = Robolectric.buildActivity(CouponingHistoricalActivity.class,
                new Intent().putExtra("EXTRA_SECTION_ID", "coupons")).setup().get();
        RecyclerView redeemed = history.findViewById(R.id.list);
        RobolectricHost.await(() -> redeemed.getChildCount() == 2);
        // The history lists both redeemed coupons in this order.
        assertEquals(List.of("Coffee for two", "Fresh bread"), titles(redeemed));
    }

    @Test
    public void theStarSavesAndUnsavesWithTheGeolocModuleOffAndTheSavedListFollows() throws Exception {
        Fragment section = RobolectricHost.openSection("coupons");
        RobolectricHost.logIn(section.getActivity());
        CouponingDetailActivity museum = detail("3");
        // the favourites are asked for, so the star learns it is off
        RobolectricHost.await(() -> text(museum, R.id.coupon_detail_star).equals("☆"));
        museum.findViewById(R.id.coupon_detail_star).performClick();
        RobolectricHost.await(() -> text(museum, R.id.coupon_detail_star).equals("★"));

        RecyclerView list = section.getView().findViewById(R.id.list);
        // The first right-hand navbar button toggles the saved-only filter, and this click turns
        // it on.
        View savedButton = ((android.view.ViewGroup) section.getView().findViewById(R.id.navbar_right_buttons)).getChildAt(0);
        savedButton.performClick();
        // With the filter on, the list shows only the saved coupon.
        RobolectricHost.await(() -> titles(list).equals(List.of("Museum night")));

        museum.findViewById(R.id.coupon_detail_star).performClick();
        RobolectricHost.await(() -> text(museum, R.id.coupon_detail_star).equals("☆"));
        // The first click turns the filter off and the second turns it back on, reloading the
        // saved list. With nothing saved the list is empty and the empty view shows.
        savedButton.performClick();
        savedButton.performClick();
        RobolectricHost.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, section.getView().findViewById(R.id.viewCouponingListTemplateEmptyView).getVisibility());
    }

    @Test
    public void theHistoryAsksForALoginThenListsOrSaysItIsEmptyOrGone() throws Exception {
        ActivityController<CouponingHistoricalActivity> controller = Robolectric.buildActivity(CouponingHistoricalActivity.class,
                new Intent().putExtra("EXTRA_SECTION_ID", "coupons")).setup();
        CouponingHistoricalActivity history = controller.get();
        // With no user, the history screen opens the login section at once.
        assertEquals("gbLoginActivity", shadowOf(history).getNextStartedActivity().getStringExtra("sectionId"));

        RobolectricHost.logIn(history);
        // Pausing and resuming after login makes the history reload. With nothing redeemed, the
        // empty view's text begins "No coupon redeemed".
        controller.pause().resume();
        View empty = history.findViewById(R.id.viewCouponingListTemplateEmptyView);
        RobolectricHost.await(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) ((android.view.ViewGroup) empty).getChildAt(0)).getText().toString().startsWith("No coupon redeemed"));

        ((ObjectNode) Settings.getGbsettings()).put("webzineId", "2002");
        try {
            controller.pause().resume();
            RobolectricHost.await(() -> history.findViewById(R.id.viewGoneFishingCell).getVisibility() == View.VISIBLE);
        } finally {
            ((ObjectNode) Settings.getGbsettings()).put("webzineId", "1001");
        }
    }
}
