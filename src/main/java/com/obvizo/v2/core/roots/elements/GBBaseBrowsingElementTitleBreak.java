/*
 * Models a title break menu element. From its JSON it reads a title defaulting to empty, a
 * background color defaulting to transparent, a title font, and a cell height defaulting to 44
 * through Settings.getDimension.
 */
package com.obvizo.v2.core.roots.elements;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;

public class GBBaseBrowsingElementTitleBreak extends GBBaseBrowsingElementItem {

    private String title;
    private int backgroundColor;
    private GBSettingsFont titleFont;
    private int cellHeight;

    public GBBaseBrowsingElementTitleBreak(JsonNode json,
            String elementId, BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(json, ElementItemType.GBELEMENT_TITLEBREAK, elementId, browsingModeType);

        // With null JSON, every field keeps its Java default, so cellHeight is 0 instead of 44,
        // and title and titleFont are null.
        if (json != null) {
            title = Settings.getString(json, "title", "");
            backgroundColor = Settings.getColor(json, "backgroundColor", Color.TRANSPARENT);
            titleFont = GBSettingsFont.Builder(Settings.getObject(json, "titleFont")).build();
            cellHeight = Settings.getDimension(json, "cellHeight", 44, true);
        }
    }

    public String getTitle() {
        return title;
    }

    public GBSettingsFont getTitleFont() {
        return titleFont;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getCellHeight() {
        return cellHeight;
    }

}
