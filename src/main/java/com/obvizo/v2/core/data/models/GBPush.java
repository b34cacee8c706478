/*
 * Models one received push message: id, text, timestamp and optional section, item and URL
 * targets. It is built from server JSON, from a message plus a Calendar, or from a Parcel, and it
 * can travel by Parcel or by Java serialization. writeToParcel, the Parcel constructor and
 * getFromParcel all use the same six-string order, so they must change together. The date holds
 * either a timestamp string with a fixed UTC offset or, for the Calendar constructor, an already
 * localised relative phrase. getFormattedDate formats it when Utils.parseDate can read it and
 * otherwise returns it unchanged.
 */
package com.obvizo.v2.core.data.models;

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

public class GBPush implements Parcelable, Serializable {

	private static final long serialVersionUID = -6741585440047606180L;

	public static final String PUSH_ID 		   = "id";
	public static final String PUSH_MESSAGE    = "message";
	public static final String PUSH_DATE 	   = "pushed_at";
	public static final String PUSH_SECTIONID  = "section_id";
	public static final String PUSH_ITEMID 	   = "item_id";
	public static final String PUSH_URL 	   = "url";
	
	private String mId;
	private String mMessage;
	private String mDate;
	private String mSectionId;
	private String mItemId;
	private String mUrl;

	public static final Parcelable.Creator<GBPush> CREATOR = new Parcelable.Creator<GBPush>() {
		public GBPush createFromParcel(Parcel in) {
			return new GBPush(in);
		}

		public GBPush[] newArray(int size) {
			return new GBPush[size];
		}
	};

	protected GBPush(Parcel in) {
		mId 	  = in.readString();
		mMessage  = in.readString();
		mDate 	  = in.readString();
		mSectionId = in.readString();
		mItemId   = in.readString();
		mUrl 	  = in.readString();
	}

	@SuppressWarnings("unused")
	public GBPush(JSONObject json) {
		
		// json must not be null; the id and message become "" when their keys are missing.
		this.mId 	   = json.optString(PUSH_ID);
		this.mMessage  = json.optString(PUSH_MESSAGE);
		// Drops everything from the first dot onward and appends a UTC offset, so "12:30:45.123"
		// becomes "12:30:45+00:00". A missing pushed_at yields just "+00:00".
		this.mDate 	   = json.optString(PUSH_DATE).split("\\.")[0] + "+00:00";
		this.mSectionId = PushAPIUtils.retrieveStringValueFromJsonObject(json, PUSH_SECTIONID, null);
		this.mItemId = PushAPIUtils.retrieveStringValueFromJsonObject(json, PUSH_ITEMID, null);
		this.mUrl = PushAPIUtils.retrieveStringValueFromJsonObject(json, PUSH_URL, null);
	}
	
	@SuppressWarnings("unused")
	public GBPush(String message, Calendar date) {
		this.mMessage = message;
		// Here mDate holds a relative phrase rather than a timestamp, and the id and link targets
		// stay null; date must not be null.
		this.mDate = getAgoString(date.getTime());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mId);
		dest.writeString(mMessage);
		dest.writeString(mDate);
		dest.writeString(mSectionId);
		dest.writeString(mItemId);
		dest.writeString(mUrl);
	}

	public void getFromParcel(Parcel in) {

		mId 		= in.readString();
		mMessage	= in.readString();
		mDate 		= in.readString();
		mSectionId	= in.readString();
		mItemId		= in.readString();
		mUrl		= in.readString();
	}

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public String getMessage() {
		return mMessage;
	}

	public String getDate() {
		return mDate;
	}
	
	public String getFormattedDate(Context context) {
		
		Date parsedDate = Utils.parseDate(mDate, CommonConstants.FORMATERS);
		if (parsedDate != null) {
			long now = new Date().getTime();
			// Integer division by the milliseconds in an hour: a message 23h59m old gives 23 and
			// shows the time of day, while one 24h or older shows the date. A future date gives a
			// negative value and also shows the time.
			long diffH = (now - parsedDate.getTime()) / (60 *60 * 1000);
			if (diffH < 24) {
				return DateFormat.getTimeFormat(context).format(parsedDate);
			} else {
				return DateFormat.getDateFormat(context).format(parsedDate);
			}
		} else {
			return mDate;
		}	
	}
	
	/**
	 * Picks a localised template by elapsed seconds, then replaces "[X]" with seconds / nbUnit.
	 * Worked examples: 3000 s falls in the minutes bucket and gives 50, and 864000 s (10 days)
	 * falls in the days bucket and gives 10.
	 */
	private String getAgoString(Date date) {
		if (date == null)
		{
			return "";
		}
		
		long now = new Date().getTime();
		
		long seconds = (now - date.getTime()) / 1000;
		String ago;
		int nbUnit = 1;
		// A timestamp in the future, for example from clock skew, is reported as "now".
		if (seconds < 0) {
			ago = Languages.getAgoNow();
		} else if (seconds < 60) {
			ago = Languages.getAgoSeconds();
		} else if (seconds < 2*60) {
			ago = Languages.getAgoOneMinute();
		} else if (seconds < 60*60) {
			ago = Languages.getAgoMinutes();
			nbUnit = 60;
		} else if (seconds < 2*60*60) {
			ago = Languages.getAgoOneHour();
		} else if (seconds < 24*60*60) {
			ago = Languages.getAgoHours();
			nbUnit = 60 * 60;
		} else if (seconds < 2*24*60*60) {
			ago = Languages.getAgoYesterday();
		} else if (seconds < 7*24*60*60) {
			// From 2 up to 7 days the result is the weekday name, and nbUnit stays 1.
			ago = CommonConstants.DATE_OUTPUT_FORMATTER_EEEE.getDateFormat().format(date);
		} else if (seconds < 31*24*60*60) {
			ago = Languages.getAgoDays();
			nbUnit = 24 * 60 * 60;
		} else if (seconds < 2*31*24*60*60) {
			ago = Languages.getAgoOneMonth();
		} else if (seconds < 12*31*24*60*60) {
			ago = Languages.getAgoMonths();
			// Months count as 31 days, so 90 days gives 7,776,000 / 2,678,400 = 2.
			nbUnit = 31 * 24 * 60 * 60;
		} else if (seconds < 2*365*24*60*60) {
			ago = Languages.getAgoOneYear();
		} else {
			ago = Languages.getAgoYears();
			// Years count as 12 × 31 = 372 days, so 800 days gives 69,120,000 / 32,140,800 = 2.
			nbUnit = 12 * 31 * 24 * 60 * 60;;
		}
		
		int count = (int) (seconds / nbUnit);
		// Pattern.quote is needed because an unquoted "[X]" is a regex character class that would
		// replace every single "X" instead of the placeholder.
		ago = ago.replaceAll(Pattern.quote("[X]"), String.valueOf(count));
		return ago;
	}

	public void setMessage(String message) {
		this.mMessage = message;
	}

	public void setDate(String date) {
		this.mDate = date;
	}

	public String getSectionId() {
		return mSectionId;
	}
	
	public String getItemId() {
		return mItemId;
	}
	
	public String getUrl() {
		return mUrl;
	}
}
