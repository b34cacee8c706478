package com.obvizo.v2.geoloc.module;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.modules.geoloc.interfaces.IGeolocModuleInterface;

/**
 * The geolocation module, built into the app: GBGeolocModuleManager finds it by this bridge class, as the ads module
 * is found by its own. It knows whether the user let the app know the device's position.
 */
public class GeolocModuleBridge implements IGeolocModuleInterface {

    /**
     * Either fine or coarse permission counts, so true does not promise a precise position.
     */
    @Override
    public boolean isLocationPermissionGranted() {
        Context context = GBApplication.getAppContext();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void showToastForLocationPermission() {
        // Uses the application context, so it can be called without an activity. The text comes
        // from Languages.
        Toast.makeText(GBApplication.getAppContext(), Languages.getLocationPermission(), Toast.LENGTH_LONG).show();
    }
}
