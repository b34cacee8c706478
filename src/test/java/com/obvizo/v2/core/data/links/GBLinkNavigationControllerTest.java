/*
 * Builds GBLinkNavigation links by hand or from URIs, opens them from a bare Robolectric activity,
 * and inspects the Intent that the activity's shadow records as started. The cases are section and
 * category links, web and non-web addresses, call and SMS actions, a section that dials instead of
 * opening, and the parsing of app and web URIs into link types.
 */
package com.obvizo.v2.core.data.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obvizo.v2.core.common.activities.ChromeCustomTabActivity;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.core.data.models.GBLinkNavigation.GBLinkNavigationType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GBLinkNavigationControllerTest {

    private Activity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static GBLinkNavigation link(GBLinkNavigationType type, String sectionId, String url) {
        GBLinkNavigation link = new GBLinkNavigation();
        link.setType(type);
        link.setSectionid(sectionId);
        link.setUrl(url);
        return link;
    }

    /**
     * getNextStartedActivity takes the next recorded start off the shadow's list, so each call
     * here reads the intent of the link just opened.
     */
    private Intent open(GBLinkNavigation link, boolean isNotification) {
        GBLinkNavigationController.openLinkNavigation(mActivity, link, isNotification);
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void sectionAndCategoryLinksOpenTheSectionOverTheRoot() {
        GBLinkNavigation category = link(GBLinkNavigationType.GBLINK_TYPE_CATEGORY, "articles", null);
        // The index is set as text and arrives as the int extra subsectionIndex; the -1 default
        // would show that the extra was missing.
        category.setCategoryIndex("1");
        Intent intent = open(category, false);

        assertEquals(HomeRootActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("articles", intent.getStringExtra("sectionId"));
        assertEquals(1, intent.getIntExtra("subsectionIndex", -1));
    }

    @Test
    public void webAddressesOpenInACustomTabAndOtherAddressesOutside() {
        // An https address opens in the custom tab activity with a lateral animation, and the
        // notification flag is passed on as an extra.
        Intent tab = open(link(GBLinkNavigationType.GBLINK_TYPE_URL, "articles", "https://example.org/page"), true);
        assertEquals(ChromeCustomTabActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("https://example.org/page", tab.getStringExtra("url"));
        assertEquals(NavigationAnimationUtils.NavigationAnimationType.LATERAL, tab.getSerializableExtra("navigationAnimation"));
        assertTrue(tab.getBooleanExtra("isNotification", false));

        // A market: address is not a web page, so it goes to the system as a plain ACTION_VIEW on
        // that URI.
        Intent outside = open(link(GBLinkNavigationType.GBLINK_TYPE_URL, null, "market://details?id=app"), false);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("market://details?id=app"), outside.getData());
    }

    @Test
    public void actionLinksAndClickToSectionsCallOrWrite() {
        // For call and SMS links the url holds the bare number, and the controller puts tel: or
        // sms: in front of it.
        Intent call = open(link(GBLinkNavigationType.GBLINK_TYPE_ACTION_CALLUS, null, "+331234"), false);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:+331234"), call.getData());

        Intent sms = open(link(GBLinkNavigationType.GBLINK_TYPE_ACTION_SMS, null, "+331234"), false);
        assertEquals(Uri.parse("sms:+331234"), sms.getData());

        // For the section "call" no intent is returned; instead the call starts a dial intent
        // itself, which becomes the next recorded start.
        assertNull(NavigationAndDetailsFactory.createSectionIntent(mActivity, "call"));
        Intent clickTo = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, clickTo.getAction());
        assertEquals(Uri.parse("tel:+10000000000"), clickTo.getData());
    }

    @Test
    public void deepLinksBecomeSectionItemOrAddressLinks() {
        // The text after #! is read as key=value pairs joined by &. With an item id the result is
        // an item link; with only a section it is a section link.
        GBLinkNavigation item = GBLinkNavigationController.createLinkNavigation(Uri.parse("obvizo://#!section=podcasts&item=400"));
        assertEquals(GBLinkNavigationType.GBLINK_TYPE_ITEM, item.getType());
        assertEquals("podcasts", item.getSectionid());
        assertEquals("400", item.getItemId());

        GBLinkNavigation section = GBLinkNavigationController.createLinkNavigation(Uri.parse("obvizo://#!section=podcasts"));
        assertEquals(GBLinkNavigationType.GBLINK_TYPE_SECTION, section.getType());

        // A web URI becomes an address link that keeps the whole URI, and a null URI gives no
        // link.
        GBLinkNavigation web = GBLinkNavigationController.createLinkNavigation(Uri.parse("https://app.obvizo.example/a/1"));
        assertEquals(GBLinkNavigationType.GBLINK_TYPE_URL, web.getType());
        assertEquals("https://app.obvizo.example/a/1", web.getUrl());
        assertNull(GBLinkNavigationController.createLinkNavigation(null));
    }
}
