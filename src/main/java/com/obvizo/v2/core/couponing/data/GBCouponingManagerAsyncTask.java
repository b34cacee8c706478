/*
 * Runs one couponing request per task on a background thread and reports the outcome to a
 * listener. The static Execute methods build a task, set its fields, and call execute last.
 * doInBackground builds a cache key URL for read request types and publishes any cached response
 * as progress. It then makes the network call, refreshes the favorites cache or broadcasts where
 * the type needs it, and saves a successful response under the key. A listener can therefore get
 * two success callbacks for one task: the cached one flagged true, then the fresh one flagged
 * false.
 */
package com.obvizo.v2.core.couponing.data;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.couponing.data.GBCouponingApiManager.OnCouponingApiResponseListener;
import com.obvizo.v2.core.couponing.data.GBCouponingApiManager.RequestType;
import com.obvizo.v2.data.Settings;

import java.util.List;

/**
 * Class responsible for managing the asynchronous hook ups of the couponing UI
 * in background. <br>
 * One task executes one request of a given type.
 * 
 */
public class GBCouponingManagerAsyncTask extends AsyncTask<Void, GBCouponingResponse, GBCouponingResponse> {

	private static final String TAG = GBCouponingManagerAsyncTask.class.getSimpleName();

	private RequestType mRequestType; // the request type
	
	private List<String> mListCategories;
	private String couponID;
	private boolean mFromCache = false;
	private boolean mDisplayProgressBar = true;
	
	private Context mContext = null; // context
	private Location mLocation;
	private String itemId;
	
	private OnCouponingApiResponseListener onCouponingApiResponseListener;
	private String sectionId;

	private String contentUrl;
	private String mOrder;
	
	/**
	 * Defaults to -1, which still goes into the available-coupons cache key as "&page=-1". Only
	 * ExecuteUserAvailableCouponsRequest sets it.
	 */
	private int page =-1;

	/**
	 * When true and a cached 2XX response was found, doInBackground returns null after publishing
	 * the cached data, so no network call is made.
	 */
	private boolean mUseOnlyCache = false;

	/**
	 * Private, so tasks are only built through the static Execute methods, which set every needed
	 * field before execute.
	 */
	private GBCouponingManagerAsyncTask(Context context, String sectionId) {
		mContext = context;
		this.sectionId = sectionId;
	}

	public static void ExecuteCouponingRequestByType(Context context,
			String sectionId, RequestType requestType, boolean fromCache,
			OnCouponingApiResponseListener onCouponingApiResponseListener) {
		// Delegates with a null location.
		ExecuteCouponingRequestByType(context, sectionId, requestType,
				fromCache, onCouponingApiResponseListener, null);

	}

	public static void ExecuteCouponingRequestByType(Context context,
			String sectionId,RequestType requestType, boolean fromCache,
			OnCouponingApiResponseListener onCouponingApiResponseListener,
			Location location) {

		GBCouponingManagerAsyncTask couponingAsyncTask = new GBCouponingManagerAsyncTask(
				context, sectionId);

		couponingAsyncTask.setRequestType(requestType);
		couponingAsyncTask
				.setOnCouponingApiResponseListener(onCouponingApiResponseListener);
		couponingAsyncTask.setFromCache(fromCache);
		couponingAsyncTask.setLocation(location);
		// execute() must come after all setters, because doInBackground reads these fields on the
		// worker thread.
		couponingAsyncTask.execute();

	}

	/**
	 * Meant for the POST request types. These fall into the default branch of the cache-key
	 * switch, so the key stays null, and fromCache neither reads nor writes the cache for them.
	 */
	public static void ExecuteCouponingPostRequestWithCouponingId(
			Context context, String sectionId, String couponID,
			RequestType requestType, boolean fromCache,
			OnCouponingApiResponseListener onCouponingApiResponseListener) {
		GBCouponingManagerAsyncTask couponingAsyncTask = new GBCouponingManagerAsyncTask(
				context, sectionId);

		couponingAsyncTask.setRequestType(requestType);
		couponingAsyncTask
				.setOnCouponingApiResponseListener(onCouponingApiResponseListener);
		couponingAsyncTask.setCouponID(couponID);
		couponingAsyncTask.setFromCache(fromCache);
		// Posts run without the progress dialog, so onPreExecute does not start it.
		couponingAsyncTask.setDisplayProgressBar(false);
		couponingAsyncTask.execute();
	}

