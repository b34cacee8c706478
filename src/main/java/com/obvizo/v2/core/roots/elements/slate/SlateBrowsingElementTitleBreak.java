/*
 * Slate title break element. It delegates all parsing to the shared title break base, giving it
 * the JSON node, the id and the Slate browsing mode.
 */
package com.obvizo.v2.core.roots.elements.slate;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementTitleBreak;

public class SlateBrowsingElementTitleBreak extends GBBaseBrowsingElementTitleBreak {
    public SlateBrowsingElementTitleBreak(JsonNode data, String cantId) {
        super(data, cantId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE);
    }
}
