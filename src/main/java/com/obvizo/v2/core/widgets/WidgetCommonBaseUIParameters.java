package com.obvizo.v2.core.widgets;

import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;

/**
 * The UI parameters of a home widget's cells: the home section's list parameters, with the widget's id, border colour,
 * thumbnail format, background (a colour with its opacity, or a gradient) and margins (in pixels).
 */
public class WidgetCommonBaseUIParameters extends CommonListCellBaseUIParameters {

    public String mWidgetId;
    public int mWidgetBackgroundColor;
    public GBSettingsGradient mWidgetBackgroundGradient;
    public int mMarginLeft;
    public int mMarginTop;
    public int mMarginRight;
    public int mMarginBottom;

    public WidgetCommonBaseUIParameters generateWidgetParameters(String sectionId, String widgetId) {
        // The section's parameters come first, so the widget's border colour and thumbnail format
        // below overwrite them.
        generateParameters(sectionId);
        mWidgetId = widgetId;
        mBorderColor = WidgetsSettings.getGbsettingsWidgetsBordercolor(widgetId);
        mThumbFormat = WidgetsSettings.getGbsettingsWidgetsThumbformat(widgetId);
        // The widget's background colour is combined with its own opacity setting.
        mWidgetBackgroundColor = UiUtils.addOpacity(WidgetsSettings.getGbsettingsWidgetsWidgetbackgroundcolor(widgetId),
                WidgetsSettings.getGbsettingsWidgetsWidgetbackgroundopacity(widgetId));
        mWidgetBackgroundGradient = WidgetsSettings.getGbsettingsWidgetsWidgetbackgroundgradient(widgetId);
        mMarginLeft = WidgetsSettings.getGbsettingsWidgetsMarginLeft(widgetId, true);
        mMarginTop = WidgetsSettings.getGbsettingsWidgetsMarginTop(widgetId, true);
        mMarginRight = WidgetsSettings.getGbsettingsWidgetsMarginRight(widgetId, true);
        mMarginBottom = WidgetsSettings.getGbsettingsWidgetsMarginBottom(widgetId, true);
        return this;
    }

    /**
     * The parameters of a page of a banner: the banner's cell has the widget's margins and background, the page none.
     */
    public WidgetCommonBaseUIParameters generateWidgetBannerParameters(String sectionId, String widgetId) {
        // Starts from the full widget parameters, so fonts, border and thumbnail format stay the
        // widget's; only the margins and background are cleared.
        generateWidgetParameters(sectionId, widgetId);
        mMarginLeft = 0;
        mMarginTop = 0;
        mMarginRight = 0;
        mMarginBottom = 0;
        // A colour of 0 is fully transparent, so the page shows the banner cell's background
        // behind it.
        mWidgetBackgroundColor = 0;
        mWidgetBackgroundGradient = null;
        return this;
    }
}
