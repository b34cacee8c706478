/*
 * Describes a text font (type, font URL, normal and selected colour, size) and builds it from
 * JSON, optionally merged with a fallback font. The two-argument constructor fills each field from
 * the node and, where the node gives nothing usable, from the fallback font. Builder wraps this:
 * it keeps an item node and a default font, and build() merges them, then applies any override
 * values. getTypeFace resolves the URL through DataManager.
 */
package com.obvizo.v2.core.data.models.settings;

import android.graphics.Color;
import android.graphics.Typeface;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.Settings;

import java.io.Serializable;

public class GBSettingsFont implements Serializable {

	private String mFontType;
	private String mUrlFont;
	private int mColor;
	private int mSelectedColor;
	private int mSize;

	/**
	 * Seeds font type and URL from the app-wide default font node. It calls the JsonNode
	 * constructor, not itself, so there is no recursion.
	 */
	private GBSettingsFont(){
		setColor(Color.BLACK);
		setSize(0);
		setSelectedColor(0);

		GBSettingsFont defaultFont = new GBSettingsFont(Settings.getDefaultfontNode());
		setUrlFont(defaultFont.getUrlFont());
		setFontType(defaultFont.getFontType());
	}

	public GBSettingsFont(JsonNode jsonNode){
		if(jsonNode != null){
			setFontType(Settings.getString(jsonNode, "fontType", null));
			setUrlFont(Settings.getString2(jsonNode, "urlFont", "localFont", null));
			setColor(Settings.getColor(jsonNode, "color", Color.BLACK));
			// Selected colour defaults to the colour just read. For example, {"color":"#FF0000"}
			// gives red for both.
			setSelectedColor(Settings.getColor(jsonNode, "selectedColor", getColor()));
			setSize(Settings.getInt(jsonNode, "size", 0));
		}else{
            setColor(Settings.getColor(jsonNode, "color", Color.BLACK));
            setSelectedColor(Settings.getColor(jsonNode, "selectedColor", getColor()));
            setSize(Settings.getInt(jsonNode, "size", 0));
        }
	}

	/**
	 * Field-by-field merge: a node value wins, otherwise the fallback font's value is used.
	 */
	public GBSettingsFont(JsonNode jsonNode, GBSettingsFont defaultFont){
		if(jsonNode != null){
			setFontType(Settings.getString(jsonNode, "fontType", null));
			if(!Utils.isStringValid(getFontType()) && defaultFont != null && Utils.isStringValid(defaultFont.getFontType()))
				setFontType(defaultFont.getFontType());

			setUrlFont(Settings.getString2(jsonNode, "urlFont", "localFont", null));
			if(!Utils.isStringValid(getUrlFont()) && defaultFont != null && Utils.isStringValid(defaultFont.getUrlFont()))
				setUrlFont(defaultFont.getUrlFont());

			if(defaultFont != null)
				setColor(Settings.getColor(jsonNode, "color", defaultFont.getColor()));
			else
				setColor(Settings.getColor(jsonNode, "color", Color.BLACK));

			if(defaultFont != null)
				setSelectedColor(Settings.getColor(jsonNode, "selectedColor", defaultFont.getSelectedColor()));
			else
				setSelectedColor(Settings.getColor(jsonNode, "selectedColor", getColor()));

			setSize(Settings.getInt(jsonNode, "size", 0));
			// A size of 0 means unset. It is replaced only by a positive fallback size, so node
			// size 0 with fallback 14 gives 14, and with fallback 0 it stays 0.
			if(getSize() == 0 && defaultFont != null)
				if(defaultFont.getSize() > 0)
					setSize(defaultFont.getSize());
		}else{
			// With a null node and a null fallback, every field keeps its Java default: null
			// strings and zero ints.
			if(defaultFont!=null){

				setFontType(defaultFont.getFontType());
				setUrlFont(defaultFont.getUrlFont());
				setColor(defaultFont.getColor());
				setSelectedColor(defaultFont.getSelectedColor());
				setSize(defaultFont.getSize());
			}

		}
	}

	public String getFontType() {
		return mFontType;
	}

	public void setFontType(String mFontType) {
		this.mFontType = mFontType;
	}

	public String getUrlFont() {
		return mUrlFont;
	}

	public void setUrlFont(String mUrlFont) {
		this.mUrlFont = mUrlFont;
	}

	public int getColor() {
		return mColor;
	}

	public void setColor(int mColor) {
		this.mColor = mColor;
	}

	public int getSize() {
		return mSize;
	}

