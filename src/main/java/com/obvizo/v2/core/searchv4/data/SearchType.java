/*
 * Pairs each searchable module type string from the settings with the content item type its
 * results are filtered on. It also maps a type string back to its constant.
 */
package com.obvizo.v2.core.searchv4.data;

import com.obvizo.v2.core.data.models.content.GBItem;

public enum SearchType {
	
	SEARCH_ARTICLE ("GBModuleTypeArticle", GBItem.GBItemType.ARTICLE),
	SEARCH_SOUND ("GBModuleTypeSound", GBItem.GBItemType.SOUND),
	SEARCH_VIDEO ("GBModuleTypeVideo", GBItem.GBItemType.VIDEO),
	SEARCH_PHOTO ("GBModuleTypePhoto", GBItem.GBItemType.PHOTO),
	SEARCH_MAP ("GBModuleTypeMaps", GBItem.GBItemType.MAPS),
	SEARCH_EVENT ("GBModuleTypeAgenda", GBItem.GBItemType.EVENT);
	
	private String typeValue;

	private GBItem.GBItemType itemType;
	
	private SearchType(final String _typeValue, final GBItem.GBItemType _itemType) {
		this.typeValue = _typeValue;
		this.itemType = _itemType;
	}
	
	public String getTypeValue()
	{
		return typeValue;
	}
	
	public GBItem.GBItemType getItemType()
	{
		return itemType;
	}

	
	/**
	 * Unknown strings fall back to SEARCH_ARTICLE, so any unlisted module type gives
	 * SEARCH_ARTICLE. A null value throws NullPointerException, since equals is called on it.
	 */
	public static SearchType getSearchTypeByTypeValue(final String _typeValue) {
		
		if (_typeValue.equals(SEARCH_ARTICLE.getTypeValue())) { return SEARCH_ARTICLE; }
		else if (_typeValue.equals(SEARCH_EVENT.getTypeValue())) { return SEARCH_EVENT; }
		else if (_typeValue.equals(SEARCH_SOUND.getTypeValue())) { return SEARCH_SOUND; }
		else if (_typeValue.equals(SEARCH_PHOTO.getTypeValue())) { return SEARCH_PHOTO; }
		else if (_typeValue.equals(SEARCH_MAP.getTypeValue())) { return SEARCH_MAP; }
		else if (_typeValue.equals(SEARCH_VIDEO.getTypeValue())) { return SEARCH_VIDEO; }
		else { return SEARCH_ARTICLE; }
	}
}
