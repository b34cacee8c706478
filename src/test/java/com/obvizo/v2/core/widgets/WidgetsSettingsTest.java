/*
 * Reads home widget settings straight from the settings shipped with the app: a separator's type
 * and template numbers, a links widget's elements and the section its first one opens, an articles
 * widget's header flag, and how a widget's content source falls back when it has none of its own.
 */
package com.obvizo.v2.core.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsSettingsTest {

    @Test
    public void homeWidgetsAreReadFromTheShippedSettings() {
        assertEquals(18, WidgetsSettings.getGbsettingsWidgetsType("w_separator"));
        assertEquals(2, WidgetsSettings.getGbsettingsWidgetsTemplate("w_separator"));
        assertEquals(2, WidgetsSettings.getGbsettingsWidgetsElements("w_links").size());
        assertEquals("events", WidgetsSettings.getGbsettingsWidgetsElements("w_links").get(0).getLink().getSectionid());
        assertTrue(WidgetsSettings.getGbsettingsWidgetsHeaderEnabled("w_articles"));

        // a widget without a content source of its own reads the one of its section, else the one of its home
        assertEquals("https://app.obvizo.example/feeds/articles",
                WidgetsSettings.getGbsettingsWidgetsContentSourceObject("w_articles", "home").getUrl());
        // w_links has no source of its own, so it gets the home's feed.
        assertEquals("https://app.obvizo.example/feeds/home",
                WidgetsSettings.getGbsettingsWidgetsContentSourceObject("w_links", "home").getUrl());
    }
}
