package com.obvizo.v2.core.widgets.content.events.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;

/**
 * An agenda widget: the agenda's events in the template's shape.
 */
public abstract class BaseWidgetLoaderEvent extends WidgetLoaderContentShape {

    /**
     * Event subclasses choose only the shape; loading and layout come from
     * WidgetLoaderContentShape.
     */
    protected BaseWidgetLoaderEvent(Context context, String widgetId, WidgetLoaderListener listener, Shape shape) {
        super(context, widgetId, listener, shape);
    }
}
