/*
 * Slate separator element. The constructor only forwards the JSON node and id to the shared
 * separator base, with the Slate browsing mode as a fixed argument.
 */
package com.obvizo.v2.core.roots.elements.slate;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementSeparator;

public class SlateBrowsingElementSeparator extends GBBaseBrowsingElementSeparator {
    public SlateBrowsingElementSeparator(JsonNode data, String cantId) {
        super(data, cantId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE);
    }
}
