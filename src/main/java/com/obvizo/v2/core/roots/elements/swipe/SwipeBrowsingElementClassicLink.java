/*
 * Swipe form of the classic link element. Beyond what the shared base reads, it pulls an icon
 * image and a set of display overrides from the JSON node. The constructor reads these once, and
 * each getter only returns the stored value.
 */
package com.obvizo.v2.core.roots.elements.swipe;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.data.Settings;

public class SwipeBrowsingElementClassicLink extends GBBaseBrowsingElementClassicLink {

    /**
     * These come from the node's "overridable" object. When a key is missing, they take the
     * fallbacks passed to Settings: showIcon true, and 0 for both background colors.
     */
    private boolean overridableShowicon;
    private int overridableSelectedBackgroundColor;
    private int overridableBackgroundColor;
    private int overridableIconSelectedColor;

    private int overridableIconNormalColor;
    private GBSettingsImage icon;

    public GBSettingsImage getIcon() {
        return icon;
    }

    public boolean isOverridableShowicon() {
        return overridableShowicon;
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

    public SwipeBrowsingElementClassicLink(JsonNode data, String cantId, GBBaseBrowsingElementItem.ElementItemType elementItemType) {
        super(data, cantId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE, elementItemType);
        // With a null node nothing is read, so every field keeps its Java default: showIcon false
        // rather than true, the colors 0 and icon null.
        if(data != null) {
            // Retrieve the icon data
            JsonNode iconNode = Settings.getObject(data, "icon");

            // The image sits two levels down, under "icon" and then "image", and is wrapped in a
            // GBSettingsImage.
            JsonNode imageNode = Settings.getObject(iconNode, "image");
            icon = new GBSettingsImage(imageNode);

            // Retrieve the overridable data
            JsonNode overridableNode = Settings.getObject(data, "overridable");
            overridableShowicon = Settings.getBool(overridableNode, "showIcon", true);
            overridableSelectedBackgroundColor = Settings.getColor(overridableNode, "selectedBackgroundColor", 0);
            overridableBackgroundColor = Settings.getColor(overridableNode, "backgroundColor", 0);

            JsonNode overridableIconNode = Settings.getObject(overridableNode, "icon");
            Settings.getSettingsImage(overridableIconNode, "selectedTexture");
            Settings.getSettingsImage(overridableIconNode, "normalTexture");
            // The icon colors are read from overridable.icon and fall back to 0xFFFFFFFF, not to
            // the 0 used for the background colors.
            overridableIconNormalColor = Settings.getColor(overridableIconNode, "normalColor", 0xFFFFFFFF);
            overridableIconSelectedColor = Settings.getColor(overridableIconNode, "selectedColor", 0xFFFFFFFF);
        }
    }



}
