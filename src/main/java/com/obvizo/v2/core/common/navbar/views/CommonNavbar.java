/*
 * Inflates the shared navbar layout and sets it up per section from the navbar settings: height,
 * background, border, title font and alignment, logo or title, and a navigation toolbar on the
 * right. Templates adjust it by overriding computeNavBarHeight or getTitleFont, or by extending
 * initUI. initUI must run before the scroll methods, which read the section, height and effect it
 * stores. Scrolling drives either a slide-away animation or a background fade, and screens add
 * their own buttons on either side.
 */
package com.obvizo.v2.core.common.navbar.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.navbar.toolbar.NavigationToolbar;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * The bar on top of a section: its background, the title or logo, and the buttons on each side.
 * The templates (NavbarClassic, NavbarMedium, NavbarBig, NavbarHuge, NavbarCollapsed) differ in height and title.
 */
public abstract class CommonNavbar extends FrameLayout {

    /**
     * Compared with the section's navbar effect setting.
     */
    private static final int EFFECT_HIDE = 1;
    private static final int EFFECT_TRANSPARENT = 2;

    protected String mSectionId;
    protected GBTextView mTitle;
    protected GBTextView mBaseline;
    private ImageView mBackground;
    private ImageView mLogo;
    private ImageView mCircleBandArrow;
    private View mTitleContainer;
    private LinearLayout mLeftButtons;
    private LinearLayout mRightButtons;
    /**
     * Reused as the hide translation and as the fade distance in refreshNavbarState.
     */
    private int mHeight;
    private int mEffect;

    public CommonNavbar(Context context) {
        super(context);
        inflate(context, R.layout.common_navbar, this);
        mBackground = findViewById(R.id.navbar_background);
        mTitle = findViewById(R.id.navbar_title);
        mBaseline = findViewById(R.id.navbar_baseline);
        mLogo = findViewById(R.id.navbar_logo);
        mCircleBandArrow = findViewById(R.id.navbar_circleband_arrow);
        mTitleContainer = findViewById(R.id.navbar_title_container);
        mLeftButtons = findViewById(R.id.navbar_left_buttons);
        mRightButtons = findViewById(R.id.navbar_right_buttons);
    }

