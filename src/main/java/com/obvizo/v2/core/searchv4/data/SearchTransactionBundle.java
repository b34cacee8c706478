package com.obvizo.v2.core.searchv4.data;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.List;

/**
 * Singleton class holding the search items for the current keywords
 */
public class SearchTransactionBundle
{
    // Singleton
    private static SearchTransactionBundle instance;

    // Members
    private List<GBItem> items;
    /**
     * Items are tied to these keywords; a new instance for other keywords starts with no items.
     */
    private String       keywords;

    private SearchTransactionBundle(String keywords)
    {
        this.keywords = keywords;
    }
    
    /**
     * Get the instance of this singleton class, recreated when the keywords change
     * @return single instance of this class
     */
    public static SearchTransactionBundle instance(String keywords)
    {
    	// Same keywords return the existing instance and its items. Different keywords replace it.
    	if (Utils.isStringValid(keywords))
        {
    		// contentEquals compares characters, so an equal String from another source still
    		// matches.
    		if (instance == null || !Utils.isStringValid(instance.getKeywords()) || !keywords.contentEquals(instance.getKeywords()))
    			instance = new SearchTransactionBundle(keywords);
        }
    	else 
    		instance = new SearchTransactionBundle("");

        // Invalid keywords always produce a fresh, empty instance, which drops any stored items.
        return instance;
    }

    public List<GBItem> getItems() { return items; }

    public void setItems(List<GBItem> items) { this.items = items; }
    
    private String getKeywords() { return keywords; } 
}
