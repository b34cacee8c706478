package com.obvizo.v2.modules.geoloc.interfaces;

/**
 * What the geolocation module's bridge gives the app.
 */
public interface IGeolocModuleInterface {

    /**
     * True when either fine or coarse location is granted.
     */
    boolean isLocationPermissionGranted();

    void showToastForLocationPermission();
}
