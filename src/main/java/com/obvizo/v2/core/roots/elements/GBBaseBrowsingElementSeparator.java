/*
 * Models a separator line element. It reads its color, transparent by default, and its height, 1
 * by default, from the JSON.
 */
package com.obvizo.v2.core.roots.elements;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;

public class GBBaseBrowsingElementSeparator extends GBBaseBrowsingElementItem {

    private int color;
    private int height;

    public GBBaseBrowsingElementSeparator(JsonNode json,
            String elementId, BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(json, ElementItemType.GBELEMENT_SEPARATOR, elementId, browsingModeType);

        // With null JSON, color and height both stay 0, so the separator has zero height.
        if (json != null) {
            color = Settings.getColor(json, "color", Color.TRANSPARENT);
            height = Settings.getDimension(json, "height", 1, true);
        }
    }

    public int getColor() {
        return color;
    }

    public int getHeight() {
        return height;
    }
}
