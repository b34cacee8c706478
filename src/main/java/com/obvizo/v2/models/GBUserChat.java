/*
 * Holds the few user fields a chat needs, filled from a JSON object or a Parcel and sorted by
 * name. The Parcel constructor reads the fields in the same order writeToParcel writes them, with
 * the messaging flag stored as a single byte.
 */
package com.obvizo.v2.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;

import org.json.JSONObject;

public class GBUserChat implements Parcelable, Comparable<GBUserChat>, Serializable {

	private static final long serialVersionUID = 306438427749447356L;
	private String displayName = "";
	private String name = "";
	private String userId = "";
	private String urlPhoto = "";
	private boolean allows_message;

	public GBUserChat() {

	}

	private GBUserChat(Parcel source) {
		displayName = source.readString();
		name = source.readString();
		userId = source.readString();
		urlPhoto = source.readString();
		// Any non-zero byte reads as true, which accepts the 1 that writeToParcel writes.
		allows_message = source.readByte() != 0;
	}

	public GBUserChat(JSONObject obj) {
		Log.d("CHAT", "JSON USER : " + obj.toString());
		userId = obj.optString("userId");
		name = obj.optString("name");
		urlPhoto = obj.optString("urlPhoto");
		displayName = obj.optString("displayName");

		// Without an attribs object allows_message stays false, but when attribs exists and lacks
		// allow_contact, the default "1" makes it true.
		JSONObject mAttribObj = obj.optJSONObject("attribs");
		if (mAttribObj != null) {
			String allowMessageString = mAttribObj.optString("allow_contact", "1");
			allows_message = allowMessageString.equals("1");
		}
		Log.d("CHAT", "user: " + name.toString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(displayName);
		dest.writeString(name);
		dest.writeString(userId);
		dest.writeString(urlPhoto);
		dest.writeByte((byte) (allows_message ? 1 : 0));
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getName() {
		return name;
	}

	public void setName(String mName) {
		this.name = mName;
	}

	public String getUserId() {
		return userId;
	}

	public String getUrlPhoto() {
		return urlPhoto;
	}

	public boolean isAllows_message() {
		return allows_message;
	}

	public static final Parcelable.Creator<GBUserChat> CREATOR = new Parcelable.Creator<GBUserChat>() {
		@Override
		public GBUserChat createFromParcel(Parcel source) {
			return new GBUserChat(source);
		}

		@Override
		public GBUserChat[] newArray(int size) {
			return new GBUserChat[size];
		}
	};

	@Override
	public int compareTo(GBUserChat usr) {
		// Ordering is by name alone, using case-sensitive String.compareTo, so two users with the
		// same name compare as equal.
		return this.name.compareTo(usr.name);
	}

}
