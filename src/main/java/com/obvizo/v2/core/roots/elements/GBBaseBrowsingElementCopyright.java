package com.obvizo.v2.core.roots.elements;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;

public class GBBaseBrowsingElementCopyright extends GBBaseBrowsingElementItem{

    private String title;
    private GBSettingsFont titleFont;

    public GBBaseBrowsingElementCopyright(JsonNode json, String elementId, BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(json, ElementItemType.GBELEMENT_COPYRIGHT, elementId, browsingModeType);

        // With null JSON, title and titleFont stay null, so callers of the getters must handle
        // null.
        if (json != null) {
            title = Settings.getString(json, "title", "");
            JsonNode titleFontWrapper = Settings.getObject(json, "titleFont");
            titleFont = GBSettingsFont.Builder(titleFontWrapper).build();
        }
    }

    public String getTitle() {
        return title;
    }

    public GBSettingsFont getTitleFont() {
        return titleFont;
    }
}
