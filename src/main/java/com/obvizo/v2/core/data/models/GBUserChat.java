/*
 * Represents a chat contact with display name, name, user id, photo URL and whether the contact
 * accepts messages. It is parsed from a JSON user object, can travel by Parcel or by
 * serialization, and sorts by name. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them.
 */
package com.obvizo.v2.core.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;

import org.json.JSONObject;

public class GBUserChat implements Parcelable,Comparable<GBUserChat>, Serializable{
	/*{
	   "userId":"0123456789abcdef01234567",
	   "urlPhoto":"https:\/\/photos.example\/avatar.png",
	   "displayName":"Sample User",
	   "name":"Sample User",
	   "attribs":{
		  "allowContact":"1"
	   }
	}*/
	private String displayName				= "";
	private String name 					= "";
	private String userId 					= "";
	private String urlPhoto 				= "";
	/**
	 * This stays false when the JSON has no attribs object.
	 */
	private boolean allows_message;
	private static final long serialVersionUID = 306438427749447356L;
	
	public GBUserChat() {
		super();
	}
	
	private GBUserChat(Parcel in)
	{
		displayName 		= in.readString();
		name 				= in.readString();
		userId 				= in.readString();

		urlPhoto			= in.readString();
		allows_message		= (in.readByte() != 0);
	}
	
	public GBUserChat(JSONObject json)
	{
		// json must not be null, and the full user JSON is written to the debug log.
		Log.d("CHAT","JSON USER : " + json.toString());
		this.userId 					= json.optString("userId");
		this.name 						= json.optString("name");
		this.urlPhoto 					= json.optString("urlPhoto");
		this.displayName 				= json.optString("displayName");
		JSONObject attribs				=json.optJSONObject("attribs");
		if(attribs!= null)
			allows_message				= (attribs.optString("allowContact","1").equals("1")?attribs.optBoolean("allowContact",true):false);
		Log.d("CHAT","user: " + name.toString());
	}

	public void writeToParcel(Parcel dest, int flags)
	{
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

	public void setName(String name) {
		this.name = name;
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
	
	@Override
	public int compareTo(GBUserChat another) {
		// Uses case-sensitive String order on name, so uppercase names sort before lowercase ones
		// and equal names are not separated by userId.
		return this.name.compareTo(another.name);
	}	
	
	public static final Parcelable.Creator<GBUserChat> CREATOR = new Parcelable.Creator<GBUserChat>()
	{
		public GBUserChat createFromParcel(Parcel in)
		{
		    return new GBUserChat(in);
		}

		public GBUserChat[] newArray(int size)
		{
		    return new GBUserChat[size];
		}
	};
	

	public int describeContents()
	{
		return 0;
	}



}
