/*
 * Classic link element for the old grid layout. The base class constructor receives the node,
 * screen id, old grid mode and item type. The constructor then reads an icon image, plus
 * overridable icon textures and tint colors, from the JSON. Textures are kept as image URL strings
 * rather than image objects. The factory uses this class for both classic links and bags.
 */
package com.obvizo.v2.core.roots.elements.oldgrid;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.data.Settings;

/**
 * Classic link for the OldGrid browsingMode.
 */
public class OldGridBrowsingElementClassicLink extends GBBaseBrowsingElementClassicLink{


    // Private fields
    private GBSettingsImage icon;
    /**
     * URL of the "selectedTexture" image under overridable.icon. It stays null when no image is
     * returned for that key or when the node is null.
     */
    private String overridableIconSelectedTexture;
    /**
     * URL of the "normalTexture" image under overridable.icon, with the same null rules as the
     * selected texture.
     */
    private String overridableIconNormalTexture;
    /**
     * Icon tint colors, which receive Color.WHITE when the key is missing from the node but stay 0
     * when the node itself is null.
     */
    private int overridableIconNormalColor;
    private int overridableIconSelectedColor;

    public OldGridBrowsingElementClassicLink(JsonNode node, String screenId, GBBaseBrowsingElementItem.ElementItemType elementItemType) {
        super(node, screenId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_OLDGRID, elementItemType);

        // A null node skips all parsing, leaving icon and both textures null and both colors 0.
        if(node != null){
            // Display
            JsonNode displayNode = Settings.getObject(node, "icon");
            // The icon image lives two levels down, under "icon" and then "image".
            JsonNode imageNode = Settings.getObject(displayNode, "image");
            icon = new GBSettingsImage(imageNode);

            JsonNode overridableNode = Settings.getObject(node, "overridable");
            Settings.getBool(overridableNode, "showIcon", true);

            Settings.getColor(overridableNode, "selectedBackgroundColor", 0);
            Settings.getColor(overridableNode, "backgroundColor", 0);

            JsonNode overridableIconNode = Settings.getObject(overridableNode, "icon");
            // The null check means the URL is copied only when an image object comes back, so a
            // missing texture leaves the field null instead of causing a null dereference.
            GBSettingsImage settingsImage = Settings.getSettingsImage(overridableIconNode, "selectedTexture");
            if(settingsImage != null){
                overridableIconSelectedTexture = settingsImage.getImageUrl();
            }
            // The same local is reused for the normal texture, and the two texture reads do not
            // depend on each other's result.
            settingsImage = Settings.getSettingsImage(overridableIconNode, "normalTexture");
            if(settingsImage != null){
                overridableIconNormalTexture = settingsImage.getImageUrl();
            }

            // Both tint colors pass Color.WHITE as the default argument and are read from
            // overridable.icon.
            overridableIconNormalColor = Settings.getColor(overridableIconNode, "normalColor", Color.WHITE);
            overridableIconSelectedColor = Settings.getColor(overridableIconNode, "selectedColor", Color.WHITE);
        }


    }

    public GBSettingsImage getIcon() {
        return icon;
    }

    public String getOverridableIconSelectedTexture() {
        return overridableIconSelectedTexture;
    }

    public String getOverridableIconNormalTexture() {
        return overridableIconNormalTexture;
    }

    public int getOverridableIconSelectedColor() {
        return overridableIconSelectedColor;
    }

    public int getOverridableIconNormalColor() {
        return overridableIconNormalColor;
    }



}
