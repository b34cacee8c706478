/*
 * Builds the Swelen ad configuration from one JSON campaign node, keeping three optional slot
 * identifiers as strings for the getters below. A missing key leaves its field null, and present
 * values are copied without any parsing.
 */
package com.obvizo.v2.ads.core.providers.swelen;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.data.AdItem;

public class SwelenItem extends AdItem
{
    private static final String TAG = SwelenItem.class.getSimpleName();

    private String listSlotId;
    private String splashSlotId;
    private String homeSlotId;


    public SwelenItem(JsonNode mainElement)
    {
        mType = SettingsConstants.AdType.SWELEN;
        try
        {
            if (mainElement.has("listSlotId"))
            {
                // has() was checked first, so get() returns a node here. textValue yields null
                // when that node is not a JSON string, so a numeric slot id ends up null rather
                // than throwing.
                listSlotId = mainElement.get("listSlotId").textValue();
            }
            if (mainElement.has("splashscreenSlotId"))
            {
                // The JSON key is splashscreenSlotId, while the field and its getter use the
                // shorter splash name.
                splashSlotId = mainElement.get("splashscreenSlotId").textValue();
            }
            if (mainElement.has("homeSlotId"))
            {
                homeSlotId = mainElement.get("homeSlotId").textValue();
            }
        }
        catch (Exception e)
        {
            GBLog.w(TAG, "CampId impossible to get, campaign not retrieved");
        }
    }

    public String getListSlotId()
    {
        return listSlotId;
    }

    public String getSplashSlotId()
    {
        return splashSlotId;
    }

    public String getHomeSlotId()
    {
        return homeSlotId;
    }
}
