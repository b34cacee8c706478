package com.obvizo.v2.core.roots.elements;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.roots.BrowsingSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds and caches the header, body, footer and root elements of one browsing mode from the
 * settings. Subclasses decide how each node is parsed. The caches live until resetData.
 */
public abstract class AbsElementsFactory {

	private BrowsingSettings.GBBrowsingModeType mGBBrowsingModeType;

	protected List<GBBaseBrowsingElementItem> mListHeaderElements;
	protected List<GBBaseBrowsingElementItem> mListBodyElements;
	protected List<GBBaseBrowsingElementItem> mListFooterElements;
	protected List<GBBaseBrowsingElementItem> mListRootElements;

	protected Map<String, GBBaseBrowsingElementItem> mapSectionElements;
	protected Map<String, GBBaseBrowsingElementItem> mapElementsById;

	public AbsElementsFactory(BrowsingSettings.GBBrowsingModeType browsingModeType){
		mGBBrowsingModeType = browsingModeType;
	}

	/**
	 * Create the list of root elements based on GBSettings.json
	 * 
	 * @return a list of GBBaseBrowsingElementItem (without indicator)
	 */
	public List<GBBaseBrowsingElementItem> getRootListElements(){
		// Built only once. A null or empty order array leaves an empty list cached, and later
		// calls return that same instance until resetData.
		if (mListRootElements == null){
			mListRootElements = new ArrayList<>();
			
			String[] rootElementsOrder = BrowsingSettings.getGBSettingsRootBrowsingElementsorderNode(mGBBrowsingModeType);
			if (rootElementsOrder != null && rootElementsOrder.length > 0){
				// Parsing JSON based on element ID
				for (int i=0; i<rootElementsOrder.length; ++i){
					//get the current element
					String elementId = rootElementsOrder[i];
					//get element node
					JsonNode elementNode = BrowsingSettings.getGBSettingsRootBrowsingElementNodeById(mGBBrowsingModeType, elementId);

					GBBaseBrowsingElementItem.ElementItemType elementItemType = BrowsingSettings.getGBSettingsRootBrowsingElementTypeById(mGBBrowsingModeType, elementId);
					
					// Elements the subclass cannot parse come back null and are skipped, so the
					// list can be shorter than the order array. The id order is kept.
					GBBaseBrowsingElementItem gbBaseElementItem = parseJsonNodeToElement(elementNode, elementItemType, elementId);
					if (gbBaseElementItem != null){
						mListRootElements.add(gbBaseElementItem);
						// Only elements that are kept get a location.
						gbBaseElementItem.setBrowsingElementLocation(GBBaseBrowsingElementItem.BrowsingElementLocation.ROOT);
					}
				}
				
			}
		}
		return mListRootElements;
	}
	
	/**
	 * Create the list of header elements based on GBSettings.json
	 * 
	 * @return a list of GBBaseBrowsingElementItem (without indicator)
	 */
	public List<GBBaseBrowsingElementItem> getHeaderListElements(){
		// Same lazy build as the root list, but each kept element is marked HEADER.
		if (mListHeaderElements == null){
			mListHeaderElements = new ArrayList<>();
			
			String[] rootHeaderElementsOrder = BrowsingSettings.getGBSettingsRootBrowsingHeaderElementsorderNode(mGBBrowsingModeType);
			if (rootHeaderElementsOrder != null && rootHeaderElementsOrder.length > 0){
				// Parsing JSON based on element ID
				for (int i=0; i<rootHeaderElementsOrder.length; ++i){
					
					//get the current element
					String elementId = rootHeaderElementsOrder[i];
					//get element node
					JsonNode elementNode = BrowsingSettings.getGBSettingsRootBrowsingHeaderElementNodeById(mGBBrowsingModeType, elementId);
					
					GBBaseBrowsingElementItem.ElementItemType elementItemType = BrowsingSettings.getGBSettingsRootBrowsingHeaderElementTypeById(mGBBrowsingModeType, elementId);
					
					GBBaseBrowsingElementItem gbBaseElementItem = parseJsonNodeToElement(elementNode, elementItemType, elementId);
					if (gbBaseElementItem != null){
						mListHeaderElements.add(gbBaseElementItem);
						gbBaseElementItem.setBrowsingElementLocation(GBBaseBrowsingElementItem.BrowsingElementLocation.HEADER);
					}
				}
				
			}
		}
		return mListHeaderElements;
	}
	
	/**
	 * Create the list of body elements based on GBSettings.json
	 * 
	 * @return a list of GBBaseBrowsingElementItem (without indicator)
	 */
	public List<GBBaseBrowsingElementItem> getBodyListElements(){
		// Same lazy build as the root list, but each kept element is marked BODY.
		if (mListBodyElements == null){
			mListBodyElements = new ArrayList<>();
			
			String[] rootBodyElementsOrder = BrowsingSettings.getGBSettingsRootBrowsingBodyElementsorderNode(mGBBrowsingModeType);
			if (rootBodyElementsOrder != null && rootBodyElementsOrder.length > 0){
				// Parsing JSON based on element ID
				for (int i=0; i<rootBodyElementsOrder.length; ++i){
					
					//get the current element
					String elementId = rootBodyElementsOrder[i];
					//get element node
					JsonNode elementNode = BrowsingSettings.getGBSettingsRootBrowsingBodyElementNodeById(mGBBrowsingModeType, elementId);

					GBBaseBrowsingElementItem.ElementItemType elementItemType = BrowsingSettings.getGBSettingsRootBrowsingBodyElementTypeById(mGBBrowsingModeType, elementId);
					
					GBBaseBrowsingElementItem gbBaseElementItem = parseJsonNodeToElement(elementNode, elementItemType, elementId);
					if (gbBaseElementItem != null){
						mListBodyElements.add(gbBaseElementItem);
						gbBaseElementItem.setBrowsingElementLocation(GBBaseBrowsingElementItem.BrowsingElementLocation.BODY);
					}
				}
				
			}
		}
		return mListBodyElements;
	}
	
