/*
 * Holds one navbar or action-sheet entry: title, font, icon, colors, link and type. It is built
 * from a JSON settings node or filled through setters. The ElementType passed to the JSON
 * constructor chooses the section-level defaults used when the item's custom node leaves a value
 * out: toolbar settings for ACTION_SHEET and navbar settings for NAVBAR. The parsed type drives
 * the factories in the toolbar and bottom-sheet views.
 */
package com.obvizo.v2.core.common.navbar.toolbar;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.data.Settings;

public class GBNavbarElement {
    /**
     * Used only to choose defaults during parsing; it is not stored.
     */
    public enum ElementType{
        NAVBAR, ACTION_SHEET
    }
    /**
     * Each constant carries the string expected in the JSON "type" field.
     */
    public enum NavbarElementType{
        NAVBAR_ELEMENT_LINK("GBNavBarElementTypeLink"),
        NAVBAR_ELEMENT_PROFILE("GBNavBarElementTypeLogin"),
        NAVBAR_ELEMENT_BAG("GBNavBarElementTypeBag");

        private String typeValue;

        NavbarElementType(String value) {
            this.typeValue = value;
        }

        public String getTypeValue() {
            return typeValue;
        }

        /**
         * Compares without regard to case. For example, "gbnavbarelementtypebag" gives
         * NAVBAR_ELEMENT_BAG. A value rejected by Utils.isStringNonNull, or one that matches none
         * of the three, gives NAVBAR_ELEMENT_LINK. An element built from JSON therefore never has
         * a null type.
         */
        public static NavbarElementType getTypeByValue(String value){
            if(Utils.isStringNonNull(value)){
                if(value.equalsIgnoreCase(NAVBAR_ELEMENT_LINK.getTypeValue())){
                    return NAVBAR_ELEMENT_LINK;
                }else if(value.equalsIgnoreCase(NAVBAR_ELEMENT_PROFILE.getTypeValue())){
                    return NAVBAR_ELEMENT_PROFILE;
                }else if(value.equalsIgnoreCase(NAVBAR_ELEMENT_BAG.getTypeValue())){
                    return NAVBAR_ELEMENT_BAG;
                }
            }
            return NAVBAR_ELEMENT_LINK;
        }
    }

    private String title;
    private GBSettingsFont titleFont;

    private GBSettingsImage icon;

    /**
     * ARGB color ints, where 0 is fully transparent.
     */
    private int iconColor;
    private int backgroundColor;
    private int bulletBackgroundColor;
    private int bulletColor;

    private GBLinkNavigation linkNavigation;

    private NavbarElementType type;

    /**
     * Leaves every field null or 0; GBElementGenerator fills the fields it needs through setters.
     */
    public GBNavbarElement() {}

    public GBNavbarElement(JsonNode item, String sectionId, ElementType elementType) {
        Settings.getString(item, "id", "");
        JsonNode iconNode = Settings.getObject(item, "icon");

        // The icon stays null when the node has none, and the views check for that before loading
        // an image.
        if (iconNode != null) {
            JsonNode imageNode = Settings.getObject(iconNode, "image");
            icon = new GBSettingsImage(imageNode);
        }
        // A GBLinkNavigation is created whatever the "link" node holds, so an element built from
        // JSON always has a non-null link. The bag view checks its validity later.
        linkNavigation = new GBLinkNavigation(Settings.getObject(item, "link"));

        title = Settings.getString(item, "title", "");
        JsonNode customNode = Settings.getObject(item, "custom");
        // Without a custom iconColor, action-sheet items use the section's toolbar icon color and
        // navbar items use the navbar button icon color.
        int defaultIconColor = elementType == ElementType.ACTION_SHEET ? NavbarSettings.getGbsettingsSectionsNavbarToolbarIconcolor(sectionId) : NavbarSettings.getGbsettingsSectionsNavbarButtoniconcolor(sectionId);
        iconColor = Settings.getColor(customNode, "iconColor", defaultIconColor);
        Settings.getBool(customNode, "displayAsButton", false);

        GBSettingsFont titleFontTmp = elementType == ElementType.ACTION_SHEET ? NavbarSettings.getGbsettingsSectionsNavbarToolbarTitlefont(sectionId) : NavbarSettings.getGbsettingsSectionsNavbarTitlefont(sectionId);
        // The font is built from the custom titleFont node, with the section font chosen above
        // passed as the second argument.
        titleFont = new GBSettingsFont(Settings.getObject(customNode, "titleFont"), titleFontTmp);

        // Only action-sheet items get a section background by default. Navbar items default to 0,
        // which is transparent.
        int defaultBackgroundColor = elementType == ElementType.ACTION_SHEET ? NavbarSettings.getGbsettingsSectionsNavbarToolbarBackgroundcolor(sectionId) : 0;
        backgroundColor = Settings.getColor(customNode, "backgroundColor", defaultBackgroundColor);

        String typeStr = Settings.getString(item, "type", "");
        type = GBNavbarElement.NavbarElementType.getTypeByValue(typeStr);

        new GBSettingsGradient(Settings.getObject(item, "gradient"));

        // These colors feed the bag view's counter bullet and default to 0 when the custom node
        // omits them.
        bulletBackgroundColor = Settings.getColor(customNode, "bulletBackgroundColor", 0);
        bulletColor = Settings.getColor(customNode, "bulletColor", 0);
    }

    public GBSettingsImage getIcon() {
        return icon;
    }

    public void setIcon(GBSettingsImage icon) {
        this.icon = icon;
    }

    public int getIconColor() {
        return iconColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public String getTitle() {
        return title;
    }

    public GBSettingsFont getTitleFont() {
        return titleFont;
    }

    public void setTitleFont(GBSettingsFont titleFont) {
        this.titleFont = titleFont;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public GBLinkNavigation getLinkNavigation() {
        return linkNavigation;
    }

    /**
     * The bag view uses this to install an empty link when the element has none.
     */
    public void setLinkNavigation(GBLinkNavigation linkNavigation) {
        this.linkNavigation = linkNavigation;
    }

    public NavbarElementType getType() {
        return type;
    }

    public int getBulletBackgroundColor(){
        return bulletBackgroundColor;
    }

    public int getBulletColor(){
        return bulletColor;
    }
}
