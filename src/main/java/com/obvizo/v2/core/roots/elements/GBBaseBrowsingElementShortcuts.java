/*
 * Models a shortcuts menu element that holds an ordered list of shortcut links. The constructor
 * reads an icon color and a title font, then walks the "linksOrder" array. For each entry it looks
 * up the link object under that key in "links" and wraps it in an ElementShortcutLink. The list
 * order therefore follows linksOrder, not the order of "links".
 */
package com.obvizo.v2.core.roots.elements;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GBBaseBrowsingElementShortcuts extends GBBaseBrowsingElementItem {

    /**
     * This is an inner, non-static class, so each link keeps a reference to its enclosing
     * shortcuts element. It reuses the GBELEMENT_SHORTCUTS type with an empty element id and reads
     * its own icon, under "icon" then "image", and its title.
     */
    public class ElementShortcutLink extends GBBaseBrowsingElementItem {

        private GBSettingsImage icon;
        private String title;

        public ElementShortcutLink(JsonNode json, BrowsingSettings.GBBrowsingModeType browsingModeType) {
            super(json, ElementItemType.GBELEMENT_SHORTCUTS, "", browsingModeType);

            if (json != null) {
                JsonNode iconNode = Settings.getObject(json, "icon");
                icon = new GBSettingsImage(Settings.getObject(iconNode, "image"));
                title = Settings.getString(json, "title", "");
            }
        }

        public GBSettingsImage getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }

    private int iconColor;
    private GBSettingsFont titleFont;
    private List<ElementShortcutLink> listLinks;

    public GBBaseBrowsingElementShortcuts(JsonNode json,
            String elementId, BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(json, ElementItemType.GBELEMENT_SHORTCUTS, elementId, browsingModeType);

        if (json != null) {
            iconColor = Settings.getColor(json, "iconColor", Color.WHITE);
            titleFont = GBSettingsFont.Builder(Settings.getObject(json, "titleFont")).build();
            // The list exists only when the JSON is non-null. getListLinks returns null for null
            // JSON, but an empty list when links or linksOrder is missing.
            listLinks = new ArrayList<>();
            JsonNode jsonNodeLinks =  Settings.getObject(json, "links");
            JsonNode jsonNodeLinksOrder =  Settings.getObject(json, "linksOrder");

            if (jsonNodeLinks != null && jsonNodeLinksOrder != null) {
                Iterator<JsonNode> iteratorJsonNode = jsonNodeLinksOrder.iterator();
                JsonNode currentJsonNode;
                // Each order entry's text is the key into "links". For example, linksOrder
                // ["b","a"] adds the link under "b" first, then "a". A repeated key adds that link
                // twice.
                while (iteratorJsonNode.hasNext()) {
                    currentJsonNode = iteratorJsonNode.next();
                    listLinks.add(new ElementShortcutLink(Settings
                            .getObject(jsonNodeLinks, currentJsonNode.asText()),
                            browsingModeType));
                }
            }
        }
    }

    public int getIconColor() {
        return iconColor;
    }

    public List<ElementShortcutLink> getListLinks() {
        return listLinks;
    }

    public GBSettingsFont getTitleFont() {
        return titleFont;
    }
}
