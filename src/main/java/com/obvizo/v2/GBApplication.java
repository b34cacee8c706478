package com.obvizo.v2;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obvizo.v2.core.common.observables.UserStateChangeObservable;
import com.obvizo.v2.core.common.receivers.NetworkConnectivityChangedReceiver;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.data.Settings;

/**
 * The app's Application: gives the app context and resources to the classes that have no context
 * of their own, and counts the activities in the foreground.
 */
public class GBApplication extends Application {

    // A sandbox build previews other apps' settings; this build is the app itself.
    private static final boolean SANDBOX_APP = false;

    private static GBApplication sInstance;
    private static int sForegroundCounter = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the receiver and observer registered next can reach the static getters.
        // Before onCreate, those getters throw.
        sInstance = this;
        // the system's connectivity broadcast only
        registerReceiver(new NetworkConnectivityChangedReceiver(), NetworkConnectivityChangedReceiver.getIntentFilters());
        // a login or logout tells the commerce module
        GBApiUserManager.instance().getUserStateLiveData().observeForever(new UserStateChangeObservable());
    }

    public static Application getApplication() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }

    public static Resources getAppResources() {
        return sInstance.getResources();
    }

    public static boolean isSandboxApp() {
        return SANDBOX_APP;
    }

    /**
     * @return the prefix of the app's directories and preferences, which keeps a sandboxed app's files apart
     */
    public static String getSandboxDirPrefix() {
        return "";
    }

    /**
     * @return the splashscreen picture of the sandboxed app, kept with its files
     */
    public static Bitmap getAppSplashscreen() {
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(sInstance.getFilesDir() + "/" + getSandboxDirPrefix() + "splashscreen.png");
    }

    /**
     * @return the app's key at its push service (gbsettings.push.apiKey)
     */
    public static String getApiKey() {
        return Settings.getString(Settings.getObject(Settings.getGbsettings(), "push"), "apiKey", "");
    }

    public static String getApiSecretKey() {
        return Settings.getString(Settings.getObject(Settings.getGbsettings(), "push"), "apiSecretKey", "");
    }

    public static void incrementCounter() {
        sForegroundCounter++;
    }

    public static void decrementCounter() {
        // The count never goes below 0, even on an unmatched decrement.
        if (sForegroundCounter > 0) {
            sForegroundCounter--;
        }
    }

    /**
     * @return the number of the app's activities in the foreground, 0 when the app is in the background
     */
    public static int getCounterStateForBackground() {
        return sForegroundCounter;
    }
}
