package com.obvizo.v2.core.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.navbar.utils.NavbarScrollHelper;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;
import com.obvizo.v2.core.common.navbar.views.CommonNavbarButton;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.ViewPagerIndicatorDots;
import com.obvizo.v2.core.common.views.categories.CategoriesCircleBandView;
import com.obvizo.v2.core.common.views.categories.CategoriesDropdownView;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * The frame of a section's screen: the navbar on top of the content (which starts under it), the category views
 * under the navbar and the ad banner at the bottom. Subclasses inflate their content into {@link #getContentView()}.
 */
public abstract class SimpleNavbarFragment extends Fragment {

    protected String mSectionId;
    /**
     * -1 means no subsection.
     */
    protected int mSubsectionIndex = -1;
    protected CommonNavbar mNavbar;
    protected ViewGroup mAdView;
    /** The root menu's button, when the root's menu puts one on the navbar */
    protected View mMenuButton;
    /** The height the content starts under */
    protected int mUnderNavbarHeight;
    /**
     * Set before onCreateView for a collapsed navbar with the button; showBackButton after that
     * adds only the button.
     */
    protected boolean mShowBackButton;
    /** false to show no category view (subclasses set it before onCreateView) */
    protected boolean mLocalCategoryEnabled = true;
    protected boolean mIsIconCircleShown;
    protected SettingsConstants.CategoryTemplate mCategoryTemplate = SettingsConstants.CategoryTemplate.NONE;
    protected CategoriesCircleBandView mCircleBand;
    protected CategoriesCircleBandView mCategorieIconCircleBand;
    protected CategoriesDropdownView mCategorieDropdown;
    protected ViewPagerIndicatorDots mViewPagerIndicatorDots;

    private ViewGroup mContentView;
    private CommonNavbarButton mBackButton;

    /**
     * Writes into the existing arguments, keeping keys subclasses add, such as the template type.
     */
    public Bundle createBundle(String sectionId, int subsectionIndex) {
        Bundle bundle = createOrGetBundle();
        bundle.putString("sectionId", sectionId);
        bundle.putInt("subsectionIndex", subsectionIndex);
        mSectionId = sectionId;
        mSubsectionIndex = subsectionIndex;
        return bundle;
    }

    public Bundle createOrGetBundle() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    protected void recoverBundle(Bundle bundle) {
        if (bundle != null) {
            mSectionId = bundle.getString("sectionId", mSectionId);
            mSubsectionIndex = bundle.getInt("subsectionIndex", mSubsectionIndex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses override recoverBundle to read their own keys from the same arguments.
        recoverBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.simple_navbar_fragment, container, false);
        mContentView = rootView.findViewById(R.id.navbar_fragment_content);
        mAdView = rootView.findViewById(R.id.navbar_fragment_ad);
        mCircleBand = rootView.findViewById(R.id.navbar_fragment_circleband);
        mCategorieIconCircleBand = rootView.findViewById(R.id.navbar_fragment_icon_circleband);
        mCategorieDropdown = rootView.findViewById(R.id.navbar_fragment_dropdown);
        mViewPagerIndicatorDots = rootView.findViewById(R.id.navbar_fragment_pager_dots);

        // A back button, or a screen that asks for it, gives the navbar its collapsed height.
        mNavbar = NavbarUtils.generateNavbar(getContext(), mSectionId, UiUtils.getScreenDimensions(getContext()).x,
                mShowBackButton || isNavbarCollapsed(), false, (ViewGroup) rootView.findViewById(R.id.navbar_fragment_navbar));
        mUnderNavbarHeight = mNavbar.getNavBarHeight();
        // A button from an earlier view belongs to the old navbar; without the reset
        // showBackButton would add none to the new one.
        mBackButton = null;
        showBackButton(mShowBackButton);
        // The menu button is added only when there is no back button, as both go on the left.
        if (!mShowBackButton && getActivity() instanceof RootActivity && ((RootActivity) getActivity()).hasMenuButton()) {
            mMenuButton = CommonNavbarButton.createMenuButton(getContext(), mSectionId);
            mNavbar.addLeftButton((CommonNavbarButton) mMenuButton, v -> ((RootActivity) getActivity()).toggleMenu());
        }

        // mLocalCategoryEnabled is read here, so it has to be set before the view is created.
        mCategoryTemplate = mLocalCategoryEnabled ? Settings.getGbsettingsSectionsCategoriesTemplate(mSectionId)
                : SettingsConstants.CategoryTemplate.NONE;
        return rootView;
    }

    public ViewGroup getContentView() {
        return mContentView;
    }

    /**
     * Adds the view to the content, under the navbar, as wide as the content and the given height.
     */
    protected void addContentUnderNavbar(View view, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The top margin keeps the view under the navbar.
        params.topMargin = mUnderNavbarHeight;
        mContentView.addView(view, params);
    }

    /**
     * @return the height of the navbar and of the category view shown under it
     */
    public int getTopBarsHeight() {
        // The icon circle band is not counted in the height.
        boolean categoryViewShown = mCircleBand.getVisibility() == View.VISIBLE || mCategorieDropdown.getVisibility() == View.VISIBLE;
        return mUnderNavbarHeight + (categoryViewShown ? getResources().getDimensionPixelSize(R.dimen.categories_band_height) : 0);
    }

    /**
     * @return true for a screen whose navbar keeps the small height (as with a back button)
     */
    protected boolean isNavbarCollapsed() {
        return false;
    }

    public void showBackButton(boolean show) {
        mShowBackButton = show;
        // Before the navbar exists only the flag is kept; the null check stops a second back
        // button on the same navbar.
        if (show && mNavbar != null && mBackButton == null) {
            mBackButton = CommonNavbarButton.createBackButton(getContext(), mSectionId);
            mNavbar.addLeftButton(mBackButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * The navbar follows the list's scrolls (hidden or made opaque as the settings' effect says).
     */
    public void attachNavbarToScroll(RecyclerView recyclerView) {
        // The animation threshold is the navbar's height.
        new NavbarScrollHelper.Builder(mNavbar).setRecycler(recyclerView).setAnimThreshold(mUnderNavbarHeight).build();
    }

    public void collapseIconCircle() {
        mCategorieIconCircleBand.setVisibility(View.GONE);
        mIsIconCircleShown = false;
    }

    public void expandIconCircle() {
        mCategorieIconCircleBand.setVisibility(View.VISIBLE);
        mIsIconCircleShown = true;
    }
}
