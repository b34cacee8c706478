/*
 * Models a logo menu element. On top of what the base item stores, it reads from its JSON a title
 * text, a title font, a color gradient, an image, and a showTitle flag that defaults to true.
 */
package com.obvizo.v2.core.roots.elements;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;

public class GBBaseBrowsingElementLogo extends GBBaseBrowsingElementItem {

    private String titleText;
    private GBSettingsFont titleFont;
    private GBSettingsGradient colorGradient;
    private GBSettingsImage image;
    private boolean showTitle;

    public GBBaseBrowsingElementLogo(JsonNode json,
            String elementId, BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(json, ElementItemType.GBELEMENT_LOGO, elementId, browsingModeType);

        // With null JSON, every field keeps its Java default, so showTitle is false rather than
        // the true used when the key is only missing.
        if (json != null) {
            titleText = Settings.getString(json, "title", "");
            JsonNode titleFontNode = Settings.getObject(json, "titleFont");
            titleFont = GBSettingsFont.Builder(titleFontNode).build();
            // The gradient is read from inside the titleFont object rather than from the element's
            // top level, so its settings sit beside the font's.
            colorGradient = new GBSettingsGradient(Settings
                    .getObject(titleFontNode, "colorGradient"));
            image = new GBSettingsImage(Settings.getObject(json, "image"));
            showTitle = Settings.getBool(json, "showTitle", true);
        }
    }

    public String getTitleText() {
        return titleText;
    }

    public GBSettingsFont getTitleFont() {
        return titleFont;
    }

    public GBSettingsGradient getColorGradient() {
        return colorGradient;
    }

    public GBSettingsImage getImage() {
        return image;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

}
