/*
 * Maps each Slate menu element to the indicator that draws it. It switches on the element's item
 * type and casts the element to the matching Slate element class. Bag entries are handled as
 * classic links, so Slate has no separate bag indicator. A null element or any unlisted type gives
 * null.
 */
package com.obvizo.v2.core.roots.indicators.slate;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementCopyright;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementLogin;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementLogo;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementSeparator;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementShortcuts;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementTitleBreak;
import com.obvizo.v2.core.roots.indicators.AbsBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

/**
 * Slate browsing indicator factory implementation
 */
public class SlateBrowsingIndicatorFactory extends AbsBrowsingIndicatorFactory {

    public SlateBrowsingIndicatorFactory(BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(browsingModeType);
    }

    @Override
    protected GBBaseBrowsingElementIndicator parseElementToIndicator(GBBaseBrowsingElementItem element) {
        // Null input returns null instead of failing on the type lookup.
        if (element != null) {
            switch (element.getElementItemType()) {
                case GBELEMENT_CLASSIC_LINK:
                // Falls through to the classic link case. A bag element must therefore be a Slate
                // classic link element, or the cast throws ClassCastException.
                case GBELEMENT_BAG:
                    return new SlateBrowsingEClassicLinkIndicator((SlateBrowsingElementClassicLink) element);
                case GBELEMENT_LOGO:
                    return new SlateBrowsingELogoIndicator((SlateBrowsingElementLogo) element);
                case GBELEMENT_LOGIN:
                    return new SlateBrowsingELoginIndicator((SlateBrowsingElementLogin) element);
                case GBELEMENT_COPYRIGHT:
                    return new SlateBrowsingECopyrightIndicator((SlateBrowsingElementCopyright) element);
                // Separators and title breaks have indicators in Slate, unlike in the OldGrid
                // factory.
                case GBELEMENT_SEPARATOR:
                    return new SlateBrowsingESeparatorIndicator((SlateBrowsingElementSeparator) element);
                case GBELEMENT_TITLEBREAK:
                    return new SlateBrowsingETitleBreakIndicator((SlateBrowsingElementTitleBreak) element);
                case GBELEMENT_SHORTCUTS:
                    return new SlateBrowsingEShortcutsIndicator((SlateBrowsingElementShortcuts) element);
                // Any other type yields no indicator, and the method returns null below.
                default:
                    break;
            }
        }
        return null;
    }
}
