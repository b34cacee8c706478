/*
 * Parses a button's look from a JSON node: background, title font, border colours, title, style,
 * uppercase and display flags. Defaults are set first and the node then overwrites them, so each
 * sub-object exists even when its key is absent. isJsonNull and isSettingsValid record whether a
 * non-null node was parsed at all, letting callers tell a configured button from a bare default
 * one.
 */
package com.obvizo.v2.core.data.models.settings;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.data.SettingsConstants.ButtonStyleV2;

import java.io.Serializable;

public class GBSettingsButton implements Serializable {
	/**
	 * Starts true and is cleared only at the end of parsing a non-null node, so the no-arg
	 * constructor and a null node both leave it true.
	 */
	private boolean isJsonNull = true;
	private GBSettingsBackground background;
	private int borderColor;
	private int selectedBorderColor;
	private GBSettingsFont titleFont;
	private String title;
	private SettingsConstants.ButtonStyleV2 style;
	private boolean isUppercase;
	/**
	 * Not set by setDefaultValues, so display is false without a node but defaults to true when a
	 * node lacks the key.
	 */
	private boolean display;

	private static final SettingsConstants.ButtonStyleV2 DEFAULT_STYLE = SettingsConstants.ButtonStyleV2.SQUARE_ROUNDED;

	public GBSettingsButton(){
		setDefaultValues();
	}
	public GBSettingsButton(JsonNode node){
		setDefaultValues();

		if (node != null) {
			if(node.has("background")){
				JsonNode bgNode = Settings.getObject(node, "background");
				background = new GBSettingsBackground(bgNode);
			}
			if(node.has("titleFont")){
				JsonNode titleFontNode = Settings.getObject(node, "titleFont");
				titleFont = new GBSettingsFont(titleFontNode);
			}
			borderColor =  Settings.getColor(node, "borderColor", 0);
			selectedBorderColor =  Settings.getColor(node, "selectedBorderColor", 0);
			title = Settings.getString(node, "title", null);
			// Only a present style key replaces SQUARE_ROUNDED, so a missing key keeps the default
			// style.
			if(node.has("style"))
				style = Settings.getButtonstyleV2(Settings.getString(node, "style", null));
			isUppercase = Settings.getBool(node, "uppercase", true);
			display = Settings.getBool(node, "display", true);
			isJsonNull = false;

		}

	}

	private void setDefaultValues(){
		titleFont = new GBSettingsFont(null);
		borderColor = 0;
		selectedBorderColor = 0;
		style = DEFAULT_STYLE;
		background = new GBSettingsBackground();
		isUppercase = true;
	}

	public GBSettingsBackground getBackground() {
		return background;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public int getSelectedBorderColor() {
		return selectedBorderColor;
	}

	public GBSettingsFont getTitleFont() {
		return titleFont;
	}

	public int getTitleColor() {
		// Falls back to white only when titleFont is null.
		return titleFont != null ? titleFont.getColor() : Color.WHITE;
	}

	public String getTitle() {
		return title;
	}

	public SettingsConstants.ButtonStyleV2 getStyle() {
		return style;
	}

	public void setStyle(SettingsConstants.ButtonStyleV2 style) {
		this.style = style;
	}

	public boolean isUppercase() {
		return isUppercase;
	}

	public void setUppercase(boolean uppercase) {
		this.isUppercase = uppercase;
	}

	public boolean isDisplay() {
		return display;
	}

	public void setDisplay(boolean display) {
		this.display = display;
	}

	public boolean isJsonNull() {
		return isJsonNull;
	}

	public boolean isSettingsValid(){
		return !isJsonNull;
	}

}
