package com.obvizo.v2.core.roots.elements.little_swipe;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementCopyright;

/**
 * Copyright for the LittleSwipe browsingMode.
 */
public class LittleSwipeBrowsingElementCopyright extends GBBaseBrowsingElementCopyright {

    /**
     * The browsing mode is fixed here; callers pick only the node and screen id.
     */
    public LittleSwipeBrowsingElementCopyright(JsonNode node, String screenId) {
        super(node, screenId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_LITTLE_SWIPE);
    }
}
