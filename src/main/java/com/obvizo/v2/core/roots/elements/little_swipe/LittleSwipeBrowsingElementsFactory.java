package com.obvizo.v2.core.roots.elements.little_swipe;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.AbsElementsFactory;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

/**
 * Little Swipe factory
 */
public class LittleSwipeBrowsingElementsFactory extends AbsElementsFactory {

    //////////
    // Log
    ////////
    private static final String TAG = "LittleSwipeBrowsingElementsFactory";

    // Constructor
    public LittleSwipeBrowsingElementsFactory(BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(browsingModeType);
    }

    /**
     * Returns null unless node and type are non-null and screenId passes Utils.isStringNonNull.
     * Callers must therefore handle a null result both for missing input and for types that have
     * no little swipe class.
     */
    @Override
    protected GBBaseBrowsingElementItem parseJsonNodeToElement(JsonNode node, GBBaseBrowsingElementItem.ElementItemType type, String screenId) {
        GBBaseBrowsingElementItem element = null;

        if (node != null && type != null && Utils.isStringNonNull(screenId)) {

            switch (type) {

                case GBELEMENT_COPYRIGHT:
                    element = new LittleSwipeBrowsingElementCopyright(node, screenId);
                    break;
                // Classic links and bags share one class, and the type is passed on so the element
                // still knows which one it is. For example, GBELEMENT_BAG yields a
                // LittleSwipeBrowsingElementClassicLink that carries GBELEMENT_BAG.
                case GBELEMENT_CLASSIC_LINK:
                case GBELEMENT_BAG:
                    element = new LittleSwipeBrowsingElementClassicLink(node, screenId, type);
                    break;
                case GBELEMENT_LOGO:
                    element = new LittleSwipeBrowsingElementLogo(node, screenId);
                    break;
                case GBELEMENT_LOGIN:
                    element = new LittleSwipeBrowsingElementLogin(node, screenId);
                    break;
                // UNKNOWN is logged as an error. Any other unlisted type, such as
                // GBELEMENT_SHORTCUTS, falls to default and yields null without a log.
                case UNKNOWN:
                    GBLog.e(TAG, "Error parsing a node to a Element");
                    break;
                default:
                    break;
            }
        }

        return element;
    }
}
