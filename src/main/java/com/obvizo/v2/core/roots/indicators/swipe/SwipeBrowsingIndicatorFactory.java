/*
 * Maps each swipe browsing element to the indicator class that renders it, choosing by the
 * element's item type. parseElementToIndicator is the hook the abstract factory overrides here,
 * and it returns null for a null element or for a type with no case. Classic links get an extra
 * test: if the linked section is a commerce collections module, its collection list uses the swipe
 * template, it has at least one target, and the element sits in the body, an expandable indicator
 * is built. Otherwise the plain link indicator is built. Every other case casts the element to its
 * matching swipe element class and wraps it in the matching indicator.
 */
package com.obvizo.v2.core.roots.indicators.swipe;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementCopyright;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementLogin;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementLogo;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementSeparator;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementShortcuts;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementTitleBreak;
import com.obvizo.v2.core.roots.indicators.AbsBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.data.DesignSettings;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Swipe browsing indicator factory implementation
 */
public class SwipeBrowsingIndicatorFactory extends AbsBrowsingIndicatorFactory {

    /**
     * Passes the browsing mode to the base factory unchanged.
     */
    public SwipeBrowsingIndicatorFactory(BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(browsingModeType);
    }

    @Override
    protected GBBaseBrowsingElementIndicator parseElementToIndicator(GBBaseBrowsingElementItem browsingElement) {
        // Stays null when the element is null or its type matches no case, and that null is what
        // the method returns.
        GBBaseBrowsingElementIndicator itemIndicatorCreated = null;
        if (browsingElement != null) {
            switch (browsingElement.getElementItemType()) {
                // Each cast assumes the element's runtime class fits its item type; a mismatch
                // throws ClassCastException instead of returning null.
                case GBELEMENT_LOGO:
                    itemIndicatorCreated = new SwipeBrowsingELogoIndicator((SwipeBrowsingElementLogo) browsingElement);
                    break;
                case GBELEMENT_CLASSIC_LINK:
                    // All five conditions must hold, and && short-circuits, so the null check on
                    // the link navigation guards the three section lookups that follow, each keyed
                    // by the same section id.
                    if (browsingElement.getLinkNavigation() != null &&
                            Settings.getGbsettingsSectionsType(browsingElement.getLinkNavigation().getSectionid()) == SettingsConstants.ModuleType.COMMERCE_COLLECTIONS &&
                            DesignSettings.getGbsettingsSectionsDesignTemplate(browsingElement.getLinkNavigation().getSectionid(), DesignSettings.DesignType.COMMERCE_COLLECTIONLIST) == SettingsConstants.TemplateType.COMMERCE_COLLECTIONS_SWIPE &&
                            Settings.getGbsettingsSectionsTargets(browsingElement.getLinkNavigation().getSectionid()).length > 0 &&
                            browsingElement.getBrowsingElementLocation() == GBBaseBrowsingElementItem.BrowsingElementLocation.BODY) {//Tricky way to know if we are on expandable element. here It's based on targets in GBSection
                        itemIndicatorCreated = new SwipeBrowsingEExpandableIndicator((SwipeBrowsingElementClassicLink) browsingElement);
                    }
                    // Falls back to the plain classic link indicator whenever any expandable
                    // condition failed, so every classic link element yields an indicator.
                    if (itemIndicatorCreated == null)
                        itemIndicatorCreated = new SwipeBrowsingEClassicLinkIndicator((SwipeBrowsingElementClassicLink) browsingElement);
                    break;
                case GBELEMENT_SHORTCUTS:
                    itemIndicatorCreated = new SwipeBrowsingEShortcutsIndicator((SwipeBrowsingElementShortcuts) browsingElement);
                    break;
                // Bag elements are cast to the classic link element class but get the bag link
                // indicator.
                case GBELEMENT_BAG:
                    itemIndicatorCreated = new SwipeBrowsingEBagLinkIndicator((SwipeBrowsingElementClassicLink) browsingElement);
                    break;
                case GBELEMENT_LOGIN:
                    itemIndicatorCreated = new SwipeBrowsingELoginIndicator((SwipeBrowsingElementLogin) browsingElement);
                    break;
                case GBELEMENT_COPYRIGHT:
                    itemIndicatorCreated = new SwipeBrowsingECopyrightIndicator((SwipeBrowsingElementCopyright) browsingElement);
                    break;
                case GBELEMENT_SEPARATOR:
                    itemIndicatorCreated = new SwipeBrowsingESeparatorIndicator((SwipeBrowsingElementSeparator) browsingElement);
                    break;
                case GBELEMENT_TITLEBREAK:
                    itemIndicatorCreated = new SwipeBrowsingETitleBreakIndicator((SwipeBrowsingElementTitleBreak) browsingElement);
                    break;
            }
        }
        return itemIndicatorCreated;
    }
}
