/*
 * Reads the navigation-bar part of the app's JSON settings and turns it into colours, fonts,
 * images, strings and small integer codes for the UI. Most public methods take a section id and
 * look for a "navBar" object under that section's settings. If that object exists they read from
 * it; otherwise they fall back to the global "navBar" under gbsettings. The choice is made on the
 * navBar object itself, so once a section has one, its sub-objects such as buttons or the toolbar
 * are read only from it. Template and effect codes interact: any template other than small forces
 * the effect code to none.
 */
package com.obvizo.v2.core.common.navbar;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.data.models.settings.GBSettingsIcon;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Every member is static and holds no fields, so each call walks the JSON from Settings again and
 * reflects whatever Settings holds at that moment.
 */
public class NavbarSettings {

	// 0 = none, 1 = hide, 2 = transparent / blur
	private static int getNavbarEffect(String effect) {
		// Null and empty both map to 0. Any unrecognised value, such as "fade", also lands on the
		// final 0. The equals checks are case-sensitive, so "Hide" gives 0 as well.
		if (effect == null || effect.equals("")) {
			return 0;
		} else if (effect.equals("hide")) {
			return 1;
		} else if (effect.equals("transparent") || effect.equals("blur")) {
			// Two different setting values share code 2, so callers cannot tell transparent from
			// blur.
			return 2;
		} else {
			return 0;
		}
	}

	// 0 = small, 1 = medium, 2 = big, 3 = huge
	private static int getNavbarTemplate(String template) {
		if (template == null) {
			return 0;
		}

		// Matching is exact via contentEquals. "GBNavBarTemplateTypeSmall", null and any unknown
		// name all end at code 0.
		if (template.contentEquals("GBNavBarTemplateTypeMedium")) {
			return 1;
		} else if (template.contentEquals("GBNavBarTemplateTypeBig")) {
			return 2;
		} else if (template.contentEquals("GBNavBarTemplateTypeHuge")) {
			return 3;
		}

		return 0;
	}

	/**
	 * Root lookup shared by every global getter; its result is passed straight on as the parent
	 * node for Settings.getObject and the other Settings readers.
	 */
	private static JsonNode getGbsettingsNavbar() {
		JsonNode gbsettings = Settings.getGbsettings();
		return Settings.getObject(gbsettings, "navBar");
	}

	public static int getGbsettingsNavbarBackgroundcolor() {
		JsonNode navbar = getGbsettingsNavbar();
		// With no "backgroundColor" key the global bar falls back to Color.TRANSPARENT, so no
		// background is drawn.
		return Settings.getColor(navbar, "backgroundColor", Color.TRANSPARENT);
	}

	private static JsonNode getGbsettingsNavbarEffectbackgroundimage() {
		JsonNode navbar = getGbsettingsNavbar();
		return Settings.getObject(navbar, "effectBackgroundImage");
	}

	private static JsonNode getGbsettingsNavbarBackbutton() {
		JsonNode navbar = getGbsettingsNavbar();
		return Settings.getObject(navbar, "backButton");
	}

	private static JsonNode getGbsettingsNavbarMenubutton() {
		JsonNode navbar = getGbsettingsNavbar();
		return Settings.getObject(navbar, "menuButton");
	}

	private static JsonNode getGbsettingsNavbarMorebutton() {
		JsonNode navbar = getGbsettingsNavbar();
		return Settings.getObject(navbar, "moreButton");
	}

	private static JsonNode getGbsettingsNavbarMorebuttonIcon() {
		JsonNode morebutton = getGbsettingsNavbarMorebutton();
		return Settings.getObject(morebutton, "icon");
	}

	private static JsonNode getGbsettingsNavbarToolbar() {
		JsonNode navbar = getGbsettingsNavbar();
		return Settings.getObject(navbar, "toolbar");
	}

	private static JsonNode getGbsettingsNavbarElementsNode() {
		JsonNode navbar = getGbsettingsNavbar();
		return Settings.getObject(navbar, "elements");
	}

	public static int getGbsettingsNavbarPulltorefresh() {
		JsonNode navbar = getGbsettingsNavbar();
		return Settings.getColor(navbar, "pullToRefresh", Color.BLACK);
	}

	private static JsonNode getGbsettingsNavbarTitlefontNode() {
		JsonNode navbar = getGbsettingsNavbar();
		return Settings.getObject(navbar, "titleFont");
	}

