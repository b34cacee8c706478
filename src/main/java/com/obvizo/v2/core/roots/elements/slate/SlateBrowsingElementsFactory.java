/*
 * Turns one JSON node, together with its already resolved element type and id, into the matching
 * Slate element subclass. The mode given to the constructor is kept by the shared base factory,
 * while each element built here sets its own Slate mode.
 */
package com.obvizo.v2.core.roots.elements.slate;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.AbsElementsFactory;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

/**
 * Factory building the Slate browsing elements from their JSON nodes
 */
public class SlateBrowsingElementsFactory extends AbsElementsFactory {

    private static final String TAG = SlateBrowsingElementsFactory.class.getSimpleName();

    public SlateBrowsingElementsFactory(BrowsingSettings.GBBrowsingModeType mode) {
        super(mode);
    }

    @Override
    protected GBBaseBrowsingElementItem parseJsonNodeToElement(JsonNode data, GBBaseBrowsingElementItem.ElementItemType elementType, String cantId) {
        // All three inputs must be present, and cantId must pass Utils.isStringNonNull. Otherwise
        // the method returns null and logs nothing.
        if(data != null && elementType != null && Utils.isStringNonNull(cantId)) {
            switch (elementType) {
                case GBELEMENT_SEPARATOR:
                    return new SlateBrowsingElementSeparator(data, cantId);
                case GBELEMENT_LOGIN:
                    return new SlateBrowsingElementLogin(data, cantId);
                // Classic link and bag nodes share one class. The element type is forwarded so the
                // built element still records which of the two it came from.
                case GBELEMENT_CLASSIC_LINK:
                case GBELEMENT_BAG:
                    return new SlateBrowsingElementClassicLink(data, cantId, elementType);
                case GBELEMENT_SHORTCUTS:
                    return new SlateBrowsingElementShortcuts(data, cantId);
                case GBELEMENT_LOGO:
                    return new SlateBrowsingElementLogo(data, cantId);
                case GBELEMENT_TITLEBREAK:
                    return new SlateBrowsingElementTitleBreak(data, cantId);
                case GBELEMENT_COPYRIGHT:
                    return new SlateBrowsingElementCopyright(data, cantId);

                // Only UNKNOWN is logged. A value with no case here leaves the switch silently,
                // and both paths end in the null return below.
                case UNKNOWN:
                    GBLog.e(TAG, "Error parsing a node to a Element");
                    break;
            }
        }
        return null;
    }
}
