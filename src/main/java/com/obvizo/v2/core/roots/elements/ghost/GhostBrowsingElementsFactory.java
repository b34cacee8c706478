/*
 * Element factory for the ghost browsing mode. The constructor hands the mode type to
 * AbsElementsFactory, and the class overrides parseJsonNodeToElement, the hook that turns a JSON
 * node, its element type and a screen id into an element.
 */
package com.obvizo.v2.core.roots.elements.ghost;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.AbsElementsFactory;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

/**
 * Ghost factory
 */
public class GhostBrowsingElementsFactory extends AbsElementsFactory {


    public GhostBrowsingElementsFactory(BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(browsingModeType);
    }

    @Override
    protected GBBaseBrowsingElementItem parseJsonNodeToElement(JsonNode node, GBBaseBrowsingElementItem.ElementItemType type, String screenId) {

        return null;
    }



}
