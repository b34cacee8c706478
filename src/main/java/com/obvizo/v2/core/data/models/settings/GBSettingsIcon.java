/*
 * Wraps a single image in an icon and accepts either an org.json JSONObject or a Jackson JsonNode.
 * A null input still gives an empty, non-null image.
 */
package com.obvizo.v2.core.data.models.settings;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.data.Settings;

import java.io.Serializable;

import org.json.JSONObject;

public class GBSettingsIcon implements Serializable {
	private GBSettingsImage image;

	public GBSettingsIcon(JSONObject jsonIcon) {
		if(jsonIcon != null)
			image = new GBSettingsImage(jsonIcon.optJSONObject("image"));
		else
			image = new GBSettingsImage();
	}

	public GBSettingsIcon(JsonNode jsonNode){
		if(jsonNode != null){
			image = new GBSettingsImage(Settings.getObject(jsonNode,"image"));
		}else{
			image = new GBSettingsImage();
		}

	}

	public GBSettingsImage getImage() {
		return image;
	}

	public void setImage(GBSettingsImage image) {
		this.image = image;
	}

	public boolean isValid(){
		// Validity uses getImageUrl, so a 3x URL alone can make the icon valid when 3x images are
		// enabled.
		return image != null && Utils.isStringNonNull(image.getImageUrl());
	}
}
