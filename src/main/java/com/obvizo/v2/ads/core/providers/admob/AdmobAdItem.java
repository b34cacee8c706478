/*
 * Reads an AdMob campaign's three ad unit ids from its settings node; DFP campaigns reuse this
 * reading.
 */
package com.obvizo.v2.ads.core.providers.admob;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.data.AdItem;

/**
 * An AdMob campaign: the ad unit of the lists' banner, of the interstitial and of the home's widget.
 */
public class AdmobAdItem extends AdItem
{
    private String listAdUnitId;
    private String splashAdUnitId;
    private String homeAdUnitId;


    public AdmobAdItem(JsonNode mainElement)
    {
        mType = SettingsConstants.AdType.ADMOB;
        // Jackson's path gives a missing node for an absent key, whose textValue is null, so a
        // missing id reads as null.
        listAdUnitId = mainElement.path("listAdUnitId").textValue();
        // The settings key is splashscreenAdUnitId, not the field's name.
        splashAdUnitId = mainElement.path("splashscreenAdUnitId").textValue();
        homeAdUnitId = mainElement.path("homeAdUnitId").textValue();
    }

    public String getListAdUnitId()
    {
        return listAdUnitId;
    }

    public String getSplashAdUnitId()
    {
        return splashAdUnitId;
    }

    public String getHomeAdUnitId()
    {
        return homeAdUnitId;
    }
}
