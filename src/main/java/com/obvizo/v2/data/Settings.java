/*
 * Wraps the settings JSON tree in static getters. The generic readers turn a null node, a missing
 * key or a JSON null into the caller's default. getGbsettingsNode and getSectionNode walk key
 * paths through getObject, so a missing level anywhere ends in the default. Enum settings go
 * through toEnum, which matches names loosely. Nothing is cached: every getter starts again from
 * DataManager.instance().getSettings(), so a new settings tree is seen on the next call.
 */
package com.obvizo.v2.data;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the app's settings JSON (root object "gbsettings"), as DataManager loaded it.
 * The generic readers take the node to read from and give the default when the node or the key
 * is missing; the getters below them name the settings the screens read.
 */
public final class Settings {

    /**
     * Log tag for the warnings about unparsable colours and unknown enum names.
     */
    private static final String TAG = "Settings";

    /**
     * A Jackson ObjectMapper can be shared between threads once it is configured, so one instance
     * serves all callers.
     */
    public static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Static members only; the class has no instances.
     */
    private Settings() {
    }

    //*********************************
    // GENERIC READERS
    //*********************************

    public static JsonNode getObject(JsonNode node, String key) {
        // A null node is accepted so that lookups can be chained, with each level passing null on.
        if (node == null || key == null) {
            return null;
        }
        JsonNode value = node.get(key);
        // A JSON null counts as missing: {"key": null} gives the same null as no key at all.
        return value == null || value.isNull() ? null : value;
    }

    public static String getString(JsonNode node, String key, String def) {
        JsonNode value = getObject(node, key);
        // Objects and arrays give def. Scalars give their text, so 12 reads as "12" and true reads
        // as "true".
        return value == null || value.isContainerNode() ? def : value.asText();
    }

    public static String getString2(JsonNode node, String key, String fallbackKey, String def) {
        String value = getString(node, key, null);
        // The fallback key is read when the first value is missing or fails Utils.isStringValid;
        // only the fallback read can return def.
        return Utils.isStringValid(value) ? value : getString(node, fallbackKey, def);
    }

    public static String getStringOrSpace(JsonNode node, String key, String def) {
        String value = getString(node, key, def);
        // An empty string becomes one space, whether it came from the JSON or from def. A null def
        // stays null.
        return value != null && value.isEmpty() ? " " : value;
    }

    public static boolean getBool(JsonNode node, String key, boolean def) {
        JsonNode value = getObject(node, key);
        // Jackson's asBoolean reads boolean nodes directly and parses the texts "true" and
        // "false"; any other text gives def.
        return value == null ? def : value.asBoolean(def);
    }

    public static int getInt(JsonNode node, String key, int def) {
        JsonNode value = getObject(node, key);
        // asInt truncates decimal numbers, so 12.7 gives 12. Text that cannot be parsed as a
        // number gives def.
        return value == null ? def : value.asInt(def);
    }

    public static float getFloat(JsonNode node, String key, float def) {
        JsonNode value = getObject(node, key);
        // Read as a double and narrowed to float, so any precision beyond float is lost.
        return value == null ? def : (float) value.asDouble(def);
    }

    /**
     * @return the colour "#RRGGBB" or "#AARRGGBB" of the key, or def
     */
    public static int getColor(JsonNode node, String key, int def) {
        String value = getString(node, key, null);
        // Missing, null or invalid text skips parsing and returns def.
        if (!Utils.isStringValid(value)) {
            return def;
        }
        try {
            // A "#" is added when absent, so "FF0000" parses as "#FF0000". Colour names such as
            // "red" become "#red" and fall back to def.
            return Color.parseColor(value.startsWith("#") ? value : "#" + value);
        } catch (IllegalArgumentException e) {
            // An unparsable value is logged with its key and replaced by def instead of throwing.
            GBLog.w(TAG, "Not a colour: " + key + "=" + value);
            return def;
        }
    }

    /**
     * @return the dimension of the key (dp), in pixels when convertDp
     */
    public static int getDimension(JsonNode node, String key, int def, boolean convertDp) {
        int value = getInt(node, key, def);
        // def goes through the same conversion, so it must also be given in dp when convertDp is
        // set.
        return convertDp ? UiUtils.convertDpToPixel(value) : value;
    }

    /**
     * @return the strings of the array of the key; empty when there is none
     */
    public static String[] getStringArray(JsonNode node, String key) {
        JsonNode array = getObject(node, key);
        if (array == null || !array.isArray()) {
            // A missing key or a non-array value gives an empty array, never null, so callers can
            // loop without checks.
            return new String[0];
        }
        String[] values = new String[array.size()];
        for (int i = 0; i < values.length; i++) {
            // Each element is taken as text, so [1, 2] gives "1" and "2".
            values[i] = array.get(i).asText();
        }
        return values;
    }

    /**
     * @return the constant of type whose name matches the string of the key (case, '_' and '-' aside), or def
     */
    public static <E extends Enum<E>> E getEnum(JsonNode node, String key, Class<E> type, E def) {
        return toEnum(getString(node, key, null), type, def);
    }

