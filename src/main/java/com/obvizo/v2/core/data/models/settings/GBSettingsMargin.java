/*
 * Reads spacing dimensions from a JSON node through Settings.getDimension and keeps only the left
 * margin for callers.
 */
package com.obvizo.v2.core.data.models.settings;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

public class GBSettingsMargin {

	private int mLeftMargin;

	public GBSettingsMargin(JsonNode spacingNode, boolean isParsingMobileSettings) {
		setupFromJsonNode(spacingNode, isParsingMobileSettings);
	}

	public void setupFromJsonNode(JsonNode spacingNode, boolean isParsingMobileSettings) {
		// The flag is passed through to getDimension. A missing left value gives 0.
		mLeftMargin = Settings.getDimension(spacingNode, "left", 0, isParsingMobileSettings);
		Settings.getDimension(spacingNode, "right", 0, isParsingMobileSettings);
		Settings.getDimension(spacingNode, "top", 0, isParsingMobileSettings);
		Settings.getDimension(spacingNode, "bottom", 0, isParsingMobileSettings);
	}

	public int getLeftMargin() {
		return mLeftMargin;
	}
}
