/*
 * Declares the contract for the app's data layer: initialisation with progress reporting, settings
 * and language JSON, item and favourite caches, and paged retrieval of items, users, pushes and
 * comments. It also covers image loading, geofence storage and plugin cache paths. Retrieval
 * methods return void and report through the listener types declared here, most of which pair a
 * success callback carrying a container with a failure callback carrying no data. Containers hold
 * results plus paging state so a caller can ask for the next page.
 */
package com.obvizo.v2.core.data.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import com.cocoahero.android.geojson.GeoJSONObject;
import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.BitmapCache;
import com.obvizo.v2.core.data.links.GBLinkContextBundle;
import com.obvizo.v2.core.data.models.GBPush;
import com.obvizo.v2.core.data.models.GBPushSetting;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBPageinfos;
import com.obvizo.v2.core.geopush.Geopush;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface IDataManager {

	//*********************************
	// INIT
	//*********************************

	public interface InitListener {
		/**
		 * The flag tells whether initialisation actually finished, so a call here can also mean it
		 * stopped early.
		 */
		public void onInitDone(boolean finished);

		public void onInitProgress(int progress);
	}

	/**
	 * Returns nothing, so completion and progress reach the caller only through the listener.
	 */
	public void init(InitListener listener);


	//*********************************
	// SETTINGS
	//*********************************

	public JsonNode getSettings();

	public JsonNode getLanguage(String code);

	public long getSettingsTimestamp();

	public boolean setSettingsTimestamp(long timestamp);


	//*********************************
	// CACHE
	//*********************************
	@Deprecated
	public void saveItemsIntoCache(List<? extends GBItem> items);

	public void clearItemsCache();

	public Typeface getTypeface(String name);

	public BitmapCache getBitmapCache();

	/**
	 * Takes a single id, while the two list variants below take an ArrayList of ids and return the
	 * items found.
	 */
	public GBItem getItemFromCacheForDetails(String itemId);

	public List<GBItem> getItemsFromCacheForDetails(ArrayList<String> idsList);

	public List<GBItem> getFavoritesFromCacheForDetails(ArrayList<String> idsList);

	public GBItem getItemByIdInCache(String itemId);

	//*********************************
	// ITEMS
	//*********************************

	public Map<GBItem, String> getFavorites();

	public boolean addFavorite(GBItem item, String needSectionId);

	public boolean deleteFavorite(GBItem item);

	public boolean isFavorite(GBItem item);

	/**
	 * Holds the result of a paged item request. nextPage is a String here, unlike the int in
	 * PushsContainer.
	 */
	public class ItemsContainer {
		public List<GBItem> items;
		public GBPageinfos infos;
		public boolean isLoadMore;
		public String nextPage;

	}

	public interface ItemsListener {
		public void itemsRetrieved(ItemsContainer items);

		public void itemsNotRetrieved();
	}

	/**
	 * This is the full form of the item request. The four-argument overload below keeps only
	 * section, position and the load-more flag, with limit passed as a String.
	 */
	public void getItems(ItemsListener listener, String url, String sectionId, int position, String limit, boolean isLoadMore, boolean useCache, boolean forceRefresh, boolean useFields, boolean getGeoloc);

	public void getItems(ItemsListener listener, String sectionId, int position, boolean isLoadMore);


	/**
	 * Users come back through ItemsListener and ItemsContainer, the same path as ordinary items.
	 */
	public void searchUsers(ItemsListener listener, String sectionId, String url, int position, String limit, boolean isLoadMore, boolean useCache, boolean forceRefresh, boolean useFields, Map<String, String> additionalParams);
	public void searchUsers(final ItemsListener listener, String sectionId, int position, boolean isLoadMore, Map<String, String> additionalParams);

	/**
	 * Takes urlParams instead of a url and has no useFields flag, unlike the other user search.
	 */
	public void searchUsersByGeoloc(final ItemsListener listener, String sectionId, String urlParams, int position, String limit, boolean isLoadMore, boolean useCache, boolean forceRefresh, Map<String, String> additionalParams);

	//*********************************
	// ITEMS AGGREGATED
	//*********************************

	public class ItemsAggregatedContainer {
		/**
		 * Results are grouped under String keys, each holding its own list of items.
		 */
		public Map<String, List<GBItem>> itemsByIdMap;

	}

	public interface ItemsAggregatListener {
		public void itemsRetrieved(ItemsAggregatedContainer items);

		public void itemsNotRetrieved();
	}

	/**
	 * requestsMap carries several requests at once, and their answers come back together in one
	 * ItemsAggregatedContainer.
	 */
	public void getAggregatedItems(ItemsAggregatListener regularListener, String url, Map<String, String> requestsMap, boolean isLoadMore, boolean testNeedRefresh, boolean testValidity);


	//*********************************
	// PUSHS
	//*********************************

	public class PushsContainer {
		public List<GBPush> pushs;
		public boolean isLoadMore;
		/**
		 * An int, unlike the String nextPage of ItemsContainer, so paging code cannot be shared
		 * unchanged.
		 */
		public int nextPage;

	}

	public interface PushsListener {
		public void pushsRetrieved(PushsContainer feeds);

		public void pushsNotRetrieved();
	}

	/**
	 * Has no limit or url parameter, unlike the full getItems.
	 */
	public void getPushs(final PushsListener listener, String sectionId, int position, boolean isLoadMore, boolean useCache, boolean forceRefresh, boolean getGeoloc);


	//*********************************
	// COMMENTS
	//*********************************

	public void getComments(ItemsListener listener, String sectionid, boolean isLoadMore);


	//*********************************
	// IMAGES
	//*********************************

	public interface ImageListener {
		/**
		 * Supplies both the requested path and a local path for the image.
		 */
		public void imageRetrieved(String path, String localPath);
	}

	public void getItemPhoto(final String sectionId, final String url, final ImageListener listener, int quality, int index);


	//*********************************
	// LOAD IMAGES
	//*********************************


	public void loadItemImageBitmap(String url, DataManager.OnLoadItemImageBitmapListener listener);

	public void loadItemImage(final String url, final ImageView imageView, final Bitmap bitmap);

	/**
	 * Adds bandwidth, data-saving and wifi-only flags to the shorter overload. The next overload
	 * also adds a completion listener.
	 */
	public void loadItemImage(final String url, final ImageView imageView, final Bitmap bitmap, final boolean limitedBandwidth, final boolean saveDataActivated, final boolean isPhotosOnWifi);

	public void loadItemImage(final String url, final ImageView imageView, final Bitmap bitmap, final boolean limitedBandwidth, final boolean saveDataActivated, final boolean isPhotosOnWifi, DataManager.OnLoadItemImageListener listener);


	//*********************************
	// UTILS
	//*********************************

	public String getItemsAbsoluteUrl(String url);


	/**
	 * On success it delivers push settings grouped under String keys. On failure it delivers only
	 * an error message.
	 */
	public interface PushSettingsCallback {
		public void onSettingsLoaded(Map<String, List<GBPushSetting>> settingsSections);

		public void onError(String errorMessage);
	}

	public void loadProfilePushSettings(PushSettingsCallback callback);


	/**
	 * ************************************************
	 * Explore
	 * ************************************************
	 */
	public Bitmap getSettingsBitmap(String key);

	public Bitmap getSettingsBitmap(String key, int width, int height);

	public Drawable getSettingsDrawable(String key);

	public Drawable getSettingsDrawable(String key, int width, int height);

	/**
	 * Takes three color components and an alpha as doubles, plus a position and a Context.
	 */
	public Drawable getSettingsDrawableWithBlur(Context context, String key, int position, double color1, double color2, double color3, double alpha);

	public Bitmap getBitmapFromResources(int resId);

	public String getStringFromResources(int resId);


	/**
	 * ************************************************
	 * Geolocalization
	 * ************************************************
	 */
	public JSONObject getGeopushs();

	/**
	 * Geofences are stored and returned as untyped lists, so callers must cast the elements.
	 */
	public void saveGeofences(List<?> geo);

	public List<?> getGeofences();

	/**
	 * Saves a SparseArray, but getActiveGeopushs returns a List<?>, so the stored and returned
	 * shapes differ.
	 */
	public void saveActiveGeopushs(SparseArray<Geopush> list);

	public List<?> getActiveGeopushs();

	public String getHTML(final String url);

	public GeoJSONObject getGeojson(final String sectionId);

	public String getKml(final String url);


	/**
	 * ************************************************
	 * Plugins
	 * ************************************************
	 */
	public String getPluginDataRequest(String ident);

	/**
	 * Stores a result string under ident, which getPluginDataRequest reads back by the same ident.
	 */
	public void savePluginDataRequest(String ident, String result);

	public void savePluginDataMedia(InputStream is, String ident);

	public void clearPluginCache();

	public String getPluginAbsoluteMediaPath(final String media);

	public String getPluginsBasePathWithSectionId(String rewriteUrl);

	public String getPluginsBaseUrl(String rewriteUrl);

	public String getRootScratchBaseUrl();

	/**
	 * ************************************************
	 * Item
	 * ************************************************
	 */

	public interface OneItemListener {

		/**
		 * Both callbacks receive a GBLinkContextBundle, the same type that getItemById,
		 * getItemByUrl and getUser accept, so an answer can be matched to its request.
		 */
		public void itemRetrieved(GBLinkContextBundle linkContextBundle, GBItem item);

		public void itemNotRetrieved(GBLinkContextBundle linkContextBundle);
	}

	public void getItemById(final OneItemListener listener, String sectionId, String itemId, GBLinkContextBundle linkContextBundle);


	public void getItemByUrl(final OneItemListener listener, String itemUrl, GBLinkContextBundle linkContextBundle);

	/**
	 * The listener comes second here, whereas getItemById takes it first.
	 */
	public void getUser(String userId, OneItemListener listener, GBLinkContextBundle linkContextBundle);
}
