/*
 * Slate logo element. It passes its JSON node and id unchanged to the shared logo base, fixing the
 * browsing mode argument to Slate.
 */
package com.obvizo.v2.core.roots.elements.slate;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogo;

public class SlateBrowsingElementLogo extends GBBaseBrowsingElementLogo {

    public SlateBrowsingElementLogo(JsonNode data, String cantId) {
        super(data, cantId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE);
    }
}
