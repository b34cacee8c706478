/*
 * A list cell holding one Google MapView, built in code and added to the inherited content
 * container. Its height starts as wrap content, and GBWidgetMapViewIndicator sets it to the
 * widget's height on each refresh.
 */
package com.obvizo.v2.core.widgets.content.maps.views;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapView;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A map widget: a map as high as the widget says.
 */
public class WMapViewCell extends WidgetCommonCell {

    private final MapView mMapView;

    public WMapViewCell(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMapView = new MapView(context);
        mContent.addView(mMapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Empty: the only child view is built in the constructor.
     */
    @Override
    protected void findViews() {
    }

    public MapView getMapView() {
        return mMapView;
    }
}