    public static <E extends Enum<E>> E toEnum(String value, Class<E> type, E def) {
        if (!Utils.isStringValid(value)) {
            return def;
        }
        // Every character outside A-Z, a-z and 0-9 is stripped from the value, and underscores are
        // removed from each constant name, before a case-insensitive compare. So "square-normal"
        // and "Square Normal" both match SQUARE_NORMAL. The first constant in declaration order
        // that matches wins.
        String wanted = value.replaceAll("[^A-Za-z0-9]", "");
        for (E constant : type.getEnumConstants()) {
            if (constant.name().replace("_", "").equalsIgnoreCase(wanted)) {
                return constant;
            }
        }
        // An unmatched name is logged and gives def, which may be null, as in
        // getGbsettingsSectionsService.
        GBLog.w(TAG, "Unknown " + type.getSimpleName() + ": " + value);
        return def;
    }

    public static SettingsConstants.HorizontalAlign getHorizontalAlign(JsonNode node, String key, SettingsConstants.HorizontalAlign def) {
        return getEnum(node, key, SettingsConstants.HorizontalAlign.class, def);
    }

    public static SettingsConstants.AdType getAdType(JsonNode node, String key) {
        return getEnum(node, key, SettingsConstants.AdType.class, SettingsConstants.AdType.UNKNOWN);
    }

    public static SettingsConstants.ButtonStyleV2 getButtonstyleV2(String value) {
        // Takes a string that has already been read rather than a node, and falls back to SQUARE.
        return toEnum(value, SettingsConstants.ButtonStyleV2.class, SettingsConstants.ButtonStyleV2.SQUARE);
    }

    public static GBSettingsImage getSettingsImage(JsonNode node, String key) {
        // A wrapper is built even when the key is missing; what it reports then is up to
        // GBSettingsImage.
        return new GBSettingsImage(getObject(node, key));
    }

    /**
     * @return the url of the image, its larger variant on screens denser than xhdpi
     */
    public static String getImage3x(JsonNode imageNode) {
        // Leaves the choice of URL to GBSettingsImage.getImageUrl.
        return new GBSettingsImage(imageNode).getImageUrl();
    }

    public static boolean isUseImages3x() {
        // The test is strictly above DENSITY_XHIGH (320 dpi): an xxhdpi screen at 480 dpi gives
        // true, and an xhdpi screen at 320 dpi gives false.
        return GBApplication.getAppResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_XHIGH;
    }

    public static int convertHorizontalSettingsAlignToGravity(SettingsConstants.HorizontalAlign align, int defGravity) {
        // A null align gives defGravity; otherwise the constant supplies its own gravity.
        return align == null ? defGravity : align.getGravity();
    }

    public static int convertVerticalSettingsAlignToGravity(SettingsConstants.VerticalAlign align, int defGravity) {
        if (align == null) {
            return defGravity;
        }
        // TOP and BOTTOM map directly. Any other constant centres vertically; only null gets
        // defGravity.
        switch (align) {
            case TOP:
                return Gravity.TOP;
            case BOTTOM:
                return Gravity.BOTTOM;
            default:
                return Gravity.CENTER_VERTICAL;
        }
    }

    //*********************************
    // GLOBAL SETTINGS
    //*********************************

    public static JsonNode getGbsettings() {
        // Fetched anew on every call. With no settings loaded, getObject turns the null tree into
        // null.
        return getObject(DataManager.instance().getSettings(), "gbsettings");
    }

    private static JsonNode getGbsettingsNode(String... path) {
        JsonNode node = getGbsettings();
        // Once a level is missing, the node stays null for the remaining keys. For example,
        // ("ratingPopup") reads gbsettings.ratingPopup, or gives null.
        for (String key : path) {
            node = getObject(node, key);
        }
        return node;
    }

    public static JsonNode getDefaultfontNode() {
        // Only the node is returned; building a font from it is up to the caller.
        return getGbsettingsNode("defaultFont");
    }

    public static String getWebzineid() {
        // null when unset, unlike lang below, which defaults to "us".
        return getString(getGbsettings(), "webzineId", null);
    }

    public static String getLang() {
        return getString(getGbsettings(), "lang", "us");
    }

    public static String getMobileUrl() {
        return getString(getGbsettings(), "mobileUrl", null);
    }

    public static int getGbsettingsBackgroundcolor() {
        // White unless backgroundColor parses; see getColor for the accepted forms.
        return getColor(getGbsettings(), "backgroundColor", Color.WHITE);
    }

    public static SettingsConstants.ButtonStyle getGbsettingsButtonstyle() {
        // Loose matching applies, so "square_normal" and "SquareNormal" both give SQUARE_NORMAL,
        // which is also the default.
        return getEnum(getGbsettings(), "buttonStyle", SettingsConstants.ButtonStyle.class, SettingsConstants.ButtonStyle.SQUARE_NORMAL);
    }

    public static String getGbsettingsDatelocalisationFormattxt4() {
        return getString(getGbsettingsNode("dateLocalisation"), "formatTxt4", "dd/MM/yyyy");
    }

    public static String getGbsettingsFirstnavbartemplate() {
        return getString(getGbsettings(), "firstNavbarTemplate", null);
    }

    public static boolean getGbsettingsGeofenceDisabled() {
        return getBool(getGbsettingsNode("geofence"), "disabled", false);
    }

    public static boolean getGbsettingsInterstitialAtLaunch() {
        return getBool(getGbsettings(), "interstitialAtLaunch", false);
    }

