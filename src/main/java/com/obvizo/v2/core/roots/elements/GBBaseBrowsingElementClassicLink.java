/*
 * Reads a classic link element's title, override switch, override title font and bullet colours
 * from its JSON settings node at construction, and exposes them through getters and two public
 * colour fields.
 */
package com.obvizo.v2.core.roots.elements;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;

public class GBBaseBrowsingElementClassicLink extends GBBaseBrowsingElementItem{

	private String titleText;
	private boolean isOverridable;
	private GBSettingsFont overridableTitlefont;
	
	public int bulletBackgroundColor;
	public int bulletColor;
	

	public GBBaseBrowsingElementClassicLink(JsonNode jsonNode, 
			String elementId, 
			BrowsingSettings.GBBrowsingModeType modeType,
			ElementItemType type) {
		super(jsonNode, type, elementId, modeType);

		// With a null node nothing is read, leaving the title and font null, isOverridable false
		// and both colours 0.
		if (jsonNode != null){
			//links
			Settings.getObject(jsonNode, "link");

			this.titleText = Settings.getString(jsonNode, "title", "");
			this.isOverridable = Settings.getBool(jsonNode, "isOverride", false);
			
			JsonNode overridable = Settings.getObject(jsonNode, "overridable");
			this.overridableTitlefont = GBSettingsFont.Builder(Settings.getObject(overridable, "titleFont")).build();
			
			// Missing colours fall back to a black bullet background and a white bullet.
			this.bulletBackgroundColor = Settings.getColor(overridable, "bulletBackgroundColor", Color.BLACK);	
			this.bulletColor = Settings.getColor(overridable, "bulletColor", Color.WHITE);	
		}
	}

	public boolean isOverridable() {
		return isOverridable;
	}

	public GBSettingsFont getOverridableTitlefont() {
		return overridableTitlefont;
	}

	public String getTitleText() {
		return titleText;
	}


}
