/*
 * Represents one received push message: its id, text, timestamp, and the optional section, item
 * and URL it points to. It can be built from server JSON or from a message and a Calendar, and is
 * copied through Android Parcels with a fixed six-string layout. From JSON, the date is normalized
 * into a UTC timestamp string that getFormattedDate later parses and shows as a local time or
 * date. From the Calendar, the date is stored directly as localized relative text produced by
 * getAgoString.
 */
package com.obvizo.v2.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.geopush.PushAPIUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GBPush implements Parcelable, Serializable{

	private static final long serialVersionUID = -6741585440047606180L;
	
	public static final String PUSH_ID = "id";
	public static final String PUSH_MESSAGE = "message";
	public static final String PUSH_DATE = "pushed_at";
    public static final String PUSH_SECTIONID = "section_id";
    public static final String PUSH_ITEMID = "item_id";
    public static final String PUSH_URL = "url";
	
	private String mId;
    private String mMessage;
    private String mDate;
    private String mSectionId;
    private String mItemId;
    private String mUrl;

    /**
     * Reads the six strings in the same order writeToParcel writes them.
     */
    protected GBPush(Parcel in) {
        mId = in.readString();
        mMessage = in.readString();
        mDate = in.readString();
        mSectionId = in.readString();
        mItemId = in.readString();
        mUrl = in.readString();
    }

    public GBPush(JSONObject jsonObject){
        mId = jsonObject.optString(PUSH_ID);
        mMessage = jsonObject.optString(PUSH_MESSAGE);

        // Everything from the first dot onward is dropped before the offset is appended; for
        // example, "T10:00:00.123" becomes "T10:00:00+00:00". A missing key gives just "+00:00".
        mDate = jsonObject.optString(PUSH_DATE).split("\\.")[0]+"+00:00";  //Drop fractional seconds, mark as UTC (+00:00)

        mSectionId = PushAPIUtils.retrieveStringValueFromJsonObject(jsonObject, PUSH_SECTIONID, null);
        mItemId = PushAPIUtils.retrieveStringValueFromJsonObject(jsonObject, PUSH_ITEMID, null);
        mUrl = PushAPIUtils.retrieveStringValueFromJsonObject(jsonObject, PUSH_URL, null);
    }
    
    public GBPush(String message, Calendar cal){
    	mMessage = message;
    	// Here mDate holds display text, such as a localized "yesterday", rather than a parseable
    	// timestamp.
    	mDate = getAgoString(cal.getTime());
    }
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(mId);
		dest.writeString(mMessage);
		dest.writeString(mDate);
        dest.writeString(mSectionId);
        dest.writeString(mItemId);
        dest.writeString(mUrl);
	}
	
	public void getFromParcel(Parcel in)
	{
		mId = in.readString();
		mMessage = in.readString();
		mDate = in.readString();
        mSectionId = in.readString();
        mItemId = in.readString();
        mUrl = in.readString();
	}
	

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getDate() {
        return mDate;
    }
    
    public String getFormattedDate(Context ctx) {
    	// If no formatter in CommonConstants.FORMATERS yields a date, the stored string is
    	// returned unchanged.
    	Date d = Utils.parseDate(mDate, CommonConstants.FORMATERS);
    	
    	if (d != null) {
			long diff = new Date().getTime() - d.getTime();
			// The hour count uses integer division, so 86,399,999 ms counts as 23 hours and still
			// shows a time. A date in the future also has a negative difference and takes this
			// branch.
			if (diff/3600000 < 24) { //less than 24h -> hour
				return DateFormat.getTimeFormat(ctx).format(d);
			} else { //more than 24h -> date
				return DateFormat.getDateFormat(ctx).format(d);
			} 
		} else 
			return mDate;
    }
    
    private String getAgoString(Date timestamp){
		if(timestamp == null){
			return "";
		}
		
		String ago = "";
		// The difference is in whole seconds; a timestamp ahead of the device clock makes it
		// negative and selects "now".
		long difference = (new Date().getTime() - timestamp.getTime()) / 1000;
		double time = 1;
		
		//Order can't be changed
		if(difference < 0){
			ago = Languages.getAgoNow();
		} else if(difference < 60){
			ago = Languages.getAgoSeconds();
			time = 1;
			
		} else if(difference < 2 * 60){
			ago = Languages.getAgoOneMinute();
			time = 1;

		} else if(difference < 60 * 60){
			// Count branches fill [X] themselves; for example, 150 seconds becomes 150 / 60 = 2
			// minutes.
			ago = Languages.getAgoMinutes().replaceAll(Pattern.quote("[X]"), String.valueOf((int)(difference / 60)));
			time = 60;

		} else if(difference < 2 * 60 * 60){	
			ago = Languages.getAgoOneHour();
			time = 1;

		} else if(difference < 24 * 60 * 60){
			ago = Languages.getAgoHours().replaceAll(Pattern.quote("[X]"), String.valueOf((int)(difference / (60 * 60))));
			time = 3600;

		} else if(difference < 2 * 24 * 60 * 60){
			ago = Languages.getAgoYesterday();
			time = 1;

		} else if(difference < 7 * 24 * 60 * 60){
			ago = CommonConstants.DATE_OUTPUT_FORMATTER_EEEE.getDateFormat().format(timestamp);
			time = 1;
		
		} else if(difference < 31 * 24 * 60 * 60){
			ago = Languages.getAgoDays().replaceAll(Pattern.quote("[X]"), String.valueOf((int)(difference / (24 * 60 * 60))));
			time = 86400;

		} else if(difference < 2 * 31 * 24 * 60 * 60){
			ago = Languages.getAgoOneMonth();
			time = 1;
			
		} else if(difference < 12 * 31 * 24 * 60 * 60){
			ago = Languages.getAgoMonths().replaceAll(Pattern.quote("[X]"), String.valueOf((int)(difference / (31 * 24 * 60 * 60))));
			time = 2678400;

		} else if(difference < 2 * 365 * 24 * 60 * 60){
			ago = Languages.getAgoOneYear(); 
			time = 1;

		} else {
			ago = Languages.getAgoYears().replaceAll(Pattern.quote("[X]"), String.valueOf((int)(difference / (31 * 12 * 24 * 60 * 60))));
			time = 32140800;

		}
		
		// This pass only changes text that still contains [X] after the branch above. For example,
		// a seconds string with [X] at 45 seconds uses time = 1 and shows 45.
		return ago.replaceAll(Pattern.quote("[X]"), String.valueOf((int)(difference / time)));
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public static final Creator<GBPush> CREATOR = new Creator<GBPush>()
	{
		public GBPush createFromParcel(Parcel in)
		{
			return new GBPush(in);
		}
		
		public GBPush[] newArray(int size)
		{
			return new GBPush[size];
		}
	};

    public String getSectionId(){
        return mSectionId;
    }

    public String getItemId(){
        return mItemId;
    }

    public String getUrl(){
        return mUrl;
    }
	
	@Override
	public int describeContents()
	{
		return 0;
	}
}
