/*
 * Shows a coloured message banner that appears and disappears as BannerMessageData values arrive
 * on its own LiveData. When attached to a window it registers that LiveData with
 * BannerMessageManager under its banner id and observes it, so the manager, a timeout or a tap can
 * hide it by posting null. A non-null value picks colours and an icon by type, slides the banner
 * in and may schedule an automatic hide, while repeating the message already shown only makes the
 * banner visible again. Top padding follows an attached navbar so the banner sits below it.
 */
package com.obvizo.v2.core.common.banner_message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.banner_message.BannerMessageManager.BannerMessageData;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;

import java.lang.ref.WeakReference;

/**
 * This class is used to display a message banner at the top of the screen, offset by the navbar height
 */
public class BannerMessageView extends RelativeLayout implements View.OnClickListener {

    public class UIParams {
        public int errorBgColor = Color.parseColor("#D80101");
        public int warningBgColor = Color.parseColor("#F6C244");
        public int successBgColor = Color.parseColor("#53A351");
        public int textColor = Color.WHITE;
    }

    /**
     * Main-thread handler holding at most one pending auto-hide, because each new message clears
     * it before posting.
     */
    private Handler mHandler;
    private WeakReference<CommonNavbar> mNavbarAttachment;
    private String mBannerId = "";
    private MutableLiveData<BannerMessageManager.BannerMessageData> mBannerLiveData;
    /**
     * The message now on screen, or null once hidden; incoming data is compared with it to skip
     * redrawing an identical message.
     */
    private BannerMessageData mDisplayedBannerMessage;
    private final UIParams uiParams = new UIParams();

    public BannerMessageView(Context context) {
        super(context);
        initUI();
    }

    public BannerMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public BannerMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_navbar_error_banner, this, true);
        setOnClickListener(this);
        mHandler = new Handler(Looper.getMainLooper());
        mBannerId = "";
        mBannerLiveData = new MutableLiveData<>();
    }

    private void refreshMargins() {
        if (mNavbarAttachment != null && mNavbarAttachment.get() != null) {
            CommonNavbar nav = mNavbarAttachment.get();
            int margin = ((MarginLayoutParams) nav.getLayoutParams()).topMargin;
            // For example, a navbar top margin of 24 px and a height of 56 px give 80 px of top
            // padding, keeping the banner content below the navbar.
            setPadding(0, margin + nav.getNavBarHeight(), 0, 0);
        }
    }

    private void displayMessage(BannerMessageData bannerMessageData) {
        // Redraws only for a new message; the same text and type, ignoring case, just restore
        // visibility in the else branch.
        if (mDisplayedBannerMessage == null || mDisplayedBannerMessage.isDifferentMessage(bannerMessageData)) {
            this.mDisplayedBannerMessage = bannerMessageData;
            refreshMargins();

            switch (bannerMessageData.getType()) {
                case SUCCESS:
                    findViewById(R.id.view_banner_container).setBackgroundColor(uiParams.successBgColor);
                    ((ImageView) findViewById(R.id.view_iv_icon)).setImageDrawable(DataManager.getVectorDrawableFromResource(R.drawable.ic_mat_success));
                    break;
                case WARNING:
                    findViewById(R.id.view_banner_container).setBackgroundColor(uiParams.warningBgColor);
                    ((ImageView) findViewById(R.id.view_iv_icon)).setImageDrawable(DataManager.getVectorDrawableFromResource(R.drawable.ic_mat_info));
                    break;
                case ERROR:
                    findViewById(R.id.view_banner_container).setBackgroundColor(uiParams.errorBgColor);
                    ((ImageView) findViewById(R.id.view_iv_icon)).setImageDrawable(DataManager.getVectorDrawableFromResource(R.drawable.ic_mat_error_outline));
                    break;
            }

            ((ImageView) findViewById(R.id.view_iv_icon)).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

            ((GBTextView) findViewById(R.id.view_tv_title)).setText(bannerMessageData.getMessage());
            ((GBTextView) findViewById(R.id.view_tv_title)).setTextColor(uiParams.textColor);

            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.swipe_in_top_to_bottom_minimal_searchbar);
            // Clearing any running animation first lets the slide-in start from its beginning even
            // if a slide-out is still playing.
            clearAnimation();
            setVisibility(VISIBLE);
            startAnimation(anim);

            // Cancels the previous message's timer so it cannot hide this newer message early.
            mHandler.removeCallbacksAndMessages(null);
            if (bannerMessageData.getTimeout() > 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Hides through the manager instead of directly, so the null travels the
                        // same LiveData path as every other hide.
                        BannerMessageManager.getInstance().hideMessage(getBannerId());
                    }
                }, bannerMessageData.getTimeout());
            }
        } else {
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        }
    }

    private void hideView() {
        // Reset first so the next message is always treated as new, even if it repeats the last
        // one.
        mDisplayedBannerMessage = null;
        // Only a visible banner animates out, so a hide on a banner that is already hidden just
        // resets the displayed message.
        if (getVisibility() == VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.swipe_out_bottom_to_top_minimal_searchbar);
            clearAnimation();
            setVisibility(GONE);
            startAnimation(anim);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers under the current id; with the default empty id this is the same key that a
        // null id maps to.
        BannerMessageManager.getInstance().attachBannerView(getBannerId(), mBannerLiveData);
        // The cast requires the view's context to be a LifecycleOwner, such as a FragmentActivity;
        // the observer then receives values only while that owner is started.
        mBannerLiveData.observe((LifecycleOwner) getContext(), new Observer<BannerMessageData>() {
            @Override
            public void onChanged(BannerMessageData bannerMessageData) {
                if (bannerMessageData != null) {
                    displayMessage(bannerMessageData);
                } else {
                    hideView();
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Utils.isStringValid(mBannerId)) {
            BannerMessageManager.getInstance().detachBannerView(mBannerId);
        }
    }

    @Override
    public void onClick(View view) {
        // A tap hides every registered banner and clears the manager's error LiveData, not only
        // this view.
        BannerMessageManager.getInstance().hideBanner();
    }

    public String getBannerId() {
        return mBannerId;
    }

    public void setBannerId(String mBannerId) {
        this.mBannerId = mBannerId;
        // Registers again under the new id so the manager can reach this view by it.
        BannerMessageManager.getInstance().attachBannerView(getBannerId(), mBannerLiveData);
    }

    public MutableLiveData<BannerMessageData> getBannerLiveData() {
        return mBannerLiveData;
    }
}