	/**
	 * Create the list of footer elements based on GBSettings.json
	 * 
	 * @return a list of GBBaseBrowsingElementItem (without indicator)
	 */
	public List<GBBaseBrowsingElementItem> getFooterListElements(){
		// Same lazy build as the root list, but each kept element is marked FOOTER.
		if (mListFooterElements == null){
			mListFooterElements = new ArrayList<>();
			
			String[] rootFooterElementsOrder = BrowsingSettings.getGBSettingsRootBrowsingFooterElementsorderNode(mGBBrowsingModeType);
			if (rootFooterElementsOrder != null && rootFooterElementsOrder.length > 0){
				// Parsing JSON based on element ID
				for (int i=0; i<rootFooterElementsOrder.length; ++i){
					
					//get the current element
					String elementId = rootFooterElementsOrder[i];
					//get element node
					JsonNode elementNode = BrowsingSettings.getGBSettingsRootBrowsingFooterElementNodeById(mGBBrowsingModeType, elementId);
					
					GBBaseBrowsingElementItem.ElementItemType elementItemType = BrowsingSettings.getGBSettingsRootBrowsingFooterElementTypeById(mGBBrowsingModeType, elementId);
					
					GBBaseBrowsingElementItem gbBaseElementItem = parseJsonNodeToElement(elementNode, elementItemType, elementId);
					if (gbBaseElementItem != null){
						mListFooterElements.add(gbBaseElementItem);
						gbBaseElementItem.setBrowsingElementLocation(GBBaseBrowsingElementItem.BrowsingElementLocation.FOOTER);
					}
				}
				
			}
		}
		return mListFooterElements;
	}
	
	/**
	 * Parse a json node to a GBBaseBrowsingElementItem
	 * 
	 * @param elementNode the element's json node
	 * @param elementItemType the element's type
	 * @param elementId the element's id
	 * @return the parsed element, or null
	 */
	protected abstract GBBaseBrowsingElementItem parseJsonNodeToElement(JsonNode elementNode, GBBaseBrowsingElementItem.ElementItemType elementItemType, String elementId);

	/**
	 * Create a list of elements from headerElements, bodyElements, footerElements and rootElements. 
	 * Get the element based on its SectionId
	 * @param sectionId the sectionId
	 * @return the matching element, or null
	 */
	public GBBaseBrowsingElementItem findElementBySectionId(String sectionId){
		// An id that Utils.isStringNonNull rejects returns null without building the index.
		if (Utils.isStringNonNull(sectionId)){
			// The index is built once from all four lists and is only dropped by resetData.
			if (mapSectionElements == null){
				mapSectionElements = new HashMap<>();
				
				List<GBBaseBrowsingElementItem> listAllElements = new ArrayList<>();
				listAllElements.addAll(getHeaderListElements());
				listAllElements.addAll(getBodyListElements());
				listAllElements.addAll(getFooterListElements());
				listAllElements.addAll(getRootListElements());
				//filter the response : find the section that matches with sectionid
				for (GBBaseBrowsingElementItem item: listAllElements){
					if (item.getLinkNavigation() != null
							&& Utils.isStringNonNull(item.getLinkNavigation().getSectionid())){
						// With duplicate section ids the later put wins, so root beats footer,
						// footer beats body and body beats header.
						mapSectionElements.put(item.getLinkNavigation().getSectionid(), item);
					}
				}
			}
			return mapSectionElements.get(sectionId);			
		}
		return null;
	}
	
	/**
	 * Create a list of elements from headerElements, bodyElements, footerElements and rootElements. 
	 * Get the element based on its elementId
	 * @param elementId the elementId
	 * @return the matching element, or null
	 */
	public GBBaseBrowsingElementItem findElementByElementId(String elementId){
		if (Utils.isStringNonNull(elementId)){
			// Built once, like the section index, and only dropped by resetData.
			if (mapElementsById == null){
				mapElementsById = new HashMap<>();
				
				List<GBBaseBrowsingElementItem> listAllElements = new ArrayList<>();
				listAllElements.addAll(getHeaderListElements());
				listAllElements.addAll(getBodyListElements());
				listAllElements.addAll(getFooterListElements());
				listAllElements.addAll(getRootListElements());
				//index elements linking to a section by their elementId
				for (GBBaseBrowsingElementItem item: listAllElements){
					if (item.getLinkNavigation() != null
							&& Utils.isStringNonNull(item.getLinkNavigation().getSectionid())){
						// Only elements with a section id are indexed, so an element without one
						// is never found here by its id. Duplicate ids resolve with the later list
						// winning.
						mapElementsById.put(item.getElementId(), item);
					}
				}
			}
			return mapElementsById.get(elementId);			
		}
		return null;
	}
	
	
	/**
	 * Delete all cached data
	 */
	public void resetData(){
		// The maps are cleared with the lists because they are built from them. Keeping them would
		// return elements from before the reset.
		mapSectionElements = null;
		mapElementsById = null;
		mListFooterElements = null;
		mListHeaderElements = null;
		mListBodyElements = null;
		mListRootElements = null;
	}
}
