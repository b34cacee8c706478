package com.obvizo.v2.core.roots.elements.slate;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementCopyright;

public class SlateBrowsingElementCopyright extends GBBaseBrowsingElementCopyright {

    public SlateBrowsingElementCopyright(JsonNode data, String cantId) {
        super(data, cantId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE);
    }
}
