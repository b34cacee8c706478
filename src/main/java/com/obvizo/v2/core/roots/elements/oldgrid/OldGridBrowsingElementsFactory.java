/*
 * Maps a JSON node to the old grid variant of an element by its item type, through the
 * parseJsonNodeToElement hook of AbsElementsFactory. Unlike the little swipe factory, it also
 * builds shortcuts elements. Classic links and bags share one class, and UNKNOWN or unsupported
 * types give null.
 */
package com.obvizo.v2.core.roots.elements.oldgrid;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.AbsElementsFactory;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementsFactory;

/*
 * OldGrid factory
 */
public class OldGridBrowsingElementsFactory extends AbsElementsFactory {


    /**
     * Log tag passed to GBLog.e when an UNKNOWN type arrives.
     */
    private static final String TAG = SlateBrowsingElementsFactory.class.getSimpleName();

    // Constructor
    public OldGridBrowsingElementsFactory(BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(browsingModeType);
    }

    /**
     * Returns null unless node and type are non-null and screenId passes Utils.isStringNonNull. A
     * screen id that fails that check means no element is built, whatever the type.
     */
    @Override
    protected GBBaseBrowsingElementItem parseJsonNodeToElement(JsonNode node, GBBaseBrowsingElementItem.ElementItemType type, String screenId) {
        GBBaseBrowsingElementItem element = null;

        if (node != null && type != null && Utils.isStringNonNull(screenId)) {

            switch (type) {

                // GBELEMENT_BAG also builds an OldGridBrowsingElementClassicLink, with the type
                // passed on so the link records which of the two it is.
                case GBELEMENT_CLASSIC_LINK:
                case GBELEMENT_BAG:
                    element = new OldGridBrowsingElementClassicLink(node, screenId, type);
                    break;
                case GBELEMENT_SHORTCUTS:
                    element = new OldGridBrowsingElementShortcuts(node, screenId);
                    break;
                case GBELEMENT_LOGIN:
                    element = new OldGridBrowsingElementLogin(node, screenId);
                    break;
                case GBELEMENT_LOGO:
                    element = new OldGridBrowsingElementLogo(node, screenId);
                    break;
                case GBELEMENT_COPYRIGHT:
                    element = new OldGridBrowsingElementCopyright(node, screenId);
                    break;
                // UNKNOWN is logged, while any type not listed here reaches default and returns
                // null without a log.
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
