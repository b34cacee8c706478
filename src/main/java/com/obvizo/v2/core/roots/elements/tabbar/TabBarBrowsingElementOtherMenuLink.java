/*
 * Classic tab bar link for the extra "otherMenu" entry, with its element type fixed to
 * GBELEMENT_TABBAROTHERMENU both in the constructor and in getElementItemType.
 */
package com.obvizo.v2.core.roots.elements.tabbar;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

public class TabBarBrowsingElementOtherMenuLink extends TabBarBrowsingElementClassicLink
{
    public TabBarBrowsingElementOtherMenuLink(final JsonNode pNode, final String pId)
    {
        super(pNode, pId, GBBaseBrowsingElementItem.ElementItemType.GBELEMENT_TABBAROTHERMENU);
    }

    /**
     * Returns the constant directly instead of any stored type.
     */
    @Override
    public GBBaseBrowsingElementItem.ElementItemType getElementItemType()
    {
        return GBBaseBrowsingElementItem.ElementItemType.GBELEMENT_TABBAROTHERMENU;
    }
}
