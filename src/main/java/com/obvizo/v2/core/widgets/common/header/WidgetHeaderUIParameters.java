package com.obvizo.v2.core.widgets.common.header;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.WidgetsSettingsConstants;

/**
 * Header styling for one widget, read from that widget's settings.
 */
public class WidgetHeaderUIParameters extends WidgetCommonBaseUIParameters {


    /**
     * LEFT until generateWidgetParameters_2 reads the configured alignment.
     */
    public WidgetsSettingsConstants.HorizontalAlign mHorizontalAlign = WidgetsSettingsConstants.HorizontalAlign.LEFT;

    @Override
    public WidgetCommonBaseUIParameters generateWidgetParameters(String sectionId, String widgetId) {
        // Delegates so that callers needing the header type can call the typed variant directly.
        return generateWidgetParameters_2(sectionId, widgetId);
    }

    /**
     * Overwrites the fields of this instance and returns it, so reusing one object for another
     * widget replaces its values.
     */
    public WidgetHeaderUIParameters generateWidgetParameters_2(String sectionId, String widgetId) {

        mSectionId = sectionId;
        mWidgetId = widgetId;

        mCellBackgroundColor = WidgetsSettings.getGbsettingsWidgetsHeaderBackgroundcolor(mWidgetId);
        mTitleFont = WidgetsSettings.getGbsettingsWidgetsHeaderFont(mWidgetId);
        mSubtitleFont = WidgetsSettings.getGbsettingsWidgetsSubtitlefont(mWidgetId);
        mThumbFormat = WidgetsSettings.getGbsettingsWidgetsThumbformat(mWidgetId);
        mBorderColor = WidgetsSettings.getGbsettingsWidgetsBordercolor(mWidgetId);

        // divider
        mDividerType = WidgetsSettings.getGbsettingsWidgetsHeaderSeparatortype(mWidgetId);
        mDividerColor = WidgetsSettings.getGbsettingsWidgetsHeaderSeparatorcolor(mWidgetId);

        // background
        mWidgetBackgroundColor = WidgetsSettings.getGbsettingsWidgetsWidgetbackgroundcolor(mWidgetId);

        //set opacity
        float opacity = WidgetsSettings.getGbsettingsWidgetsWidgetbackgroundopacity(mWidgetId);
        // Must run after the background color is read, since it replaces that color with the
        // opacity-adjusted one.
        mWidgetBackgroundColor = UiUtils.addOpacity(mWidgetBackgroundColor, opacity);


        // margins
        mMarginLeft = WidgetsSettings.getGbsettingsWidgetsMarginLeft(mWidgetId, true);
        mMarginTop = WidgetsSettings.getGbsettingsWidgetsMarginTop(mWidgetId, true);
        mMarginRight = WidgetsSettings.getGbsettingsWidgetsMarginRight(mWidgetId, true);
        mMarginBottom = WidgetsSettings.getGbsettingsWidgetsMarginBottom(mWidgetId, true);

        // horizontal align
        mHorizontalAlign = WidgetsSettings.getGbsettingsWidgetsHeaderAlign(mWidgetId);

        return this;
    }

}
