package com.obvizo.v2;

import android.content.ComponentName;
import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

/**
 * Keeps the app bound to the browser's Custom Tabs service, so that ChromeCustomTabActivity opens its pages in a warm session.
 */
public class CustomTabsServiceController extends CustomTabsServiceConnection {

    private static CustomTabsServiceController sInstance;

    private CustomTabsSession mSession;

    /**
     * Synchronized so that only one instance is created and the service is bound only once.
     */
    public static synchronized CustomTabsServiceController instance() {
        if (sInstance == null) {
            sInstance = new CustomTabsServiceController();
            Context context = GBApplication.getAppContext();
            String browserPackage = CustomTabsClient.getPackageName(context, null);
            // getPackageName returns null when no browser offers Custom Tabs. The service is then
            // never bound and the session stays null.
            if (browserPackage != null) {
                CustomTabsClient.bindCustomTabsService(context, browserPackage, sInstance);
            }
        }
        return sInstance;
    }

    /**
     * @return the session, or null while the app is not bound (no browser with Custom Tabs)
     */
    public CustomTabsSession getCustomTabsSession() {
        return mSession;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // Asks the browser to warm up before the first page is opened.
        client.warmup(0);
        // With no callback, the app gets no navigation events from the tab.
        mSession = client.newSession(null);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mSession = null;
    }
}
