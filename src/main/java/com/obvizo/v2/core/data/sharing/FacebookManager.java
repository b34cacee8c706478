/*
 * Wraps the Facebook SDK calls the app makes: it reports app activation for install tracking and
 * turns an SDK native ad into the app's GBNativeAd for placing in a list. One shared instance is
 * made lazily by getInstance, and the nested profile class carries a Facebook user's fields
 * through its getters.
 */
package com.obvizo.v2.core.data.sharing;

import android.app.Activity;

import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

/**
 * The app's use of the Facebook SDKs: the install tracking of the screens that turn it on, and the native ads.
 */
public class FacebookManager {

    /**
     * A Facebook user's profile.
     */
    public static class GBUserFacebookProfile {
        private String mId;
        private String mProfileUrl;
        private String mName;
        private String mPicturBigUrl;
        private String mGender;
        private String mEmail;
        private String mBirthday;
        private String mLanguage;
        private String mLocation;

        public String getId() {
            return mId;
        }

        public String getProfileUrl() {
            return mProfileUrl;
        }

        public String getName() {
            return mName;
        }

        public String getPicturBigUrl() {
            return mPicturBigUrl;
        }

        public String getGender() {
            return mGender;
        }

        public String getEmail() {
            return mEmail;
        }

        public String getBirthday() {
            return mBirthday;
        }

        public String getLanguage() {
            return mLanguage;
        }

        public String getLocation() {
            return mLocation;
        }
    }

    private static FacebookManager sInstance;

    /**
     * Synchronized on the class so two threads calling it at once still get the same single
     * instance.
     */
    public static synchronized FacebookManager getInstance() {
        if (sInstance == null) {
            sInstance = new FacebookManager();
        }
        return sInstance;
    }

    public void activateInstallTracker(Activity activity) {
        // Passes the Application, not the Activity, so the SDK gets the app-wide context.
        AppEventsLogger.activateApp(activity.getApplication());
    }

    /**
     * @return the native ad as the lists show it, at that index among their items
     */
    public GBNativeAd createGBNativeAd(NativeAd nativeAd, int index) {
        // Copies the call to action, advertiser name and sponsored label out of the SDK ad, tags
        // the result as "facebook", records its list index and keeps the SDK ad itself alongside
        // these copies.
        GBNativeAd ad = new GBNativeAd();
        ad.setType("facebook");
        ad.setCallToAction(nativeAd.getAdCallToAction());
        ad.setAdvertiserName(nativeAd.getAdvertiserName());
        ad.setSponsoredTranslation(nativeAd.getSponsoredTranslation());
        ad.setIndex(index);
        ad.setFacebookNativeAd(nativeAd);
        return ad;
    }
}
