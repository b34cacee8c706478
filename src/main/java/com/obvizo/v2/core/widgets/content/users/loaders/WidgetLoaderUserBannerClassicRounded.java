package com.obvizo.v2.core.widgets.content.users.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A members widget, template BannerClassicRounded: its items in the banner classic shape.
 */
public class WidgetLoaderUserBannerClassicRounded extends WidgetLoaderContentShape {

    public WidgetLoaderUserBannerClassicRounded(Context context, String widgetId, WidgetLoaderListener listener) {
        // BannerClassicRounded uses the plain banner classic Shape. The rounding comes from the
        // thumbnail format in WUserBannerClassicCell.initUI.
        super(context, widgetId, listener, Shape.BANNER_CLASSIC);
    }
}
