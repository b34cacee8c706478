/*
 * Turns an HTTP search response into a list of GBItem results plus paging and cache metadata. The
 * constructor reads the whole body. It fills listItems only when the status is 2XX, the body is
 * non-empty and "stat" equals "ok", and it parses items as users or generic items depending on
 * whether a "users" array is present. A parse exception is logged and keeps whatever fields were
 * already set, so listItems may be null, and isEmptyResult treats null as empty.
 */
package com.obvizo.v2.core.data.models;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBItemFactory;
import com.obvizo.v2.core.users.data.GBAppUser;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GBSearchResponseData
{
	private static final String TAG = GBSearchResponseData.class.getSimpleName();
	
  	private int responseCode;
  	private boolean fromCache;
  	private String noCacheUrl;
  	private String nextPage;
  	private String body;
  	private List<GBItem> listItems;
  	private String searchKeywords = "";
  	
  	public GBSearchResponseData()
    {
        super();
    }
	
	public GBSearchResponseData(HttpResult request)
	{
			super();
			
	        responseCode = request.getHTTPCode();
	        
	        // If there is no stream, body stays null and no parsing is attempted.
	        if(request.getDownloadStream() != null)
	            this.body = Utils.getTextFromStream(request.getDownloadStream());
	
	        if(request.is2XX() && Utils.isStringNonNull(this.body))
	        {
	            try
	            {
	                JSONObject bodyObject = new JSONObject(body);
	                // getString throws when "stat" is missing; the catch then leaves listItems
	                // null.
	                String status = bodyObject.getString("stat");
	                
	                if("ok".equals(status))
	                {
	                	fromCache = bodyObject.optBoolean("from_cache", false);
	                	// Both of these values are null when their key is missing.
	                	noCacheUrl = bodyObject.optString("no_cache_url", null);
	                	nextPage = bodyObject.optString("next_page", null);
	                	JSONArray items;
	                	boolean isUserSearch = bodyObject.has("users");
	                	// In a user search, the current user is left out of the results
	                	String exceptionUserId = null;
	                	
	                	if(isUserSearch)
	                	{
	                		items = bodyObject.getJSONArray("users");
	                		// The current user's id is read once from the GBAppUser singleton,
	                		// before the loop.
	                		exceptionUserId = GBAppUser.instance().getUserId();
	                	}
	                	else
	                	{
	                		items = bodyObject.getJSONArray("items");
	                	}
	                	
	                	listItems = new LinkedList<GBItem>();
	                	
	                	for (int i = 0; i < items.length(); i++)
	                	{
	                		GBItem item = null;
	                		
	                		if(isUserSearch)
	                		{
	                			item = GBItemFactory.createUserItem(items.getJSONObject(i));
	                		}
	                		else
	                		{
	                			item = GBItemFactory.createItem(items.getJSONObject(i));
	                		}
	                		
	                		// An item is kept unless parsing returned null, or unless this is a
	                		// user search, the current user id is valid and it matches the item's
	                		// unformatted id ignoring case. For example, a current user "abc"
	                		// drops a result "ABC".
	                		if((item != null) && (!isUserSearch || !Utils.isStringValid(exceptionUserId) || !(exceptionUserId.equalsIgnoreCase(item.getUnformattedId()))))
	                			listItems.add(item);
	                	}
	                }
	            }
	            catch (Exception e)
	            {
	            	GBLog.e(TAG, e.getMessage(), e);
	            }
	        }
	}
	
	public boolean isOk()
	{
		// This accepts 200–399, which is wider than the is2XX check used for parsing, so a 3XX
		// response reports ok while listItems stays null.
		return (responseCode >= 200 && responseCode < 400);
	}
	
	public List<GBItem> getListItems()
	{
		return this.listItems;
	}
	
	public boolean isFromCache()
	{
		return this.fromCache;
	}
	
	public String getNoCacheUrl()
	{
		return this.noCacheUrl;
	}
	
	public String getNextPage()
	{
		return this.nextPage;
	}
	
	/**
	 * This is true only when the response did not come from cache and no_cache_url is null or
	 * empty. For example, from_cache true with a no_cache_url set gives false.
	 */
	public boolean isRequestFinished()
	{
		return !this.isFromCache() && !Utils.isStringNonNull(this.getNoCacheUrl());
	}
	
	public boolean isEmptyResult()
	{
		return (this.getListItems() == null) || this.getListItems().isEmpty();
	}

	public String getSearchKeywords()
	{
		return searchKeywords;
	}

	public void setSearchKeywords(String searchKeywords)
	{
		this.searchKeywords = searchKeywords;
	}
}
