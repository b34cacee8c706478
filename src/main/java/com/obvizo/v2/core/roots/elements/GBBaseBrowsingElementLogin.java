/*
 * Models a login menu element. From its JSON it reads an icon image nested under "icon" then
 * "image", a title defaulting to empty, and a color defaulting to white.
 */
package com.obvizo.v2.core.roots.elements;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;

public class GBBaseBrowsingElementLogin extends GBBaseBrowsingElementItem {

    private GBSettingsImage icon;
    private String title;
    private int color;

    public GBBaseBrowsingElementLogin(JsonNode json,
            String elementId, BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(json, ElementItemType.GBELEMENT_LOGIN, elementId, browsingModeType);

        // When the JSON is null, icon and title stay null and color stays 0. As an Android color
        // int, 0 is fully transparent, not the white default.
        if (json != null) {
            JsonNode iconNode = Settings.getObject(json, "icon");
            icon = new GBSettingsImage(Settings.getObject(iconNode, "image"));
            title = Settings.getString(json, "title", "");
            color = Settings.getColor(json, "color", Color.WHITE);
        }
    }

    public GBSettingsImage getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }

}
