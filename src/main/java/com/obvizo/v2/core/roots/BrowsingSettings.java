/*
 * Reads the app's browsing settings from the JSON tree returned by Settings.getGbsettings(). Each
 * getter walks from that tree to "browsing", then to the mode's enum name, then through any
 * sub-keys such as "header", "body", "footer" or "overridable", and reads one value with its
 * default. Nothing is cached: every call walks the tree again, so each value follows whatever
 * Settings holds at that moment. The element helpers read each zone's order of element ids and, by
 * id, each element's node and type.
 */
package com.obvizo.v2.core.roots;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.data.models.settings.GBSettingsMargin;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.views.tabbar.TabBarBaseElementUIParams;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Reads the root browsing settings: gbsettings.root (mode, targets, first section) and, per browsing
 * mode, gbsettings.browsing.&lt;mode&gt; (its menu elements in root, header, body and footer zones and its design).
 */
public class BrowsingSettings {

	/**
	 * The constant names are used as JSON keys through type.name(), so renaming a constant changes
	 * which settings node is read.
	 */
	public enum GBBrowsingModeType {
		BROWSING_MODE_SWIPE,
		BROWSING_MODE_TABBAR,
		BROWSING_MODE_SLATE,
		BROWSING_MODE_OLDGRID,
		BROWSING_MODE_LITTLE_SWIPE,
		BROWSING_MODE_GHOST,
		BROWSING_MODE_MOSAIC,
		BROWSING_MODE_SCRATCH
	}

	/**
	 * Read from "root" and not from "browsing"; null when firstSection is absent.
	 */
	public static String getRootFirstSectionSectionId() {
		JsonNode root = Settings.getObject(Settings.getGbsettings(), "root");
		return Settings.getString(root, "firstSection", null);
	}

	/**
	 * Every per-mode getter starts here: "browsing", then the key equal to the mode's enum name.
	 */
	private static JsonNode getGBSettingsRootBrowsing(GBBrowsingModeType type) {
		JsonNode browsing = Settings.getObject(Settings.getGbsettings(), "browsing");
		return Settings.getObject(browsing, type.name());
	}

	/**
	 * Descends one key for each path entry in order; for example ("overridable", "icon") reaches
	 * browsing.<mode>.overridable.icon.
	 */
	private static JsonNode getGBSettingsRootBrowsingNode(GBBrowsingModeType type, String... path) {
		JsonNode node = getGBSettingsRootBrowsing(type);
		for (String key : path) {
			node = Settings.getObject(node, key);
		}
		return node;
	}

	// Elements of a zone: the zone's "elementsOrder" ids, and its "elements" by id, each with its "type"

	private static String[] getElementsorder(JsonNode zone) {
		// The array gives the order in which a zone's elements are shown; the ids index the zone's
		// "elements" object.
		return Settings.getStringArray(zone, "elementsOrder");
	}

	private static JsonNode getElementNodeById(JsonNode zone, String id) {
		// Looks the id up inside the zone's "elements" object, not directly in the zone.
		return Settings.getObject(Settings.getObject(zone, "elements"), id);
	}

	private static GBBaseBrowsingElementItem.ElementItemType getElementTypeById(JsonNode zone, String id) {
		// The "type" string, with null as its default when absent, is turned into an element type
		// by the element item class.
		return GBBaseBrowsingElementItem.ElementItemType.getElementItemType(Settings.getString(getElementNodeById(zone, id), "type", null));
	}

	/**
	 * The root zone is the mode's node itself, so its elementsOrder and elements sit directly
	 * under browsing.<mode>.
	 */
	public static String[] getGBSettingsRootBrowsingElementsorderNode(GBBrowsingModeType type) {
		return getElementsorder(getGBSettingsRootBrowsing(type));
	}

	public static JsonNode getGBSettingsRootBrowsingElementNodeById(GBBrowsingModeType type, String id) {
		return getElementNodeById(getGBSettingsRootBrowsing(type), id);
	}

	public static GBBaseBrowsingElementItem.ElementItemType getGBSettingsRootBrowsingElementTypeById(GBBrowsingModeType type, String id) {
		return getElementTypeById(getGBSettingsRootBrowsing(type), id);
	}

