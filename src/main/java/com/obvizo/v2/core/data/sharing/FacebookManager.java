package com.obvizo.v2.core.data.sharing;

import android.app.Activity;

import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

/**
 * The app's use of the Facebook SDKs: the install tracking of the screens that turn it on, and the native ads.
 */
public class FacebookManager {

    private static FacebookManager sInstance;

    public static synchronized FacebookManager getInstance() {
        if (sInstance == null) {
            sInstance = new FacebookManager();
        }
        return sInstance;
    }

    public void activateInstallTracker(Activity activity) {
        AppEventsLogger.activateApp(activity.getApplication());
    }

    /**
     * @return the native ad as the lists show it, at that index among their items
     */
    public GBNativeAd createGBNativeAd(NativeAd nativeAd, int index) {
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
