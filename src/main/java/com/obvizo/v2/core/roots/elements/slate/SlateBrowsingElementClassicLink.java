/*
 * Slate form of the classic link element: the constructor forwards the JSON node, id and element
 * type to the shared base and fixes the mode to Slate.
 */
package com.obvizo.v2.core.roots.elements.slate;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

public class SlateBrowsingElementClassicLink extends GBBaseBrowsingElementClassicLink {

    /**
     * The element type is passed through because both classic link and bag nodes build this class.
     */
    public SlateBrowsingElementClassicLink(JsonNode data, String cantId, GBBaseBrowsingElementItem.ElementItemType elementItemType) {
        super(data, cantId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE, elementItemType);
    }
}
