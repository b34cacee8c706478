/*
 * Shortcuts element for the old grid layout. It passes the node, screen id and old grid mode to
 * GBBaseBrowsingElementShortcuts and adds nothing else.
 */
package com.obvizo.v2.core.roots.elements.oldgrid;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementShortcuts;

/**
 * Shortcut for the OldGrid browsingMode.
 */
public class OldGridBrowsingElementShortcuts extends GBBaseBrowsingElementShortcuts{


    public OldGridBrowsingElementShortcuts(JsonNode node, String screenId) {
        super(node, screenId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_OLDGRID);


    }

}
