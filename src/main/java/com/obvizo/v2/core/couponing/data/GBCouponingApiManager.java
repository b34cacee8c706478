/*
 * Single shared entry point for couponing requests and their caches. Request methods pass the
 * stored context to GBCouponingManagerAsyncTask. The available and favorite coupon lists first ask
 * GBGeolocManager for one position, then post the request to the activity's UI thread with that
 * location or with null. Responses are kept in a DiskCache keyed by base URL and by coupon id,
 * with an in-memory map in front of it. A separate set holds favorite coupon ids for one section
 * so favorite checks can answer without a request. destroyInstance and clearCache drop the shared
 * instance, so the next getInstance starts fresh.
 */
package com.obvizo.v2.core.couponing.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.DiskCache;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.geoloc.GBGeolocManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.modules.geoloc.GBGeolocModuleManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GBCouponingApiManager {

    /** The Constant TAG. */
    private static final String TAG = GBCouponingApiManager.class.getSimpleName();

    /**
     * Action of the local broadcast sent by sendBroadcastMessageUpdateCoupons; the class name
     * prefix keeps it apart from other actions.
     */
    public static final String BROADCAST_ACTION_UPDATE_COUPONS =
            GBCouponingApiManager.class.getName() + "BROADCAST_ACTION_UPDATE_COUPONS";

    private static GBCouponingApiManager mInstance = null;

    /**
     * Disk store under the sandbox prefix. It holds whole responses keyed by base URL and single
     * coupons keyed by their id as a string.
     */
    private DiskCache cacheCouponingCache = new DiskCache(GBApplication.getSandboxDirPrefix() + "COUPONING_CACHE");
    /**
     * Memory copy of entries read through getDataFromCache, keyed by base URL.
     */
    private Map<String, Object> memCacheData = new HashMap<String, Object>();


    /**
     * The section whose favorites are in memFavCouponsCache; isCouponFavorite discards the set
     * when asked about a different section.
     */
    private String memFavCouponsCacheSectionId;
    /**
     * Favorite coupon ids as strings. Null means they are not loaded, so the next public favorite
     * check fetches them.
     */
    private Set<String> memFavCouponsCache;


    /** The m context. */
    private Context mContext;

    /** The progress dialog. */
    private ProgressDialog mProgressDialog;

    private static final Integer COUPONING_PAGING_NUMBER = 100000;

    public interface OnCouponingApiResponseListener {
        void onSuccessResponse(RequestType requestType, GBCouponingResponse couponingResponse, boolean fromCache);
        void onFailedResponse(RequestType requestType, GBCouponingResponse couponingResponse);
    }

    public interface OnCouponIsFavoriteListener {
        void onCouponIsFavorite(boolean isFav);
    }

    public enum RequestType {

        GET_USER_AVAILABLE_COUPONS,
        GET_USER_FAVORITE_COUPONS,
        GET_USER_REDEEMED_COUPONS,
        GET_COUPON_DETAILS,
        GET_CATEGORIES_LIST,
        POST_REDEEM_COUPON,
        POST_ADD_FAVORITE_COUPON,
        POST_REMOVE_FAVORITE_COUPON
    }

    private GBCouponingApiManager(Context context) {
        this.mContext = context;
    }

    /**
     * Creates the instance on first use and replaces its context on every call, so later requests
     * use the context passed in most recently.
     */
    public static GBCouponingApiManager getInstance(Context context) {
        if(mInstance == null) {
            mInstance = new GBCouponingApiManager(context);
        }
        mInstance.setContext(context);

        return mInstance;
    }

    /**
     * Returns false when favorites were never loaded; the public isCouponFavorite loads them
     * before calling this.
     */
    private boolean isCouponFavorite(String idCoupon) {
        if(this.memFavCouponsCache != null) {
            return this.memFavCouponsCache.contains(idCoupon);
        } else {
            return false;
        }
    }

    /**
     * Clears the set before filling it, so a failed or empty response still marks the section as
     * loaded with no favorites. Only GBCoupon entries are kept, stored as String.valueOf of their
     * id so they match the string ids that callers check.
     */
    public void updateFavoriteCouponsCache(String sectionId, GBCouponingResponse couponingResponse) {
        if(this.memFavCouponsCache == null) {
            this.memFavCouponsCache = new HashSet<String>();
        } else {
            this.memFavCouponsCache.clear();
        }

        this.memFavCouponsCacheSectionId = sectionId;

        if (couponingResponse != null && couponingResponse.is2XX()) {
            if (couponingResponse.getResponseListObjects() != null) {
                for (Object couponObject : couponingResponse.getResponseListObjects()) {
                    if(couponObject instanceof GBCoupon) {
                        this.memFavCouponsCache.add(String.valueOf(((GBCoupon)couponObject).getId()));
                    }
                }
            }
        }
    }

    /**
     * Errors are logged and swallowed, so callers cannot tell a failed save from a successful one.
     */
    public void saveCouponInCache(GBCoupon coupon) {
        try {
            cacheCouponingCache.saveObject(coupon, String.valueOf(coupon.getId()));
        } catch (Exception e) {
            GBLog.e(TAG, "coupon has not been saved");
        }
    }

    /**
     * Logs and returns null when the lookup or the cast throws.
     */
    public GBCoupon getCouponFromCache(String idCoupon) {
        GBCoupon coupon = null;
        try {
            coupon = (GBCoupon) cacheCouponingCache.getObject(idCoupon);
        } catch (Exception e) {
            GBLog.e(TAG, e.getMessage(), e);
        }
        return coupon;
    }

    public List<GBCoupon> getCouponsFromCache(List<String> couponIds) {
        List<GBCoupon> coupons = new ArrayList<GBCoupon>();

        for (String couponId : couponIds) {
            coupons.add(getCouponFromCache(couponId));
        }
        // Removes every null, so ids whose lookup gave null are skipped. For ids 1, 2 and 3 with
        // only 2 giving null, coupons 1 and 3 come back in that order.
        coupons.removeAll(Collections.singleton(null));

        return coupons;
    }

    /**
     * Stores the whole response under baseUrl, and each listed object as a coupon under its own
     * id.
     */
    public void saveOnCouponingCache(String baseUrl, GBCouponingResponse responseObj) {
        cacheCouponingCache.saveObject(responseObj, baseUrl);

        if(responseObj.getResponseListObjects() != null) {
            for (Object oneObject : responseObj.getResponseListObjects()) {
                saveCouponInCache((GBCoupon)oneObject);
            }
        }

        // Memory is refreshed only for URLs already read through getDataFromCache, so the next
        // read of that URL sees this response; other URLs stay on disk until they are first read.
        if(memCacheData.containsKey(baseUrl)) {
            memCacheData.put(baseUrl, responseObj);
        }
    }

    public Object getDataFromCache(String baseUrl) {
        // Checks memory first, then disk. The disk result is stored even when null, which also
        // makes saveOnCouponingCache refresh this key later; a null entry is read from disk again
        // on the next call.
        Object cacheData = memCacheData.get(baseUrl);
        if (cacheData == null) {
            cacheData = cacheCouponingCache.getObject(baseUrl);
            memCacheData.put(baseUrl, cacheData);
        }

        return cacheData;
    }

    public void getUserAvailableCoupons(Activity activity, String sectionId, List<String> lstUserTags,
                                        boolean fromCache, String searchKeywords, String sort, final OnCouponingApiResponseListener couponingResponseListener,
                                        int page) {
        // Shorter overload that passes false for displayProgressDialog.
        getUserAvailableCoupons(activity, sectionId, lstUserTags, fromCache, searchKeywords, sort, couponingResponseListener, false, page);
    }

    /**
     * Get the coupon details.
     * @param sectionId
     * @param couponId
     * @param couponingResponseListener
     */
    public void getCouponDetails(String sectionId, String couponId, boolean fromCache, final OnCouponingApiResponseListener couponingResponseListener) {
        GBCouponingManagerAsyncTask.ExecuteCouponDetailsRequest(this.mContext, sectionId, couponId, fromCache, couponingResponseListener);
    }

    /**
     * Get the user's available coupons --> not redeemed ones.
     * @param activity
     * @param sectionId
     * @param lstUserTags a list of tags ID that will be used to filter the Coupons.
     * @param fromCache
     * @param searchKeywords
     * @param sort
     * @param couponingResponseListener
     */
    public void getUserAvailableCoupons(final Activity activity, final String sectionId, final List<String> lstUserTags,
                                        final boolean fromCache, final String searchKeywords, final String sort, final OnCouponingApiResponseListener couponingResponseListener,
                                        final boolean displayProgressDialog, final int page) {

        // Ask the geolocation permission if the module is activated
        if (GBGeolocModuleManager.getInstance().isModuleActivated()) {
            // A missing permission only shows a toast. The request still goes ahead, and if no
            // position arrives it is sent with a null location.
            boolean bHasPermission = GBGeolocModuleManager.getInstance().getBridgeImplementation().isLocationPermissionGranted();
            if (!bHasPermission) {
                GBGeolocModuleManager.getInstance().getBridgeImplementation().showToastForLocationPermission();
            }
        }

        // isWaiting lets only the first of the success or failure callbacks start the request; any
        // later callback only sets it to false again.
        GBGeolocManager.getInstance().updateSinglePosition(3000, new GBGeolocManager.GBGeolocationUpdateListener() {
            boolean isWaiting = true;

            @Override
            public void onGeolocSuccess(final Location location) {
                if (isWaiting) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the given activity's UI thread, so activity must be
                            // non-null.
                            getUserAvailableCoupons(sectionId, lstUserTags, location, searchKeywords, sort, fromCache, couponingResponseListener, displayProgressDialog, page);
                        }
                    });
                }
                isWaiting = false;
            }

            @Override
            public void onGeolocFailed() {
                if (isWaiting) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getUserAvailableCoupons(sectionId, lstUserTags, null, searchKeywords, sort, fromCache, couponingResponseListener, displayProgressDialog, page);
                        }
                    });
                }
                isWaiting = false;
            }
        });
    }

    /**
     * Get the user's available coupons --> not redeemed ones.
     * @param sectionId
     * @param lstUserTags a list of tags ID that will be used to filter the Coupons.
     * @param searchKeywords
     * @param sort
     * @param fromCache
     * @param couponingResponseListener
     * @param displayProgressDialog
     */
    public void getUserAvailableCoupons(String sectionId, List<String> lstUserTags, Location lastLocation,
                                        String searchKeywords, String sort, boolean fromCache, final OnCouponingApiResponseListener couponingResponseListener,
                                        boolean displayProgressDialog, int page) {

        // Overload that takes the location directly and skips the geolocation step; the location
        // may be null.
        GBCouponingManagerAsyncTask.ExecuteUserAvailableCouponsRequest(this.mContext, sectionId, lstUserTags, lastLocation,
                searchKeywords, sort, fromCache, couponingResponseListener, displayProgressDialog, page);
    }

    /**
     * Check if a coupon is actually part of User's favorite ones.
     * @param activity
     * @param sectionId
     * @param couponId
     * @param isFavoriteListener
     */
    public void isCouponFavorite(Activity activity, String sectionId, final String couponId, final OnCouponIsFavoriteListener isFavoriteListener) {

        // A null section id, or one that differs when compared ignoring case, discards the cached
        // favorites. For example, a set loaded for abc is reused for ABC but fetched again for
        // xyz, and a null section id fetches every time.
        if(this.memFavCouponsCacheSectionId==null || sectionId == null
                || !this.memFavCouponsCacheSectionId.equalsIgnoreCase(sectionId)) {
            this.memFavCouponsCache = null;
        }

        if(this.memFavCouponsCache == null) {
            // Loads favorites with fromCache true, fills the set for this section, then answers.
            // On failure it answers false and leaves the set null, so the next check tries again.
            this.getUserFavoriteCoupons(sectionId, activity, true, new OnCouponingApiResponseListener() {
                @Override
                public void onSuccessResponse(RequestType requestType, GBCouponingResponse couponingResponse, boolean fromCache) {
                    updateFavoriteCouponsCache(sectionId, couponingResponse);
                    if (isFavoriteListener != null) {
                        isFavoriteListener.onCouponIsFavorite(isCouponFavorite(couponId));
                    }
                }

                @Override
                public void onFailedResponse(RequestType requestType, GBCouponingResponse couponingResponse) {
                    if (isFavoriteListener != null) {
                        isFavoriteListener.onCouponIsFavorite(false);
                    }
                }
            });
        } else {
            // On a cache hit the listener is called synchronously, before this method returns.
            if(isFavoriteListener != null) {
                isFavoriteListener.onCouponIsFavorite(isCouponFavorite(couponId));
            }
        }
    }

    /**
     * @param sectionId
     * @param activity
     * @param fromCache
     * @param couponingResponseListener
     */
    public void getUserFavoriteCoupons(final String sectionId, final Activity activity, final boolean fromCache, final OnCouponingApiResponseListener couponingResponseListener) {

        // Ask the geolocation permission if the module is activated
        if (GBGeolocModuleManager.getInstance().isModuleActivated()) {
            boolean bHasPermission = GBGeolocModuleManager.getInstance().getBridgeImplementation().isLocationPermissionGranted();
            if (!bHasPermission) {
                GBGeolocModuleManager.getInstance().getBridgeImplementation().showToastForLocationPermission();
            }
        }
                // Same single-position flow as the available-coupons request, with 5000 passed
                // instead of 3000; only the first callback sends the favorites request.
                GBGeolocManager.getInstance().updateSinglePosition(5000, new GBGeolocManager.GBGeolocationUpdateListener() {
                    boolean isWaiting = true;

                    @Override
                    public void onGeolocSuccess(final Location location) {
                        if (isWaiting) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    GBCouponingManagerAsyncTask.ExecuteCouponingRequestByType(mContext, sectionId, RequestType.GET_USER_FAVORITE_COUPONS, fromCache, couponingResponseListener, location);
                                }
                            });
                        }
                        isWaiting = false;
                    }

                    @Override
                    public void onGeolocFailed() {
                        if (isWaiting) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    GBCouponingManagerAsyncTask.ExecuteCouponingRequestByType(mContext, sectionId, RequestType.GET_USER_FAVORITE_COUPONS, fromCache, couponingResponseListener, null);
                                }
                            });
                        }
                        isWaiting = false;
                    }
                });

    }

    /**
     * Get the user's redeemed coupons.
     * @param sectionId
     * @param fromCache
     * @param couponingResponseListener
     */
    public void getUserRedeemedCoupons(String sectionId, boolean fromCache, final OnCouponingApiResponseListener couponingResponseListener) {

        // Sent without a location, unlike the available and favorite lists.
        GBCouponingManagerAsyncTask.ExecuteCouponingRequestByType(this.mContext, sectionId, RequestType.GET_USER_REDEEMED_COUPONS, fromCache, couponingResponseListener);
    }

    /**
     * @param sectionId
     * @param couponId
     * @param couponingResponseListener
     */
    public void postRedeemCoupon(String sectionId, String couponId, final OnCouponingApiResponseListener couponingResponseListener) {

        // Write requests pass false as fromCache and take no location.
        GBCouponingManagerAsyncTask.ExecuteCouponingPostRequestWithCouponingId(this.mContext, sectionId, couponId,
                RequestType.POST_REDEEM_COUPON, false, couponingResponseListener);
    }

    /**
     * @param sectionId
     * @param couponId
     * @param couponingResponseListener
     */
    public void postAddFavoriteCoupon(String sectionId, String couponId, final OnCouponingApiResponseListener couponingResponseListener) {

        // None of the write requests touch memFavCouponsCache, so after a favorite is added or
        // removed the in-memory set keeps its old contents until updateFavoriteCouponsCache runs
        // again.
        GBCouponingManagerAsyncTask.ExecuteCouponingPostRequestWithCouponingId(this.mContext, sectionId, couponId,
                RequestType.POST_ADD_FAVORITE_COUPON, false, couponingResponseListener);
    }

    /**
     * @param sectionId
     * @param couponId
     * @param couponingResponseListener
     */
    public void postRemoveFavoriteCoupon(String sectionId, String couponId, final OnCouponingApiResponseListener couponingResponseListener) {

        GBCouponingManagerAsyncTask.ExecuteCouponingPostRequestWithCouponingId(this.mContext, sectionId, couponId,
                RequestType.POST_REMOVE_FAVORITE_COUPON, false, couponingResponseListener);
    }

    /**
     * Start progress dialog.
     * @param context the context
     */
    public void startProgressDialog(Context context){

        try {
            // Shows at most one dialog at a time, and only for an activity that is not finishing;
            // any other context is ignored.
            if (mProgressDialog == null && context instanceof Activity
                    && !((Activity) context).isFinishing()) {

                /** Instantiate a progress dialog and show it. */
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage(Languages.getPullToRefreshLoading());
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();

                // Clearing the field on dismiss, including a user cancel, lets the next start show
                // a new dialog.
                mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mProgressDialog = null;
                    }
                });
            }
        } catch (Exception e) {
            GBLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Stop progress dialog.
     */
    public void stopProgressDialog(){

        try {
            if (mProgressDialog != null) {

                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            GBLog.e(TAG, e.getMessage(), e);

        }
        // Cleared even when dismiss throws, so a stale dialog can never block a later start.
        mProgressDialog = null;
    }

    public void sendBroadcastMessageUpdateCoupons(Context context) {
        Intent intent = new Intent(BROADCAST_ACTION_UPDATE_COUPONS);
        // Sent only through LocalBroadcastManager, so receivers must register there for
        // BROADCAST_ACTION_UPDATE_COUPONS.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * destroy Couponing ApiManager
     */
    public void destroyInstance() {

        // Drops the memory cache, the disk cache reference and the shared instance; the next
        // getInstance builds a new instance with fresh caches.
        memCacheData.clear();
        memCacheData = null;

        cacheCouponingCache = null;

        mInstance = null;
    }

    /**
     * Empties the disk cache, then destroys the instance.
     */
    public void clearCache() {
        // The null check covers an instance whose disk cache reference destroyInstance has already
        // dropped. The disk files are emptied before the references go.
        if(cacheCouponingCache != null) {
            cacheCouponingCache.emptyCache();
        }

        destroyInstance();
    }

    /**
     * Sets the context.
     * @param context the new context
     */
    public void setContext(Context context) {
        this.mContext  = context;
    }

}
