/*
 * Each getter finds a JSON node through getGbsettingsWidgets and reads one field from it with a
 * Settings helper, passing the value to use when the field is not there. Nothing is cached: every
 * call reads again from Settings.getGbsettings(), so the values always match the current settings.
 * A few getters also fall back to sections. The content source goes from the widget to its section
 * and then to the holding section. The header title goes to the section's title. The parent
 * section id is found by scanning every section's widgetTargets.
 */
package com.obvizo.v2.core.widgets;

import android.graphics.Color;
import android.view.Gravity;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the home widgets' settings: gbsettings.widgets.&lt;widgetId&gt;. A widget's type and template
 * are the numbers that WidgetsFactory switches on.
 */
public class WidgetsSettings {

    /**
     * Walks gbsettings.widgets.<widgetId> and then each key in path in turn. For example ("w1",
     * "header", "font") reaches gbsettings.widgets.w1.header.font, and an empty path returns the
     * widget's own node. Callers below treat a null result as an absent node.
     */
    private static JsonNode getGbsettingsWidgets(String widgetId, String... path) {
        JsonNode node = Settings.getObject(Settings.getObject(Settings.getGbsettings(), "widgets"), widgetId);
        for (String key : path) {
            node = Settings.getObject(node, key);
        }
        return node;
    }

    public static int getGbsettingsWidgetsType(String widgetId) {
        // Defaults to 0 when the widget has no type.
        return Settings.getInt(getGbsettingsWidgets(widgetId), "type", 0);
    }

    public static int getGbsettingsWidgetsTemplate(String widgetId) {
        // Defaults to 0 when the widget has no template.
        return Settings.getInt(getGbsettingsWidgets(widgetId), "template", 0);
    }

    public static String getGbsettingsWidgetsSectionid(String widgetId) {
        // Null when absent. Callers use this null to skip the section fallbacks.
        return Settings.getString(getGbsettingsWidgets(widgetId), "sectionId", null);
    }

    public static boolean getGbsettingsWidgetsNotvalid(String widgetId) {
        return Settings.getBool(getGbsettingsWidgets(widgetId), "notValid", false);
    }

    public static boolean getGbsettingsWidgetsNotaggregate(String widgetId) {
        return Settings.getBool(getGbsettingsWidgets(widgetId), "notAggregate", false);
    }

    public static int getGbsettingsWidgetsNbitems(String widgetId) {
        // A widget with no nbItems field asks for 5 items.
        return Settings.getInt(getGbsettingsWidgets(widgetId), "nbItems", 5);
    }

    /**
     * @return the widget's content source, else the one of its section, else the one of the section that holds the widget
     */
    public static GBContentSource getGbsettingsWidgetsContentSourceObject(String widgetId, String parentSectionId) {
        // The widget's own contentSource wins whenever it is present, and the sections are not
        // read at all in that case.
        JsonNode contentSource = getGbsettingsWidgets(widgetId, "contentSource");
        if (contentSource == null) {
            String sectionId = getGbsettingsWidgetsSectionid(widgetId);
            // Without a sectionId this reads the holding section directly. For example, widget
            // "w1" with sectionId "s2" held by "home" reads s2's contentSource first.
            contentSource = Settings.getObject(Settings.getGbsettingsSections(sectionId != null ? sectionId : parentSectionId), "contentSource");
            // The second try happens only when a sectionId was used above. Without one, the
            // holding section has already been read.
            if (contentSource == null && sectionId != null) {
                contentSource = Settings.getObject(Settings.getGbsettingsSections(parentSectionId), "contentSource");
            }
        }
        return new GBContentSource(contentSource);
    }

    public static List<GBLinkNavigationElement> getGbsettingsWidgetsElements(String widgetId) {
        List<GBLinkNavigationElement> elements = new ArrayList<>();
        JsonNode nodes = getGbsettingsWidgets(widgetId, "elements");
        if (nodes != null) {
            // Iterating a Jackson node yields the items of an array or the values of an object. An
            // absent node gives an empty list, never null.
            for (JsonNode node : nodes) {
                elements.add(new GBLinkNavigationElement(node));
            }
        }
        return elements;
    }

