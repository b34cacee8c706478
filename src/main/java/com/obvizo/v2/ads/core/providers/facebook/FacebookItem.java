package com.obvizo.v2.ads.core.providers.facebook;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.data.AdItem;

/**
 * A Facebook Audience Network campaign: the native ad's placement and its position among a list's items.
 */
public class FacebookItem extends AdItem
{
    private String placementId;
    private int index;


    public FacebookItem(JsonNode mainElement)
    {
        mType = SettingsConstants.AdType.FACEBOOK;
        // Null when the key is missing or not a string.
        placementId = mainElement.path("placementId").textValue();
        // A missing key gives 0; a numeric string is parsed.
        index = mainElement.path("index").asInt(0);
    }

    public String getPlacementId()
    {
        return placementId;
    }

    public int getIndex()
    {
        return index;
    }
}
