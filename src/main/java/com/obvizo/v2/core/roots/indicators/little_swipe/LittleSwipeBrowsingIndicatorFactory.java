/*
 * Maps a browsing element to the Little swipe indicator that displays it, choosing the indicator
 * class from the element's item type. Each supported type is cast to its Little swipe element
 * class and wrapped in a new indicator. A null element, or a type with no case here, gives null.
 * The browsing mode passed to the constructor is kept by the abstract factory.
 */
package com.obvizo.v2.core.roots.indicators.little_swipe;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.elements.little_swipe.LittleSwipeBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.elements.little_swipe.LittleSwipeBrowsingElementCopyright;
import com.obvizo.v2.core.roots.elements.little_swipe.LittleSwipeBrowsingElementLogin;
import com.obvizo.v2.core.roots.elements.little_swipe.LittleSwipeBrowsingElementLogo;
import com.obvizo.v2.core.roots.indicators.AbsBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

/**
 * Indicator factory used for parse an element with item type to a specific indicator for Little swipe browsing view type.<br>
 */
public class LittleSwipeBrowsingIndicatorFactory extends AbsBrowsingIndicatorFactory {
	/**
	 * Constructor.
	 */
	public LittleSwipeBrowsingIndicatorFactory(BrowsingSettings.GBBrowsingModeType browsingModeType) {
		// The mode type is handed to the abstract factory unchanged; this class adds only the
		// type-to-indicator mapping.
		super(browsingModeType);
	}

	@Override
	protected GBBaseBrowsingElementIndicator parseElementToIndicator(GBBaseBrowsingElementItem element) {
		// A null element skips the switch, so the method returns null instead of throwing when it
		// reads the item type.
		if( element != null ) {
			switch (element.getElementItemType()) {
				case GBELEMENT_CLASSIC_LINK:
					return new LittleSwipeBrowsingEClassicLinkIndicator((LittleSwipeBrowsingElementClassicLink)element);
				case GBELEMENT_BAG:
					// A bag element is cast to the classic link element class, so its object must
					// be a LittleSwipeBrowsingElementClassicLink or a ClassCastException is
					// thrown.
					return new LittleSwipeBrowsingEBagLinkIndicator((LittleSwipeBrowsingElementClassicLink)element);
				case GBELEMENT_LOGO:
					return new LittleSwipeBrowsingELogoIndicator((LittleSwipeBrowsingElementLogo)element);
				case GBELEMENT_LOGIN:
					return new LittleSwipeBrowsingELoginIndicator((LittleSwipeBrowsingElementLogin)element);
				case GBELEMENT_COPYRIGHT:
					return new LittleSwipeBrowsingECopyrightIndicator((LittleSwipeBrowsingElementCopyright)element);
				// Any other item type has no Little swipe indicator and falls through to the null
				// return.
				default:
					break;
			}
		}

		// Callers get null both for a null element and for an unmapped item type, so they must
		// check for it.
		return null;
	}
}
