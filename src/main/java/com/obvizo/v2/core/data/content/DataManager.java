/*
 * A lazily created singleton. It reads the asset settings and languages on first use and serves
 * the app's remote data through a pool of three worker threads; the asynchronous requests post
 * their listener calls to the main thread through mMainHandler. Feeds go through readFeed:
 * mNextPages picks the page url, the feeds disk cache or the network gives the body, and parseFeed
 * turns it into items. Those items land in the in-memory LRU cache that the detail lookups read
 * first. Favourites live in their own disk cache with a JSON index of item id to section; files,
 * images, geopushes and plugin texts share a third disk cache, beside a plugins folder. The
 * methods that touch the in-memory maps synchronize on this instance.
 */
package com.obvizo.v2.core.data.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.cocoahero.android.geojson.GeoJSON;
import com.cocoahero.android.geojson.GeoJSONObject;
import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.BitmapCache;
import com.obvizo.v2.core.common.utils.DiskCache;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.geoloc.GBGeolocManager;
import com.obvizo.v2.core.data.images.GBImageLoader;
import com.obvizo.v2.core.data.links.GBLinkContextBundle;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.data.models.GBPush;
import com.obvizo.v2.core.data.models.GBPushSetting;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBItemFactory;
import com.obvizo.v2.core.data.models.content.GBPageInfosFactory;
import com.obvizo.v2.core.geopush.Geopush;
import com.obvizo.v2.core.geopush.PushAPIUtils;
import com.obvizo.v2.data.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's data: the settings and languages that ship in the app's assets, and what the app
 * fetches from its backend (item feeds, items, images, files), with their caches.
 *
 * The backend's feeds answer {"stat":"ok", "items":[...] or "users":[...], "next_page":url, "pageinfos":{...}}.
 * Requests run on worker threads; listeners are called on the main thread.
 */
public class DataManager implements IDataManager {

    private static final String TAG = "DataManager";

    private static final String SETTINGS_FILE = "settings.json";
    private static final String LANGUAGES_FILE = "languages.json";
    /**
     * Name of the shared preferences file; getPreferences prefixes it with the sandbox directory
     * prefix.
     */
    private static final String PREFERENCES = "datamanager";
    private static final String SETTINGS_TIMESTAMP = "settings_timestamp";
    /**
     * Name, in the favourites disk cache, of the JSON index that maps each favourite item id to
     * the section it was added from.
     */
    private static final String FAVORITES_INDEX = "favorites.index";
    /**
     * Most items the in-memory cache keeps; adding the 501st evicts the least recently used one.
     */
    private static final int ITEMS_CACHE_SIZE = 500;
    // the end of a feed, in mNextPages
    private static final String NO_NEXT_PAGE = "";

    private static DataManager sInstance;

