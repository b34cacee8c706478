/*
 * Maps each element of the OldGrid menu to the indicator that draws it, choosing by the element's
 * item type. Classic links and bag links are cast to the same element class but get different
 * indicators. A null element, or any type this switch does not list, gives null, so callers of
 * parseElementToIndicator must handle a missing indicator.
 */
package com.obvizo.v2.core.roots.indicators.oldgrid;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.elements.oldgrid.OldGridBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.elements.oldgrid.OldGridBrowsingElementCopyright;
import com.obvizo.v2.core.roots.elements.oldgrid.OldGridBrowsingElementLogin;
import com.obvizo.v2.core.roots.elements.oldgrid.OldGridBrowsingElementLogo;
import com.obvizo.v2.core.roots.elements.oldgrid.OldGridBrowsingElementShortcuts;
import com.obvizo.v2.core.roots.indicators.AbsBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

/**
 * OldGrid browsing indicator factory implementation
 */
public class OldGridBrowsingIndicatorFactory extends AbsBrowsingIndicatorFactory {

    public OldGridBrowsingIndicatorFactory(BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(browsingModeType);
    }

    @Override
    protected GBBaseBrowsingElementIndicator parseElementToIndicator(GBBaseBrowsingElementItem element) {
        // A null element skips the switch and falls through to the null return below.
        if (element != null) {
            switch (element.getElementItemType()) {
                case GBELEMENT_CLASSIC_LINK:
                    return new OldGridBrowsingEClassicLinkIndicator((OldGridBrowsingElementClassicLink) element);
                case GBELEMENT_BAG:
                    // Bag entries are cast to the classic link element class; only the indicator
                    // differs from the classic link case.
                    return new OldGridBrowsingEBagClassicLinkIndicator((OldGridBrowsingElementClassicLink) element);
                case GBELEMENT_SHORTCUTS:
                    return new OldGridBrowsingEShortcutsIndicator((OldGridBrowsingElementShortcuts) element);
                case GBELEMENT_LOGIN:
                    return new OldGridBrowsingELoginIndicator((OldGridBrowsingElementLogin) element);
                case GBELEMENT_LOGO:
                    return new OldGridBrowsingELogoIndicator((OldGridBrowsingElementLogo) element);
                case GBELEMENT_COPYRIGHT:
                    return new OldGridBrowsingECopyrightIndicator((OldGridBrowsingElementCopyright) element);
                // Separators, title breaks and any other type get no OldGrid indicator here.
                default:
                    break;
            }
        }
        return null;
    }
}