    public static int getGbsettingsinterstitialCounterDelay() {
        return getInt(getGbsettings(), "interstitialCounterDelay", 0);
    }

    public static boolean getGbsettingsIsrtl() {
        return getBool(getGbsettings(), "isRtl", false);
    }

    public static int getGbsettingsLoadmoreTextcolor() {
        return getColor(getGbsettingsNode("loadMore"), "textColor", Color.BLACK);
    }

    public static boolean getGbsettingsLoginSkipenabled() {
        return getBool(getGbsettingsNode("login"), "skipEnabled", false);
    }

    public static String getGbsettingsMapinfoscontenttype() {
        return getString(getGbsettings(), "mapInfosContentType", null);
    }

    public static String getGbsettingsSoundinfoscontenttype() {
        return getString(getGbsettings(), "soundInfosContentType", null);
    }

    public static int getGbsettingsNavbarBackgroundcolor() {
        return getColor(getGbsettingsNode("navBar"), "backgroundColor", Color.TRANSPARENT);
    }

    public static String getGbsettingsNotifviewAlertsound() {
        return getString(getGbsettingsNode("notifView"), "alertSound", null);
    }

    public static boolean getGbsettingsRatingpopupEnabled() {
        // Every rating popup setting sits under ratingPopup and defaults to false, 0 or null.
        return getBool(getGbsettingsNode("ratingPopup"), "enabled", false);
    }

    public static int getGbsettingsRatingpopupLaunchingrate() {
        return getInt(getGbsettingsNode("ratingPopup"), "launchingRate", 0);
    }

    public static String getGbsettingsRatingpopupEmail() {
        return getString(getGbsettingsNode("ratingPopup"), "email", null);
    }

    public static String getGbsettingsRatingpopupPopupliketitle() {
        return getString(getGbsettingsNode("ratingPopup"), "popupLikeTitle", null);
    }

    public static String getGbsettingsRatingpopupPopupratetitle() {
        return getString(getGbsettingsNode("ratingPopup"), "popupRateTitle", null);
    }

    public static BrowsingSettings.GBBrowsingModeType getGbsettingsRootType() {
        // A missing or unrecognised root type defaults to BROWSING_MODE_GHOST.
        return getEnum(getGbsettingsNode("root"), "type", BrowsingSettings.GBBrowsingModeType.class,
                BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_GHOST);
    }

    public static String[] getGbsettingsRootTargets() {
        return getStringArray(getGbsettingsNode("root"), "targets");
    }

    //*********************************
    // MODULES
    //*********************************

    /**
     * @return the id of the first section of the module type, or null
     */
    public static String getSectionIdForModule(SettingsConstants.ModuleType type) {
        JsonNode sections = getGbsettingsNode("sections");
        // Section ids are visited in the field order of the sections object, and the first whose
        // type matches is returned. Asking for UNKNOWN returns the first section with a missing or
        // unrecognised type, because getGbsettingsSectionsType maps both to UNKNOWN.
        if (sections != null) {
            Iterator<String> ids = sections.fieldNames();
            while (ids.hasNext()) {
                String id = ids.next();
                if (getGbsettingsSectionsType(id) == type) {
                    return id;
                }
            }
        }
        return null;
    }

    public static boolean isModulePresent(SettingsConstants.ModuleType type) {
        // True when any section has the type, with the same UNKNOWN behaviour as
        // getSectionIdForModule.
        return getSectionIdForModule(type) != null;
    }

    public static String getProfileSectionId() {
        return getSectionIdForModule(SettingsConstants.ModuleType.PROFILE);
    }

    //*********************************
    // SECTIONS
    //*********************************

    public static JsonNode getGbsettingsSections(String sectionId) {
        // A null sectionId makes getObject return null, so every section getter then falls back to
        // its default.
        return getObject(getGbsettingsNode("sections"), sectionId);
    }

    private static JsonNode getSectionNode(String sectionId, String... path) {
        // Walks the path under the section the same way getGbsettingsNode walks under the root.
        JsonNode node = getGbsettingsSections(sectionId);
        for (String key : path) {
            node = getObject(node, key);
        }
        return node;
    }

    public static SettingsConstants.ModuleType getGbsettingsSectionsType(String sectionId) {
        // Any type name the enum does not know reads as UNKNOWN.
        return getEnum(getGbsettingsSections(sectionId), "type", SettingsConstants.ModuleType.class, SettingsConstants.ModuleType.UNKNOWN);
    }

    public static SettingsConstants.TemplateType getGbsettingsSectionsTemplate(String sectionId) {
        return getEnum(getGbsettingsSections(sectionId), "template", SettingsConstants.TemplateType.class, SettingsConstants.TemplateType.UNKNOWN);
    }

    public static String getGbsettingsSectionsTitle(String sectionId) {
        // Empty string, not null, when there is no title.
        return getString(getGbsettingsSections(sectionId), "title", "");
    }

    public static SettingsConstants.Service getGbsettingsSectionsService(String sectionId) {
        // There is no fallback constant: a missing or unknown service gives null, which callers
        // must handle.
        return getEnum(getGbsettingsSections(sectionId), "service", SettingsConstants.Service.class, null);
    }

