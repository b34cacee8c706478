/*
 * Specializes the base browsing element separator for swipe mode only, passing the JSON data and
 * id to it unchanged.
 */
package com.obvizo.v2.core.roots.elements.swipe;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementSeparator;

public class SwipeBrowsingElementSeparator extends GBBaseBrowsingElementSeparator {
    public SwipeBrowsingElementSeparator(JsonNode data, String cantId) {
        // The swipe mode is fixed here, so callers cannot choose another mode.
        super(data, cantId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE);
    }
}
