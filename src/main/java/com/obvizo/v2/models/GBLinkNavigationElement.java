/*
 * Describes one tappable list cell: title, description, background image, icon, an optional button
 * and the GBLinkNavigation the cell leads to. It is built from an org.json JSONObject or a Jackson
 * JsonNode, and the two paths do not share defaults for missing keys.
 */
package com.obvizo.v2.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsIcon;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.data.Settings;

import java.io.Serializable;

import org.json.JSONObject;

public class GBLinkNavigationElement implements Serializable
{
    private String title = null;
    private String description = null;
    private GBSettingsImage cellBackgroundImage = null;
    private GBSettingsIcon icon = null;
    /**
     * The final value depends on the constructor: the JSONObject path defaults it to true and the
     * JsonNode path to false when the key is absent.
     */
    private boolean buttonEnabled = false;
    private String buttonTitle = null;
    private GBLinkNavigation link = null;
    
    public GBLinkNavigationElement()
    {
    }
    
    /**
     * optString without a fallback yields an empty string for an absent title, description or
     * button title, unlike the null the JsonNode path gives. buttonEnabled is true only when the
     * int read is 1, which includes a missing key; 0 or 2 both give false.
     */
    public GBLinkNavigationElement(JSONObject jsonObj)
    {
        if (jsonObj != null)
        {
            title = jsonObj.optString("title");
            description = jsonObj.optString("description");
            // Image, icon and link are always constructed, even when their key is absent and null
            // is passed in, so a parsed element never holds null for these; a missing "link"
            // yields a link of type UNKNOWN.
            cellBackgroundImage = new GBSettingsImage(jsonObj.optJSONObject("cellBackgroundImage"));
            icon = new GBSettingsIcon(jsonObj.optJSONObject("icon"));
            buttonEnabled = (jsonObj.optInt("buttonEnabled", 1) == 1) ;
            buttonTitle = jsonObj.optString("buttonTitle");
            link = new GBLinkNavigation(jsonObj.optJSONObject("link"));
        }
    }
    
    /**
     * Absent string keys become null here and buttonEnabled becomes false; as in the other
     * constructor, the nested image, icon and link objects are built whatever Settings.getObject
     * returns.
     */
    public GBLinkNavigationElement(JsonNode jsonObj)
    {
        if (jsonObj != null)
        {
            title = Settings.getString(jsonObj, "title", null);
            description = Settings.getString(jsonObj, "description", null);
            cellBackgroundImage = new GBSettingsImage(Settings.getObject(jsonObj, "cellBackgroundImage"));
            icon = new GBSettingsIcon(Settings.getObject(jsonObj, "icon"));
            buttonEnabled = Settings.getBool(jsonObj, "buttonEnabled", false);
            buttonTitle = Settings.getString(jsonObj, "buttonTitle", null);
            link = new GBLinkNavigation(Settings.getObject(jsonObj, "link"));
        }
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public String getDescription()
    {
        return description;
    }
    
    public void setDescription(String description)
    {
        this.description = description;
    }
    
    public GBSettingsImage getCellBackgroundImage()
    {
        return cellBackgroundImage;
    }
    
    public void setCellBackgroundImage(GBSettingsImage cellBackgroundImage)
    {
        this.cellBackgroundImage = cellBackgroundImage;
    }
    
    public GBSettingsIcon getIcon()
    {
        return icon;
    }
    
    public void setIcon(GBSettingsIcon icon)
    {
        this.icon = icon;
    }
    
    public boolean isButtonEnabled()
    {
        return buttonEnabled;
    }
    
    public void setButtonEnabled(boolean buttonEnabled)
    {
        this.buttonEnabled = buttonEnabled;
    }
    
    public String getButtonTitle()
    {
        return buttonTitle;
    }
    
    public void setButtonTitle(String buttonTitle)
    {
        this.buttonTitle = buttonTitle;
    }
    
    public GBLinkNavigation getLink()
    {
        return link;
    }
    
    public void setLink(GBLinkNavigation link)
    {
        this.link = link;
    }
}
