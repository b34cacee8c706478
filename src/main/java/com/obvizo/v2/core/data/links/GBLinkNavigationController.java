/*
 * Turns a GBLinkNavigation into a started screen or system action. openLinkNavigation dispatches
 * by link type, and items, sections and web addresses each go through a private helper.
 * createLinkNavigation builds such a link from an incoming Uri, so deep links then take the same
 * dispatch path as settings links. An item link falls back to its item address, then to its
 * section, and does nothing when neither is set. All methods are static and keep no state.
 */
package com.obvizo.v2.core.data.links;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obvizo.v2.core.common.activities.ChromeCustomTabActivity;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.CommonConstants;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Opens what a link of the settings (menu, navbar, widget) or a deep link names: a section, an item, a URL or an action.
 */
public class GBLinkNavigationController {

    private static final String TAG = GBLinkNavigationController.class.getSimpleName();

    /**
     * @param isNotification true when the link comes from a notification: a URL page then returns to the root screen
     */
    public static void openLinkNavigation(Context context, GBLinkNavigation link, boolean isNotification) {
        // A null link, or one that its own isLinkValid rejects, is ignored without a log, unlike
        // an unmatched type further down.
        if (link == null || !link.isLinkValid()) {
            return;
        }
        switch (link.getType()) {
            case GBLINK_TYPE_HOME:
                context.startActivity(NavigationAndDetailsFactory.getNavigationIntent(context, null));
                break;
            case GBLINK_TYPE_ITEM:
                openItem(context, link, isNotification);
                break;
            case GBLINK_TYPE_URL:
                // urlAndroid is used instead of url when it is set, and the section id is passed
                // on to the in-app tab.
                openUrl(context, Utils.isStringValid(link.getUrlAndroid()) ? link.getUrlAndroid() : link.getUrl(), link.getSectionid(), isNotification);
                break;
            case GBLINK_TYPE_ACTION_CALLUS:
                IntentUtils.dialNumber(context, link.getUrl());
                break;
            case GBLINK_TYPE_ACTION_SMS:
                IntentUtils.doActionView(context, "sms:" + link.getUrl());
                break;
            case GBLINK_TYPE_ACTION_MAIL:
                IntentUtils.sendMail(context, "", "", link.getUrl());
                break;
            case GBLINK_TYPE_ACTION_LOGOUT:
                GBApiUserManager.instance().logout();
                break;
            case GBLINK_TYPE_SECTION:
            case GBLINK_TYPE_CATEGORY:
            // These three types share one rule. A section id opens the section; without one, a url
            // opens as a page; with neither, nothing happens.
            case UNKNOWN:
                if (Utils.isStringValid(link.getSectionid())) {
                    openSection(context, link);
                } else if (Utils.isStringValid(link.getUrl())) {
                    openUrl(context, link.getUrl(), null, isNotification);
                }
                break;
            default:
                GBLog.w(TAG, "No screen for the link type " + link.getType());
        }
    }

    /**
     * @return the link of a deep link to the app ({@link CommonConstants#DEEP_LINKING_CUSTOM_SCHEME}"#!section=..&item=..")
     * or of a web address; null when there is none
     */
    public static GBLinkNavigation createLinkNavigation(Uri data) {
        if (data == null) {
            return null;
        }
        GBLinkNavigation link = new GBLinkNavigation();
        String uri = data.toString();
        if (uri.startsWith(CommonConstants.DEEP_LINKING_CUSTOM_SCHEME)) {
            // Worked example: a deep link ending in "#!section=12&item=34" has the fragment
            // "!section=12&item=34". Dropping the leading "!" and prefixing "?" lets Uri parse it
            // as a query, giving section 12 and item 34, so the type is ITEM; without item it
            // would be SECTION. The encoded fragment is used so that getQueryParameter decodes
            // each value once.
            String fragment = data.getEncodedFragment();
            Uri params = Uri.parse("?" + (fragment == null ? "" : fragment.replaceFirst("^!", "")));
            link.setSectionid(params.getQueryParameter("section"));
            link.setItemId(params.getQueryParameter("item"));
            link.setType(Utils.isStringValid(link.getItemId()) ? GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_ITEM
                    : GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_SECTION);
        } else {
            // Any other address, web or not, becomes a URL link that holds the whole string.
            link.setUrl(uri);
            link.setType(GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_URL);
        }
        // A link that fails its own isLinkValid check is dropped rather than returned half-filled.
        return link.isLinkValid() ? link : null;
    }

    private static void openSection(Context context, GBLinkNavigation link) {
        Intent intent = NavigationAndDetailsFactory.createSectionIntent(context, link.getSectionid());
        if (intent != null) {
            // categoryIndex must be a decimal integer string, since Integer.parseInt throws on
            // anything else. It reaches the section screen as the "subsectionIndex" extra.
            if (Utils.isStringValid(link.getCategoryIndex())) {
                intent.putExtra("subsectionIndex", Integer.parseInt(link.getCategoryIndex()));
            }
            context.startActivity(intent);
        }
    }

    /**
     * Opens the item's detail: the item comes from the cache, else from the backend; without it, its address or its section.
     */
    private static void openItem(final Context context, final GBLinkNavigation link, final boolean isNotification) {
        if (!Utils.isStringValid(link.getItemId())) {
            openItemElsewhere(context, link, isNotification);
            return;
        }
        DataManager.instance().getItemById(new IDataManager.OneItemListener() {
            @Override
            public void itemRetrieved(GBLinkContextBundle linkContextBundle, GBItem item) {
                // The item goes to the detail screen as a one-element list at position 0. When the
                // factory gives no intent, openItemElsewhere takes over, just as it does when the
                // lookup fails.
                Intent intent = NavigationAndDetailsFactory.createDetailActivityIntentToDisplayItem(context,
                        link.getSectionid(), new ArrayList<>(Collections.singletonList(item)), 0);
                if (intent != null) {
                    context.startActivity(intent);
                } else {
                    openItemElsewhere(context, link, isNotification);
                }
            }

            @Override
            public void itemNotRetrieved(GBLinkContextBundle linkContextBundle) {
                openItemElsewhere(context, link, isNotification);
            }
        }, link.getSectionid(), link.getItemId(), null);
    }

    private static void openItemElsewhere(Context context, GBLinkNavigation link, boolean isNotification) {
        if (Utils.isStringValid(link.getItemUrl())) {
            openUrl(context, link.getItemUrl(), link.getSectionid(), isNotification);
        } else if (Utils.isStringValid(link.getSectionid())) {
            openSection(context, link);
        }
    }

    private static void openUrl(Context context, String url, String sectionId, boolean isNotification) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Intent intent = new Intent(context, ChromeCustomTabActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("sectionId", sectionId);
            intent.putExtra("navigationAnimation", NavigationAnimationUtils.NavigationAnimationType.LATERAL);
            intent.putExtra("isNotification", isNotification);
            context.startActivity(intent);
        } else {
            IntentUtils.doActionView(context, url);
        }
    }
}
