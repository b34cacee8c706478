package com.obvizo.v2.ads.core.providers.dfp;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A Google Ad Manager (DFP) campaign: its ad units, read as AdMob's.
 */
public class DfpAdItem extends AdmobAdItem
{
    public DfpAdItem(JsonNode mainElement)
    {
        super(mainElement);
        // Set after super, which sets ADMOB, so the type ends as DFP.
        mType = SettingsConstants.AdType.DFP;
    }
}
