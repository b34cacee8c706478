/*
 * Stand-in for Google Play services Maps' Polygon (play-services-maps is not served here): a polygon of the
 * GoogleMap stand-in.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {

    private final PolygonOptions mOptions;

    public Polygon(PolygonOptions options) {
        mOptions = options;
    }

    public List<LatLng> getPoints() {
        return mOptions.getPoints();
    }

    public int getStrokeColor() {
        return mOptions.getStrokeColor();
    }

    public int getFillColor() {
        return mOptions.getFillColor();
    }
}