	private static JsonNode getGbsettingsNavbarMediumtitlefontNode() {
		JsonNode navbar = getGbsettingsNavbar();
		return Settings.getObject(navbar, "mediumTitleFont");
	}

	public static GBSettingsFont getGbsettingsNavbarTitlefont() {
		JsonNode f = getGbsettingsNavbarTitlefontNode();
		GBSettingsFont.Builder b = GBSettingsFont.Builder(f);
		// The global title font defaults to white text. The per-section title font built by
		// getGbsettingsSectionsNavbarTitlefont sets no default colour.
		b.setDefaultColor(Color.WHITE);
		return b.build();
	}

	@Deprecated
	public static int getGbsettingsNavbarTitlefontColor() {
		// Reads the colour from the fully built global font, so the white default applies when no
		// colour is configured.
		return getGbsettingsNavbarTitlefont().getColor();
	}

	public static GBSettingsGradient getGbsettingsSectionsNavbarTitlefontColorgradient(String sectionId) {
		// The section-or-global choice is made inline here. With a section navBar, that section's
		// titleFont node is used, otherwise the global titleFont; the gradient is then read from
		// its "colorGradient" child.
		JsonNode node = getGbsettingsSectionsNavbar(sectionId) == null ? getGbsettingsNavbarTitlefontNode() : getGbsettingsSectionsNavbarTitlefontNode(sectionId);
		JsonNode colorGradient = Settings.getObject(node, "colorGradient");
		return new GBSettingsGradient(colorGradient);
	}

	private static JsonNode getGbsettingsNavbarTitleimage() {
		JsonNode navbar = getGbsettingsNavbar();
		return Settings.getObject(navbar, "titleImage");
	}

	public static String getGbsettingsNavbarTitleimageImageUrl() {
		JsonNode titleimage = getGbsettingsNavbarTitleimage();
		return Settings.getImage3x(titleimage);
	}

	private static JsonNode getGbsettingsNavbarActionbutton() {
		JsonNode navbar = getGbsettingsNavbar();
		return Settings.getObject(navbar, "actionButton");
	}

	private static JsonNode getGbsettingsSectionsNavbar(String sectionId) {
		// Section settings come from Settings.getGbsettingsSections. A null navBar here is the
		// signal every section getter uses to switch to the global navBar.
		JsonNode gbsettings = Settings.getGbsettingsSections(sectionId);
		return Settings.getObject(gbsettings, "navBar");
	}

	public static int getGbsettingsSectionsStatusbarcolor(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar();
		// The fallback for the status bar is the resolved background colour of the same section.
		// With neither key set, the result is therefore Color.TRANSPARENT.
		return Settings.getColor(navbar, "statusBarColor", getGbsettingsSectionsNavbarBackgroundcolor(sectionId));
	}

	public static int getGbsettingsSectionsNavbarBackgroundcolor(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar();
		return Settings.getColor(navbar, "backgroundColor", Color.TRANSPARENT);
	}

	public static GBSettingsGradient getGbsettingsSectionsNavbarBackgroundcolorgradient(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar();
		JsonNode backgroundColorGradient = Settings.getObject(navbar, "backgroundColorGradient");
		return new GBSettingsGradient(backgroundColorGradient);
	}

