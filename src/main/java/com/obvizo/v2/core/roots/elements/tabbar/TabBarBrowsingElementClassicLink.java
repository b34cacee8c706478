/*
 * Tab bar link element that reads its icon, an "isOverride" flag and an "overridable" block of
 * colors, background image and icon textures from its JSON node. The constructor hands the node to
 * the superclass with the tab bar browsing mode, then generateUIParams parses it into the cached
 * fields. setOnFullscreenMenu runs that parse again when the flag changes. The accessors only
 * return the cached values, so they reflect the most recent parse.
 */
package com.obvizo.v2.core.roots.elements.tabbar;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsIcon;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.data.Settings;

public class TabBarBrowsingElementClassicLink extends GBBaseBrowsingElementClassicLink implements ITabBarElementValidation
{

    ////////////////////////////////
    ///// ATTRIBUTES
    ////////////////////////////////

	private boolean isOnFullscreenMenu = false;
    /**
     * Read from the top-level "isOverride" key; false when the key is absent.
     */
    private boolean isOverride;
	/**
	 * The two overridable background colors fall back to Color.TRANSPARENT when their keys are
	 * missing.
	 */
	private int overridableSelectedBackgroundcolor;
	private int overridableBackgroundcolor;
	private GBSettingsImage overridableSelectedBackgroundimage;
	private GBSettingsIcon overridableIconNormalTexture;
    private GBSettingsIcon overridableIconSelectedTexture;
	/**
	 * Icon tint colors read from overridable.icon; the normal tint defaults to Color.WHITE.
	 */
	private int overridableIconNormalcolor;
	private int overridableIconSelectedcolor;
	private GBSettingsIcon icon;

    ////////////////////////////////
    ///// CONSTRUCTOR
    ////////////////////////////////

    public TabBarBrowsingElementClassicLink(JsonNode node, String id, GBBaseBrowsingElementItem.ElementItemType gbElementTabbarclassiclink) {
		// The superclass receives the node first, and generateUIParams then reads it back through
		// getJsonNode(), so these two calls must stay in this order.
		super(node, id, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_TABBAR, gbElementTabbarclassiclink);
		generateUIParams();
	}

	@Override
	public boolean isOnFullscreenMenu()
	{
		return isOnFullscreenMenu;
	}

	@Override
	public void setOnFullscreenMenu(boolean pIsOnFullScreenMenu)
	{
		// Parses again only when the value actually changes, so setting the same flag twice does
		// no extra work.
		if(pIsOnFullScreenMenu != isOnFullscreenMenu)
		{
			isOnFullscreenMenu = pIsOnFullScreenMenu;
			generateUIParams();
		}
	}

	/**
	 * Rebuilds every style field from the JSON node on each call, overwriting earlier values; the
	 * fullscreen flag itself is not read here.
	 */
	private void generateUIParams()
	{
		JsonNode iconNode = Settings.getObject(getJsonNode(), "icon");
		icon = new GBSettingsIcon(iconNode);
		Settings.getString(getJsonNode(), "title", "");

		// Properties in override
		final String overrideKey = "isOverride";
		isOverride = Settings.getBool(getJsonNode(), overrideKey, false);

		final JsonNode overridableNode = Settings.getObject(getJsonNode(), "overridable");
		GBSettingsFont.Builder(Settings.getObject(overridableNode, "titleFont")).build();
		overridableSelectedBackgroundcolor = Settings.getColor(overridableNode, "selectedBackgroundColor", Color.TRANSPARENT);
		overridableBackgroundcolor = Settings.getColor(overridableNode, "backgroundColor", Color.TRANSPARENT);
		overridableSelectedBackgroundimage = Settings.getSettingsImage(overridableNode, "selectedBackgroundImage");

		// Both textures come from children of overridable.icon, and each is wrapped in a new
		// GBSettingsIcon.
		final JsonNode overridableIconNode = Settings.getObject(overridableNode, "icon");
		overridableIconNormalTexture = new GBSettingsIcon(Settings.getObject(overridableIconNode, "normalTexture"));
		overridableIconSelectedTexture = new GBSettingsIcon(Settings.getObject(overridableIconNode, "selectedTexture"));
		overridableIconNormalcolor = Settings.getColor(overridableIconNode, "normalColor", Color.WHITE);
		// Falls back to the normal tint, so with only normalColor set both tints match, and with
		// neither key set both are Color.WHITE.
		overridableIconSelectedcolor = Settings.getColor(overridableIconNode, "selectedColor", overridableIconNormalcolor);
	}

    ////////////////////////////////
    ///// ACCESSORS
    ////////////////////////////////

	public GBSettingsIcon getIcon() {
		return icon;
	}

	public boolean isOverride()
	{
		return isOverride;
	}

	public int getOverridableSelectedBackgroundcolor()
	{
		return overridableSelectedBackgroundcolor;
	}

	public int getOverridableBackgroundcolor()
	{
		return overridableBackgroundcolor;
	}

	public GBSettingsIcon getOverridableIconSelectedTexture()
	{
		return overridableIconSelectedTexture;
	}

	public GBSettingsIcon getOverridableIconNormalTexture()
	{
		return overridableIconNormalTexture;
	}

	public int getOverridableIconSelectedcolor()
	{
		return overridableIconSelectedcolor;
	}

	public int getOverridableIconNormalcolor()
	{
		return overridableIconNormalcolor;
	}

	public GBSettingsImage getOverridableSelectedBackgroundimage()
	{
		return overridableSelectedBackgroundimage;
	}

}