	public static void ExecuteUserAvailableCouponsRequest(Context context, String sectionId,
		List<String> listCategories, Location location, String contentUrl, String order,
		boolean fromCache, OnCouponingApiResponseListener onCouponingApiResponseListener,
		boolean isDisplayProgressBar, int page) {

		GBCouponingManagerAsyncTask couponingAsyncTask = new GBCouponingManagerAsyncTask(context, sectionId);

		couponingAsyncTask.setRequestType(RequestType.GET_USER_AVAILABLE_COUPONS);
		couponingAsyncTask.setOnCouponingApiResponseListener(onCouponingApiResponseListener);
		couponingAsyncTask.setListCategories(listCategories);
		couponingAsyncTask.setLocation(location);
		couponingAsyncTask.setFromCache(fromCache);
		couponingAsyncTask.setContentUrl(contentUrl);
		couponingAsyncTask.setDisplayProgressBar(isDisplayProgressBar);
		couponingAsyncTask.setOrder(order);
		// The page is appended to the cache key, so each page of results is cached under its own
		// entry.
		couponingAsyncTask.setPage(page);
		couponingAsyncTask.execute();

	}

	public static void ExecuteCouponDetailsRequest(Context context,
			String sectionId, String itemId, boolean fromCache,
			OnCouponingApiResponseListener onCouponingApiResponseListener) {
		
		GBCouponingManagerAsyncTask couponingAsyncTask = new GBCouponingManagerAsyncTask(context, sectionId);
		
		couponingAsyncTask.setRequestType(RequestType.GET_COUPON_DETAILS);
		couponingAsyncTask.setOnCouponingApiResponseListener(onCouponingApiResponseListener);
		couponingAsyncTask.setFromCache(fromCache);
		couponingAsyncTask.setDisplayProgressBar(true);
		couponingAsyncTask.setItemId(itemId);
		couponingAsyncTask.execute();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// mDisplayProgressBar starts as true, so a task shows the dialog unless a factory turned
		// it off.
		if (mDisplayProgressBar)
			GBCouponingApiManager.getInstance(mContext).startProgressDialog(
					mContext);
	}

