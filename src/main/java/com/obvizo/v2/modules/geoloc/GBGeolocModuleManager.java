package com.obvizo.v2.modules.geoloc;

import com.obvizo.v2.modules.AbsBaseModuleManager;
import com.obvizo.v2.modules.geoloc.interfaces.IGeolocModuleInterface;

/**
 * Finds the geolocation module (the location permission) through its bridge class, as AdsModuleManager finds the ads
 * module; this app builds it in (GeolocModuleBridge).
 */
public class GBGeolocModuleManager extends AbsBaseModuleManager<IGeolocModuleInterface> {

    private static GBGeolocModuleManager instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static GBGeolocModuleManager getInstance() {
        if (instance == null) {
            instance = new GBGeolocModuleManager();
        }
        return instance;
    }

    @Override
    public String getBridgeClassName() {
        // Must stay equal to GeolocModuleBridge's full name. Moving that class needs this string
        // changed.
        return "com.obvizo.v2.geoloc.module.GeolocModuleBridge";
    }

    @Override
    public String getModuleName() {
        return "GBGeolocModule";
    }
}
