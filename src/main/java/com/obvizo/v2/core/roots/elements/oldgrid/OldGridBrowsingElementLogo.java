/*
 * Logo element for the old grid layout. GBBaseBrowsingElementLogo does all parsing of the node and
 * screen id, given the old grid mode.
 */
package com.obvizo.v2.core.roots.elements.oldgrid;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogo;

/**
 * Logo for the OldGrid browsingMode.
 */
public class OldGridBrowsingElementLogo extends GBBaseBrowsingElementLogo {


    public OldGridBrowsingElementLogo(JsonNode node, String screenId) {
        super(node, screenId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_OLDGRID);

    }


}
