/*
 * Binds the Swipe link element to the common link indicator under the Swipe browsing mode and
 * supplies the element's own icon. The Swipe bag and expandable link indicators extend this class.
 */
package com.obvizo.v2.core.roots.indicators.swipe;

import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.indicators.common.CommonMenuELinkIndicator;

/**
 * A link of the Swipe menu.
 */
public class SwipeBrowsingEClassicLinkIndicator extends CommonMenuELinkIndicator<SwipeBrowsingElementClassicLink> {

    public SwipeBrowsingEClassicLinkIndicator(SwipeBrowsingElementClassicLink element) {
        super(element, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE);
    }

    @Override
    protected GBSettingsImage getIcon() {
        // Gives the common link indicator the icon stored on this element.
        return getObjectData().getIcon();
    }
}
