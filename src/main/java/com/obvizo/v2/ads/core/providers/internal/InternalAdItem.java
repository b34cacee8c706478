package com.obvizo.v2.ads.core.providers.internal;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.data.AdItem;

/**
 * The app's own campaign: a picture for the lists' banner, for the interstitial and for the home's widget, and the
 * link they open.
 */
public class InternalAdItem extends AdItem
{
    private String listImage;
    private String splashImage;
    private String homeImage;
    private String link;


    public InternalAdItem(JsonNode mainElement)
    {
        mType = SettingsConstants.AdType.INTERNAL;
        // Each value is null when its key is missing or not a string.
        listImage = mainElement.path("listImage").textValue();
        // The key is splashscreenImage; it is the interstitial's picture.
        splashImage = mainElement.path("splashscreenImage").textValue();
        homeImage = mainElement.path("homeImage").textValue();
        // The link opened by a click on any of the three pictures.
        link = mainElement.path("link").textValue();
    }

    public String getListImage()
    {
        return listImage;
    }

    public String getSplashImage()
    {
        return splashImage;
    }

    public String getHomeImage()
    {
        return homeImage;
    }

    public String getLink()
    {
        return link;
    }
}
