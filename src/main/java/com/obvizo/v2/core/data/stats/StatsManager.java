package com.obvizo.v2.core.data.stats;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.commerce.models.GBOrder;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;

/**
 * The app's statistics: the pages seen and the events of the session, while tracking is on.
 * There is no analytics service here: they are kept in the app (the last MAX_HITS) and logged,
 * and sent nowhere.
 */
public class StatsManager {

    private static final String TAG = "StatsManager";
    /**
     * At most this many hits are kept; once full, each new hit drops the oldest, so the 201st hit
     * removes the first.
     */
    private static final int MAX_HITS = 200;
    private static final String PREFERENCES = CommonConstants.STAT_SHARED_PREFERENCES;
    private static final String DEVICE_UDID = "UDID";

    /**
     * How an order reached its payment.
     */
    public enum CheckoutPath {
        REGULAR
    }

    /**
     * How an order was paid.
     */
    public enum PaymentMethod {
    }

    /**
     * The order that a purchase's hits name.
     */
    public static class OrderStatsInfos {
        public OrderStatsInfos(GBOrder order) {
        }
    }

    private static StatsManager sInstance;

    /**
     * Oldest hit first. Only hit() changes it, and it does so under the instance lock.
     */
    private final Deque<String> mHits = new ArrayDeque<>();
    private boolean mTracking;
    private boolean mGotFbSocialUser;

    /**
     * The instance is made on the first call; synchronized so two threads cannot each make one.
     */
    public static synchronized StatsManager getInstance() {
        if (sInstance == null) {
            sInstance = new StatsManager();
        }
        return sInstance;
    }

    /**
     * @return the id of this installation of the app, made at its first call
     */
    public static synchronized String getDeviceUdid() {
        // The file name takes the sandbox prefix, so each sandbox keeps its own id.
        SharedPreferences preferences = GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + PREFERENCES, Context.MODE_PRIVATE);
        String udid = preferences.getString(DEVICE_UDID, null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            // apply() writes in the background. The id is returned at once, and the method lock
            // stops a second caller from making another id.
            preferences.edit().putString(DEVICE_UDID, udid).apply();
        }
        return udid;
    }

    public boolean getIfStatManagerIsTracking() {
        return mTracking;
    }

    public void startTracking() {
        mTracking = true;
    }

    public void stopTracking() {
        mTracking = false;
    }

    /**
     * Counts the screen's start, for this installation of the app.
     */
    public void startTrackingExternStats(Activity activity) {
        // Makes and stores the installation id if there is none yet; the returned id is not used
        // here.
        getDeviceUdid();
        hit("screen start " + activity.getClass().getSimpleName());
    }

    public void stopTrackingExternStats(Activity activity) {
        hit("screen stop " + activity.getClass().getSimpleName());
    }

    public void trackPageView(String page) {
        hit("page " + page);
    }

    public void trackEvent(String category, String action, String label) {
        hit("event " + category + "/" + action + "/" + label);
    }

    public void trackItemFavorite(GBItem item, String sectionId, String thumbUrl) {
        hit("favorite " + sectionId + "/" + item.getId());
    }

    public void setGotFbSocialUser(boolean gotFbSocialUser) {
        mGotFbSocialUser = gotFbSocialUser;
    }

    /**
     * Counts the user's profile at that social service.
     */
    public static void setSocialUserWithServiceName(String service, GBSocialUser user) {
        // Goes through the shared instance, so it is dropped like any other hit while tracking is
        // off.
        getInstance().hit("social user " + service + "/" + user.mUserId);
    }

    /**
     * Does nothing while tracking is off. It is synchronized so the size check, the removal and
     * the add run as one step.
     */
    private synchronized void hit(String hit) {
        if (!mTracking) {
            return;
        }
        // Checking for equality is enough, because one hit is removed before each add at the
        // limit, so the size never passes MAX_HITS.
        if (mHits.size() == MAX_HITS) {
            mHits.removeFirst();
        }
        mHits.addLast(hit);
        GBLog.d(TAG, hit);
    }
}
