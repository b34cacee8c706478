/*
 * Reads link settings and carries out a section's click-to action. The section's clickTo node
 * chooses between dialling, mailing, the app's own link dispatch and a plain view intent.
 * buildAbsoluteUrl resolves addresses with java.net.URI. One lazily created instance serves the
 * instance method; the address helpers are static.
 */
package com.obvizo.v2.core.data.links;

import android.app.Activity;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.net.URI;

/**
 * The app's links: its backend's base address (gbsettings.appBaseUrl) and the links it opens.
 */
public class GBLinksManager {

    private static final String TAG = "GBLinksManager";

    private static GBLinksManager sInstance;

    public static synchronized GBLinksManager instance() {
        if (sInstance == null) {
            sInstance = new GBLinksManager();
        }
        return sInstance;
    }

    /**
     * Runs a click-to section (its "clickTo" node: type TEL, EMAIL, INTERN or EXTERN and its value): a call, a mail or a page.
     */
    public void manageClickToCallLink(Activity activity, String sectionId) {
        JsonNode clickTo = Settings.getObject(Settings.getGbsettingsSections(sectionId), "clickTo");
        String value = Settings.getString(clickTo, "value", null);
        if (!Utils.isStringValid(value)) {
            GBLog.w(TAG, "No click-to value for section " + sectionId);
            return;
        }
        GBLinkNavigation link = new GBLinkNavigation();
        link.setSectionid(sectionId);
        link.setUrl(value);
        // EXTERN is the fallback type passed to getEnum. EXTERN, like any type without its own
        // case, reaches doActionView.
        switch (Settings.getEnum(clickTo, "type", SettingsConstants.ClickToLinkType.class, SettingsConstants.ClickToLinkType.EXTERN)) {
            case TEL:
                IntentUtils.dialNumber(activity, value);
                return;
            case EMAIL:
                IntentUtils.sendMail(activity, "", "", value);
                return;
            // INTERN goes through GBLinkNavigationController as a URL link. An http or https value
            // then opens in the in-app tab with the section id attached, and anything else opens
            // in a view intent. The link built above is used only in this case.
            case INTERN:
                link.setType(GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_URL);
                GBLinkNavigationController.openLinkNavigation(activity, link, false);
                return;
            default:
                IntentUtils.doActionView(activity, value);
        }
    }

    public static String getAppBaseURL() {
        return Settings.getString(Settings.getGbsettings(), "appBaseUrl", "");
    }

    /**
     * @return url resolved against base when it is relative ("/path"), else url
     */
    public static String buildAbsoluteUrl(String url, String base) {
        try {
            // Resolution follows java.net.URI. With a base path ending in /app/, "/path" replaces
            // the whole path, "img/a.png" is appended after /app/, and an absolute url comes back
            // unchanged. A base ending in /app without a slash would resolve "img/a.png" to
            // /img/a.png. A syntax error in either string is caught, and the url is returned as
            // given.
            return URI.create(base).resolve(url).toString();
        } catch (IllegalArgumentException e) {
            GBLog.w(TAG, "Cannot resolve " + url + " against " + base);
            return url;
        }
    }
}
