/*
 * Login element for the little swipe layout. It keeps no state of its own and forwards the node
 * and screen id to GBBaseBrowsingElementLogin.
 */
package com.obvizo.v2.core.roots.elements.little_swipe;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogin;

/**
 * Login for the LittleSwipe browsingMode.
 */
public class LittleSwipeBrowsingElementLogin extends GBBaseBrowsingElementLogin {


    public LittleSwipeBrowsingElementLogin(JsonNode node, String screenId) {
        super(node, screenId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE);

    }
}
