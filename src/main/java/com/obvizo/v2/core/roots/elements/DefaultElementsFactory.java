/*
 * Fallback factory for browsing modes with no dedicated factory; it parses no element, so every
 * list it builds stays empty and every lookup returns null.
 */
package com.obvizo.v2.core.roots.elements;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;

public class DefaultElementsFactory extends AbsElementsFactory{

	public DefaultElementsFactory(BrowsingSettings.GBBrowsingModeType browsingModeType){
		super(browsingModeType);
	}

	@Override
	protected GBBaseBrowsingElementItem parseJsonNodeToElement(JsonNode elementNode, GBBaseBrowsingElementItem.ElementItemType elementItemType, String elementId) {
		return null;
	}
	
}
