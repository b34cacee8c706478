package com.obvizo.v2.core.data.links;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.Settings;

import java.net.URI;

/**
 * The app's links: its backend's base address (gbsettings.appBaseUrl) and the links it opens.
 */
public class GBLinksManager {

    private static final String TAG = "GBLinksManager";

    public static String getAppBaseURL() {
        return Settings.getString(Settings.getGbsettings(), "appBaseUrl", "");
    }

    /**
     * @return url resolved against base when it is relative ("/path"), else url
     */
    public static String buildAbsoluteUrl(String url, String base) {
        try {
            return URI.create(base).resolve(url).toString();
        } catch (IllegalArgumentException e) {
            GBLog.w(TAG, "Cannot resolve " + url + " against " + base);
            return url;
        }
    }
}
