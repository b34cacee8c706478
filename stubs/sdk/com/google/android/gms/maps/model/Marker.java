/*
 * Stand-in for Google Play services Maps' Marker (play-services-maps is not served here): a marker of the GoogleMap
 * stand-in, which remove() takes off it.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final MarkerOptions mOptions;
    private final List<Marker> mMapMarkers;

    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        mOptions = options;
        mMapMarkers = mapMarkers;
    }

    public String getTitle() {
        return mOptions.getTitle();
    }

    public LatLng getPosition() {
        return mOptions.getPosition();
    }

    public void remove() {
        mMapMarkers.remove(this);
    }
}
