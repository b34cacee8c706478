/*
 * Holds a background's normal and selected colours plus a gradient, read from a JSON node on top
 * of defaults. Values missing from the node, or a null node, leave colours at 0 and a disabled
 * gradient with no colours.
 */
package com.obvizo.v2.core.data.models.settings;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

import java.io.Serializable;

public class GBSettingsBackground implements Serializable {
	private int color;
	private int selectedColor;
	private GBSettingsGradient gradient;

	public GBSettingsBackground(){
		setDefaultValues();
	}

	public GBSettingsBackground(JsonNode node) {
		setDefaultValues();

		if (node != null) {
			color = Settings.getColor(node, "color", 0);
			selectedColor = Settings.getColor(node, "selectedColor", 0);
			// Without a colorGradient key the default gradient from setDefaultValues stays, so
			// getGradient never returns null after either constructor.
			if (node.has("colorGradient")) {
				JsonNode gradientNode = Settings.getObject(node, "colorGradient");
				gradient = new GBSettingsGradient(gradientNode);
			}
		}
	}

	private void setDefaultValues(){
		color = 0;
	    selectedColor = 0;
		gradient = new GBSettingsGradient();
	}

	public int getColor() {
		return color;
	}

	public int getSelectedColor() {
		return selectedColor;
	}

	public GBSettingsGradient getGradient() {
		return gradient;
	}

}
