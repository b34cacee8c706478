/*
 * Base fragment for a section whose content sits in a ViewPager, keeping the pager and the
 * section's chosen category selector (circle band, icon circle band, dropdown or indicator dots)
 * on the same subsection. onCreateView reads the category template from Settings and sets up only
 * the matching selector. The subclass must hand over its pager through setPager before
 * initPagerBehaviour or notifyChangeSubsection run, because both use mPager directly. After that,
 * pager swipes call setSelection to update the selector and navbar, and selector picks call
 * notifyChangeSubsection to move the pager. The fragment also shows and hides a banner ad through
 * the ads module.
 */
package com.obvizo.v2.core.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.views.PagerBaseIndicatorDots;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;
import com.obvizo.v2.modules.ads.interfaces.IAdsBannerManager;

public abstract class SimpleNavbarPagerFragment extends SimpleNavbarFragment implements RootActivity.SubsectionChangeListener,
																						AdsManagerListener {
	private static final String TAG = SimpleNavbarPagerFragment.class.getSimpleName();
	/**
	 * Template chosen for this section; forced to NONE when subsections are disabled or there is
	 * at most one subsection.
	 */
	public SettingsConstants.CategoryTemplate mCategoryTemplate;
	private IAdsBannerManager bannerManager;
	/**
	 * Subsection index seen at the end of initPagerBehaviour; only read by the log in
	 * onViewStateRestored.
	 */
	private int mSubsectionIndexInInitBehaviour = -1;

	private ViewPager mPager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View inflatedView =  super.onCreateView(inflater, container, savedInstanceState);
		mCategoryTemplate = Settings.getGbsettingsSectionsCategoriesTemplate(mSectionId);

		//In case of bar with pager/circleband/dropdown
		if (Settings.getGbsettingsSectionsSubsectionsEnabled(mSectionId) && Settings.getGbsettingsSectionsSubsectionsCount(mSectionId) > 1) {
			if (mCategoryTemplate == SettingsConstants.CategoryTemplate.CIRCLEBAND) {
				mCircleBand.setVisibility(View.VISIBLE);
				// Each selector gets this fragment as its listener, so a pick in it comes back
				// through notifyChangeSubsection.
				mCircleBand.initUI(getActivity(), mSectionId, this);
				mCircleBand.selectSubsection(mSubsectionIndex);
			}
			else if (mCategoryTemplate == SettingsConstants.CategoryTemplate.ICON_CIRCLEBAND) {
				mCategorieIconCircleBand.initUI(getActivity(), mSectionId, this);
				mCategorieIconCircleBand.selectSubsection(mSubsectionIndex);

				// With the icon circle band, tapping the navbar logo toggles the band open or
				// closed.
				mNavbar.setLogoClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (mIsIconCircleShown)
							collapseIconCircle();
						else
							expandIconCircle();
					}
				});

				mNavbar.showCircleBandArrow(true);

			}
			else if (mCategoryTemplate == SettingsConstants.CategoryTemplate.PAGER) {
				mViewPagerIndicatorDots.setVisibility(View.VISIBLE);
				mViewPagerIndicatorDots.setViewPager(mPager, PagerBaseIndicatorDots.DEFAULT_DESIGN_TYPE,
								 										Settings.getGbsettingsSectionsCategoriesPagerOffcolor(mSectionId),
								 										Settings.getGbsettingsSectionsCategoriesPagerOncolor(mSectionId));
				mViewPagerIndicatorDots.setBackgroundColor(
								Settings.getGbsettingsSectionsCategoriesPagerBackgroundcolor(mSectionId),
								Settings.getGbsettingsSectionsCategoriesPagerBackgroundopacity(mSectionId));
			}
			else if (mCategoryTemplate == SettingsConstants.CategoryTemplate.DROPDOWN) {
				mCategorieDropdown.setVisibility(View.VISIBLE);
				mCategorieDropdown.initUI(getActivity(), mSectionId, this);
				mCategorieDropdown.selectSubsection(mSubsectionIndex);
			}
		}
		else
			mCategoryTemplate = SettingsConstants.CategoryTemplate.NONE;

		return inflatedView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The banner manager is built once per fragment instance; later resumes only refresh the
		// existing banner, and onStop stops it.
		if (AdsModuleManager.getInstance().isModuleActivated()) {
			if (bannerManager == null)
				bannerManager =  AdsModuleManager.getInstance().getBridgeImplementation().buildAdsBannerManager(getActivity(), this, mSectionId);
			else
				bannerManager.refreshBanner(getActivity());
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void notifyChangeSubsection(int subsection) {
		// Called by a selector; moving the pager fires onPageSelected, which runs setSelection
		// with the same index and updates the navbar.
		mSubsectionIndex = subsection;
		mPager.setCurrentItem(subsection, true);

		StatsManager.getInstance().trackEvent("category", "Did Appear", Settings.getGbsettingsSectionsSubsectionsTitle(mSectionId, subsection));
	}

	protected void initPagerBehaviour() {
		int pagerOffscreenLimit = 0;

		// Gives 1 when there are no subsections or they are disabled, else the subsection count;
		// the Math.min below then caps it, so 5 subsections give min(5, 1) = 1.
		if (Settings.getGbsettingsSectionsSubsectionsCount(mSectionId) == 0 || !Settings.getGbsettingsSectionsSubsectionsEnabled(mSectionId))
			pagerOffscreenLimit = 1;
		else
			pagerOffscreenLimit = Settings.getGbsettingsSectionsSubsectionsCount(mSectionId);

		mPager.setOffscreenPageLimit(Math.min(pagerOffscreenLimit, 1));
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setSelection(position);
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}

			@Override
			public void onPageScrollStateChanged(int arg0) {}

		});

		// Index 0 is already the pager's default page, so it is only moved for a later subsection.
		if (mSubsectionIndex > 0)
			mPager.setCurrentItem(mSubsectionIndex, true);

		GBLog.i("onViewCreated initBehaviour", "subections index = " + mSubsectionIndex);
		// Called directly so the selector and navbar match the start index even when no page
		// change event fires.
		setSelection(mSubsectionIndex);
		mSubsectionIndexInInitBehaviour = mSubsectionIndex;
	}

	public void setSelection(int index) {
		mSubsectionIndex = index;
		// Only one selector is updated: the circle band if it is on screen, otherwise the first of
		// the icon band or dropdown that has been set up.
		if (mCircleBand.isShown())
			mCircleBand.selectSubsection(index);
		else if (mCategorieIconCircleBand.hasBeenInitialized())
			mCategorieIconCircleBand.selectSubsection(index);
		else if (mCategorieDropdown.hasBeenInitialized())
			mCategorieDropdown.selectSubsection(index);
		mNavbar.refreshNavbarTitle(mSectionId, index);
		mNavbar.refreshNavbarState(0);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		GBLog.i("onViewStateRestored", "subections index = " + mSubsectionIndex + " and savedInstance = null ?" + String.valueOf(savedInstanceState == null )
						+ " init subsection index = " + mSubsectionIndexInInitBehaviour + " pager current item " + mPager.getCurrentItem());
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onAdExists(View adView) {
		// Any earlier ad view is removed first, so the container holds at most one banner.
		mAdView.removeAllViews();
		mAdView.addView(adView);

		GBLog.w(TAG, "ad height = " + String.valueOf(mAdView.getHeight()));

		mAdView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdExists(GBNativeAd ad) {
		//DO nothing
	}

	@Override
	public void onAdFailed() {
		// On failure the container is hidden so the empty ad space takes no room.
		mAdView.setVisibility(View.GONE);
	}

	public void onCloseAd() {
		if (bannerManager != null)
			bannerManager.stopBanner();
	}

	@Override
	public void onStop() {
		super.onStop();
		onCloseAd();
	}

	public void setPager(ViewPager pager) {
		mPager = pager;
		// For the PAGER template the indicator dots are bound again to the pager that was just
		// supplied.
		if (mCategoryTemplate == SettingsConstants.CategoryTemplate.PAGER)
			mViewPagerIndicatorDots.setViewPager(mPager, PagerBaseIndicatorDots.DEFAULT_DESIGN_TYPE,
					 										Settings.getGbsettingsSectionsCategoriesPagerOffcolor(mSectionId),
					 										Settings.getGbsettingsSectionsCategoriesPagerOncolor(mSectionId));

	}

	public ViewPager getPager() {
		return mPager;
	}
}