	@Override
	protected GBCouponingResponse doInBackground(Void... params) {

		GBCouponingResponse response = null;
		String urlKeyForCache = null;
		// With no request type, null goes to onPostExecute, which reports it through
		// onFailedResponse.
		if (getRequestType() == null)
			return response;

		switch (getRequestType()) {
		// The key is the base URL plus one "&cat=" per category, then the page. For categories
		// ["3","7"] and page 2, it ends in "&cat=3&cat=7&page=2". A null list skips the cat
		// parameters, but the page is still added.
		case GET_USER_AVAILABLE_COUPONS:
			urlKeyForCache = GBCouponingApiRequestUtils.getUserAvailableCouponsURL();
			if (getListCategories() != null) {
				StringBuilder appendURLs = new StringBuilder();
				appendURLs.append(urlKeyForCache);
				for (String catID : getListCategories()) {
					appendURLs.append("&cat=" + catID);
				}
				urlKeyForCache = appendURLs.toString();
			}
			urlKeyForCache += "&page=" + getPage();

			break;
		case GET_USER_FAVORITE_COUPONS:
			urlKeyForCache = GBCouponingApiRequestUtils.getUserFavoriteCouponsURL();
			// Adding sectionId gives each section its own cached favorites entry, matching the
			// per-section updateFavoriteCouponsCache calls below.
			if (sectionId != null) {
				urlKeyForCache += ("&sectionId=" + sectionId);
			}
			break;

		case GET_USER_REDEEMED_COUPONS:
			urlKeyForCache = GBCouponingApiRequestUtils.getUserRedeemedCouponsURL();
			break;

		case GET_CATEGORIES_LIST:
			urlKeyForCache = GBCouponingApiRequestUtils.getCategoriesListURL();
			break;

		case GET_COUPON_DETAILS:
			urlKeyForCache = GBCouponingApiRequestUtils.getCouponDetailsURL(getItemId());
			break;

		// POST types land here. A null key skips both the cache read below and the cache save in
		// the finally block.
		default:
			urlKeyForCache = null;
			break;
		}

		// should we return the cache data
		if (isFromCache() && urlKeyForCache != null) {
			/**
			 * There is cache Data we need to return it in the first round of
			 * calls
			 */
			response = (GBCouponingResponse) GBCouponingApiManager.getInstance(mContext).getDataFromCache(urlKeyForCache);
			if (response != null) {
				/**
				 * Publish the Cache data , it will be triggered in the
				 * onProgressUpdate
				 */
				publishProgress(response);
			}
		}
		
		// If the type is unknown or the call throws, response keeps the value it had before. That
		// can be the cached response, so onPostExecute may still report success with cached data.
		if (mUseOnlyCache && response != null && response.is2XX()) {
			return null;
		} else {
			try {
				switch (getRequestType()) {
				case GET_USER_AVAILABLE_COUPONS:
					// Passes the order and the section's days-until-start setting. The cache key
					// built above holds only the categories and the page.
					response = GBCouponingApiRequests.getUserAvailableCouponsAPIRequest(
							getListCategories(), getLocation(), getContentUrl(), mOrder,
							Settings.getGbsettingsSectionsDaysUntilStart(sectionId), getPage());
					break;

				// On success, both the per-section favorites cache and, in the finally block, the
				// URL-keyed cache get the fresh response.
				case GET_USER_FAVORITE_COUPONS:
					/**
					 * refresh the cached favorite content with the new response
					 */
					response = GBCouponingApiRequests.getUserFavoriteCouponsAPIRequest(sectionId, getLocation());

					if (response != null && response.is2XX()) {
						GBCouponingApiManager.getInstance(mContext).updateFavoriteCouponsCache(sectionId, response);
					}
					break;

				case GET_USER_REDEEMED_COUPONS:

					response = GBCouponingApiRequests.getUserRedeemedCouponsAPIRequest();

					break;

				case GET_CATEGORIES_LIST:

					response = GBCouponingApiRequests.getCategoriesListAPIRequest();

					break;

				case GET_COUPON_DETAILS:

					// The details request reuses the cache key URL, built from the item id, as its
					// request URL.
					response = GBCouponingApiRequests.getCouponDetailsAPIRequest(urlKeyForCache);

					break;

					/** Posts */
				case POST_ADD_FAVORITE_COUPON:

					// The post's own response is what the task returns. Favorites are then fetched
					// again and cached when that fetch is 2XX, whatever the post's result.
					response = GBCouponingApiRequests.postAddFavoriteCoupon(getCouponID());

					/**
					 * we need to refresh the favorite cached data for this post
					 */

					GBCouponingResponse favorites = GBCouponingApiRequests.getUserFavoriteCouponsAPIRequest(sectionId, getLocation());

					if (favorites != null && favorites.is2XX()) {
						GBCouponingApiManager.getInstance(mContext).updateFavoriteCouponsCache(sectionId, favorites);
					}
					break;

				case POST_REMOVE_FAVORITE_COUPON:

					// Same pattern as adding a favorite: the removal response is returned, and the
					// favorites list is re-fetched to refresh the cache.
					response = GBCouponingApiRequests.postRemoveFavoriteCoupon(getCouponID());

					/**
					 * we need to refresh the favorite cached data for this post
					 */
					GBCouponingResponse remainingFavorites = GBCouponingApiRequests.getUserFavoriteCouponsAPIRequest(sectionId, getLocation());

					if (remainingFavorites != null && remainingFavorites.is2XX()) {
						GBCouponingApiManager.getInstance(mContext).updateFavoriteCouponsCache(sectionId, remainingFavorites);
					}

					break;
				case POST_REDEEM_COUPON:

					response = GBCouponingApiRequests.postRedeemCoupon(getCouponID());

					/**
					 * broadcast that the coupons need to be updated
					 */
					if (response != null && response.is2XX()) {
						// The broadcast is sent only after a 2XX redeem and uses the application
						// context, not the task's context.
						GBCouponingApiManager.getInstance(mContext).sendBroadcastMessageUpdateCoupons(GBApplication.getAppContext());
					}
					break;

				default:
					break;
				}
			} catch (Exception e) {
				// The exception is logged and swallowed. The finally block and onPostExecute still
				// run with the current response.
				GBLog.e(TAG, e.getMessage(), e);
			} finally {
				/**
				 * put the data will make the cache data be refreshed
				 */
				if (response != null && response.is2XX() && urlKeyForCache != null) {
					// Only 2XX responses with a key are stored, so failed calls and POST types
					// never replace cached data.
					GBCouponingApiManager.getInstance(mContext).saveOnCouponingCache(urlKeyForCache, response);
				}
			}
		}
		return response;
	}

