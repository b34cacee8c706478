/*
 * Checks, under Robolectric, that the Settings accessors read the shipped settings: the root's
 * browsing mode and targets, each section's module type, template, service, subsections, toolbar
 * buttons, sorting targets, form fields and content source. It also checks what unknown sections
 * and missing keys give, and how the helpers parse colours, gradients and enum names.
 */
package com.obvizo.v2.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.roots.BrowsingSettings;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies android.graphics.Color on the JVM, so the colour assertions can compute
 * their expected values.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void shippedSettingsGiveTheRootAndEachSectionsScreen() {
        assertEquals(BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_GHOST, Settings.getGbsettingsRootType());
        assertEquals("podcasts", BrowsingSettings.getRootFirstSectionSectionId());
        // The targets come as an array, so they are wrapped in a list to test membership.
        assertTrue(Arrays.asList(Settings.getGbsettingsRootTargets()).contains("loyalty"));

        assertEquals(SettingsConstants.ModuleType.ARTICLE, Settings.getGbsettingsSectionsType("articles"));
        assertEquals(SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBARUP, Settings.getGbsettingsSectionDetailTemplate("articles"));
        assertEquals(SettingsConstants.Service.SOUNDCLOUD, Settings.getGbsettingsSectionsService("soundcloud"));
        assertEquals("profile", Settings.getProfileSectionId());
        assertTrue(Settings.isModulePresent(SettingsConstants.ModuleType.COUPONING));
        assertFalse(Settings.isModulePresent(SettingsConstants.ModuleType.CHAT));
    }

    @Test
    public void sectionSubsectionsToolbarAndSortingTargets() {
        assertTrue(Settings.getGbsettingsSectionsSubsectionsEnabled("articles"));
        assertEquals(2, Settings.getGbsettingsSectionsSubsectionsCount("articles"));
        assertEquals("sport", Settings.getGbsettingsSectionsSubsectionsIds("articles", 1));
        // The enabled indexes are positions in the detail toolbar; index 1 is the FAVORITE button
        // checked next.
        assertEquals(Arrays.asList(0, 1, 2), Settings.getGbsettingsSectionDetailToolbarButtonsEnabledIndexes("articles"));
        assertEquals(SettingsConstants.ToolbarButtonType.FAVORITE, Settings.getGbsettingsSectionDetailToolbarButtonType("articles", 1));

        assertEquals(Collections.singletonList("recent"), Settings.getGbsettingsSectionsSortingTargetsEnabled("users"));
        assertEquals(Collections.singletonList("places"), Settings.getGbsettingsSectionsSortingTabsSearchableSectionIds("search", "places"));
        assertEquals(SettingsConstants.FormsFieldType.MAIL, Settings.getGbsettingsSectionsFieldsFieldtype("form", "mail"));
        // A field whose type has no match gives UNKNOWN, not null.
        assertEquals(SettingsConstants.FormsFieldType.UNKNOWN, Settings.getGbsettingsSectionsFieldsFieldtype("form", "fax"));

        // The [GROUP] placeholder stays in the request string unreplaced.
        assertEquals("https://app.obvizo.example/feeds/articles?perpage=10&group=[GROUP]",
                Settings.getGbsettingsSectionsContentsourceObject("articles").getRequestString());
    }

    /**
     * Each kind of accessor has its own fallback: UNKNOWN for module types, an empty array for
     * targets, zero for counts and margins, null for services and an invalid content source.
     */
    @Test
    public void missingSectionsAndKeysGiveTheDefaults() {
        assertEquals(SettingsConstants.ModuleType.UNKNOWN, Settings.getGbsettingsSectionsType("nowhere"));
        assertArrayEquals(new String[0], Settings.getGbsettingsSectionsTargets("nowhere"));
        assertEquals(0, Settings.getGbsettingsSectionsSubsectionsCount("videos"));
        assertEquals(0, Settings.getGbsettingsSectionsMarginLeft("videos", false));
        // The 8 comes from the podcasts section's own margin; videos, which sets none, gives 0.
        assertEquals(8, Settings.getGbsettingsSectionsMarginLeft("podcasts", false));
        // A section without a service gives null, unlike module types, which fall back to UNKNOWN.
        assertNull(Settings.getGbsettingsSectionsService("articles"));
        assertFalse(Settings.getGbsettingsSectionsContentsourceObject("call").isValid());
    }

    @Test
    public void coloursGradientsAndEnumsAreParsed() throws Exception {
        // The colours cover an eight-digit value with '#', a six-digit value without '#', and text
        // that is no colour.
        JsonNode node = Settings.MAPPER.readTree("{\"a\":\"#80FF0000\",\"b\":\"1E88E5\",\"c\":\"blue-ish\","
                + "\"g\":{\"enabled\":true,\"colors\":[\"#000000\",\"#FFFFFF\"]}}");
        // With eight digits, the first pair is the alpha: 0x80, then red FF, green 00, blue 00.
        assertEquals(Color.argb(0x80, 0xFF, 0, 0), Settings.getColor(node, "a", 0));
        // Six digits with no '#' still parse, as an opaque colour.
        assertEquals(Color.rgb(0x1E, 0x88, 0xE5), Settings.getColor(node, "b", 0));
        // Text that cannot be parsed gives the default passed in, as a missing key does.
        assertEquals(Color.BLUE, Settings.getColor(node, "c", Color.BLUE));
        assertEquals(Color.BLUE, Settings.getColor(node, "missing", Color.BLUE));

        GBSettingsGradient gradient = new GBSettingsGradient(Settings.getObject(node, "g"));
        assertTrue(gradient.isEnabled());
        assertArrayEquals(new int[]{Color.BLACK, Color.WHITE}, gradient.getColors());
        // A gradient built from a missing object is disabled.
        assertFalse(new GBSettingsGradient(Settings.getObject(node, "missing")).isEnabled());

        // The camel-case value "squareRounded" maps to the constant SQUARE_ROUNDED.
        assertEquals(SettingsConstants.ButtonStyleV2.SQUARE_ROUNDED, Settings.getButtonstyleV2("squareRounded"));
        // The lower-case name "photo_list_edgetoedge" still matches the constant
        // PHOTO_LIST_EDGETOEDGE.
        assertEquals(SettingsConstants.TemplateType.PHOTO_LIST_EDGETOEDGE,
                Settings.toEnum("photo_list_edgetoedge", SettingsConstants.TemplateType.class, null));
        // A name that matches no constant gives the default passed in.
        assertEquals(SettingsConstants.ModuleType.UNKNOWN,
                Settings.toEnum("GBModuleTypeNothing", SettingsConstants.ModuleType.class, SettingsConstants.ModuleType.UNKNOWN));
    }
}