	/**
	 * Header, body and footer zones have the same shape as the root zone, one key deeper.
	 */
	public static String[] getGBSettingsRootBrowsingHeaderElementsorderNode(GBBrowsingModeType type) {
		return getElementsorder(getGBSettingsRootBrowsingNode(type, "header"));
	}

	public static JsonNode getGBSettingsRootBrowsingHeaderElementNodeById(GBBrowsingModeType type, String id) {
		return getElementNodeById(getGBSettingsRootBrowsingNode(type, "header"), id);
	}

	public static GBBaseBrowsingElementItem.ElementItemType getGBSettingsRootBrowsingHeaderElementTypeById(GBBrowsingModeType type, String id) {
		return getElementTypeById(getGBSettingsRootBrowsingNode(type, "header"), id);
	}

	/**
	 * Body zone elements, under browsing.<mode>.body.
	 */
	public static String[] getGBSettingsRootBrowsingBodyElementsorderNode(GBBrowsingModeType type) {
		return getElementsorder(getGBSettingsRootBrowsingNode(type, "body"));
	}

	public static JsonNode getGBSettingsRootBrowsingBodyElementNodeById(GBBrowsingModeType type, String id) {
		return getElementNodeById(getGBSettingsRootBrowsingNode(type, "body"), id);
	}

	public static GBBaseBrowsingElementItem.ElementItemType getGBSettingsRootBrowsingBodyElementTypeById(GBBrowsingModeType type, String id) {
		return getElementTypeById(getGBSettingsRootBrowsingNode(type, "body"), id);
	}

	/**
	 * Footer zone elements, under browsing.<mode>.footer.
	 */
	public static String[] getGBSettingsRootBrowsingFooterElementsorderNode(GBBrowsingModeType type) {
		return getElementsorder(getGBSettingsRootBrowsingNode(type, "footer"));
	}

	public static JsonNode getGBSettingsRootBrowsingFooterElementNodeById(GBBrowsingModeType type, String id) {
		return getElementNodeById(getGBSettingsRootBrowsingNode(type, "footer"), id);
	}

	public static GBBaseBrowsingElementItem.ElementItemType getGBSettingsRootBrowsingFooterElementTypeById(GBBrowsingModeType type, String id) {
		return getElementTypeById(getGBSettingsRootBrowsingNode(type, "footer"), id);
	}

	// Design of the mode

	public static int getGBSettingsRootBrowsingNbicons(GBBrowsingModeType type) {
		// Four icons when nbIcons is not set.
		return Settings.getInt(getGBSettingsRootBrowsing(type), "nbIcons", 4);
	}

	public static int getGBSettingsRootBrowsingBackgroundcolor(GBBrowsingModeType type) {
		// White background when backgroundColor is not set.
		return Settings.getColor(getGBSettingsRootBrowsing(type), "backgroundColor", Color.WHITE);
	}

	public static GBSettingsImage getGBSettingsRootBrowsingBackgroundimage(GBBrowsingModeType type) {
		return Settings.getSettingsImage(getGBSettingsRootBrowsing(type), "backgroundImage");
	}

	public static GBSettingsGradient getGBSettingsRootBrowsingBackgroundcolorgradient(GBBrowsingModeType type) {
		// A gradient object is built from whatever the lookup returns, whether or not the key
		// exists.
		return new GBSettingsGradient(Settings.getObject(getGBSettingsRootBrowsing(type), "backgroundColorGradient"));
	}

	public static boolean getGBSettingsRootBrowsingAlwaysopen(GBBrowsingModeType type) {
		// Defaults to false, as do showShadow and the header and footer flags below.
		return Settings.getBool(getGBSettingsRootBrowsing(type), "alwaysOpen", false);
	}

	public static boolean getGBSettingsRootBrowsingShowshadow(GBBrowsingModeType type) {
		return Settings.getBool(getGBSettingsRootBrowsing(type), "showShadow", false);
	}

	public static float getGBSettingsRootBrowsingContentopacity(GBBrowsingModeType type) {
		// Defaults to 1, fully opaque content.
		return Settings.getFloat(getGBSettingsRootBrowsing(type), "contentOpacity", 1f);
	}

	// Overridable design of the menu cells