	private static JsonNode getGbsettingsSectionsNavbarEffectbackgroundimage(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId);
		return Settings.getObject(navbar, "effectBackgroundImage");
	}

	public static String getGbsettingsSectionsNavbarEffectbackgroundimageImageUrl(String sectionId) {
		// The image node comes from the section navBar when one exists, else from the global
		// navBar; the URL is then taken with Settings.getImage3x.
		JsonNode effectbackgroundimage = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbarEffectbackgroundimage(sectionId) : getGbsettingsNavbarEffectbackgroundimage();
		return Settings.getImage3x(effectbackgroundimage);
	}

	public static int getGbsettingsSectionsNavbarButtoniconcolor(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar();
		return Settings.getColor(navbar, "buttonIconColor", Color.WHITE);
	}

	public static int getGbsettingsSectionsNavbarBorderColor(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar();
		return Settings.getColor(navbar, "borderColor", Color.TRANSPARENT);
	}

	public static int getGbsettingsSectionsNavbarBorderheight(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar();
		// Defaults to 1 when "borderHeight" is absent. The trailing true is passed through to
		// Settings.getDimension unchanged.
		return Settings.getDimension(navbar, "borderHeight", 1, true);
	}

	public static SettingsConstants.HorizontalAlign getGbsettingsSectionsNavbarHorizontalalign(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar();
		// Defaults to CENTER when the chosen navBar has no "horizontalAlign".
		return Settings.getHorizontalAlign(navbar, "horizontalAlign", SettingsConstants.HorizontalAlign.CENTER);
	}

	public static boolean getGbsettingsSectionsNavbarShowbackgroundimage(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar();
		// Defaults to true, so a background image is shown unless the chosen navBar says
		// otherwise.
		return Settings.getBool(navbar, "showBackgroundImage", true);
	}

	public static int getGbsettingsSectionsNavbarEffect(String sectionId) {
		// The template is checked first. For example, template code 2 (big) returns 0 even when
		// effect is "blur"; only code 0 lets the configured effect through.
		if (getGbsettingsSectionsNavbarTemplateWithRules(sectionId) != 0) {
			// no effect for bigger template
			return 0;
		}
		JsonNode node = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar();
		// Reads "effect" with a null default. A missing, null or empty value then becomes code 0
		// in getNavbarEffect.
		return getNavbarEffect(Settings.getStringOrSpace(node, "effect", null));
	}

	public static int getGbsettingsSectionsNavbarTemplateWithRules(String sectionId) {
		// Three-tier resolution: the section navBar, then a first-section special case, then the
		// global navBar.
		JsonNode node = getGbsettingsSectionsNavbar(sectionId);
		if (node != null) {
			// When a section navBar exists, a missing "template" defaults to the Small name, that
			// is code 0. Neither the first-section rule nor the global template is consulted in
			// that case.
			return getNavbarTemplate(Settings.getString(node, "template", "GBNavBarTemplateTypeSmall"));
		}

		// Reached only without a section navBar. The first root section may use a dedicated
		// first-navbar template. Because of the short-circuit &&, contentEquals runs only after
		// Utils.areStringValid accepts all three strings. Example: sectionId equals the root first
		// section id and the first template is "GBNavBarTemplateTypeHuge", giving 3.
		if (Utils.areStringValid(sectionId, BrowsingSettings.getRootFirstSectionSectionId(), Settings.getGbsettingsFirstnavbartemplate())
				&& sectionId.contentEquals(BrowsingSettings.getRootFirstSectionSectionId())) {
			return getNavbarTemplate(Settings.getGbsettingsFirstnavbartemplate());
		}

		// For any other section the global template is used, with a null default, so an absent key
		// gives code 0.
		return getNavbarTemplate(Settings.getString(getGbsettingsNavbar(), "template", null));
	}

	private static JsonNode getGbsettingsSectionsNavbarSearchbar(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar();
		return Settings.getObject(navbar, "searchBar");
	}

	public static int getGbsettingsSectionsNavbarSearchbarTintcolor(String sectionId) {
		int color = Settings.getColor(getGbsettingsSectionsNavbarSearchbar(sectionId), "tintColor", Color.TRANSPARENT);
		// Color.TRANSPARENT is 0, so both an unset tint and an explicitly transparent one fall
		// back to the back button icon colour, which itself defaults to white.
		return color == Color.TRANSPARENT ? getGbsettingsSectionsNavbarBackbuttonIconcolor(sectionId) : color;
	}

	public static float getGbsettingsSectionsNavbarOpacity(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar();
		// Falls back to 0.7f when the chosen navBar has no "opacity".
		return Settings.getFloat(navbar, "opacity", 0.7f);
	}

	private static JsonNode getGbsettingsSectionNavbarElementsNode(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId);
		return Settings.getObject(navbar, "elements");
	}

	public static JsonNode getGbsettingsSectionNavbarElements(String sectionId, String element) {
		// Picks the section or global "elements" container, then returns the child named by
		// element, for example "search".
		JsonNode elements = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionNavbarElementsNode(sectionId) : getGbsettingsNavbarElementsNode();
		return Settings.getObject(elements, element);
	}

	public static String[] getGbsettingsSectionsNavbarElementsOrder(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar();
		// The order comes from the chosen navBar only, so a section navBar without "elementsOrder"
		// does not inherit the global order.
		return Settings.getStringArray(navbar, "elementsOrder");
	}

	public static String getGbsettingsSectionsNavbarTitle(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar();
		// Null when the chosen navBar has no "title".
		return Settings.getString(navbar, "title", null);
	}

	private static JsonNode getGbsettingsSectionsNavbarTitlefontNode(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId);
		return Settings.getObject(navbar, "titleFont");
	}

	private static JsonNode getGbsettingsSectionsNavbarMediumtitlefontNode(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId);
		return Settings.getObject(navbar, "mediumTitleFont");
	}

	public static GBSettingsFont getGbsettingsSectionsNavbarTitlefont(String sectionId) {
		JsonNode f = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbarTitlefontNode(sectionId) : getGbsettingsNavbarTitlefontNode();
		// No default colour is set here, unlike the global title font getter.
		GBSettingsFont.Builder b = GBSettingsFont.Builder(f);
		return b.build();
	}

	public static GBSettingsFont getGbsettingsSectionsNavbarMediumtitlefont(String sectionId) {
		JsonNode f = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbarMediumtitlefontNode(sectionId) : getGbsettingsNavbarMediumtitlefontNode();
		// Medium title font follows the same section-or-global choice as the regular title font.
		GBSettingsFont.Builder b = GBSettingsFont.Builder(f);
		return b.build();
	}

	private static JsonNode getGbsettingsSectionsNavbarTitleimage(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId);
		return Settings.getObject(navbar, "titleImage");
	}

	public static String getGbsettingsSectionsNavbarTitleimageImageUrl(String sectionId) {
		JsonNode titleimage = getGbsettingsSectionsNavbarTitleimage(sectionId);
		// Unlike most section getters, this falls back whenever the section titleImage lookup
		// itself yields null. A section navBar without "titleImage" therefore still gets the
		// global title image.
		if (titleimage == null) {
			return getGbsettingsNavbarTitleimageImageUrl();
		} else {
			return Settings.getImage3x(titleimage);
		}
	}

	/**
	 * Public, and reads only the section navBar. The global fallback is applied by callers such as
	 * getGbsettingsSectionsNavbarBackbuttonIconcolor.
	 */
	public static JsonNode getGbsettingsSectionsNavbarBackbutton(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId);
		return Settings.getObject(navbar, "backButton");
	}

	public static int getGbsettingsSectionsNavbarBackbuttonIconcolor(String sectionId) {
		JsonNode b = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbarBackbutton(sectionId) : getGbsettingsNavbarBackbutton();
		return Settings.getColor(b, "iconColor", Color.WHITE);
	}

	public static GBSettingsImage getGbsettingsSectionsNavbarBackbuttonIconImage(String sectionId) {
		JsonNode b = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbarBackbutton(sectionId) : getGbsettingsNavbarBackbutton();
		// The image is obtained by wrapping the button's "icon" child in GBSettingsIcon.
		return new GBSettingsIcon(Settings.getObject(b, "icon")).getImage();
	}

	public static boolean getGbsettingsSectionsNavbarShowTitle(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar();
		return Settings.getBool(navbar, "showTitle", false);
	}

	private static JsonNode getGbsettingsSectionsNavbarMenubutton(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId);
		return Settings.getObject(navbar, "menuButton");
	}

	public static GBSettingsImage getGbsettingsSectionsNavbarMenubuttonIconImage(String sectionId) {
		JsonNode menuButton = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbarMenubutton(sectionId) : getGbsettingsNavbarMenubutton();
		// Same icon path as the back button, with the menuButton node chosen by the
		// section-or-global rule.
		return new GBSettingsIcon(Settings.getObject(menuButton, "icon")).getImage();
	}

	public static int getGbsettingsSectionsNavbarMenubuttonIconcolor(String sectionId) {
		JsonNode menuButton = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbarMenubutton(sectionId) : getGbsettingsNavbarMenubutton();
		return Settings.getColor(menuButton, "iconColor", Color.WHITE);
	}

	private static JsonNode getGbsettingsSectionsNavbarMorebutton(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId);
		return Settings.getObject(navbar, "moreButton");
	}

	private static JsonNode getGbsettingsSectionsNavbarMorebuttonIcon(String sectionId) {
		return Settings.getObject(getGbsettingsSectionsNavbarMorebutton(sectionId), "icon");
	}

	public static GBSettingsImage getGbsettingsSectionsNavbarMorebuttonIconImage(String sectionId) {
		// The icon node is selected from the section or global moreButton before descending.
		JsonNode morebuttonIcon = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbarMorebuttonIcon(sectionId) : getGbsettingsNavbarMorebuttonIcon();

		// Builds GBSettingsImage directly from the icon's "image" child, rather than going through
		// GBSettingsIcon as the back and menu buttons do.
		return new GBSettingsImage(Settings.getObject(morebuttonIcon, "image"));
	}

	public static int getGbsettingsSectionsNavbarMorebuttonIconcolor(String sectionId) {
		JsonNode morebutton = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbarMorebutton(sectionId) : getGbsettingsNavbarMorebutton();
		return Settings.getColor(morebutton, "iconColor", Color.WHITE);
	}

	private static JsonNode getGbsettingsSectionsNavbarToolbar(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId);
		return Settings.getObject(navbar, "toolbar");
	}

	public static GBSettingsFont getGbsettingsSectionsNavbarToolbarTitlefont(String sectionId) {
		// Uses the GBSettingsFont constructor rather than the Builder, so no default colour is
		// applied here.
		return new GBSettingsFont(Settings.getObject(getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbarToolbar(sectionId) : getGbsettingsNavbarToolbar(), "titleFont"));
	}

	public static int getGbsettingsSectionsNavbarToolbarIconcolor(String sectionId) {
		JsonNode toolbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbarToolbar(sectionId) : getGbsettingsNavbarToolbar();
		return Settings.getColor(toolbar, "iconColor", Color.WHITE);
	}

	public static int getGbsettingsSectionsNavbarToolbarBackgroundcolor(String sectionId) {
		JsonNode toolbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbarToolbar(sectionId) : getGbsettingsNavbarToolbar();
		// The toolbar background defaults to white, whereas the navbar background defaults to
		// transparent.
		return Settings.getColor(toolbar, "backgroundColor", Color.WHITE);
	}

	private static JsonNode getGbsettingsSectionsNavbarActionbutton(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId);
		return Settings.getObject(navbar, "actionButton");
	}

	private static JsonNode getGbsettingsSectionsNavbarActionbuttonTitlefontNode(String sectionId) {
		// Resolves the action button's "titleFont" after choosing the section or global
		// actionButton node.
		return Settings.getObject(getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbarActionbutton(sectionId) : getGbsettingsNavbarActionbutton(), "titleFont");
	}

	public static GBSettingsFont getGbsettingsSectionsNavbarActionbuttonTitlefont(String sectionId) {
		JsonNode f = getGbsettingsSectionsNavbarActionbuttonTitlefontNode(sectionId);
		GBSettingsFont.Builder b = GBSettingsFont.Builder(f);
		// White default text colour, as with the global title font.
		b.setDefaultColor(Color.WHITE);
		return b.build();
	}

	public static int getGbsettingsSectionsNavbarActionbuttonBackgroundcolor(String sectionId) {
		JsonNode actionButton = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbarActionbutton(sectionId) : getGbsettingsNavbarActionbutton();
		// Defaults to transparent when "backgroundColor" is absent from the chosen actionButton.
		return Settings.getColor(actionButton, "backgroundColor", Color.TRANSPARENT);
	}

	public static String getGbsettingsSectionsNavbarActionbuttonUrl(String sectionId) {
		JsonNode actionbutton = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbarActionbutton(sectionId) : getGbsettingsNavbarActionbutton();
		// Null when no "url" is set, and likewise for the title below.
		return Settings.getString(actionbutton, "url", null);
	}

	public static String getGbsettingsSectionsNavbarActionbuttonTitle(String sectionId) {
		JsonNode actionbutton = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbarActionbutton(sectionId) : getGbsettingsNavbarActionbutton();

		return Settings.getString(actionbutton, "title", null);
	}

	private static JsonNode getGbsettingsSectionsNavbarBaselineFontNode(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar();
		return Settings.getObject(navbar, "baselineFont");
	}

	public static GBSettingsFont getGbsettingsSectionsNavbarBaselineFont(String sectionId) {
		GBSettingsFont.Builder b = GBSettingsFont.Builder(getGbsettingsSectionsNavbarBaselineFontNode(sectionId));
		// The baseline font defaults to white text.
		b.setDefaultColor(Color.WHITE);
		return b.build();
	}

	public static String getGbsettingsSectionsNavbarBaseline(String sectionId) {
		JsonNode navbar = getGbsettingsSectionsNavbar(sectionId) != null ? getGbsettingsSectionsNavbar(sectionId) : getGbsettingsNavbar();
		// Baseline text is null when the chosen navBar has no "baseline" key.
		return Settings.getString(navbar, "baseline", null);
	}
}
