package com.obvizo.v2.core.widgets.content.users.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * A members widget, template ListClassic: its items in the list shape.
 */
public class WidgetLoaderUsersListClassic extends WidgetLoaderContentShape {

    public WidgetLoaderUsersListClassic(Context context, String widgetId, WidgetLoaderListener listener) {
        // Same list Shape as the map and podcast ListClassic templates.
        super(context, widgetId, listener, Shape.LIST);
    }
}
