/*
 * Models a tweet item parsed from JSON: an author account, a since value, the text and two
 * thumbnail URLs. These are carried across an Android Parcel after the GBItem fields, in the same
 * order on write and read. A missing since key yields NaN from optDouble, missing strings stay
 * null, and getLargeThumbnail falls back to the regular thumbnail.
 */
package com.obvizo.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GBTwitter extends GBItem {

	private static final long serialVersionUID = 3581436399374898806L;
	
	private String authorAccount;
	private double since;
	private String content;
	private String thumbnail;
	private String largeThumbnail;
	
	public static final String TWITTER_AUTHORACCOUNT = "authorAccount";
	public static final String TWITTER_SINCE = "since";
	public static final String TWITTER_CONTENT = "content";
	public static final String TWITTER_THUMBNAIL = "thumbnail";
	/**
	 * The JSON key is thumbnailLarge, not largeThumbnail as in the sound classes.
	 */
	public static final String TWITTER_THUMBNAILLARGE = "thumbnailLarge";
	
	public GBTwitter(JSONObject json){
		super(json);
		authorAccount = json.optString(TWITTER_AUTHORACCOUNT, null);
		since = json.optDouble(TWITTER_SINCE);
		content = json.optString(TWITTER_CONTENT, null);
		thumbnail = json.optString(TWITTER_THUMBNAIL, null);
		largeThumbnail = json.optString(TWITTER_THUMBNAILLARGE, null);
	}
	
	
	public static final Parcelable.Creator<GBTwitter> CREATOR = new Parcelable.Creator<GBTwitter>() {
		public GBTwitter createFromParcel(Parcel in) {
			return new GBTwitter(in);
		}
		public GBTwitter[] newArray(int size) {
			return new GBTwitter[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Private, so instances built from a Parcel come only through CREATOR. The fields are restored
	 * in getFromParcel.
	 */
	private GBTwitter(Parcel parcel) {
		super(parcel);
	}
	
	@Override
	public void getFromParcel(Parcel in){
	    // The order of these reads must match writeToParcel exactly, or every later field is
	    // misread.
	    super.getFromParcel(in);
	    
		authorAccount = in.readString();
		since = in.readDouble();
		content = in.readString();
		thumbnail = in.readString();
		largeThumbnail = in.readString();
	 }


	@Override
	public void writeToParcel(Parcel dest, int flags) {
	    super.writeToParcel(dest, flags);
	    
		dest.writeString(authorAccount);
		dest.writeDouble(since);
		dest.writeString(content);
		dest.writeString(thumbnail);
		dest.writeString(largeThumbnail);
	}
	
	public String getAuthorAccount() {
		return authorAccount;
	}
	public void setAuthorAccount(String authorAccount) {
		this.authorAccount = authorAccount;
	}
	
	public double getSince() {
		return since;
	}
	public void setSince(double since) {
		this.since = since;
	}
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getLargeThumbnail() {
		// Example: with thumbnail set and no thumbnailLarge key in the JSON, this returns
		// thumbnail.
		return largeThumbnail == null ? thumbnail : largeThumbnail;
	}

	public GBItemType getItemType() {
		return GBItemType.TWITTER;
	}
}
