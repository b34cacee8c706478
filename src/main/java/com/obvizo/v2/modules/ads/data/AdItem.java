package com.obvizo.v2.modules.ads.data;

import com.obvizo.v2.data.SettingsConstants;

/**
 * Serves as the parent class of all the ad item in the app.
 */
public class AdItem {

    /**
     * This field depicts which type of an ad this is, such as: Banner Ad, Fullscreen Ad etc..
     */
    protected SettingsConstants.AdType mType;

    /**
     * Gets the ad type (e.g. Banner Ad, Fullscreen Ad etc..)
     */
    public SettingsConstants.AdType getType() {
        return mType;
    }

    /**
     * For the ad type will return the name of the ad type
    * @return The Ad Type name
     */
    public String getIdentifier(){
        // Gives an empty string instead of null when no type is set, so callers need no null
        // check.
        return mType != null ? mType.name() : "";
    }
}
