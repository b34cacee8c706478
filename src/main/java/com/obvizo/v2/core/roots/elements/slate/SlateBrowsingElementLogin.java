/*
 * Slate login element that adds no fields of its own. The constructor passes the JSON node and id
 * to the shared login base with the Slate browsing mode.
 */
package com.obvizo.v2.core.roots.elements.slate;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogin;

public class SlateBrowsingElementLogin extends GBBaseBrowsingElementLogin {

    public SlateBrowsingElementLogin(JsonNode data, String cantId) {
        super(data, cantId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE);
    }
}
