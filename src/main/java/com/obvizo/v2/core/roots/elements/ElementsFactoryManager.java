package com.obvizo.v2.core.roots.elements;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.ghost.GhostBrowsingElementsFactory;
import com.obvizo.v2.core.roots.elements.little_swipe.LittleSwipeBrowsingElementsFactory;
import com.obvizo.v2.core.roots.elements.oldgrid.OldGridBrowsingElementsFactory;
import com.obvizo.v2.core.roots.elements.slate.SlateBrowsingElementsFactory;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementsFactory;
import com.obvizo.v2.core.roots.elements.tabbar.TabBarBrowsingElementsFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide holder of one elements factory per browsing mode, so each mode's cached elements
 * survive between calls.
 */
public class ElementsFactoryManager {
	
	private static ElementsFactoryManager instance;
	
	private Map<BrowsingSettings.GBBrowsingModeType, AbsElementsFactory> mapFactories;
	
	private ElementsFactoryManager(){
		mapFactories = new HashMap<>();
	}
	
	public static ElementsFactoryManager getInstance(){
		// Created on first use, without locking.
		if (instance == null){
			instance = new ElementsFactoryManager();
		}
		return instance;
	}

	
	/**
	 * Return an elementsFactory based on browsingModeType 
	 * 
	 * @param browsingModeType
	 * 
	 * @return abstract elements factory, or null for a null or mosaic browsing mode
	 */
	private AbsElementsFactory getElementsFactoryByBrowsingModeType(BrowsingSettings.GBBrowsingModeType browsingModeType){
		AbsElementsFactory factory = null;
		
		// A null mode returns null.
		if (browsingModeType != null){
			factory = mapFactories.get(browsingModeType);
			
			// Mosaic maps to no factory. Because null is never stored in the map, the switch runs
			// again on every mosaic call.
			if (factory == null){
				switch (browsingModeType) {
				case BROWSING_MODE_OLDGRID:
					factory = new OldGridBrowsingElementsFactory(browsingModeType);
					break;
				case BROWSING_MODE_SLATE:
					factory = new SlateBrowsingElementsFactory(browsingModeType);
					break;
				case BROWSING_MODE_SWIPE:
					factory = new SwipeBrowsingElementsFactory(browsingModeType);
					break;
				case BROWSING_MODE_TABBAR:
					factory = new TabBarBrowsingElementsFactory(browsingModeType);
					break;
				case BROWSING_MODE_LITTLE_SWIPE:
					factory = new LittleSwipeBrowsingElementsFactory(browsingModeType);
					break;
				case BROWSING_MODE_MOSAIC:
					break;
				case BROWSING_MODE_GHOST:
					factory = new GhostBrowsingElementsFactory(browsingModeType);
					break;
				// Any mode not listed here falls back to a factory that parses nothing.
				default:
					factory = new DefaultElementsFactory(browsingModeType);
					break;
				}
				if (factory != null){
					mapFactories.put(browsingModeType, factory);
				}
			}
		}
		
		return factory;
	}
	
	
	
		/**
		 * Get list of header elements
		 * @param browsingModeType
		 * @return	header elements
		 */
		public List<GBBaseBrowsingElementItem> getHeaderListElements(BrowsingSettings.GBBrowsingModeType browsingModeType) {
			// A mode without a factory gets a new empty list on each call. Otherwise the factory's
			// cached list is returned, the same instance every time, so changes made to it
			// persist.
			AbsElementsFactory factory = getElementsFactoryByBrowsingModeType(browsingModeType);
			if (factory != null){
				return factory.getHeaderListElements();
			}else{
				return new ArrayList<>();
			}
		}
	
	/**
	 * Get list of body elements
	 * @param browsingModeType
	 * @return	body elements
	 */
	public List<GBBaseBrowsingElementItem> getBodyListElements(BrowsingSettings.GBBrowsingModeType browsingModeType) {
		AbsElementsFactory factory = getElementsFactoryByBrowsingModeType(browsingModeType);
		if (factory != null){
			return factory.getBodyListElements();
		}else{
			return new ArrayList<>();
		}
	}
	
	/**
	 * Get list of footer elements
	 * @param browsingModeType
	 * @return	footer elements
	 */
	public List<GBBaseBrowsingElementItem> getFooterListElements(BrowsingSettings.GBBrowsingModeType browsingModeType) {
		AbsElementsFactory factory = getElementsFactoryByBrowsingModeType(browsingModeType);
		if (factory != null){
			return factory.getFooterListElements();
		}else{
			return new ArrayList<>();
		}
	}
	
	/**
	 * Get list of root elements
	 * @param browsingModeType
	 * @return	root elements
	 */
	public List<GBBaseBrowsingElementItem> getRootListElements(BrowsingSettings.GBBrowsingModeType browsingModeType) {
		AbsElementsFactory factory = getElementsFactoryByBrowsingModeType(browsingModeType);
		if (factory != null){
			return factory.getRootListElements();
		}else{
			return new ArrayList<>();
		}
	}
	
	
	/**
	 * Find an element based on its section id
	 * @param browsingModeType
	 * @param sectionId
	 * @return	element
	 */
	public GBBaseBrowsingElementItem findElementBySectionId(BrowsingSettings.GBBrowsingModeType browsingModeType, String sectionId){
		AbsElementsFactory factory = getElementsFactoryByBrowsingModeType(browsingModeType);
		// Returns null for a mode without a factory.
		return factory != null ? factory.findElementBySectionId(sectionId) : null;
	}
	
	/**
	 * Find an element based on its elementId
	 * @param browsingModeType
	 * @param elementId
	 * @return	element
	 */
	public GBBaseBrowsingElementItem findElementByElementId(BrowsingSettings.GBBrowsingModeType browsingModeType, String elementId){
		AbsElementsFactory factory = getElementsFactoryByBrowsingModeType(browsingModeType);
		return factory != null ? factory.findElementByElementId(elementId) : null;
	}
	
	/**
	 * Delete the cached elements of the factory for this browsing mode
	 * @param browsingModeType
	 */
	public void resetElements(BrowsingSettings.GBBrowsingModeType browsingModeType) {
		// Does nothing for a null or mosaic mode. Otherwise it may create the factory only to
		// reset it.
		AbsElementsFactory factory = getElementsFactoryByBrowsingModeType(browsingModeType);
		if (factory != null){
			factory.resetData();
		}
	}
	
	
	
}