    public static String[] getGbsettingsSectionsTargets(String sectionId) {
        // Both target arrays come back empty, not null, when missing.
        return getStringArray(getGbsettingsSections(sectionId), "targets");
    }

    public static String[] getGbsettingsSectionsWidgettargets(String sectionId) {
        return getStringArray(getGbsettingsSections(sectionId), "widgetTargets");
    }

    public static GBContentSource getGbsettingsSectionsContentsourceObject(String sectionId) {
        // The content source wraps whatever node is found, null included.
        return new GBContentSource(getSectionNode(sectionId, "contentSource"));
    }

    public static String getGbsettingsSectionGeojsonurl(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "geojsonUrl", null);
    }

    public static String getGbsettingsSectionsKmlUrl(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "kmlUrl", null);
    }

    public static String getGbsettingsSectionRewritedurl(String sectionId) {
        // Empty string, not null, by default.
        return getString(getGbsettingsSections(sectionId), "rewritedUrl", "");
    }

    public static boolean getGbsettingsSectionsAdsDisabled(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "adsDisabled", false);
    }

    public static boolean getGbsettingsSectionsAdsInterstitialDisabled(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "adsInterstitialDisabled", false);
    }

    public static int getGbsettingsSectionsDaysUntilStart(String sectionId) {
        return getInt(getGbsettingsSections(sectionId), "daysUntilStart", 0);
    }

    public static boolean getGbsettingsSectionsEnableNativeShortcut(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "enableNativeShortcut", false);
    }

    public static String getGbsettingsSectionsIconImageImageUrl(String sectionId) {
        // Reads icon.image of the section; if either level is missing, GBSettingsImage receives a
        // null node.
        return new GBSettingsImage(getSectionNode(sectionId, "icon", "image")).getImageUrl();
    }

    public static boolean getGbsettingsSectionsIconImageIscolored(String sectionId) {
        return getBool(getSectionNode(sectionId, "icon", "image"), "isColored", false);
    }

    public static String getGbsettingsSectionsInfoscontenttype(String sectionId, String def) {
        return getString(getGbsettingsSections(sectionId), "infosContentType", def);
    }

    public static boolean getGbsettingsSectionsIsrtl(String sectionId) {
        // A section without its own isRtl inherits the app-wide value. An explicit value, true or
        // false, overrides it.
        return getBool(getGbsettingsSections(sectionId), "isRtl", getGbsettingsIsrtl());
    }

    public static boolean getGbsettingsSectionsMapenabled(String sectionId, boolean def) {
        // The caller supplies the default, so each screen can choose its own.
        return getBool(getGbsettingsSections(sectionId), "mapEnabled", def);
    }

    //*********************************
    // SECTION LIST DESIGN
    //*********************************

    public static int getGbsettingsSectionsBordercolor(String sectionId) {
        // Transparent border unless one is set.
        return getColor(getGbsettingsSections(sectionId), "borderColor", Color.TRANSPARENT);
    }

    public static SettingsConstants.BulletDisplayType getGbsettingsSectionsBulletDisplay(String sectionId) {
        // START_DATE unless bulletDisplay names another constant.
        return getEnum(getGbsettingsSections(sectionId), "bulletDisplay", SettingsConstants.BulletDisplayType.class,
                SettingsConstants.BulletDisplayType.START_DATE);
    }

    public static int getGbsettingsSectionsListbackgroundcolor(String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "listBackgroundColor", Color.WHITE);
    }

    public static float getGbsettingsSectionsListbackgroundopacity(String sectionId) {
        // Fully opaque (1) unless set.
        return getFloat(getGbsettingsSections(sectionId), "listBackgroundOpacity", 1f);
    }

    public static int getGbsettingsSectionsMarginLeft(String sectionId, boolean inPx) {
        // Margins are stored in dp, and inPx converts both the value and its default of 0. A
        // section without a margin object gets 0 on every side.
        return getDimension(getSectionNode(sectionId, "margin"), "left", 0, inPx);
    }

    public static int getGbsettingsSectionsMarginTop(String sectionId, boolean inPx) {
        return getDimension(getSectionNode(sectionId, "margin"), "top", 0, inPx);
    }

    public static int getGbsettingsSectionsMarginRight(String sectionId, boolean inPx) {
        return getDimension(getSectionNode(sectionId, "margin"), "right", 0, inPx);
    }

    public static int getGbsettingsSectionsMarginBottom(String sectionId, boolean inPx) {
        return getDimension(getSectionNode(sectionId, "margin"), "bottom", 0, inPx);
    }

    public static int getGbsettingsSectionsSeparatorcolor(String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "separatorColor", Color.LTGRAY);
    }

    public static SettingsConstants.SeparatorType getGbsettingsSectionsSeparatortype(String sectionId) {
        return getEnum(getGbsettingsSections(sectionId), "separatorType", SettingsConstants.SeparatorType.class,
                SettingsConstants.SeparatorType.PLAIN);
    }

    public static boolean getGbsettingsSectionsShowinfos(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showInfos", true);
    }

    public static boolean getGbsettingsSectionsShowthumb(String sectionId) {
        // Thumbnails and infos are shown by default; the summary is hidden by default.
        return getBool(getGbsettingsSections(sectionId), "showThumb", true);
    }

    public static boolean getGbsettingsSectionsShowsummary(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showSummary", false);
    }

    public static SettingsConstants.ThumbFormat getGbsettingsSectionsThumbformat(String sectionId) {
        return getEnum(getGbsettingsSections(sectionId), "thumbFormat", SettingsConstants.ThumbFormat.class,
                SettingsConstants.ThumbFormat.SQUARE);
    }

    public static SettingsConstants.ThumbPosition getGbsettingsSectionsThumbposition(String sectionId) {
        return getEnum(getGbsettingsSections(sectionId), "thumbPosition", SettingsConstants.ThumbPosition.class,
                SettingsConstants.ThumbPosition.LEFT);
    }

    public static GBSettingsFont getGbsettingsSectionsTitlefont(String sectionId) {
        // A new font wrapper is built on each call, so each of the three title-font getters below
        // reads the node anew.
        return new GBSettingsFont(getSectionNode(sectionId, "titleFont"));
    }

    public static int getGbsettingsSectionsTitlefontColor(String sectionId) {
        return getGbsettingsSectionsTitlefont(sectionId).getColor();
    }

    public static int getGbsettingsSectionsTitlefontSize(String sectionId) {
        return getGbsettingsSectionsTitlefont(sectionId).getSize();
    }

    public static String getGbsettingsSectionsTitlefontUrl(String sectionId) {
        return getGbsettingsSectionsTitlefont(sectionId).getUrlFont();
    }

    public static int getGbsettingsSectionsSubtitlefontColor(String sectionId) {
        // The subtitle and text fonts follow the same pattern, from subtitleFont and textFont.
        return new GBSettingsFont(getSectionNode(sectionId, "subtitleFont")).getColor();
    }

    public static int getGbsettingsSectionsSubtitlefontSize(String sectionId) {
        return new GBSettingsFont(getSectionNode(sectionId, "subtitleFont")).getSize();
    }

    public static String getGbsettingsSectionsSubtitlefontUrl(String sectionId) {
        return new GBSettingsFont(getSectionNode(sectionId, "subtitleFont")).getUrlFont();
    }

    public static int getGbsettingsSectionsTextfontColor(String sectionId) {
        return new GBSettingsFont(getSectionNode(sectionId, "textFont")).getColor();
    }

    public static int getGbsettingsSectionsTextfontSize(String sectionId) {
        return new GBSettingsFont(getSectionNode(sectionId, "textFont")).getSize();
    }

    public static String getGbsettingsSectionsTextfontUrl(String sectionId) {
        return new GBSettingsFont(getSectionNode(sectionId, "textFont")).getUrlFont();
    }

    //*********************************
    // CATEGORIES, SUBSECTIONS AND SORTING
    //*********************************

    public static SettingsConstants.CategoryTemplate getGbsettingsSectionsCategoriesTemplate(String sectionId) {
        // Sections with no categories setting get NONE.
        return getEnum(getSectionNode(sectionId, "categories"), "template", SettingsConstants.CategoryTemplate.class,
                SettingsConstants.CategoryTemplate.NONE);
    }

    public static int getGbsettingsSectionsCategoriesPagerBackgroundcolor(String sectionId) {
        // The pager colours live under categories.pager, and each has its own default when
        // missing.
        return getColor(getSectionNode(sectionId, "categories", "pager"), "backgroundColor", Color.WHITE);
    }

    public static float getGbsettingsSectionsCategoriesPagerBackgroundopacity(String sectionId) {
        return getFloat(getSectionNode(sectionId, "categories", "pager"), "backgroundOpacity", 1f);
    }

    public static int getGbsettingsSectionsCategoriesPagerOncolor(String sectionId) {
        return getColor(getSectionNode(sectionId, "categories", "pager"), "onColor", Color.BLACK);
    }

    public static int getGbsettingsSectionsCategoriesPagerOffcolor(String sectionId) {
        return getColor(getSectionNode(sectionId, "categories", "pager"), "offColor", Color.GRAY);
    }

    public static boolean getGbsettingsSectionsSubsectionsEnabled(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "subsectionsEnabled", false);
    }

    public static int getGbsettingsSectionsSubsectionsCount(String sectionId) {
        JsonNode subsections = getSectionNode(sectionId, "subsections");
        // Missing subsections count as 0.
        return subsections == null ? 0 : subsections.size();
    }

    private static JsonNode getSubsection(String sectionId, int index) {
        JsonNode subsections = getSectionNode(sectionId, "subsections");
        // Jackson's get(int) returns null for an index out of range, so such an index gives the
        // getters' defaults rather than an exception.
        return subsections == null ? null : subsections.get(index);
    }

    public static String getGbsettingsSectionsSubsectionsTitle(String sectionId, int index) {
        return getString(getSubsection(sectionId, index), "title", "");
    }

    public static String getGbsettingsSectionsSubsectionsIds(String sectionId, int index) {
        // ids is read as one string, not as an array.
        return getString(getSubsection(sectionId, index), "ids", "");
    }

    public static GBContentSource getGbsettingsSectionsSubsectionsContentsourceObject(String sectionId, int index) {
        return new GBContentSource(getObject(getSubsection(sectionId, index), "contentSource"));
    }

    /**
     * @return the sorting targets of the section whose tab is enabled
     */
    public static List<String> getGbsettingsSectionsSortingTargetsEnabled(String sectionId) {
        List<String> targets = new ArrayList<>();
        // Targets keep the order of sorting.targets and are kept when their tab's enabled flag is
        // true or missing. For example, targets ["a", "b"] with tabs.b.enabled false give ["a"].
        for (String target : getStringArray(getSectionNode(sectionId, "sorting"), "targets")) {
            if (getBool(getSectionNode(sectionId, "sorting", "tabs", target), "enabled", true)) {
                targets.add(target);
            }
        }
        return targets;
    }

    public static String getGbsettingsSectionsSortingTabsTitle(String sectionId, String target) {
        return getString(getSectionNode(sectionId, "sorting", "tabs", target), "title", "");
    }

    /**
     * @return the type of the items a search tab lists (GBModuleTypeArticle, GBModuleTypeMaps...)
     */
    public static String getGbsettingsSectionsSortingTabsType(String sectionId, String target) {
        return getString(getSectionNode(sectionId, "sorting", "tabs", target), "type", "");
    }

    public static List<String> getGbsettingsSectionsSortingTabsSearchableSectionIds(String sectionId, String target) {
        List<String> ids = new ArrayList<>();
        // Copied into a mutable list, which is empty when the tab or the array is missing.
        for (String id : getStringArray(getSectionNode(sectionId, "sorting", "tabs", target), "searchableSectionIds")) {
            ids.add(id);
        }
        return ids;
    }

    //*********************************
    // FORM AND PROFILE FIELDS
    //*********************************

    private static JsonNode getField(String sectionId, String arrayKey, int index) {
        // Shared by the fields and profileFields arrays; an out-of-range index gives null and so
        // the getters' defaults.
        JsonNode fields = getSectionNode(sectionId, arrayKey);
        return fields == null ? null : fields.get(index);
    }

    public static int getGbsettingsSectionsFieldsCount(String sectionId) {
        JsonNode fields = getSectionNode(sectionId, "fields");
        return fields == null ? 0 : fields.size();
    }

    public static String getGbsettingsSectionsFieldsId(String sectionId, int index) {
        // The id defaults to null, while the name defaults to an empty string.
        return getString(getField(sectionId, "fields", index), "id", null);
    }

    public static String getGbsettingsSectionsFieldsName(String sectionId, int index) {
        return getString(getField(sectionId, "fields", index), "name", "");
    }

    public static boolean getGbsettingsSectionsFieldsRequired(String sectionId, int index) {
        return getBool(getField(sectionId, "fields", index), "required", false);
    }

    public static String[] getGbsettingsSectionsFieldsChoices(String sectionId, int index) {
        return getStringArray(getField(sectionId, "fields", index), "choices");
    }

    public static SettingsConstants.ProfileFieldState getGbsettingsSectionsFieldsState(String sectionId, int index) {
        // PUBLIC when no state is set.
        return getEnum(getField(sectionId, "fields", index), "state", SettingsConstants.ProfileFieldState.class,
                SettingsConstants.ProfileFieldState.PUBLIC);
    }

    public static SettingsConstants.FormsFieldFileType getGbsettingsSectionsFieldsFiletype(String sectionId, int index) {
        // PHOTO unless another file type is set.
        return getEnum(getField(sectionId, "fields", index), "fileType", SettingsConstants.FormsFieldFileType.class,
                SettingsConstants.FormsFieldFileType.PHOTO);
    }

    /**
     * @return the type of the form field whose id is fieldId
     */
    public static SettingsConstants.FormsFieldType getGbsettingsSectionsFieldsFieldtype(String sectionId, String fieldId) {
        JsonNode fields = getSectionNode(sectionId, "fields");
        if (fields != null) {
            // A linear search in array order, where the first field whose id equals fieldId
            // decides. A null fieldId or no match gives UNKNOWN, and fields without an id never
            // match.
            for (JsonNode field : fields) {
                if (fieldId != null && fieldId.equals(getString(field, "id", null))) {
                    return getEnum(field, "fieldType", SettingsConstants.FormsFieldType.class, SettingsConstants.FormsFieldType.UNKNOWN);
                }
            }
        }
        return SettingsConstants.FormsFieldType.UNKNOWN;
    }

    public static String getGbsettingsSectionsProfileFieldsFieldtypeString(String sectionId, int index) {
        // Returns the raw string; the next getter maps the same value to the enum.
        return getString(getField(sectionId, "profileFields", index), "fieldType", null);
    }

    public static SettingsConstants.ProfileFieldType getGbsettingsSectionsProfileFieldsFieldtype(String sectionId, int index) {
        return toEnum(getGbsettingsSectionsProfileFieldsFieldtypeString(sectionId, index), SettingsConstants.ProfileFieldType.class,
                SettingsConstants.ProfileFieldType.UNKNOWN);
    }

    //*********************************
    // DETAIL
    //*********************************

    public static SettingsConstants.TemplateType getGbsettingsSectionDetailTemplate(String sectionId) {
        return getEnum(getSectionNode(sectionId, "detail"), "template", SettingsConstants.TemplateType.class,
                SettingsConstants.TemplateType.UNKNOWN);
    }

    public static int getGbsettingsSectionDetailButtonbackgroundcolor(String sectionId) {
        return getColor(getSectionNode(sectionId, "detail"), "buttonBackgroundColor", Color.LTGRAY);
    }

    private static JsonNode getDetailToolbarButton(String sectionId, int index) {
        JsonNode buttons = getSectionNode(sectionId, "detail", "toolbar", "buttons");
        // Indexes into detail.toolbar.buttons; an index out of range gives null.
        return buttons == null ? null : buttons.get(index);
    }

    public static List<Integer> getGbsettingsSectionDetailToolbarButtonsEnabledIndexes(String sectionId) {
        List<Integer> indexes = new ArrayList<>();
        JsonNode buttons = getSectionNode(sectionId, "detail", "toolbar", "buttons");
        // Indexes are positions in the full buttons array, so they can be passed straight to the
        // per-index getters. For example, [{"enabled": true}, {"enabled": false}, {}] gives [0,
        // 2], because a button without the flag counts as enabled.
        for (int i = 0; buttons != null && i < buttons.size(); i++) {
            if (getBool(buttons.get(i), "enabled", true)) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    public static SettingsConstants.ToolbarButtonType getGbsettingsSectionDetailToolbarButtonType(String sectionId, int index) {
        return getEnum(getDetailToolbarButton(sectionId, index), "type", SettingsConstants.ToolbarButtonType.class,
                SettingsConstants.ToolbarButtonType.UNKNOWN);
    }

    public static String getGbsettingsSectionDetailToolbarButtonIconImageImageurl(String sectionId, int index) {
        // The icon and image levels are chained through getObject, so a button without an icon
        // hands null to getImage3x.
        return getImage3x(getObject(getObject(getDetailToolbarButton(sectionId, index), "icon"), "image"));
    }

    public static String getGbsettingsSectionDetailToolbarButtonIconminusImageImageurl(String sectionId, int index) {
        // Same lookup as above, for iconMinus and then iconPlus.
        return getImage3x(getObject(getObject(getDetailToolbarButton(sectionId, index), "iconMinus"), "image"));
    }

    public static String getGbsettingsSectionDetailToolbarButtonIconplusImageImageurl(String sectionId, int index) {
        return getImage3x(getObject(getObject(getDetailToolbarButton(sectionId, index), "iconPlus"), "image"));
    }

    //*********************************
    // COMMENTS
    //*********************************

    public static GBSettingsFont getGbsettingsSectionCommentsAuthorfont(String sectionId) {
        // Each comment font is its own object under comments.
        return new GBSettingsFont(getSectionNode(sectionId, "comments", "authorFont"));
    }

    public static GBSettingsFont getGbsettingsSectionCommentsDatefont(String sectionId) {
        return new GBSettingsFont(getSectionNode(sectionId, "comments", "dateFont"));
    }

    public static GBSettingsFont getGbsettingsSectionCommentsTextfont(String sectionId) {
        return new GBSettingsFont(getSectionNode(sectionId, "comments", "textFont"));
    }

    public static String getGbsettingsSectionCommentsDate(String sectionId) {
        // The default is a pattern holding [DATE] and [HOUR] placeholders.
        return getString(getSectionNode(sectionId, "comments"), "date", "[DATE] [HOUR]");
    }

    public static int getGbsettingsSectionCommentsListbackgroundcolor(String sectionId) {
        return getColor(getSectionNode(sectionId, "comments"), "listBackgroundColor", Color.WHITE);
    }

    public static float getGbsettingsSectionCommentsListbackgroundopacity(String sectionId) {
        return getFloat(getSectionNode(sectionId, "comments"), "listBackgroundOpacity", 1f);
    }

    public static boolean getGbsettingsSectionCommentsShowthumb(String sectionId) {
        // Thumbnails are shown unless comments.showThumb is false.
        return getBool(getSectionNode(sectionId, "comments"), "showThumb", true);
    }

    //*********************************
    // COUPONING SAVED AND HISTORICAL LISTS
    //*********************************

    public static GBSettingsFont getGbsettingsSectionsHistoricalTitleFont(String sectionId) {
        // The historical list reads its own fonts under historical, not the section's main fonts.
        return new GBSettingsFont(getSectionNode(sectionId, "historical", "titleFont"));
    }

    public static GBSettingsFont getGbsettingsSectionsHistoricalSubtitleFont(String sectionId) {
        return new GBSettingsFont(getSectionNode(sectionId, "historical", "subtitleFont"));
    }

    public static GBSettingsFont getGbsettingsSectionsHistoricalInfosFont(String sectionId) {
        return new GBSettingsFont(getSectionNode(sectionId, "historical", "infosFont"));
    }

    public static int getGbsettingsSectionsHistoricalListbackgroundColor(String sectionId) {
        return getColor(getSectionNode(sectionId, "historical"), "listBackgroundColor", Color.WHITE);
    }

    /**
     * Fonts, thumbnails and list background under saved use the same defaults as the matching
     * section-level settings.
     */
    public static GBSettingsFont getGbsettingsSectionsSavedTitleFont(String sectionId) {
        return new GBSettingsFont(getSectionNode(sectionId, "saved", "titleFont"));
    }

    public static GBSettingsFont getGbsettingsSectionsSavedSubtitleFont(String sectionId) {
        return new GBSettingsFont(getSectionNode(sectionId, "saved", "subtitleFont"));
    }

    public static GBSettingsFont getGbsettingsSectionsSavedInfosFont(String sectionId) {
        return new GBSettingsFont(getSectionNode(sectionId, "saved", "infosFont"));
    }

    public static String getGbsettingsSectionsSavedInfosContentType(String sectionId) {
        return getString(getSectionNode(sectionId, "saved"), "infosContentType", null);
    }

    public static int getGbsettingsSectionsSavedListbackgroundColor(String sectionId) {
        return getColor(getSectionNode(sectionId, "saved"), "listBackgroundColor", Color.WHITE);
    }

    public static float getGbsettingsSectionsSavedListbackgroundOpacity(String sectionId) {
        return getFloat(getSectionNode(sectionId, "saved"), "listBackgroundOpacity", 1f);
    }

    public static boolean getGbsettingsSectionsSavedShowInfos(String sectionId) {
        return getBool(getSectionNode(sectionId, "saved"), "showInfos", true);
    }

    public static boolean getGbsettingsSectionsSavedShowThumb(String sectionId) {
        return getBool(getSectionNode(sectionId, "saved"), "showThumb", true);
    }

    public static SettingsConstants.ThumbFormat getGbsettingsSectionsSavedThumbFormat(String sectionId) {
        return getEnum(getSectionNode(sectionId, "saved"), "thumbFormat", SettingsConstants.ThumbFormat.class,
                SettingsConstants.ThumbFormat.SQUARE);
    }

    public static SettingsConstants.ThumbPosition getGbsettingsSectionsSavedThumbPosition(String sectionId) {
        return getEnum(getSectionNode(sectionId, "saved"), "thumbPosition", SettingsConstants.ThumbPosition.class,
                SettingsConstants.ThumbPosition.LEFT);
    }

    public static SettingsConstants.LoyaltyRewardsTemplate getGbsettingsSectionsRewardsTemplate(String sectionId) {
        // LIST unless rewardsTemplate names another template.
        return getEnum(getGbsettingsSections(sectionId), "rewardsTemplate", SettingsConstants.LoyaltyRewardsTemplate.class,
                SettingsConstants.LoyaltyRewardsTemplate.LIST);
    }

    //*********************************
    // LIVE AND SCHEDULING
    //*********************************

    public static boolean getGbsettingsSectionsAutoplay(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "autoplay", false);
    }

    public static boolean getGbsettingsSectionsDisablenotificationplayer(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "disableNotificationPlayer", false);
    }

    public static boolean getGbsettingsSectionsLivenobufferwhenstopped(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "liveNoBufferWhenStopped", false);
    }

    public static boolean getGbsettingsSectionsLiveoffhtml(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "liveOffHtml", false);
    }

    public static String getGbsettingsSectionsLivetitle(String sectionId) {
        // Falls back to the section's title, which is itself "" when missing.
        return getString(getGbsettingsSections(sectionId), "liveTitle", getGbsettingsSectionsTitle(sectionId));
    }

    public static boolean getGbsettingsSectionsSchedulingEnabled(String sectionId) {
        // All scheduling keys live under scheduling; dates and hours come back as raw strings, or
        // null when unset.
        return getBool(getSectionNode(sectionId, "scheduling"), "enabled", false);
    }

    public static String getGbsettingsSectionsSchedulingBeginningDate(String sectionId) {
        return getString(getSectionNode(sectionId, "scheduling"), "beginningDate", null);
    }

    public static String getGbsettingsSectionsSchedulingBeginningHour(String sectionId) {
        return getString(getSectionNode(sectionId, "scheduling"), "beginningHour", null);
    }

    public static String getGbsettingsSectionsSchedulingEndDate(String sectionId) {
        return getString(getSectionNode(sectionId, "scheduling"), "endDate", null);
    }

    public static String getGbsettingsSectionsSchedulingEndHour(String sectionId) {
        return getString(getSectionNode(sectionId, "scheduling"), "endHour", null);
    }

    public static SettingsConstants.ScheduleFrequency getGbsettingsSectionsSchedulingFrequency(String sectionId) {
        // SINGLE when no frequency is set.
        return getEnum(getSectionNode(sectionId, "scheduling"), "frequency", SettingsConstants.ScheduleFrequency.class,
                SettingsConstants.ScheduleFrequency.SINGLE);
    }

    public static Integer[] getGbsettingsSectionsSchedulingDayweek(String sectionId) {
        // Entries are read as text and then parsed, so [1, 3] or ["1", "3"] both give {1, 3}. An
        // entry that is not an integer makes Integer.valueOf throw NumberFormatException.
        String[] days = getStringArray(getSectionNode(sectionId, "scheduling"), "dayWeek");
        Integer[] dayweek = new Integer[days.length];
        for (int i = 0; i < days.length; i++) {
            dayweek[i] = Integer.valueOf(days[i]);
        }
        return dayweek;
    }

    public static int getGbsettingsSectionsSchedulingDaymonth(String sectionId) {
        // Defaults to 1 when dayMonth is missing or not a number.
        return getInt(getSectionNode(sectionId, "scheduling"), "dayMonth", 1);
    }

    public static String getGbsettingsSectionsSchedulingTimezone(String sectionId) {
        return getString(getSectionNode(sectionId, "scheduling"), "timezone", null);
    }
}
