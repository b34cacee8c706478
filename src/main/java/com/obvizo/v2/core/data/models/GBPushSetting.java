/*
 * Holds one push subscription entry: a section, an optional sub-section, a server-side active flag
 * and a separate enabled flag. It is built from server JSON, from the three-argument constructor,
 * or from a Parcel. writeToParcel, the Parcel constructor and getFromParcel share one field order
 * and store each boolean as a single byte, 1 or 0.
 */
package com.obvizo.v2.core.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class GBPushSetting implements Parcelable, Serializable {
	
	private static final long serialVersionUID = 1497441051196389240L;

	public static final String PUSH_SETTING_ID 				= "id";
	public static final String PUSH_SETTING_IS_ACTIVE 	   	= "is_active";
	public static final String PUSH_SETTING_SECTION_ID  	= "section_id";
	public static final String PUSH_SETTING_SUB_SECTION_REAL_ID = "sub_section_real_id";

	private String mId;
	private boolean mIsActive;
	private String mSectionId;
	private String mSubSectionId;
	/**
	 * The JSON constructor never assigns this field, so settings parsed from JSON keep true.
	 */
	private boolean mIsEnabled = true;

	public static final Parcelable.Creator<GBPushSetting> CREATOR = new Parcelable.Creator<GBPushSetting>() {
		public GBPushSetting createFromParcel(Parcel in) {
			return new GBPushSetting(in);
		}

		public GBPushSetting[] newArray(int size) {
			return new GBPushSetting[size];
		}
	};

	protected GBPushSetting(Parcel in) {
		mId = in.readString();
		mIsActive = in.readByte() == 1;
		mSectionId = in.readString();
		mSubSectionId = in.readString();
		mIsEnabled = in.readByte() == 1;
	}
	
	/**
	 * Locally built settings are always active and have a null id.
	 */
	public GBPushSetting(String sectionId, String subSectionId, boolean isEnabled) {
		this.mIsActive = true;
		this.mIsEnabled = isEnabled;
		this.mSectionId = sectionId;
		this.mSubSectionId = subSectionId;
	}

	public GBPushSetting(JSONObject jsonSetting) {
		
		mId = jsonSetting.optString(PUSH_SETTING_ID);
		// This is true only for a boolean true or the string "true" in any case; a missing key or
		// any other value gives false.
		mIsActive = jsonSetting.optBoolean(PUSH_SETTING_IS_ACTIVE);
		mSectionId = jsonSetting.optString(PUSH_SETTING_SECTION_ID);
		// isNull is true both for a missing key and for an explicit JSON null, so in either case
		// the sub-section stays Java null instead of whatever text optString would return.
		if (!jsonSetting.isNull(PUSH_SETTING_SUB_SECTION_REAL_ID)) {
			mSubSectionId = jsonSetting.optString(PUSH_SETTING_SUB_SECTION_REAL_ID);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mId);
		// The bytes written here are read back with == 1, so the field order must match
		// getFromParcel and the Parcel constructor.
		dest.writeByte((byte) (mIsActive ? 1: 0));
		dest.writeString(mSectionId);
		dest.writeString(mSubSectionId);
		dest.writeByte((byte) (mIsEnabled ? 1: 0));
	}

	public void getFromParcel(Parcel in) {

		mId 		= in.readString();
		mIsActive	= in.readByte() == 1;
		mSectionId 	= in.readString();
		mSubSectionId = in.readString();
		mIsEnabled 	= in.readByte() == 1;
	}

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public boolean isActive() {
		return mIsActive;
	}

	public void setIsActive(boolean isActive) {
		this.mIsActive = isActive;
	}
	
	public String getSectionId() {
		return mSectionId;
	}
	
	public void setSectionId(String sectionId) {
		this.mSectionId = sectionId;
	}
	
	public String getSubSectionId() {
		return mSubSectionId;
	}
	
	public void setSubSectionId(String subSectionId) {
		this.mSubSectionId = subSectionId;
	}
	
	public boolean isEnabled() {
		return mIsEnabled;
	}

	public void setIsEnabled(boolean isEnabled) {
		this.mIsEnabled = isEnabled;
	}
}
