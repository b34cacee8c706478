package com.obvizo.v2.core.data.sharing;

import android.app.Activity;

import com.facebook.appevents.AppEventsLogger;

/**
 * The app's use of the Facebook SDK: the install tracking of the screens that turn it on.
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
}
