/*
 * Logo element for the little swipe layout. All parsing is left to GBBaseBrowsingElementLogo,
 * which receives the node, the screen id and the little swipe mode.
 */
package com.obvizo.v2.core.roots.elements.little_swipe;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogo;

/**
 * Logo for the LittleSwipe browsingMode.
 */
public class LittleSwipeBrowsingElementLogo extends GBBaseBrowsingElementLogo {


    public LittleSwipeBrowsingElementLogo(JsonNode node, String screenId) {
        super(node, screenId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_LITTLE_SWIPE);

    }


}
