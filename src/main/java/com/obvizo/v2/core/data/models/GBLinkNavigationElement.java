/*
 * Holds the display settings for one navigation cell: title, description, background image, icon,
 * an optional button and a link target. It can be built from an org.json JSONObject or from a
 * Jackson JsonNode, and with null input either constructor leaves every field at its Java default.
 * The two parsers use different defaults. With a JSONObject, a missing buttonEnabled means the
 * button is enabled, and a missing or bad iconColor becomes Color.TRANSPARENT. With a JsonNode,
 * buttonEnabled defaults to false and iconColor defaults to 0.
 */
package com.obvizo.v2.core.data.models;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsIcon;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.data.Settings;

import java.io.Serializable;

import org.json.JSONObject;

public class GBLinkNavigationElement implements Serializable
{
    private String				title;
    private String				description;
    private GBSettingsImage		cellBackgroundImage;
	private GBSettingsIcon 		icon;
	private boolean 			buttonEnabled;
	private String 				buttonTitle;
	private GBLinkNavigation 	link;
	private int 				iconColor;
	
	
	public GBLinkNavigationElement()
	{
		super();
	}
	
	public GBLinkNavigationElement(JSONObject in)
	{
		if(in != null)
		{
			title 					= in.optString("title");
			description 			= in.optString("description");
			// The nested settings objects are built even when the key is absent; in that case
			// optJSONObject returns null and that null is passed on to the constructor.
			cellBackgroundImage 	= new GBSettingsImage(in.optJSONObject("cellBackgroundImage"));
			icon 					= new GBSettingsIcon(in.optJSONObject("icon"));
			// Only the integer 1 enables the button. A missing key falls back to 1 and so counts
			// as enabled, while 0, 2 or any other number disables it.
			buttonEnabled			= in.optInt("buttonEnabled", 1) == 1;
			buttonTitle				= in.optString("buttonTitle");
			link					= new GBLinkNavigation(in.optJSONObject("link"));
			
			try
			{
				// optString returns "" for a missing key, and Color.parseColor throws on that or
				// on any unrecognised format, so the catch turns a missing or malformed color into
				// transparent.
				iconColor			= Color.parseColor(in.optString("iconColor"));
			}
			catch (Exception e)
			{
				iconColor 			= Color.TRANSPARENT;	
			}
		}
	}
	
	public GBLinkNavigationElement(JsonNode in)
	{
		if(in != null)
		{
			title					= Settings.getString(in, "title", null);
			description 			= Settings.getString(in, "description", null);
			cellBackgroundImage 	= new GBSettingsImage(Settings.getObject(in, "cellBackgroundImage"));
			icon 					= new GBSettingsIcon(Settings.getObject(in, "icon"));
			// Unlike the JSONObject constructor, a missing buttonEnabled here means disabled.
			buttonEnabled			= Settings.getBool(in, "buttonEnabled", false);
			buttonTitle				= Settings.getString(in, "buttonTitle", null);
			link					= new GBLinkNavigation(Settings.getObject(in, "link"));
			// A missing or unreadable color falls back to 0, which is the same int as
			// Color.TRANSPARENT.
			iconColor				= Settings.getColor(in, "iconColor", 0);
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

	public int getIconColor()
	{
		return iconColor;
	}

};