	public void setSize(int mSize) {
		this.mSize = mSize;
	}

	public int getSelectedColor() {
		return mSelectedColor;
	}

	public void setSelectedColor(int selectedColor) {
		this.mSelectedColor = selectedColor;
	}

	public Typeface getTypeFace(){
        return DataManager.instance().getTypeface(mUrlFont);
	}

	public static Builder Builder(){
		return new Builder();
	}

    public static Builder Builder(JsonNode itemJsonNode){
        return new Builder(itemJsonNode);
    }

	public static Builder Builder(JsonNode itemJsonNode, JsonNode defaultJsonNode){
		Builder builder = Builder(itemJsonNode);
		builder.setDefaultJsonNode(defaultJsonNode);
		return builder;
	}

	/**
	 * Collects an item node, a default font and optional overrides. build() produces the font, so
	 * defaults must be set before build to take effect.
	 */
	public static class Builder{
		private JsonNode mJsonNode;
		private GBSettingsFont mDefaultSettingsFont;
		private String mOverrideFontUrl;
		private String mOverrideFontytpe;
		private Integer mOverrideSize;
		private Integer mOverrideColor;

		private Builder(){
            mJsonNode = null;
			// Each builder owns a fresh default font, so the setDefault* calls below change only
			// this builder's copy.
			mDefaultSettingsFont = new GBSettingsFont();

		}
        private Builder(JsonNode itemJsonNode){
            mJsonNode = itemJsonNode;
			mDefaultSettingsFont = new GBSettingsFont();

        }

		public Builder setDefaultJsonNode(JsonNode jsonNode){
			// Replaces any default set earlier, including one from setDefaultColor or
			// setDefaultSize called before it.
			mDefaultSettingsFont = new GBSettingsFont(jsonNode);
			return this;
		}

		public Builder setDefaultFontObject(GBSettingsFont defaultFont){
			mDefaultSettingsFont = defaultFont;
			return this;
		}

		private GBSettingsFont getDefaultSettingsFont() {
			if (mDefaultSettingsFont == null)
				mDefaultSettingsFont = new GBSettingsFont();
			return mDefaultSettingsFont;
		}

		public Builder setDefaultColor(int color){

			getDefaultSettingsFont().setColor(color);
			return this;
		}

		public Builder setDefaultColor(String colorStr) {

			// Only strings starting with "#" are parsed. Others are ignored and the current
			// default colour is kept.
			if(colorStr!=null && colorStr.startsWith("#")){
				setDefaultColor(Color.parseColor(colorStr));
			}
			return this;
		}

		public Builder setDefaultSize(int fontSize){

			getDefaultSettingsFont().setSize(fontSize);
			return this;
		}

		public Builder setDefaultUrlFont(String urlFont){

			getDefaultSettingsFont().setUrlFont(urlFont);
			return this;
		}

		private GBSettingsFont mergeWithOverrideData(GBSettingsFont item){

			if(Utils.isStringValid(mOverrideFontUrl))
				item.setUrlFont(mOverrideFontUrl);
			if(Utils.isStringValid(mOverrideFontytpe))
				item.setFontType(mOverrideFontytpe);
			// An override size of 0 is applied, unlike the constructor's size-0-means-unset rule.
			// Only negative overrides are skipped.
			if(mOverrideSize!= null && mOverrideSize >=0)
				item.setSize(mOverrideSize);
			if(mOverrideColor!= null)
				item.setColor(mOverrideColor);
			return item;
		}


		public GBSettingsFont build(){
			GBSettingsFont item;

            if(mJsonNode != null){
                item = new GBSettingsFont(mJsonNode,getDefaultSettingsFont());
            } else{
                // Without an item node, the default font instance itself is returned, not a copy.
                // A font passed to setDefaultFontObject is therefore the very object the caller
                // gets back.
                item = getDefaultSettingsFont();
            }
			item = mergeWithOverrideData(item);

			return item;
		}
	}

	/**
	 * Builds a separate font with the same five fields. The private constructor first loads
	 * default type and URL, which the copied values then overwrite.
	 */
	public static GBSettingsFont CloneGBSettinsFont(GBSettingsFont object){
		if(object != null){
			GBSettingsFont item = new GBSettingsFont();
			item.setSize(object.getSize());
			item.setColor(object.getColor());
			item.setFontType(object.getFontType());
			item.setUrlFont(object.getUrlFont());
			item.setSelectedColor(object.getSelectedColor());
			return item;
		}
		return null;
	}
}
