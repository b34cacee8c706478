/*
 * Builds tab bar root elements from JSON nodes and decides which of them go on a fullscreen menu.
 * The factory turns that menu on when the tab bar order lists more than five entries. Each parsed
 * link is then flagged by how many root elements already exist. When the menu is on,
 * getRootListElements appends one "otherMenu" link. resetData clears that link and recomputes the
 * menu flag.
 */
package com.obvizo.v2.core.roots.elements.tabbar;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.AbsElementsFactory;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

import java.util.List;

public class TabBarBrowsingElementsFactory extends AbsElementsFactory
{
    private static final String TAG = TabBarBrowsingElementsFactory.class.getSimpleName();

    /**
     * True when the tab bar order has more than five entries; set in the constructor and again in
     * resetData.
     */
    private boolean haveFullscreenMenu;
    /**
     * The appended "otherMenu" link; while it is non-null, no further one is added.
     */
    private TabBarBrowsingElementOtherMenuLink otherMenuLink = null;

    public TabBarBrowsingElementsFactory(BrowsingSettings.GBBrowsingModeType pBrowsingModeType)
    {
        super(pBrowsingModeType);
        validateHaveFullScreen();
    }

    @Override
    protected GBBaseBrowsingElementItem parseJsonNodeToElement(final JsonNode pCurrentNode, final GBBaseBrowsingElementItem.ElementItemType pElementItemType, final String pId)
    {
        GBBaseBrowsingElementItem browsingElementItem = null;
        // A null node, a null type or an id rejected by Utils.isStringNonNull yields null.
        if(pCurrentNode != null && pElementItemType != null && Utils.isStringNonNull(pId))
        {
            switch(pElementItemType)
            {
                case GBELEMENT_CLASSIC_LINK:
                case GBELEMENT_BAG:
                    browsingElementItem = new TabBarBrowsingElementClassicLink(pCurrentNode, pId, pElementItemType);
                    break;
                // UNKNOWN logs an error and falls through to default, so it also yields null.
                case UNKNOWN:
                    GBLog.e(TAG , "Error parsing a node to a " + "Element");
                default:
                    break;
            }
        }


        // A null result fails instanceof, so unparsed nodes skip the flagging.
        if(browsingElementItem instanceof ITabBarElementValidation)
        {
            final ITabBarElementValidation tabBarElementValidation = (ITabBarElementValidation) browsingElementItem;
            // Uses the list size at call time: with the menu on, an element parsed while 3 root
            // elements exist gets false, and one parsed while 4 exist gets true.
            tabBarElementValidation.setOnFullscreenMenu(mListRootElements.size() >= 4 && haveFullscreenMenu);
        }

        return browsingElementItem;
    }

    private void validateHaveFullScreen() {
        // Example: six ordered entries give 6 > 5, which turns the menu on; five entries leave it
        // off.
        haveFullscreenMenu = BrowsingSettings.getGBSettingsRootBrowsingElementsorderNode(BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_TABBAR).length > 5;
    }

    @Override
    public void resetData()
    {
        // Superclass data is cleared first, then the menu flag is recomputed, and the null link
        // lets the next getRootListElements add it again.
        super.resetData();
        validateHaveFullScreen();
        otherMenuLink = null;
    }

    @Override
    public List<GBBaseBrowsingElementItem> getRootListElements()
    {
        List<GBBaseBrowsingElementItem> listRootElements = super.getRootListElements();

        // Adds the link at most once between resets.
        if(haveFullscreenMenu && otherMenuLink == null)
        {
            JsonNode node = BrowsingSettings.getGBSettingsRootBrowsingElementNodeById(BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_TABBAR, "otherMenu");
            otherMenuLink = new TabBarBrowsingElementOtherMenuLink(node, "otherMenu");
            // Kept off the fullscreen menu; the flag already starts false, so this triggers no new
            // parse.
            otherMenuLink.setOnFullscreenMenu(false);
            listRootElements.add(otherMenuLink);
        }

        return listRootElements;
    }
}
