/*
 * Hosts the redeemed-coupon history screen for one section. It reads the section id from its
 * launch intent, places a CouponingHistoricalListFragment for that section, shows a banner ad when
 * the ads module is active, and starts or stops stats tracking as the screen starts and stops.
 * startActivity is the entry point that builds the intent, and onCreate finishes at once when the
 * section id extra is absent. The activity is also its own ad listener: it swaps a returned ad
 * view into the ad container, or hides the container on failure.
 */
package com.obvizo.v2.core.couponing.historical.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvizo.projectcool.R;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.couponing.historical.fragments.CouponingHistoricalListFragment;
import com.obvizo.v2.core.data.sharing.FacebookManager;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;
import com.obvizo.v2.modules.ads.interfaces.IAdsBannerManager;

public class CouponingHistoricalActivity extends FragmentActivity implements AdsManagerListener{

    /**
     * Read from the intent in onCreate, then passed to the fragment and to the banner manager.
     */
    private String mSectionId;
    private ViewGroup mAdsView;
    /**
     * Built lazily on the first resume while the ads module is active. Later resumes only refresh
     * it.
     */
    protected IAdsBannerManager adsBannerManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSectionId = getIntent().getStringExtra("EXTRA_SECTION_ID");
        if (mSectionId == null) {
            finish();
            return;
        }
        Utils.startingLoggedinUsersActivity(this, mSectionId);
        setContentView(R.layout.couponing_historical_activity_layout);
        mAdsView = (ViewGroup) findViewById(R.id.ad_view);


        // Only on a fresh start. After recreation the fragment manager restores the fragment
        // already added, so adding again would stack a second list in the container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.add(R.id.frameCouponingHistoricalActivityContainer, CouponingHistoricalListFragment.newInstance(mSectionId));
            fragmentTransaction.commit();
        }

    }

    /**
     * A null context or section id returns silently without starting anything.
     */
    public static void startActivity(Context context, String sectionId) {
        if (context == null || sectionId == null)
            return;
        Intent intent = new Intent(context, CouponingHistoricalActivity.class);
        intent.putExtra("EXTRA_SECTION_ID", sectionId);
        context.startActivity(intent);

        // overridePendingTransition exists only on Activity, so when a plain context is passed the
        // screen opens with the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
        }
    }

    @Override
    public void onAdExists(View ad) {
        // Clearing first makes a repeated callback replace the earlier banner rather than add a
        // second one.
        mAdsView.removeAllViews();
        mAdsView.addView(ad);
        mAdsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdExists(GBNativeAd ad) {

    }

    @Override
    public void onAdFailed() {
        mAdsView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        StatsManager.getInstance().trackPageView("CouponHistory");
        FacebookManager.getInstance().activateInstallTracker(this);
        super.onResume();
        if (AdsModuleManager.getInstance().isModuleActivated()) {
            if (adsBannerManager == null)
                adsBannerManager = AdsModuleManager.getInstance().getBridgeImplementation().buildAdsBannerManager(this, this, mSectionId);
            else
                adsBannerManager.refreshBanner(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // This counter is shared by the application; onStop decrements it to decide when tracking
        // must stop.
        GBApplication.incrementCounter();
        if (!StatsManager.getInstance().getIfStatManagerIsTracking())
            StatsManager.getInstance().startTracking();
        StatsManager.getInstance().startTrackingExternStats(this);
    }

    @Override
    public void onStop() {
        GBApplication.decrementCounter();
        // The counter is decremented first, so this check sees the count after this screen
        // stopped. For example, with two screens started the count goes from 2 to 1 and tracking
        // continues. Only the stop that brings it to 0 ends tracking.
        if(GBApplication.getCounterStateForBackground()==0)
            StatsManager.getInstance().stopTracking();
        StatsManager.getInstance().stopTrackingExternStats(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_enter_lateral_animation, R.anim.activity_back_exit_lateral_animation);
    }

    @Override
    public void finish() {
        // Setting the back transition here makes every finish animate backwards, including the
        // early finish in onCreate.
        super.finish();
        overridePendingTransition(R.anim.activity_back_enter_lateral_animation, R.anim.activity_back_exit_lateral_animation);
    }
}
