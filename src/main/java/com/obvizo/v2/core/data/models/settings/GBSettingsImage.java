/*
 * Holds an image's id, URL, a colourable flag and an alternative high-resolution URL, parsed from
 * either org.json or Jackson input. getImageUrl picks the high-resolution URL when the app setting
 * asks for 3x images and one exists. isValid, however, checks only the base URL and the id.
 */
package com.obvizo.v2.core.data.models.settings;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.data.Settings;

import java.io.Serializable;

import org.json.JSONObject;

public class GBSettingsImage implements Serializable{
	private boolean isColored;
	private String imageId;
	private String imageUrl;
	private OtherImagesUrl otherImagesUrl;

	public GBSettingsImage(JSONObject jsonImage) {
		if(jsonImage != null) {
			imageId = jsonImage.optString("imageId");
			imageUrl = jsonImage.optString("imageUrl");
			// Here isColored defaults to true (absent key counts as 1), while the JsonNode
			// constructor defaults it to false.
			isColored = jsonImage.optInt("isColored", 1) == 1;
			// optString returns an empty string for missing keys, so this path yields "" where the
			// JsonNode path yields null.
			otherImagesUrl = new OtherImagesUrl(jsonImage.optJSONObject("otherImagesUrl"));
		}
	}

	public GBSettingsImage(JsonNode jsonImage){
		if(jsonImage != null){
			imageId = Settings.getString(jsonImage,"imageId",null);
			imageUrl = Settings.getString(jsonImage,"imageUrl",null);
			isColored = Settings.getBool(jsonImage, "isColored", false);
			otherImagesUrl	=  new OtherImagesUrl(Settings.getObject(jsonImage,"otherImagesUrl"));
		}
	}

	/**
	 * Leaves every field null or false, including otherImagesUrl, which getImageUrl allows for.
	 */
	public GBSettingsImage(){}

	public String getImageUrl() {
		String url = imageUrl;
		if(Settings.isUseImages3x() && otherImagesUrl != null && Utils.isStringNonNull(otherImagesUrl.getIphone6plus())){
			url = otherImagesUrl.getIphone6plus();
		}
		return url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public boolean isColored() {
		return isColored;
	}

	public void setColored(boolean colored) {
		isColored = colored;
	}

	public void setOtherImagesUrl(OtherImagesUrl otherImagesUrl) {
		this.otherImagesUrl = otherImagesUrl;
	}

	public boolean isValid(){
		// Checks the stored imageUrl rather than getImageUrl, so a lone high-resolution URL does
		// not make the image valid.
		return Utils.isStringValid(imageUrl) || Utils.isStringValid(imageId);
	}

	public String getImageId() {
		return imageId;
	}

	public OtherImagesUrl getOtherImagesUrl() {
		return otherImagesUrl;
	}

	public static class OtherImagesUrl implements Serializable {
		private String iphone6plus;

		public OtherImagesUrl(JSONObject jsonOtherImagesUrl) {
			if(jsonOtherImagesUrl != null)
				iphone6plus = jsonOtherImagesUrl.optString("iphone6plus");
		}


		public OtherImagesUrl(JsonNode jsonOtherImagesUrl){
			if(jsonOtherImagesUrl!=null){
				iphone6plus	= Settings.getString(jsonOtherImagesUrl, "iphone6plus", null);
			}
		}

		public String getIphone6plus() {
			return iphone6plus;
		}

	}

}