	private static JsonNode getGBSettingsRootBrowsingOverridable(GBBrowsingModeType type) {
		// The shared node for the menu cells' look, read by every overridable getter.
		return getGBSettingsRootBrowsingNode(type, "overridable");
	}

	public static GBSettingsFont getGBSettingsRootBrowsingOverridableTitlefont(GBBrowsingModeType type) {
		return new GBSettingsFont(Settings.getObject(getGBSettingsRootBrowsingOverridable(type), "titleFont"));
	}

	public static int getGBSettingsRootBrowsingOverridableSelectedbackgroundcolor(GBBrowsingModeType type) {
		// Transparent by default, so selected cells show no background colour unless one is set.
		return Settings.getColor(getGBSettingsRootBrowsingOverridable(type), "selectedBackgroundColor", Color.TRANSPARENT);
	}

	public static boolean getGBSettingsRootBrowsingOverridableShowicon(GBBrowsingModeType type) {
		// Icons are shown unless showIcon is false.
		return Settings.getBool(getGBSettingsRootBrowsingOverridable(type), "showIcon", true);
	}

	public static int getGBSettingsRootBrowsingOverridableIconSelectedcolor(GBBrowsingModeType type) {
		// Both icon colours come from the nested "icon" node and default to black.
		return Settings.getColor(getGBSettingsRootBrowsingNode(type, "overridable", "icon"), "selectedColor", Color.BLACK);
	}

	public static int getGBSettingsRootBrowsingOverridableIconNormalcolor(GBBrowsingModeType type) {
		return Settings.getColor(getGBSettingsRootBrowsingNode(type, "overridable", "icon"), "normalColor", Color.BLACK);
	}

	public static GBSettingsImage getGBSettingsRootBrowsingOverridableIconSelectedtexture(GBBrowsingModeType type) {
		// Both icon textures are read from the nested "icon" node, for the selected and the normal
		// state.
		return Settings.getSettingsImage(getGBSettingsRootBrowsingNode(type, "overridable", "icon"), "selectedTexture");
	}

	public static GBSettingsImage getGBSettingsRootBrowsingOverridableIconNormaltexture(GBBrowsingModeType type) {
		return Settings.getSettingsImage(getGBSettingsRootBrowsingNode(type, "overridable", "icon"), "normalTexture");
	}

	public static int getGBSettingsRootBrowsingOverridableBulletbackgroundcolor(GBBrowsingModeType type) {
		// Bullets default to a red background with white text.
		return Settings.getColor(getGBSettingsRootBrowsingOverridable(type), "bulletBackgroundColor", Color.RED);
	}

	public static int getGBSettingsRootBrowsingOverridableBulletcolor(GBBrowsingModeType type) {
		return Settings.getColor(getGBSettingsRootBrowsingOverridable(type), "bulletColor", Color.WHITE);
	}

	public static GBSettingsImage getGBSettingsRootBrowsingOverridableSelectedbackgroundimage(GBBrowsingModeType type) {
		// This reads the overridable node; the body has its own selectedBackgroundImage, read
		// further down.
		return Settings.getSettingsImage(getGBSettingsRootBrowsingOverridable(type), "selectedBackgroundImage");
	}

	// The tab bar's titles (ALWAYS, NEVER or SELECTED) and the line between its tabs

	public static TabBarBaseElementUIParams.ShowTitleType getGBSettingsRootBrowsingShowtitletype(GBBrowsingModeType type) {
		// Read as one of the ShowTitleType values, with ALWAYS as the default.
		return Settings.getEnum(getGBSettingsRootBrowsing(type), "showTitleType", TabBarBaseElementUIParams.ShowTitleType.class,
				TabBarBaseElementUIParams.ShowTitleType.ALWAYS);
	}

	public static int getGBSettingsRootBrowsingSeparatorcolor(GBBrowsingModeType type) {
		// Transparent by default, so no separator line shows unless one is set.
		return Settings.getColor(getGBSettingsRootBrowsing(type), "separatorColor", Color.TRANSPARENT);
	}

	// Body

