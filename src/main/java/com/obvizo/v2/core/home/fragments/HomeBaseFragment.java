/*
 * Adds a banner ad slot to home sections on top of the navbar fragment. When the ads module is
 * active, a banner manager is built on the first resume, refreshed on later resumes and stopped on
 * each stop. The listener callbacks then fill or hide the ad container.
 */
package com.obvizo.v2.core.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;
import com.obvizo.v2.modules.ads.interfaces.IAdsBannerManager;

/**
 * Base fragment for home sections, handling the banner ad
 */
public class HomeBaseFragment extends SimpleNavbarFragment implements AdsManagerListener
{
    private IAdsBannerManager bannerManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        // Read only after super has built the view and navbar; subclasses use this height as the
        // list's top padding.
        mUnderNavbarHeight = mNavbar.getNavBarHeight();
        return fragmentView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (AdsModuleManager.getInstance().isModuleActivated())
        {
            // Built once and then reused; when the ads module is off nothing happens, and any
            // earlier manager is left untouched.
            if (bannerManager == null)
            {
                bannerManager = AdsModuleManager.getInstance().getBridgeImplementation()
                        .buildAdsBannerManager(getActivity(), this, mSectionId);
            }
            else
            {
                bannerManager.refreshBanner(getActivity());
            }

        }
    }

    @Override
    public void onAdExists(GBNativeAd nativeAdData)
    {

    }

    @Override
    public void onAdExists(View bannerAdView)
    {
        // Clears the container first, so a new banner replaces the old one instead of stacking.
        mAdView.removeAllViews();
        mAdView.addView(bannerAdView);
        mAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailed()
    {
        mAdView.setVisibility(View.GONE);
    }

    public void onCloseAd()
    {
        if (bannerManager != null)
        {
            bannerManager.stopBanner();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        onCloseAd();
    }

}