    public static String getGbsettingsWidgetsInfoContentType(String widgetId) {
        return Settings.getString(getGbsettingsWidgets(widgetId), "infoContentType", null);
    }

    public static String getGbsettingsWidgetsTextcontenttype(String widgetId) {
        return Settings.getString(getGbsettingsWidgets(widgetId), "textContentType", null);
    }

    // Header

    public static boolean getGbsettingsWidgetsHeaderEnabled(String widgetId) {
        // A header is off unless the settings turn it on.
        return Settings.getBool(getGbsettingsWidgets(widgetId, "header"), "enabled", false);
    }

    public static WidgetsSettingsConstants.HorizontalAlign getGbsettingsWidgetsHeaderAlign(String widgetId) {
        // An absent or unknown align gives LEFT.
        return Settings.getEnum(getGbsettingsWidgets(widgetId, "header"), "align", WidgetsSettingsConstants.HorizontalAlign.class,
                WidgetsSettingsConstants.HorizontalAlign.LEFT);
    }

    public static int getGbsettingsWidgetsHeaderBackgroundcolor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId, "header"), "backgroundColor", Color.TRANSPARENT);
    }

    public static int getGbsettingsWidgetsHeaderSeparatorcolor(String widgetId) {
        // Separator colour defaults to light grey, and its type to PLAIN below.
        return Settings.getColor(getGbsettingsWidgets(widgetId, "header"), "separatorColor", Color.LTGRAY);
    }

    public static SettingsConstants.SeparatorType getGbsettingsWidgetsHeaderSeparatortype(String widgetId) {
        return Settings.getEnum(getGbsettingsWidgets(widgetId, "header"), "separatorType", SettingsConstants.SeparatorType.class,
                SettingsConstants.SeparatorType.PLAIN);
    }

    public static GBSettingsFont getGbsettingsWidgetsHeaderFont(String widgetId) {
        // The font is built from the header.font node, which may be absent.
        return new GBSettingsFont(getGbsettingsWidgets(widgetId, "header", "font"));
    }

    // Cells

    /**
     * @return the section whose widgetTargets names the widget, or null
     */
    public static String getGbsettingsWidgetsParentSectionId(String widgetId) {
        // Scans every key of gbsettings.sections in iteration order. The first section whose
        // widgetTargets lists the widget wins, so a widget named by two sections belongs to the
        // first. WidgetLoader's constructor runs this scan once per widget.
        JsonNode sections = Settings.getObject(Settings.getGbsettings(), "sections");
        // When there is no sections object, an empty iterator makes the loop end at once, and the
        // method returns null.
        for (Iterator<String> ids = sections != null ? sections.fieldNames() : Collections.emptyIterator(); ids.hasNext(); ) {
            String sectionId = ids.next();
            String[] targets = Settings.getGbsettingsSectionsWidgettargets(sectionId);
            // Sections with no widgetTargets are skipped.
            if (targets != null && Arrays.asList(targets).contains(widgetId)) {
                return sectionId;
            }
        }
        return null;
    }

    /**
     * @return the header's title, else the title of the widget's section
     */
    public static String getGbsettingsWidgetsHeaderTitle(String widgetId) {
        String sectionId = getGbsettingsWidgetsSectionid(widgetId);
        // The fallback is worked out even when the header has a title. With no sectionId the
        // fallback is "".
        return Settings.getString(getGbsettingsWidgets(widgetId, "header"), "title",
                sectionId != null ? Settings.getGbsettingsSectionsTitle(sectionId) : "");
    }

    public static String getGbsettingsWidgetsHtml(String widgetId) {
        // An empty string when the widget has no html.
        return Settings.getString(getGbsettingsWidgets(widgetId), "html", "");
    }

    public static GBSettingsGradient getGbsettingsWidgetsWidgetbackgroundgradient(String widgetId) {
        return new GBSettingsGradient(getGbsettingsWidgets(widgetId, "widgetBackgroundGradient"));
    }

    public static int getGbsettingsWidgetsBordercolor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId), "borderColor", Color.TRANSPARENT);
    }

    public static int getGbsettingsWidgetsWidgetbackgroundcolor(String widgetId) {
        // Paired with the opacity below, and WidgetCommonBaseUIParameters merges the two through
        // UiUtils.addOpacity. The defaults give opaque white.
        return Settings.getColor(getGbsettingsWidgets(widgetId), "widgetBackgroundColor", Color.WHITE);
    }

    public static float getGbsettingsWidgetsWidgetbackgroundopacity(String widgetId) {
        return Settings.getFloat(getGbsettingsWidgets(widgetId), "widgetBackgroundOpacity", 1f);
    }

    public static GBSettingsFont getGbsettingsWidgetsSubtitlefont(String widgetId) {
        return new GBSettingsFont(getGbsettingsWidgets(widgetId, "subtitleFont"));
    }

    public static SettingsConstants.ThumbFormat getGbsettingsWidgetsThumbformat(String widgetId) {
        // Defaults to SQUARE. WidgetIndicatorFactory passes the ordinal of this value to the user
        // banner indicator.
        return Settings.getEnum(getGbsettingsWidgets(widgetId), "thumbFormat", SettingsConstants.ThumbFormat.class,
                SettingsConstants.ThumbFormat.SQUARE);
    }

    public static int getGbsettingsWidgetsMarginLeft(String widgetId, boolean inPx) {
        // Each margin side reads margin.<side>, defaults to 0, and is converted to pixels when
        // inPx is true, as WidgetCommonBaseUIParameters asks.
        return Settings.getDimension(getGbsettingsWidgets(widgetId, "margin"), "left", 0, inPx);
    }

    public static int getGbsettingsWidgetsMarginTop(String widgetId, boolean inPx) {
        return Settings.getDimension(getGbsettingsWidgets(widgetId, "margin"), "top", 0, inPx);
    }

    public static int getGbsettingsWidgetsMarginRight(String widgetId, boolean inPx) {
        return Settings.getDimension(getGbsettingsWidgets(widgetId, "margin"), "right", 0, inPx);
    }

    public static int getGbsettingsWidgetsMarginBottom(String widgetId, boolean inPx) {
        return Settings.getDimension(getGbsettingsWidgets(widgetId, "margin"), "bottom", 0, inPx);
    }

    public static int getGbsettingsWidgetsPagerOnColor(String widgetId) {
        // The selected pager dot defaults to black, and the others default to grey below.
        return Settings.getColor(getGbsettingsWidgets(widgetId, "pager"), "onColor", Color.BLACK);
    }

    public static int getGbsettingsWidgetsPagerOffColor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId, "pager"), "offColor", Color.GRAY);
    }

    public static int getGbsettingsWidgetsSeparatorcolor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId, "separator"), "color", Color.LTGRAY);
    }

    /**
     * @return the separator's height in dp
     */
    public static int getGbsettingsWidgetsSeparatorHeight(String widgetId) {
        // Defaults to 1 when separator.height is absent.
        return Settings.getInt(getGbsettingsWidgets(widgetId, "separator"), "height", 1);
    }

    public static GBSettingsFont getGbsettingsWidgetsUnetitlefont(String widgetId) {
        return new GBSettingsFont(getGbsettingsWidgets(widgetId, "une", "titleFont"));
    }

    public static GBSettingsFont getGbsettingsWidgetsUnesubtitlefont(String widgetId) {
        return new GBSettingsFont(getGbsettingsWidgets(widgetId, "une", "subtitleFont"));
    }

    public static int getGbsettingsWidgetsEffectimage(String widgetId) {
        // Converts the effect enum to its int form, defaulting to NONE's value.
        return Settings.getEnum(getGbsettingsWidgets(widgetId), "effectImage", SettingsConstants.EffectImage.class,
                SettingsConstants.EffectImage.NONE).getIntImageEffect();
    }

    public static boolean getGbsettingsWidgetsEnableauthoravatar(String widgetId) {
        return Settings.getBool(getGbsettingsWidgets(widgetId), "enableAuthorAvatar", false);
    }

    /**
     * @return the gravity of contentAlign {horizontal, vertical}, or def
     */
    public static int getGbsettingsWidgetsContentAlignGravity(String widgetId, int def) {
        JsonNode align = getGbsettingsWidgets(widgetId, "contentAlign");
        // def applies only when the whole contentAlign object is missing.
        if (align == null) {
            return def;
        }
        // Each axis has its own fallback, Gravity.LEFT or Gravity.TOP, so an object with only a
        // horizontal value still gets a vertical gravity. The two flags are OR'ed into one gravity
        // int.
        return Settings.convertHorizontalSettingsAlignToGravity(Settings.getHorizontalAlign(align, "horizontal", null), Gravity.LEFT)
                | Settings.convertVerticalSettingsAlignToGravity(Settings.getEnum(align, "vertical", SettingsConstants.VerticalAlign.class, null), Gravity.TOP);
    }

    // Highlight

    public static GBSettingsFont getGbsettingsWidgetsHighlightTitlefont(String widgetId) {
        return new GBSettingsFont(getGbsettingsWidgets(widgetId, "highlight", "titleFont"));
    }

    public static GBSettingsFont getGbsettingsWidgetsHighlightSubtitlefont(String widgetId) {
        return new GBSettingsFont(getGbsettingsWidgets(widgetId, "highlight", "subtitleFont"));
    }

    public static GBSettingsFont getGbsettingsWidgetsHighlightUnetitlefont(String widgetId) {
        return new GBSettingsFont(getGbsettingsWidgets(widgetId, "highlight", "uneTitleFont"));
    }

    public static GBSettingsFont getGbsettingsWidgetsHighlightUnesubtitlefont(String widgetId) {
        return new GBSettingsFont(getGbsettingsWidgets(widgetId, "highlight", "uneSubtitleFont"));
    }

    public static String getGbsettingsWidgetsHighlightCellBackgroundImageUrl(String widgetId) {
        // Reads the URL of the highlight's cellBackgroundImage through the settings image wrapper.
        return Settings.getSettingsImage(getGbsettingsWidgets(widgetId, "highlight"), "cellBackgroundImage").getImageUrl();
    }

    public static String getGbsettingsWidgetsHighlightTitle(String widgetId) {
        // Title and description below both default to an empty string.
        return Settings.getString(getGbsettingsWidgets(widgetId, "highlight"), "title", "");
    }

    public static String getGbsettingsWidgetsHighlightDescription(String widgetId) {
        return Settings.getString(getGbsettingsWidgets(widgetId, "highlight"), "description", "");
    }

    // Ad campaign widgets

    public static int getGbsettingsWidgetsCampainAndroidType(String widgetId) {
        // Each campain value defaults to 0 when the campain node or its field is absent.
        return Settings.getInt(getGbsettingsWidgets(widgetId, "campain"), "androidType", 0);
    }

    public static int getGbsettingsWidgetsCampainAndroidFormat(String widgetId) {
        return Settings.getInt(getGbsettingsWidgets(widgetId, "campain"), "androidFormat", 0);
    }

    public static int getGbsettingsWidgetsCampainIdasexternalAdnetwork(String widgetId) {
        return Settings.getInt(getGbsettingsWidgets(widgetId, "campain"), "idAsExternalAdNetwork", 0);
    }
}