    /**
     * Parsed on first use and kept. It stays null until a read succeeds, so a failed read is tried
     * again on the next call.
     */
    private JsonNode mSettings;
    private JsonNode mLanguages;
    /**
     * Loaded fonts by file name. Fonts that failed to load are stored as Typeface.DEFAULT, so they
     * are not looked up again.
     */
    private final Map<String, Typeface> mTypefaces = new HashMap<>();
    /**
     * Decoded images by url or settings key, shared by loadItemImageBitmap and getSettingsBitmap.
     */
    private final BitmapCache mBitmapCache = new BitmapCache();
    /**
     * An access-ordered LinkedHashMap: each get moves its entry to the end, and removeEldestEntry
     * drops the head once the size passes ITEMS_CACHE_SIZE, which makes it an LRU cache. Reads
     * also change the order, so each access goes through a synchronized method.
     */
    private final Map<String, GBItem> mItemsCache = new LinkedHashMap<String, GBItem>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, GBItem> eldest) {
            return size() > ITEMS_CACHE_SIZE;
        }
    };
    // the next page of each feed that was read, by the feed's url
    private final Map<String, String> mNextPages = new HashMap<>();
    /**
     * At most three tasks run at once; the rest wait in the queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created lazily by the synchronized getters below, so go through the getters, not the fields.
     */
    private DiskCache mFeedsCache;
    private ItemsDiskCache mFavoritesCache;
    private DiskCache mFilesCache;

    public interface OnLoadItemImageBitmapListener {
        /**
         * @param bitmap the image, or null when it could not be loaded
         */
        void onItemImageBitmapLoaded(Bitmap bitmap);
    }

    public interface OnLoadItemImageListener {
        void onItemImageLoaded(boolean success);
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized DataManager instance() {
        if (sInstance == null) {
            sInstance = new DataManager();
        }
        return sInstance;
    }

    public static Drawable getVectorDrawableFromResource(int drawableRes) {
        // Resolved through AppCompatResources with the application context, which also handles
        // vector drawables.
        return AppCompatResources.getDrawable(GBApplication.getAppContext(), drawableRes);
    }

    //*********************************
    // INIT
    //*********************************

    @Override
    public void init(InitListener listener) {
        // Reads the settings first and reports 50, then the languages and reports 100. The &= is
        // not short-circuit, so the languages are read even when the settings failed, and done
        // ends false if either is missing.
        boolean done = getSettings() != null;
        if (listener != null) {
            listener.onInitProgress(50);
        }
        done &= getLanguages() != null;
        if (listener != null) {
            listener.onInitProgress(100);
            listener.onInitDone(done);
        }
    }

    //*********************************
    // SETTINGS
    //*********************************

    @Override
    public synchronized JsonNode getSettings() {
        if (mSettings == null) {
            mSettings = readAsset(SETTINGS_FILE);
        }
        return mSettings;
    }

    /**
     * @return the strings of the language code, or null when the languages file has none
     */
    @Override
    public JsonNode getLanguage(String code) {
        return Settings.getObject(getLanguages(), code);
    }

    private synchronized JsonNode getLanguages() {
        if (mLanguages == null) {
            mLanguages = readAsset(LANGUAGES_FILE);
        }
        return mLanguages;
    }

    @Override
    public long getSettingsTimestamp() {
        // 0 until a timestamp has been saved.
        return getPreferences().getLong(SETTINGS_TIMESTAMP, 0);
    }

    @Override
    public boolean setSettingsTimestamp(long timestamp) {
        // commit writes synchronously and returns whether the write succeeded.
        return getPreferences().edit().putLong(SETTINGS_TIMESTAMP, timestamp).commit();
    }

    private SharedPreferences getPreferences() {
        // A private preferences file named with the sandbox directory prefix, like the disk caches
        // below.
        return GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + PREFERENCES, Context.MODE_PRIVATE);
    }

    private JsonNode readAsset(String name) {
        // Try-with-resources closes the asset stream. Jackson's parse errors are IOExceptions too,
        // so both a missing file and a malformed file give null.
        try (InputStream stream = GBApplication.getAppContext().getAssets().open(name)) {
            return Settings.MAPPER.readTree(stream);
        } catch (IOException e) {
            GBLog.e(TAG, "Cannot read " + name, e);
            return null;
        }
    }

    //*********************************
    // CACHES
    //*********************************

    private synchronized DiskCache getFeedsCache() {
        if (mFeedsCache == null) {
            // Each disk cache lives under a name built with the sandbox prefix.
            mFeedsCache = new DiskCache(GBApplication.getSandboxDirPrefix() + "FEEDS_CACHE");
        }
        return mFeedsCache;
    }

    private synchronized ItemsDiskCache getFavoritesCache() {
        if (mFavoritesCache == null) {
            mFavoritesCache = new ItemsDiskCache(GBApplication.getSandboxDirPrefix() + "FAVORITES");
        }
        return mFavoritesCache;
    }

    private synchronized DiskCache getFilesCache() {
        if (mFilesCache == null) {
            mFilesCache = new DiskCache(GBApplication.getSandboxDirPrefix() + "FILES_CACHE");
        }
        return mFilesCache;
    }

    @Deprecated
    @Override
    public synchronized void saveItemsIntoCache(List<? extends GBItem> items) {
        // Keyed by item id, so a newer copy of an item replaces the older one and counts as
        // recently used.
        for (GBItem item : items) {
            mItemsCache.put(item.getId(), item);
        }
    }

    @Override
    public synchronized void clearItemsCache() {
        mItemsCache.clear();
    }

    @Override
    public synchronized Typeface getTypeface(String font) {
        // A null or empty font name gives Typeface.DEFAULT without touching the map.
        if (font == null || font.isEmpty()) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = mTypefaces.get(font);
        if (typeface == null) {
            try {
                // Fonts are read from assets/fonts/. createFromAsset throws a RuntimeException for
                // a missing file, which is caught here.
                typeface = Typeface.createFromAsset(GBApplication.getAppContext().getAssets(), "fonts/" + font);
            } catch (RuntimeException e) {
                GBLog.w(TAG, "No font " + font);
                typeface = Typeface.DEFAULT;
            }
            // Caching every result, failures included, means each font name is looked up in the
            // assets only once.
            mTypefaces.put(font, typeface);
        }
        return typeface;
    }

    @Override
    public BitmapCache getBitmapCache() {
        return mBitmapCache;
    }

    @Override
    public GBItem getItemFromCacheForDetails(String itemId) {
        // The memory cache is checked first, then the favourites on disk, so a favourite still
        // opens after the memory cache has evicted it.
        GBItem item = getItemByIdInCache(itemId);
        return item != null ? item : getFavoritesCache().getGBItemById(itemId);
    }

    @Override
    public List<GBItem> getItemsFromCacheForDetails(ArrayList<String> idsList) {
        List<GBItem> items = new ArrayList<>();
        // Ids found in neither cache are skipped, so the result can be shorter than idsList and
        // its positions need not match.
        for (String id : idsList) {
            GBItem item = getItemFromCacheForDetails(id);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public List<GBItem> getFavoritesFromCacheForDetails(ArrayList<String> idsList) {
        return getFavoritesCache().getItemsById(idsList);
    }

    @Override
    public synchronized GBItem getItemByIdInCache(String itemId) {
        return mItemsCache.get(itemId);
    }

    //*********************************
    // FAVORITES
    //*********************************

    private synchronized JSONObject getFavoritesIndex() {
        // A missing or unreadable index reads as an empty object, so the favourite methods never
        // handle a null index.
        try {
            String index = getFavoritesCache().getText(FAVORITES_INDEX);
            return index == null ? new JSONObject() : new JSONObject(index);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * @return the favourite items, with the section each was added from
     */
    @Override
    public synchronized Map<GBItem, String> getFavorites() {
        // Insertion-ordered, so the favourites follow the index's key order; ids whose item is
        // gone from the cache are left out.
        Map<GBItem, String> favorites = new LinkedHashMap<>();
        JSONObject index = getFavoritesIndex();
        Iterator<String> ids = index.keys();
        while (ids.hasNext()) {
            String id = ids.next();
            GBItem item = getFavoritesCache().getGBItemById(id);
            if (item != null) {
                favorites.put(item, index.optString(id));
            }
        }
        return favorites;
    }

    @Override
    public synchronized boolean addFavorite(GBItem item, String needSectionId) {
        JSONObject index = getFavoritesIndex();
        try {
            // Adding an id again overwrites its section.
            index.put(item.getId(), needSectionId);
        } catch (JSONException e) {
            return false;
        }
        // The item is written before the index, and && skips the index write when the item write
        // fails, so a failed item write leaves the index unchanged.
        return getFavoritesCache().saveGBItem(item) && getFavoritesCache().saveText(index.toString(), FAVORITES_INDEX);
    }

    @Override
    public synchronized boolean deleteFavorite(GBItem item) {
        JSONObject index = getFavoritesIndex();
        // The item is deleted from disk and the index is saved without its id; the result reports
        // only the index write.
        index.remove(item.getId());
        getFavoritesCache().deleteGBItemWithId(item.getId());
        return getFavoritesCache().saveText(index.toString(), FAVORITES_INDEX);
    }

    @Override
    public synchronized boolean isFavorite(GBItem item) {
        // A null item is never a favourite; the index is read from disk on each call.
        return item != null && getFavoritesIndex().has(item.getId());
    }

    //*********************************
    // FEEDS
    //*********************************

    /**
     * Reads a section's feed, from its content source.
     */
    @Override
    public void getItems(ItemsListener listener, String sectionId, int position, boolean isLoadMore) {
        // The section's content source gives the feed url, which is read with the cache on,
        // without forcing a refresh and without a location.
        String url = Settings.getGbsettingsSectionsContentsourceObject(sectionId).getRequestString();
        getItems(listener, url, sectionId, position, null, isLoadMore, true, false, false, false);
    }

    /**
     * Reads the feed at url: its first page, or when isLoadMore its next page (nothing after the last one).
     * The answer is cached: with useCache and without forceRefresh a cached answer is given without a
     * request, and a failed request falls back to the cached answer.
     */
    @Override
    public void getItems(final ItemsListener listener, final String url, final String sectionId, int position, String limit,
                         final boolean isLoadMore, final boolean useCache, final boolean forceRefresh, boolean useFields, final boolean getGeoloc) {
        // With getGeoloc, the last known location is sent as lat and lng; the map is empty when no
        // location is known.
        Map<String, String> params = getGeoloc ? getGeolocParams() : null;
        readFeed(listener, url, params, isLoadMore, useCache, forceRefresh, false);
    }

    @Override
    public void searchUsers(ItemsListener listener, String sectionId, String url, int position, String limit, boolean isLoadMore,
                            boolean useCache, boolean forceRefresh, boolean useFields, Map<String, String> additionalParams) {
        readFeed(listener, url, additionalParams, isLoadMore, useCache, forceRefresh, true);
    }

    @Override
    public void searchUsers(ItemsListener listener, String sectionId, int position, boolean isLoadMore, Map<String, String> additionalParams) {
        String url = Settings.getGbsettingsSectionsContentsourceObject(sectionId).getRequestString();
        searchUsers(listener, sectionId, url, position, null, isLoadMore, true, false, false, additionalParams);
    }

    @Override
    public void searchUsersByGeoloc(ItemsListener listener, String sectionId, String urlParams, int position, String limit, boolean isLoadMore,
                                    boolean useCache, boolean forceRefresh, Map<String, String> additionalParams) {
        // urlParams, when given, is appended as is to the section's url.
        String url = Settings.getGbsettingsSectionsContentsourceObject(sectionId).getRequestString() + (urlParams == null ? "" : urlParams);
        Map<String, String> params = getGeolocParams();
        if (additionalParams != null) {
            // additionalParams are added after lat and lng, so the same keys in them win.
            params.putAll(additionalParams);
        }
        readFeed(listener, url, params, isLoadMore, useCache, forceRefresh, true);
    }

    /**
     * Reads the comments feed of an item.
     *
     * @param commentsUrl the item's comments url
     */
    @Override
    public void getComments(ItemsListener listener, String commentsUrl, boolean isLoadMore) {
        // Comments are always fetched and never served from the feeds cache. Because useCache is
        // false, a failed fetch has no cached body to fall back on and reports itemsNotRetrieved.
        readFeed(listener, commentsUrl, null, isLoadMore, false, true, false);
    }

    private Map<String, String> getGeolocParams() {
        Map<String, String> params = new HashMap<>();
        android.location.Location location = GBGeolocManager.getInstance().getLastLocation();
        if (location != null) {
            params.put("lat", String.valueOf(location.getLatitude()));
            params.put("lng", String.valueOf(location.getLongitude()));
        }
        return params;
    }

    /**
     * The shared path of every feed read. The next-page lookup runs on the caller's thread under
     * the lock; the fetch, parse and caching run on a worker, and the result or itemsNotRetrieved
     * is posted to the main thread.
     */
    private void readFeed(final ItemsListener listener, final String url, final Map<String, String> params, final boolean isLoadMore,
                          final boolean useCache, final boolean forceRefresh, final boolean users) {
        final String pageUrl;
        synchronized (this) {
            String next = mNextPages.get(url);
            // A load-more after the feed's end answers at once with an empty container marked as
            // load-more, without a request.
            if (isLoadMore && NO_NEXT_PAGE.equals(next)) {
                ItemsContainer end = new ItemsContainer();
                end.items = new ArrayList<>();
                end.isLoadMore = true;
                deliver(listener, end);
                return;
            }
            // A load-more uses the recorded next page; when the feed has not been read yet, it
            // reads the first page. For example, after url U answered next_page P2, a load-more
            // reads P2.
            pageUrl = isLoadMore && next != null ? next : url;
        }
        mExecutor.execute(() -> {
            // The cache is keyed by page url, so each page has its own entry.
            String cached = useCache ? (String) getFeedsCache().getObject(pageUrl) : null;
            // A cached body is used unless forceRefresh is set; otherwise the network is asked.
            String body = cached != null && !forceRefresh ? cached : fetchText(pageUrl, params);
            if (body == null) {
                // A failed fetch falls back to the cached body, if there is one, even with
                // forceRefresh.
                body = cached;
            }
            ItemsContainer container = body == null ? null : parseFeed(body, users);
            // No body, or a body that is not a feed, reports itemsNotRetrieved and leaves
            // mNextPages unchanged.
            if (container == null) {
                mMainHandler.post(listener::itemsNotRetrieved);
                return;
            }
            // The body is saved under the page url, even when it came from the cache.
            getFeedsCache().saveObject(body, pageUrl);
            // Marked as load-more only when a next page was really read, so a load-more that fell
            // back to the first page is delivered as a first page.
            container.isLoadMore = isLoadMore && !pageUrl.equals(url);
            synchronized (DataManager.this) {
                // The next page is recorded under the feed's own url, not the page url, so each
                // read moves the feed's paging forward and a first-page read resets it. An answer
                // with no valid next_page records the end marker, which stops later load-mores at
                // the check above.
                mNextPages.put(url, Utils.isStringValid(container.nextPage) ? container.nextPage : NO_NEXT_PAGE);
            }
            // Fills the memory cache that getItemById and the detail lookups read first.
            saveItemsIntoCache(container.items);
            deliver(listener, container);
        });
    }

    private void deliver(final ItemsListener listener, final ItemsContainer container) {
        // Posts even when called on the main thread, so the listener always runs later, never
        // inside the request call.
        mMainHandler.post(() -> listener.itemsRetrieved(container));
    }

    /**
     * @return the feed's items, or null when the text is not a feed
     */
    static ItemsContainer parseFeed(String body, boolean users) {
        try {
            JSONObject json = new JSONObject(body);
            // Users feeds list their entries under users and the others under items; without that
            // array the text is not a feed.
            JSONArray array = json.optJSONArray(users ? "users" : "items");
            if (array == null) {
                return null;
            }
            ItemsContainer container = new ItemsContainer();
            container.items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Entries the factory cannot turn into an item are dropped. An entry that is not a
                // JSON object throws, and the whole feed is rejected.
                GBItem item = users ? GBItemFactory.createUserItem(array.getJSONObject(i)) : GBItemFactory.createItem(array.getJSONObject(i));
                if (item != null) {
                    container.items.add(item);
                }
            }
            // isNull is true for both a missing next_page and a JSON null, so either gives null.
            container.nextPage = json.isNull("next_page") ? null : json.optString("next_page", null);
            JSONObject pageinfos = json.optJSONObject("pageinfos");
            // pageinfos is optional; infos stays null without it.
            container.infos = pageinfos == null ? null : GBPageInfosFactory.createItem(pageinfos);
            return container;
        } catch (JSONException e) {
            GBLog.w(TAG, "Not a feed: " + e.getMessage());
            return null;
        }
    }

    /**
     * @return the body of a successful GET, or null
     */
    private String fetchText(String url, Map<String, String> params) {
        // An invalid url gives null without a request.
        if (!Utils.isStringValid(url)) {
            return null;
        }
        HttpResult result = GBNetworkManager.instance().get(url, params);
        // The body is read before the status is checked, so the response stream is consumed either
        // way.
        String text = Utils.getTextFromStream(result.getDownloadStream());
        return result.is2XX() ? text : null;
    }

    /**
     * Reads the content of several widgets at once: the backend answers {"items":{widgetId:[items]}}.
     *
     * @param requestsMap the request string of each widget, by widget id
     */
    @Override
    public void getAggregatedItems(final ItemsAggregatListener listener, final String url, final Map<String, String> requestsMap,
                                   boolean isLoadMore, boolean testNeedRefresh, boolean testValidity) {
        mExecutor.execute(() -> {
            HttpResult result = GBNetworkManager.instance().post(url, requestsMap);
            String body = Utils.getTextFromStream(result.getDownloadStream());
            ItemsAggregatedContainer container = null;
            try {
                // A non-2xx answer gives no map and so itemsNotRetrieved; a body without an items
                // object throws and also ends in itemsNotRetrieved.
                JSONObject byWidget = result.is2XX() ? new JSONObject(body).getJSONObject("items") : null;
                if (byWidget != null) {
                    container = new ItemsAggregatedContainer();
                    container.itemsByIdMap = new HashMap<>();
                    Iterator<String> ids = byWidget.keys();
                    while (ids.hasNext()) {
                        String id = ids.next();
                        // Each widget's array is wrapped as an items feed so that parseFeed reads
                        // it like one page. A value that is not an array throws, but the widgets
                        // read before it stay in the container, which is still delivered.
                        ItemsContainer items = parseFeed(new JSONObject().put("items", byWidget.getJSONArray(id)).toString(), false);
                        container.itemsByIdMap.put(id, items.items);
                        saveItemsIntoCache(items.items);
                    }
                }
            } catch (JSONException e) {
                GBLog.w(TAG, "Not an aggregated feed: " + e.getMessage());
            }
            final ItemsAggregatedContainer answer = container;
            mMainHandler.post(() -> {
                if (answer != null) {
                    listener.itemsRetrieved(answer);
                } else {
                    listener.itemsNotRetrieved();
                }
            });
        });
    }

    /**
     * Reads the history of the pushes the app received: {"pushs":[...], "next_page":n}.
     */
    @Override
    public void getPushs(final PushsListener listener, String sectionId, final int position, final boolean isLoadMore, boolean useCache,
                         boolean forceRefresh, boolean getGeoloc) {
        mExecutor.execute(() -> {
            Map<String, String> params = new HashMap<>();
            // The page number comes from position.
            params.put("page", String.valueOf(position));
            String body = fetchText(GBLinksManager.getAppBaseURL() + "/pushs/" + Settings.getWebzineid(), params);
            PushsContainer container = null;
            try {
                if (body != null) {
                    JSONObject json = new JSONObject(body);
                    // A body without a pushs array, or no body at all, reports pushsNotRetrieved.
                    JSONArray pushs = json.getJSONArray("pushs");
                    container = new PushsContainer();
                    container.pushs = new ArrayList<>();
                    for (int i = 0; i < pushs.length(); i++) {
                        container.pushs.add(new GBPush(pushs.getJSONObject(i)));
                    }
                    container.isLoadMore = isLoadMore;
                    // next_page is -1 when the answer has none.
                    container.nextPage = json.optInt("next_page", -1);
                }
            } catch (JSONException e) {
                container = null;
            }
            final PushsContainer answer = container;
            mMainHandler.post(() -> {
                if (answer != null) {
                    listener.pushsRetrieved(answer);
                } else {
                    listener.pushsNotRetrieved();
                }
            });
        });
    }

    /**
     * Reads the user's push choices, by section: {"settings":[{id, is_active, section_id, sub_section_real_id}]}.
     */
    @Override
    public void loadProfilePushSettings(final PushSettingsCallback callback) {
        mExecutor.execute(() -> {
            String body = fetchText(GBLinksManager.getAppBaseURL() + "/pushs/" + Settings.getWebzineid() + "/settings", null);
            Map<String, List<GBPushSetting>> bySection = new HashMap<>();
            // With no answer, the loop runs over an empty array and the error is reported.
            String error = body == null ? "No answer" : null;
            try {
                JSONArray settings = body == null ? new JSONArray() : new JSONObject(body).getJSONArray("settings");
                for (int i = 0; i < settings.length(); i++) {
                    JSONObject setting = settings.getJSONObject(i);
                    String section = setting.optString("section_id");
                    // Settings are grouped by section_id, in the order the answer lists them.
                    if (!bySection.containsKey(section)) {
                        bySection.put(section, new ArrayList<>());
                    }
                    bySection.get(section).add(new GBPushSetting(setting));
                }
            } catch (JSONException e) {
                // A malformed answer reports the parser's message, and the settings grouped before
                // it are dropped.
                error = e.getMessage();
            }
            final String failure = error;
            mMainHandler.post(() -> {
                if (failure == null) {
                    callback.onSettingsLoaded(bySection);
                } else {
                    callback.onError(failure);
                }
            });
        });
    }

    //*********************************
    // IMAGES
    //*********************************

    /**
     * Downloads an image to a file of the app.
     *
     * @param id given back to the listener with the file's path
     */
    @Override
    public void getItemPhoto(final String id, final String url, final ImageListener listener, int quality, int index) {
        mExecutor.execute(() -> {
            // Downloaded images are kept in the files cache by url, so a url whose file exists is
            // not downloaded again.
            File file = getFilesCache().getFile(url, false, false);
            if (!file.exists()) {
                HttpResult result = GBNetworkManager.instance().get(url, null);
                if (result.is2XX()) {
                    saveStream(result.getDownloadStream(), file);
                }
            }
            // The listener is called only when the file exists, so a failed download calls
            // nothing.
            if (file.exists()) {
                mMainHandler.post(() -> listener.imageRetrieved(id, file.getAbsolutePath()));
            }
        });
    }

    @Override
    public void loadItemImageBitmap(final String url, final OnLoadItemImageBitmapListener listener) {
        mExecutor.execute(() -> {
            // The memory cache is checked first, and a decoded download is added to it. A failed
            // request or an undecodable body passes null to the listener.
            Bitmap bitmap = mBitmapCache.get(url);
            if (bitmap == null) {
                HttpResult result = GBNetworkManager.instance().get(url, null);
                bitmap = result.is2XX() ? BitmapFactory.decodeStream(result.getDownloadStream()) : null;
                if (bitmap != null) {
                    mBitmapCache.put(url, bitmap);
                }
            }
            final Bitmap loaded = bitmap;
            mMainHandler.post(() -> listener.onItemImageBitmapLoaded(loaded));
        });
    }

    @Override
    public void loadItemImage(String url, ImageView imageView, Bitmap bitmap) {
        loadItemImage(url, imageView, bitmap, false, false, false, null);
    }

    @Override
    public void loadItemImage(String url, ImageView imageView, Bitmap bitmap, boolean limitedBandwidth, boolean saveDataActivated, boolean isPhotosOnWifi) {
        loadItemImage(url, imageView, bitmap, limitedBandwidth, saveDataActivated, isPhotosOnWifi, null);
    }

    /**
     * Shows the image of the url in the view, the bitmap until it arrives. On a limited connection,
     * when the user saves data or wants photos on Wi-Fi only, the view keeps the bitmap.
     */
    @Override
    public void loadItemImage(String url, ImageView imageView, Bitmap bitmap, boolean limitedBandwidth, boolean saveDataActivated,
                              boolean isPhotosOnWifi, final OnLoadItemImageListener listener) {
        // Example: limitedBandwidth true with saveDataActivated false and isPhotosOnWifi true
        // shows the bitmap only; with limitedBandwidth false, the image is always loaded.
        if (limitedBandwidth && (saveDataActivated || isPhotosOnWifi)) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        GBImageLoader loader = GBImageLoader.Companion.init().url(url).displayInto(imageView).defaultBitmap(bitmap).useCache();
        // When a listener is given, it gets true on success and false on failure; the start of a
        // load is ignored.
        if (listener != null) {
            loader.listener(new com.obvizo.v2.core.data.images.ImageFileListener() {
                @Override
                public void onImageFileLoadSuccess(com.obvizo.v2.core.data.images.models.GBImageResponse response) {
                    listener.onItemImageLoaded(true);
                }

                @Override
                public void onImageFileLoadFailed(com.obvizo.v2.core.data.images.models.GBImageResponse response) {
                    listener.onItemImageLoaded(false);
                }

                @Override
                public void onImageFileLoadStarted() {
                }
            });
        }
        loader.loadImage();
    }

    @Override
    public String getItemsAbsoluteUrl(String url) {
        // Relative urls are resolved against the app's base url.
        return GBLinksManager.buildAbsoluteUrl(url, GBLinksManager.getAppBaseURL());
    }

    //*********************************
    // SETTINGS IMAGES
    //*********************************

    /**
     * @return the image the settings name by url: from memory, from the app's assets/images (by file
     * name) or from the files downloaded before; null while it downloads for the next time
     */
    @Override
    public Bitmap getSettingsBitmap(final String key) {
        // An invalid key gives null at once.
        if (!Utils.isStringValid(key)) {
            return null;
        }
        Bitmap bitmap = mBitmapCache.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        // Assets are found under images/ by the key's file name: a key a/b/logo.png opens
        // images/logo.png. A key with no slash is used whole, since lastIndexOf gives -1.
        try (InputStream asset = GBApplication.getAppContext().getAssets().open("images/" + key.substring(key.lastIndexOf('/') + 1))) {
            bitmap = BitmapFactory.decodeStream(asset);
        } catch (IOException e) {
            // With no asset, a file downloaded by an earlier call is decoded; otherwise a download
            // starts in the background and this call returns null.
            final File file = getFilesCache().getFile(key, false, false);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            } else {
                mExecutor.execute(() -> {
                    HttpResult result = GBNetworkManager.instance().get(key, null);
                    if (result.is2XX()) {
                        saveStream(result.getDownloadStream(), file);
                    }
                });
            }
        }
        if (bitmap != null) {
            // Only images that were decoded are kept in memory, so a call made after the download
            // reads the saved file.
            mBitmapCache.put(key, bitmap);
        }
        return bitmap;
    }

    @Override
    public Bitmap getSettingsBitmap(String key, int width, int height) {
        Bitmap bitmap = getSettingsBitmap(key);
        // A scaled copy is made on each call and is not cached.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    @Override
    public Drawable getSettingsDrawable(String key) {
        Bitmap bitmap = getSettingsBitmap(key);
        return bitmap == null ? null : new BitmapDrawable(GBApplication.getAppResources(), bitmap);
    }

    @Override
    public Drawable getSettingsDrawable(String key, int width, int height) {
        Bitmap bitmap = getSettingsBitmap(key, width, height);
        return bitmap == null ? null : new BitmapDrawable(GBApplication.getAppResources(), bitmap);
    }

    /**
     * @return the settings image under a veil of the colour (red, green, blue 0 to 255) and alpha (0 to 1)
     */
    @Override
    public Drawable getSettingsDrawableWithBlur(Context context, String key, int position, double color1, double color2, double color3, double alpha) {
        Bitmap bitmap = getSettingsBitmap(key);
        if (bitmap == null) {
            return null;
        }
        // The veil is drawn on a mutable ARGB_8888 copy, so the cached bitmap stays unchanged.
        Bitmap veiled = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // alpha is scaled to 0 to 255 and rounded, so 0.5 gives 128; the colours are truncated to
        // int.
        new Canvas(veiled).drawColor(Color.argb((int) Math.round(alpha * 255), (int) color1, (int) color2, (int) color3));
        return new BitmapDrawable(context.getResources(), veiled);
    }

    @Override
    public Bitmap getBitmapFromResources(int resId) {
        Drawable drawable = getVectorDrawableFromResource(resId);
        // Null when the resource gives no drawable.
        return drawable == null ? null : com.obvizo.v2.core.common.utils.ui.UiUtils.drawableToBitmap(drawable);
    }

    @Override
    public String getStringFromResources(int resId) {
        return GBApplication.getAppResources().getString(resId);
    }

    //*********************************
    // GEOLOCALIZATION
    //*********************************

    /**
     * @return the geopushes of the push service, or the last ones read when it does not answer
     */
    @Override
    public JSONObject getGeopushs() {
        // Runs on the caller's thread, network request included.
        String body = Utils.getTextFromStream(PushAPIUtils.getGeopushList());
        try {
            JSONObject geopushs = new JSONObject(body);
            // Only an answer that parses replaces the saved copy.
            getFilesCache().saveText(body, "geopushs.json");
            return geopushs;
        } catch (JSONException e) {
            // An unparseable answer falls back to the last saved copy, or else to an empty object.
            String saved = getFilesCache().getText("geopushs.json");
            try {
                return saved == null ? new JSONObject() : new JSONObject(saved);
            } catch (JSONException unreadable) {
                return new JSONObject();
            }
        }
    }

    @Override
    public void saveGeofences(List<?> geo) {
        // Stored as an ArrayList copy under the geofences key; getGeofences gives an empty list
        // when nothing usable is stored.
        getFilesCache().saveObject(new ArrayList<>(geo), "geofences");
    }

    @Override
    public List<?> getGeofences() {
        Object geofences = getFilesCache().getObject("geofences");
        return geofences instanceof List ? (List<?>) geofences : new ArrayList<>();
    }

    @Override
    public void saveActiveGeopushs(SparseArray<Geopush> list) {
        ArrayList<Geopush> geopushs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Only the values are kept, in the SparseArray's ascending key order; the keys are
            // dropped.
            geopushs.add(list.valueAt(i));
        }
        getFilesCache().saveObject(geopushs, "active_geopushs");
    }

    @Override
    public List<?> getActiveGeopushs() {
        Object geopushs = getFilesCache().getObject("active_geopushs");
        return geopushs instanceof List ? (List<?>) geopushs : new ArrayList<>();
    }

    //*********************************
    // FILES
    //*********************************

    /**
     * @return the text at the url, from the network or the last copy read; null when there is none
     */
    @Override
    public String getHTML(String url) {
        String text = fetchText(getItemsAbsoluteUrl(url), null);
        if (text != null) {
            // The copy's file name is the hex hash of the url as given, not of the absolute url.
            getFilesCache().saveText(text, Integer.toHexString(url.hashCode()) + ".txt");
            return text;
        }
        // When the fetch fails, the last saved copy is returned, or null if there is none.
        return getFilesCache().getText(Integer.toHexString(url.hashCode()) + ".txt");
    }

    @Override
    public GeoJSONObject getGeojson(String url) {
        String text = Utils.isStringValid(url) ? getHTML(url) : null;
        try {
            // No text gives null, and so does text that is not GeoJSON.
            return text == null ? null : GeoJSON.parse(text);
        } catch (JSONException e) {
            GBLog.w(TAG, "Not GeoJSON: " + url);
            return null;
        }
    }

    @Override
    public String getKml(String url) {
        return Utils.isStringValid(url) ? getHTML(url) : null;
    }

    //*********************************
    // PLUGINS
    //*********************************

    private File getPluginsDir() {
        File dir = new File(GBApplication.getAppContext().getFilesDir(), GBApplication.getSandboxDirPrefix() + "plugins");
        // Created if needed on every call, so callers can write into it at once.
        dir.mkdirs();
        return dir;
    }

    @Override
    public String getPluginDataRequest(String ident) {
        // Stored in the files cache under a name built from the ident's hash.
        return getFilesCache().getText("plugin_" + Integer.toHexString(ident.hashCode()));
    }

    @Override
    public void savePluginDataRequest(String ident, String result) {
        getFilesCache().saveText(result, "plugin_" + Integer.toHexString(ident.hashCode()));
    }

    @Override
    public void savePluginDataMedia(InputStream is, String ident) {
        saveStream(is, new File(getPluginsDir(), ident));
    }

    @Override
    public void clearPluginCache() {
        File[] files = getPluginsDir().listFiles();
        if (files != null) {
            for (File file : files) {
                // Deletes only the folder's direct entries; File.delete leaves non-empty
                // subfolders in place.
                file.delete();
            }
        }
    }

    @Override
    public String getPluginAbsoluteMediaPath(String media) {
        return new File(getPluginsDir(), media).getAbsolutePath();
    }

    @Override
    public String getPluginsBasePathWithSectionId(String rewriteUrl) {
        return new File(getPluginsDir(), rewriteUrl).getAbsolutePath();
    }

    @Override
    public String getPluginsBaseUrl(String rewriteUrl) {
        return GBLinksManager.getAppBaseURL() + "/plugins/" + rewriteUrl;
    }

    @Override
    public String getRootScratchBaseUrl() {
        return GBLinksManager.getAppBaseURL() + "/scratch/";
    }

    //*********************************
    // ITEM
    //*********************************

    /**
     * Gives the item from the cache, else from the backend's items/&lt;itemId&gt;.
     */
    @Override
    public void getItemById(OneItemListener listener, String sectionId, String itemId, GBLinkContextBundle linkContextBundle) {
        // A cached item is still delivered through the main-thread handler, like a fetched one.
        GBItem cached = getItemFromCacheForDetails(itemId);
        if (cached != null) {
            mMainHandler.post(() -> listener.itemRetrieved(linkContextBundle, cached));
            return;
        }
        // Leading lowercase letters are stripped from the id, so a123 becomes 123.
        String unformattedId = itemId.replaceAll("^[a-z]+", "");
        readOneItem(listener, GBLinksManager.getAppBaseURL() + "/items/" + unformattedId + "?section=" + sectionId, linkContextBundle, false);
    }

    @Override
    public void getItemByUrl(OneItemListener listener, String itemUrl, GBLinkContextBundle linkContextBundle) {
        readOneItem(listener, getItemsAbsoluteUrl(itemUrl), linkContextBundle, false);
    }

    @Override
    public void getUser(String userId, OneItemListener listener, GBLinkContextBundle linkContextBundle) {
        readOneItem(listener, GBLinksManager.getAppBaseURL() + "/users/" + userId, linkContextBundle, true);
    }

    private void readOneItem(final OneItemListener listener, final String url, final GBLinkContextBundle linkContextBundle, final boolean user) {
        mExecutor.execute(() -> {
            String body = fetchText(url, null);
            ItemsContainer container = body == null ? null : parseFeed(body, user);
            // The answer is read as a feed and its first item is the result, so an empty feed
            // counts as not retrieved; all parsed items are cached.
            final GBItem item = container == null || container.items.isEmpty() ? null : container.items.get(0);
            if (item != null) {
                saveItemsIntoCache(container.items);
            }
            mMainHandler.post(() -> {
                if (item != null) {
                    listener.itemRetrieved(linkContextBundle, item);
                } else {
                    listener.itemNotRetrieved(linkContextBundle);
                }
            });
        });
    }

    private static void saveStream(InputStream in, File file) {
        // The parent folder is created first; try-with-resources closes the given input stream as
        // well as the file.
        file.getParentFile().mkdirs();
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            GBLog.w(TAG, "Cannot save " + file + ": " + e);
            // A failed write deletes the partial file, so the exists checks elsewhere do not take
            // it for a complete download.
            file.delete();
        }
    }
}