	@Override
	protected void onProgressUpdate(GBCouponingResponse... values) {

		// Only a non-null cached response reaches the listener, flagged true to mark it as cache
		// data. The dialog is stopped here so the cached content is visible while the network call
		// goes on.
		if (getOnCouponingApiResponseListener() != null && values != null
				&& values.length > 0 && values[0] != null) {
			GBCouponingResponse response = values[0];
			getOnCouponingApiResponseListener().onSuccessResponse(
					getRequestType(), response, true);

			GBCouponingApiManager.getInstance(mContext).stopProgressDialog();
		}
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(GBCouponingResponse result) {
		// A null or non-2XX result goes to onFailedResponse. This includes the null returned when
		// only the cache was used or when no request type was set.
		if (getOnCouponingApiResponseListener() != null) {
			if(result != null && result.is2XX()){
				getOnCouponingApiResponseListener().onSuccessResponse(getRequestType(), result, false);
			}else{
				getOnCouponingApiResponseListener().onFailedResponse(getRequestType(), result);
			}
		}
		// Stopped on every completion, including when the dialog was never started or was already
		// stopped in onProgressUpdate.
		GBCouponingApiManager.getInstance(mContext).stopProgressDialog();
		super.onPostExecute(result);
	}

	public RequestType getRequestType() {
		return mRequestType;
	}

	public void setRequestType(RequestType mRequestType) {
		this.mRequestType = mRequestType;
	}

	public boolean isFromCache() {
		return mFromCache;
	}

	public void setFromCache(boolean mFromCache) {
		this.mFromCache = mFromCache;
	}

	public Location getLocation() {
		return mLocation;
	}

	public void setLocation(Location mLocation) {
		this.mLocation = mLocation;
	}

	public List<String> getListCategories() {
		return mListCategories;
	}

	public void setListCategories(List<String> mListCategories) {
		this.mListCategories = mListCategories;
	}

	public String getCouponID() {
		return couponID;
	}

	public void setCouponID(String couponID) {
		this.couponID = couponID;
	}

	public void setOnCouponingApiResponseListener(
			OnCouponingApiResponseListener onCouponingApiResponseListener) {
		this.onCouponingApiResponseListener = onCouponingApiResponseListener;
	}

	public OnCouponingApiResponseListener getOnCouponingApiResponseListener() {
		return onCouponingApiResponseListener;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public void setDisplayProgressBar(boolean displayProgressBar) {
		this.mDisplayProgressBar = displayProgressBar;
	}
	
	public void setOrder(String order) {
		this.mOrder = order;
	}
	
	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	
	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
