/*
 * Holds one push subscription setting for a section and optional subsection: its server id, the
 * server's active flag, and a local enabled flag. The setting can be built from server JSON,
 * created locally without an id, or copied through an Android Parcel using a fixed five-value
 * layout.
 */
package com.obvizo.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class GBPushSetting implements Parcelable, Serializable{

    private static final long serialVersionUID = 1497441051196389240L;
    public static final String PUSH_SETTING_ID = "id";
    public static final String PUSH_SETTING_IS_ACTIVE = "is_active";
    public static final String PUSH_SETTING_SECTION_ID = "section_id";
    public static final String PUSH_SETTING_SUB_SECTION_REAL_ID = "sub_section_real_id";

    private String mId;
    private boolean mIsActive;
    private String mSectionId;
    private String mSubSectionId;
    /**
     * This flag is never read from JSON, so settings parsed from the server start enabled. It does
     * travel through Parcels.
     */
    private boolean mIsEnabled = true;

    protected GBPushSetting(Parcel in) {
        mId = in.readString();
        // Booleans are stored as one byte, and only the value 1 reads back as true.
        mIsActive = in.readByte()==1?true:false;
        mSectionId = in.readString();
        mSubSectionId = in.readString();
        mIsEnabled = in.readByte()==1?true:false;
    }

    /**
     * Creates an active push setting without an id for the given section and subsection
     */
    public GBPushSetting(String sectionId, String subSectionId, boolean enabled){
		mIsEnabled = enabled;
        mSectionId = sectionId;
        mSubSectionId = subSectionId;
        // The setting starts active, and the id stays null until setId is called.
        mIsActive = true;
    }

    public GBPushSetting(JSONObject jsonObject){
        // A missing id or section key gives the empty string here rather than null.
        mId = jsonObject.optString(PUSH_SETTING_ID);
        mIsActive = jsonObject.optBoolean(PUSH_SETTING_IS_ACTIVE);
        mSectionId = jsonObject.optString(PUSH_SETTING_SECTION_ID);
        // isNull is true both for a missing key and for JSON null, so in either case the
        // subsection id stays null rather than becoming the text "null".
        if(!jsonObject.isNull(PUSH_SETTING_SUB_SECTION_REAL_ID)){
            mSubSectionId = jsonObject.optString(PUSH_SETTING_SUB_SECTION_REAL_ID);
        }
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match both the Parcel constructor and getFromParcel: id, active,
        // section, subsection, enabled.
        dest.writeString(mId);
        dest.writeByte((byte) (mIsActive?1:0));
        dest.writeString(mSectionId);
        dest.writeString(mSubSectionId);
        dest.writeByte((byte) (mIsEnabled?1:0));
    }
    
    public void getFromParcel(Parcel in)
    {
        mId = in.readString();
        mIsActive = in.readByte()==1?true:false;
        mSectionId = in.readString();
        mSubSectionId = in.readString();
        mIsEnabled = in.readByte()==1?true:false;
    }
    

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public boolean isActive(){
        return mIsActive;
    }

    public void setIsActive(boolean isActive){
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

    public static final Creator<GBPushSetting> CREATOR = new Creator<GBPushSetting>()
    {
        public GBPushSetting createFromParcel(Parcel in)
        {
            return new GBPushSetting(in);
        }
        
        public GBPushSetting[] newArray(int size)
        {
            return new GBPushSetting[size];
        }
    };

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.mIsEnabled = isEnabled;
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
}
