/*
 * Builds the Smaato ad configuration from one JSON campaign node by parsing five integer
 * identifiers, which callers then read through plain getters. Each key is optional, and an absent
 * key leaves its field at -1. All parses share one try block, so the first value that fails to
 * parse stops the rest from being read. Those remaining fields stay at -1, and only a warning is
 * logged.
 */
package com.obvizo.v2.ads.core.providers.smaato;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.data.AdItem;

public class SmaatoItem extends AdItem
{
    private static final String TAG = SmaatoItem.class.getSimpleName();

    /**
     * -1 marks an id that was absent, was not reached, or could not be parsed.
     */
    private int publisherId = -1;
    private int listAdSpaceId = -1;
    private int splashscreenAdSpaceId = -1;
    private int homePublisherId = -1;
    private int homeAdSpaceId = -1;


    public SmaatoItem(JsonNode mainElement)
    {
        mType = SettingsConstants.AdType.SMAATO;
        try
        {
            if (mainElement.has("publisherId"))
            {
                // The value must be a JSON string of digits. For example, "1234" gives 1234, but a
                // bare numeric 1234 makes textValue return null, Integer.parseInt throws, and
                // control jumps to the catch.
                publisherId = Integer.parseInt(mainElement.path("publisherId").textValue());
            }
            if (mainElement.has("listAdSpaceId"))
            {
                listAdSpaceId = Integer.parseInt(mainElement.path("listAdSpaceId").textValue());
            }
            if (mainElement.has("splashscreenAdSpaceId"))
            {
                splashscreenAdSpaceId = Integer.parseInt(mainElement.path("splashscreenAdSpaceId").textValue());
            }
            if (mainElement.has("homePublisherId"))
            {
                homePublisherId = Integer.parseInt(mainElement.path("homePublisherId").textValue());
            }
            if (mainElement.has("homeAdSpaceId"))
            {
                homeAdSpaceId = Integer.parseInt(mainElement.path("homeAdSpaceId").textValue());
            }
        }
        catch (Exception e)
        {
            // The item is still constructed and returned after this warning, carrying whatever ids
            // were parsed before the failure.
            GBLog.w(TAG, "publisherId or spaceId impossible to get, campaign not retrieved");
        }
    }

    public int getPublisherId()
    {
        return publisherId;
    }

    public int getListAdSpaceId()
    {
        return listAdSpaceId;
    }

    public int getSplashAdSpaceId()
    {
        return splashscreenAdSpaceId;
    }

    public int getHomePublisherId()
    {
        return homePublisherId;
    }

    public int getHomeAdSpaceId()
    {
        return homeAdSpaceId;
    }
}
