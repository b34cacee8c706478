/*
 * Stand-in for Google Play services Maps' LatLng (play-services-maps is not served here):
 * the members the app calls, a latitude and a longitude in degrees.
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
