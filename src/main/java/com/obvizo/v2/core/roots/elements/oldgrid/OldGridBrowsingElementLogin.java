/*
 * Login element for the old grid layout. It only forwards the node and screen id to
 * GBBaseBrowsingElementLogin with the old grid mode.
 */
package com.obvizo.v2.core.roots.elements.oldgrid;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogin;

/**
 * Login for the OldGrid browsingMode.
 */
public class OldGridBrowsingElementLogin extends GBBaseBrowsingElementLogin {


    public OldGridBrowsingElementLogin(JsonNode node, String screenId) {
        super(node, screenId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_OLDGRID);

    }
}