	public static SettingsConstants.VerticalAlign getGBSettingsRootBrowsingBodyVerticalalign(GBBrowsingModeType type) {
		// null when verticalAlign is not set, as for both horizontal alignments below.
		return Settings.getEnum(getGBSettingsRootBrowsingNode(type, "body"), "verticalAlign", SettingsConstants.VerticalAlign.class, null);
	}

	public static SettingsConstants.HorizontalAlign getGBSettingsRootBrowsingBodyHorizontalalign(GBBrowsingModeType type) {
		return Settings.getHorizontalAlign(getGBSettingsRootBrowsingNode(type, "body"), "horizontalAlign", null);
	}

	public static int getGBSettingsRootBrowsingBodyCellheight(GBBrowsingModeType type) {
		// The default cell height is 48.
		return Settings.getDimension(getGBSettingsRootBrowsingNode(type, "body"), "cellHeight", 48, true);
	}

	public static GBSettingsMargin getGBSettingsRootBrowsingBodyMargin(GBBrowsingModeType type) {
		// Built from body.margin; the header and footer margins are built the same way from their
		// own nodes.
		return new GBSettingsMargin(getGBSettingsRootBrowsingNode(type, "body", "margin"), true);
	}

	public static GBSettingsImage getGBSettingsRootBrowsingBodySelectedbackgroundimage(GBBrowsingModeType type) {
		// The body's own selected background image, separate from the one under overridable.
		return Settings.getSettingsImage(getGBSettingsRootBrowsingNode(type, "body"), "selectedBackgroundImage");
	}

	// Header

	public static boolean getGBSettingsRootBrowsingHeaderEnabled(GBBrowsingModeType type) {
		// A header shows only when enabled is set to true.
		return Settings.getBool(getGBSettingsRootBrowsingNode(type, "header"), "enabled", false);
	}

	public static int getGBSettingsRootBrowsingHeaderBackgroundColor(GBBrowsingModeType type) {
		// Transparent by default, as is the footer's background.
		return Settings.getColor(getGBSettingsRootBrowsingNode(type, "header"), "backgroundColor", Color.TRANSPARENT);
	}

	public static boolean getGBSettingsRootBrowsingHeaderFloating(GBBrowsingModeType type) {
		// Not floating by default.
		return Settings.getBool(getGBSettingsRootBrowsingNode(type, "header"), "floating", false);
	}

	public static SettingsConstants.HorizontalAlign getGBSettingsRootBrowsingHeaderHotizontalalign(GBBrowsingModeType type) {
		// Reads the header's horizontalAlign key.
		return Settings.getHorizontalAlign(getGBSettingsRootBrowsingNode(type, "header"), "horizontalAlign", null);
	}

	public static GBSettingsMargin getGBSettingsRootBrowsingHeaderMargin(GBBrowsingModeType type) {
		// Built from header.margin.
		return new GBSettingsMargin(getGBSettingsRootBrowsingNode(type, "header", "margin"), true);
	}

	// Footer

	public static boolean getGBSettingsRootBrowsingFooterEnabled(GBBrowsingModeType type) {
		// A footer shows only when enabled is set to true.
		return Settings.getBool(getGBSettingsRootBrowsingNode(type, "footer"), "enabled", false);
	}

	public static int getGBSettingsRootBrowsingFooterBackgroundcolor(GBBrowsingModeType type) {
		// Transparent by default.
		return Settings.getColor(getGBSettingsRootBrowsingNode(type, "footer"), "backgroundColor", Color.TRANSPARENT);
	}

	public static boolean getGBSettingsRootBrowsingFooterFloating(GBBrowsingModeType type) {
		// Not floating by default.
		return Settings.getBool(getGBSettingsRootBrowsingNode(type, "footer"), "floating", false);
	}

	public static SettingsConstants.HorizontalAlign getGBSettingsRootBrowsingFooterHorizontalalign(GBBrowsingModeType type) {
		// null when horizontalAlign is not set.
		return Settings.getHorizontalAlign(getGBSettingsRootBrowsingNode(type, "footer"), "horizontalAlign", null);
	}

	public static GBSettingsMargin getGBSettingsRootBrowsingFooterMargin(GBBrowsingModeType type) {
		// Built from footer.margin.
		return new GBSettingsMargin(getGBSettingsRootBrowsingNode(type, "footer", "margin"), true);
	}
}
