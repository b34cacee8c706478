/*
 * Classic link element for the little swipe layout. The constructor first hands the node, action,
 * mode and item type to GBBaseBrowsingElementClassicLink, then reads an icon image and four
 * overridable colors from the same JSON node into fields that the getters expose. The factory
 * builds this class for both classic links and bags, which are told apart by the item type passed
 * in.
 */
package com.obvizo.v2.core.roots.elements.little_swipe;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.data.Settings;

/**
 * Classic link for the LittleSwipe browsingMode.
 */
public class LittleSwipeBrowsingElementClassicLink extends GBBaseBrowsingElementClassicLink {

    // Private fields
    private GBSettingsImage icon;
    /**
     * Colors read from the node's "overridable" object and its nested "icon" object; each stays 0
     * when the node is null, because the constructor then skips all parsing.
     */
    private int overridableSelectedBackgroundColor, overridableBackgroundColor,
            overridableIconNormalColor, overridableIconSelectedColor;

    /**
     * screenAction is forwarded to the base as its screen argument. elementItemType records
     * whether this instance is a classic link or a bag, as chosen by the factory.
     */
    public LittleSwipeBrowsingElementClassicLink(JsonNode node, String screenAction,
                                                 GBBaseBrowsingElementItem.ElementItemType elementItemType) {
        super(node, screenAction, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE, elementItemType);

        // With a null node every field keeps its Java default, so getIcon returns null and each
        // color getter returns 0.
        if (node != null) {
            // Display
            JsonNode displayNode = Settings.getObject(node, "icon");
            // The image sits two levels down, under "icon" and then "image", and GBSettingsImage
            // is built from whatever getObject returns at that depth.
            JsonNode imageNode = Settings.getObject(displayNode, "image");
            icon = new GBSettingsImage(imageNode);

            JsonNode overridableNode = Settings.getObject(node, "overridable");

            // Both background colors pass 0 as the default argument, so a key missing from
            // "overridable" gives 0, the same value as a null node.
            overridableSelectedBackgroundColor = Settings.getColor(overridableNode, "selectedBackgroundColor", 0);
            overridableBackgroundColor = Settings.getColor(overridableNode, "backgroundColor", 0);

            JsonNode overridableIconNode = Settings.getObject(overridableNode, "icon");
            Settings.getSettingsImage(overridableIconNode, "selectedTexture");
            Settings.getSettingsImage(overridableIconNode, "normalTexture");

            // Icon tint colors pass Color.WHITE as the default argument instead, and are read from
            // the overridable.icon object rather than from "overridable" itself.
            overridableIconNormalColor = Settings.getColor(overridableIconNode, "normalColor", Color.WHITE);
            overridableIconSelectedColor = Settings.getColor(overridableIconNode, "selectedColor", Color.WHITE);
        }
    }

    public GBSettingsImage getIcon() {
        return icon;
    }

    public int getOverridableIconSelectedColor() {
        return overridableIconSelectedColor;
    }

    public int getOverridableIconNormalColor() {
        return overridableIconNormalColor;
    }

    public int getOverridableBackgroundColor() {
        return overridableBackgroundColor;
    }

    public int getOverridableSelectedBackgroundColor() {
        return overridableSelectedBackgroundColor;
    }
}
