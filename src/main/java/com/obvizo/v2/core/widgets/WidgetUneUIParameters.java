/*
 * Builds the base UI parameters for a widget, then replaces the title and subtitle fonts with the
 * widget's own settings and returns itself.
 */
package com.obvizo.v2.core.widgets;

public class WidgetUneUIParameters extends WidgetCommonBaseUIParameters {

    @Override
    public WidgetCommonBaseUIParameters generateWidgetParameters(String parentSectionId, String widgetId) {
        super.generateWidgetParameters(parentSectionId, widgetId);
        this.mTitleFont = WidgetsSettings.getGbsettingsWidgetsUnetitlefont(widgetId);
        this.mSubtitleFont = WidgetsSettings.getGbsettingsWidgetsUnesubtitlefont(widgetId);
        return this;
    }
}
