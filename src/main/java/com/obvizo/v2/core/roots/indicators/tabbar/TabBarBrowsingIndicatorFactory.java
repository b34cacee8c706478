/*
 * Chooses the tab bar indicator for each browsing element. Classic links and bag links each become
 * a fullscreen or a bottom variant, depending on whether the element is on the fullscreen menu.
 * Other-menu elements always become the bottom other-menu indicator. A null element, an unmatched
 * type, or a link that is not a tab bar classic link gives null.
 */
package com.obvizo.v2.core.roots.indicators.tabbar;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.elements.tabbar.TabBarBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.elements.tabbar.TabBarBrowsingElementOtherMenuLink;
import com.obvizo.v2.core.roots.indicators.AbsBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

/**
 * TabBar browsing indicator factory implementation
 */
public class TabBarBrowsingIndicatorFactory extends AbsBrowsingIndicatorFactory {

    public TabBarBrowsingIndicatorFactory(BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(browsingModeType);
    }

    @Override
    protected GBBaseBrowsingElementIndicator parseElementToIndicator(GBBaseBrowsingElementItem browsingElement) {
        if (browsingElement != null) {
            switch (browsingElement.getElementItemType()) {
                case GBELEMENT_CLASSIC_LINK:
                    // If the element is not a tab bar classic link, control breaks out of the
                    // switch and the method returns null.
                    if (browsingElement instanceof TabBarBrowsingElementClassicLink) {//Normally yes
                        TabBarBrowsingElementClassicLink tbClassicLink = (TabBarBrowsingElementClassicLink) browsingElement;
                        // isOnFullscreenMenu picks between the fullscreen and bottom renderings of
                        // the same element.
                        return tbClassicLink.isOnFullscreenMenu() ? new TabBarFullscreenClassicLinkIndicator(tbClassicLink) : new TabBarBottomClassicLinkIndicator(tbClassicLink);
                    }
                    break;
                case GBELEMENT_BAG:
                    if (browsingElement instanceof TabBarBrowsingElementClassicLink) {//Normally yes
                        TabBarBrowsingElementClassicLink tbClassicLink = (TabBarBrowsingElementClassicLink) browsingElement;
                        return tbClassicLink.isOnFullscreenMenu() ? new TabBarFullscreenBagClassicLinkIndicator(tbClassicLink) : new TabBarBottomBagClassicLinkIndicator(tbClassicLink);
                    }
                    break;
                case GBELEMENT_TABBAROTHERMENU:
                    // This case has no instanceof check, so an element of another class throws
                    // ClassCastException.
                    return new TabBarBottomOtherMenuIndicator((TabBarBrowsingElementOtherMenuLink) browsingElement);
            }
        }
        // Reached for a null element, an unmatched type, or a failed instanceof test.
        return null;
    }
}
