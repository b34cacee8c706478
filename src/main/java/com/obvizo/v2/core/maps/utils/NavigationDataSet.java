package com.obvizo.v2.core.maps.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * What a KML or GeoJSON file draws: its placemarks and the styles (by id) they name; the placemark and the style
 * being read are added once read.
 */
public class NavigationDataSet {

    private final ArrayList<Placemark> mPlacemarks = new ArrayList<>();
    private final Map<String, NavigationDataSetStyle> mStyleMap = new HashMap<>();
    private Placemark mCurrentPlacemark;
    private NavigationDataSetStyle mCurrentStyle;

    public ArrayList<Placemark> getPlacemarks() {
        return mPlacemarks;
    }

    public Map<String, NavigationDataSetStyle> getStyleMap() {
        return mStyleMap;
    }

    public Placemark getCurrentPlacemark() {
        return mCurrentPlacemark;
    }

    public void setCurrentPlacemark(Placemark placemark) {
        mCurrentPlacemark = placemark;
    }

    /**
     * Adds the current object itself, not a copy. A new placemark must be set before the next one
     * is read, or the same object is added twice.
     */
    public void addCurrentPlacemark() {
        mPlacemarks.add(mCurrentPlacemark);
    }

    public NavigationDataSetStyle getCurrentStyle() {
        return mCurrentStyle;
    }

    public void setCurrentStyle(NavigationDataSetStyle style) {
        mCurrentStyle = style;
    }

    public void addCurrentStyle() {
        // Keyed by id, so a later style with the same id replaces the earlier one. mCurrentStyle
        // must not be null.
        mStyleMap.put(mCurrentStyle.getId(), mCurrentStyle);
    }
}