    public void initUI(String sectionId, int screenWidth, boolean isTabletModal) {
        mSectionId = sectionId;
        // Goes through the overridable method, so each template sets its own height before the
        // layout params use it.
        mHeight = computeNavBarHeight(sectionId);
        mEffect = NavbarSettings.getGbsettingsSectionsNavbarEffect(sectionId);
        setLayoutParams(new MarginLayoutParams(screenWidth, mHeight));

        mBackground.setBackgroundColor(NavbarSettings.getGbsettingsSectionsNavbarBackgroundcolor(sectionId));
        String backgroundImage = NavbarSettings.getGbsettingsSectionsNavbarEffectbackgroundimageImageUrl(sectionId);
        if (NavbarSettings.getGbsettingsSectionsNavbarShowbackgroundimage(sectionId) && Utils.isStringValid(backgroundImage)) {
            mBackground.setImageDrawable(DataManager.instance().getSettingsDrawable(backgroundImage));
        }
        if (NavbarUtils.isNavbarTransparent(sectionId)) {
            // A transparent navbar starts with an invisible background; refreshNavbarState and
            // notifyScrollChanged fade it in.
            mBackground.setAlpha(0f);
        }

        View border = findViewById(R.id.navbar_border);
        border.setBackgroundColor(NavbarSettings.getGbsettingsSectionsNavbarBorderColor(sectionId));
        // Edits the existing layout params in place; the new height applies at the next layout
        // pass.
        border.getLayoutParams().height = NavbarSettings.getGbsettingsSectionsNavbarBorderheight(sectionId);

        mTitle.setGBSettingsFont(getTitleFont(sectionId));
        ((LinearLayout) mTitleContainer).setGravity(Settings.convertHorizontalSettingsAlignToGravity(
                NavbarSettings.getGbsettingsSectionsNavbarHorizontalalign(sectionId), Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL);
        // Alignment falls back to centred horizontally, and the title is always centred
        // vertically.
        mCircleBandArrow.setColorFilter(NavbarSettings.getGbsettingsSectionsNavbarButtoniconcolor(sectionId));

        String logo = NavbarSettings.getGbsettingsSectionsNavbarTitleimageImageUrl(sectionId);
        // There is no logo when the URL is not valid or no drawable is returned.
        Drawable logoDrawable = Utils.isStringValid(logo) ? DataManager.instance().getSettingsDrawable(logo) : null;
        if (logoDrawable != null) {
            mLogo.setImageDrawable(logoDrawable);
            mLogo.setVisibility(VISIBLE);
        }
        // The title is set when there is no logo, or next to it when the settings ask for it; -1
        // skips the subsection lookup.
        if (logoDrawable == null || NavbarSettings.getGbsettingsSectionsNavbarShowTitle(sectionId)) {
            refreshNavbarTitle(sectionId, -1);
        }

        // Each call adds another toolbar to the right buttons.
        NavigationToolbar toolbar = new NavigationToolbar(getContext());
        toolbar.initUI(sectionId);
        mRightButtons.addView(toolbar);
    }

    protected GBSettingsFont getTitleFont(String sectionId) {
        return NavbarSettings.getGbsettingsSectionsNavbarTitlefont(sectionId);
    }

    protected int computeNavBarHeight(String sectionId) {
        return NavbarUtils.getNavbarHeight(sectionId);
    }

    public int getNavBarHeight() {
        return mHeight;
    }

    /**
     * Shows the section's title, or the subsection's when the section's categories are pager dots (they show no name).
     */
    public void refreshNavbarTitle(String sectionId, int subsection) {
        String title = NavbarSettings.getGbsettingsSectionsNavbarTitle(sectionId);
        // The subsection's title replaces the navbar title only when subsection ≥ 0, subsections
        // are enabled and the categories use the pager template.
        if (subsection >= 0 && Settings.getGbsettingsSectionsSubsectionsEnabled(sectionId)
                && Settings.getGbsettingsSectionsCategoriesTemplate(sectionId) == SettingsConstants.CategoryTemplate.PAGER) {
            title = Settings.getGbsettingsSectionsSubsectionsTitle(sectionId, subsection);
        }
        // An invalid title falls back to the section's own title.
        mTitle.setText(Utils.isStringValid(title) ? title : Settings.getGbsettingsSectionsTitle(sectionId));
    }

    /**
     * @param showLogo false to show the title in place of the logo
     */
    public void setTitle(String title, boolean showLogo) {
        mTitle.setText(title);
        if (!showLogo) {
            mLogo.setVisibility(GONE);
        }
    }

    /**
     * Puts the navbar in its state for a content scrolled at scrollY (0: shown, with its transparency when it has one).
     */
    public void refreshNavbarState(int scrollY) {
        // Cancels any hide offset, so the navbar is back in place.
        setTranslationY(0);
        if (NavbarUtils.isNavbarTransparent(mSectionId)) {
            // Alpha grows from 0 to 1 over one navbar height. With height 200, scrollY 50 gives
            // 0.25 and scrollY ≥ 200 gives 1. The max(1, …) avoids a division by zero before
            // initUI.
            mBackground.setAlpha(Math.min(1f, scrollY / (float) Math.max(1, mHeight)));
        }
    }

    /**
     * With the "hide" effect, the navbar leaves when the content is scrolled down beyond the threshold and comes back when
     * it is scrolled up; a transparent navbar gets its background back as the content goes under it.
     */
    public void notifyScrollChanged(int newY, int oldY, int threshold) {
        if (mEffect == EFFECT_HIDE) {
            // Hides by its whole height only when scrolling down past the threshold; equal
            // positions change nothing.
            if (newY > oldY && newY > threshold) {
                animate().translationY(-mHeight);
            } else if (newY < oldY) {
                animate().translationY(0);
            }
        } else if (mEffect == EFFECT_TRANSPARENT || NavbarUtils.isNavbarTransparent(mSectionId)) {
            // Negative overscroll counts as 0. With threshold 300, newY 150 gives alpha 0.5.
            mBackground.setAlpha(Math.min(1f, Math.max(0, newY) / (float) Math.max(1, threshold)));
        }
    }

    public void setLogoClickListener(View.OnClickListener listener) {
        mTitleContainer.setOnClickListener(listener);
    }

    public void showCircleBandArrow(boolean show) {
        mCircleBandArrow.setVisibility(show ? VISIBLE : GONE);
    }

    public void addLeftButton(CommonNavbarButton button, View.OnClickListener listener) {
        // Buttons are square at the small template's height in pixels, whatever the navbar's
        // height.
        int size = getResources().getDimensionPixelSize(R.dimen.navbar_template_small_height);
        button.setOnClickListener(listener);
        mLeftButtons.addView(button, new LinearLayout.LayoutParams(size, size));
    }

    /**
     * Adds the button on the right, before the navbar's actions.
     */
    public void addRightButton(CommonNavbarButton button, View.OnClickListener listener) {
        int size = getResources().getDimensionPixelSize(R.dimen.navbar_template_small_height);
        button.setOnClickListener(listener);
        // Index 0 puts each new button before the views already there, so later calls come first.
        mRightButtons.addView(button, 0, new LinearLayout.LayoutParams(size, size));
    }

    public void removeRightButtons() {
        // Also removes the toolbar that initUI added.
        mRightButtons.removeAllViews();
    }
}
