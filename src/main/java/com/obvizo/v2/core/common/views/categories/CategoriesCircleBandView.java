/*
 * Builds a horizontally scrolling row of subsection titles from the section's settings. Tapping a
 * title marks it, scrolls it into view and passes its index to the listener. The host calls initUI
 * once the section is known, and can use hasBeenInitialized and selectSubsection to keep the band
 * in step with the subsection shown.
 */
package com.obvizo.v2.core.common.views.categories;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.data.Settings;

/**
 * The band of a section's subsection titles under the navbar (category templates CIRCLEBAND and ICON_CIRCLEBAND):
 * a tap picks the subsection.
 */
public class CategoriesCircleBandView extends HorizontalScrollView {

    /**
     * Holds one title per subsection in index order, so a child's index is its subsection number.
     */
    private final LinearLayout mTitles;
    private boolean mInitialized;

    public CategoriesCircleBandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTitles = new LinearLayout(context);
        mTitles.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTitles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void initUI(Activity activity, String sectionId, final RootActivity.SubsectionChangeListener listener) {
        setBackgroundColor(NavbarSettings.getGbsettingsSectionsNavbarBackgroundcolor(sectionId));
        // Clears earlier titles, so calling initUI again rebuilds the band instead of appending to
        // it.
        mTitles.removeAllViews();
        int padding = UiUtils.convertDpToPixel(12, activity);
        for (int i = 0; i < Settings.getGbsettingsSectionsSubsectionsCount(sectionId); i++) {
            // Copies the loop index into a final local that the click listener can capture.
            final int subsection = i;
            GBTextView title = new GBTextView(activity);
            title.setGBSettingsFont(NavbarSettings.getGbsettingsSectionsNavbarTitlefont(sectionId));
            title.setTextSize(14);
            title.setText(Settings.getGbsettingsSectionsSubsectionsTitle(sectionId, i));
            title.setPadding(padding, 0, padding, 0);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the band itself before the listener hears of the change.
                    selectSubsection(subsection);
                    listener.notifyChangeSubsection(subsection);
                }
            });
            mTitles.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mInitialized = true;
    }

    /**
     * Marks the subsection's title (the others are dimmed) and scrolls it into view.
     */
    public void selectSubsection(int subsection) {
        for (int i = 0; i < mTitles.getChildCount(); i++) {
            // Dims every title to 0.6 except the chosen one; an out-of-range index dims them all.
            mTitles.getChildAt(i).setAlpha(i == subsection ? 1f : 0.6f);
        }
        if (subsection >= 0 && subsection < mTitles.getChildCount()) {
            // Scrolls so the title's left edge meets the band's left edge, within the scroll
            // view's range.
            smoothScrollTo(mTitles.getChildAt(subsection).getLeft(), 0);
        }
    }

    public boolean hasBeenInitialized() {
        return mInitialized;
    }
}
