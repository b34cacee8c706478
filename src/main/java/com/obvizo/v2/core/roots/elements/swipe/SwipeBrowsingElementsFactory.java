/*
 * Maps one JSON node, together with its already resolved element type and id, to the matching
 * Swipe element subclass. The mode given to the constructor is kept by the shared base factory,
 * while each element built here fixes its own mode argument.
 */
package com.obvizo.v2.core.roots.elements.swipe;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.AbsElementsFactory;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

/**
 * Factory building the Swipe browsing elements from their JSON nodes
 */
public class SwipeBrowsingElementsFactory extends AbsElementsFactory {

    private static final String TAG = SwipeBrowsingElementsFactory.class.getSimpleName();

    public SwipeBrowsingElementsFactory(BrowsingSettings.GBBrowsingModeType mode) {
        super(mode);
    }

    @Override
    protected GBBaseBrowsingElementItem parseJsonNodeToElement(JsonNode data, GBBaseBrowsingElementItem.ElementItemType elementType, String cantId) {
        // A null node, a null type, or a cantId rejected by Utils.isStringNonNull skips the switch
        // entirely, and the method returns null without logging.
        if(data != null && elementType != null && Utils.isStringNonNull(cantId)) {
            switch (elementType) {
                case GBELEMENT_SEPARATOR:
                    return new SwipeBrowsingElementSeparator(data, cantId);
                case GBELEMENT_LOGIN:
                    return new SwipeBrowsingElementLogin(data, cantId);
                // Bag nodes are built as classic links too. The element type goes along so the
                // element knows which of the two it was made from.
                case GBELEMENT_CLASSIC_LINK:
                case GBELEMENT_BAG:
                    return new SwipeBrowsingElementClassicLink(data, cantId, elementType);
                case GBELEMENT_SHORTCUTS:
                    return new SwipeBrowsingElementShortcuts(data, cantId);
                case GBELEMENT_LOGO:
                    return new SwipeBrowsingElementLogo(data, cantId);
                case GBELEMENT_TITLEBREAK:
                    return new SwipeBrowsingElementTitleBreak(data, cantId);
                case GBELEMENT_COPYRIGHT:
                    return new SwipeBrowsingElementCopyright(data, cantId);

                // Only UNKNOWN produces an error log. Any type without a case here falls out of
                // the switch silently, and both paths reach the null return below.
                case UNKNOWN:
                    GBLog.e(TAG, "Error parsing a node to a Element");
                    break;
            }
        }
        return null;
    }
}
