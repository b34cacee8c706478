/*
 * Represents one chat message with another user, built either from a local send (text plus a
 * millisecond time) or from a server JSON object, and copied across Parcels. It keeps a date
 * string and a timestamp in seconds. The date string is parsed on demand through Utils.parseDate
 * with CommonConstants.FORMATERS and drives the display helpers. The timestamp drives ordering
 * and, together with the id, equality. Mutable flags mark a message as incoming, waiting or in
 * error.
 */
package com.obvizo.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GBChatMessage implements Parcelable, Serializable, Comparable<GBChatMessage> {

private static final String TAG = GBChatMessage.class.getSimpleName();

private static final long serialVersionUID = -7233925041673506998L;


	private String mDate;
	private String mFrom;
	private String mOtherUserId;
	private String mMessage;
	/**
	 * Stays -1 unless set from JSON or a parcel, so messages built by the local constructor keep
	 * this id.
	 */
	private int mMsgId = -1;
	
	private String mUpdate;
	/**
	 * Seconds since the epoch, not milliseconds; -1 when never set.
	 */
	private long mTimestamp = -1;
	
	private boolean mIsIncomingMessage = false;
	
	/**
	 * Error and waiting exclude each other: each setter below clears the other flag.
	 */
	private boolean mIsMessageInError = false;
	private boolean mIsMessageWaiting = false;

	
    public static final Parcelable.Creator<GBChatMessage> CREATOR = new Parcelable.Creator<GBChatMessage>()
    {

        @Override
        public GBChatMessage createFromParcel(Parcel source) {
            return new GBChatMessage(source);
        }

        @Override
        public GBChatMessage[] newArray(int size) {
            return new GBChatMessage[size];
        }

    };


    protected GBChatMessage(Parcel in) {
        
    	// Reads fields in the same order writeToParcel writes them; the two methods must change
    	// together.
    	mOtherUserId = in.readString();
    	mMsgId = in.readInt();
    	mMessage = in.readString();
        mFrom = in.readString();
        mDate =  in.readString();
        mTimestamp = in.readLong();
        mUpdate = in.readString();
        mIsIncomingMessage = in.readByte()!= 0;
        mIsMessageInError = in.readByte()!= 0;
        
        

    }
    
	public GBChatMessage(String message, long date, boolean isIncomingMessage, String otherUserId) {
		super();
		mMessage = message;
		// Uses a fixed UK locale so digits and separators do not follow the device locale; getDate
		// later reads this string back through Utils.parseDate.
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ssZ", Locale.UK);
		
		Date dateObj = new Date(date);
		
		mDate = fmt.format(dateObj);
		
		// Converts milliseconds to whole seconds, e.g. 1234567 ms becomes 1234.
		mTimestamp = (date)/1000;
		mIsIncomingMessage = isIncomingMessage;
		mOtherUserId = otherUserId;
	}
	
	
	 public GBChatMessage(JSONObject json, String otherUserId) {
		mOtherUserId = otherUserId;

		
		// optString yields an empty string for a missing key, and optInt and optLong yield 0, so a
		// sparse object still builds a message.
		this.mMsgId = json.optInt("id");
		this.mMessage = json.optString("message");
		this.mDate = json.optString("date");
		this.mTimestamp = json.optLong("timestamp");
		this.mUpdate = json.optString("update");
		this.mFrom = json.optString("from");
		
		// The message is incoming when its sender equals the other user's id, ignoring case;
		// otherUserId must not be null.
		mIsIncomingMessage = otherUserId.equalsIgnoreCase(mFrom);
		
	}


	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mOtherUserId);
		dest.writeInt(mMsgId);
		dest.writeString(mMessage);
		dest.writeString(mFrom);
		dest.writeString(mDate);
		dest.writeLong(mTimestamp);
		dest.writeString(mUpdate);
		dest.writeByte((byte) (mIsIncomingMessage ? 1 : 0));
		dest.writeByte((byte) (mIsMessageInError ? 1 : 0));
		
	}
	
	public Date getDateObject(String dateToTransform){
		return Utils.parseDate(dateToTransform, CommonConstants.FORMATERS);
	}
	
	public String getDateMsg(){
		
		String result = getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATEHOUR, getDateObject(mDate));
		return result;
		
	}
	
	public String getTimeSeparator(){
		
		// A date that cannot be parsed is treated as the current time, so the separator then reads
		// as today.
		Date dateObj = getDateObject(mDate);
		
		if(dateObj == null){
			dateObj = new Date();
		}
		
		
		Calendar postCalendar = Calendar.getInstance();
		postCalendar.setTime(dateObj);
		
		Calendar now = Calendar.getInstance();
		boolean sameYear = now.get(Calendar.YEAR) == postCalendar.get(Calendar.YEAR);
		
		// Today and yesterday are recognised by comparing day-of-year only when both dates fall in
		// the same year; any other date is formatted with DATETXT3.
		if(sameYear && now.get(Calendar.DAY_OF_YEAR) == postCalendar.get(Calendar.DAY_OF_YEAR)){				
			return Languages.getAgoToday();

		}else if(sameYear && now.get(Calendar.DAY_OF_YEAR) - postCalendar.get(Calendar.DAY_OF_YEAR) == 1){
			return Languages.getAgoYesterday();

		}else if(now.get(Calendar.YEAR) == postCalendar.get(Calendar.YEAR)){
			return getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT3, dateObj);
		}else{
			return getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT3, dateObj);
		}
		

	}
	
	/**
	 * Returns an empty string for a null date or a formatting failure, logging the reason instead
	 * of throwing.
	 */
	public String getFormattedDate(CommonConstants.CommonFormater formatter,Date dateObj){

		String formattedDate = "";
		if(dateObj == null){
			GBLog.e(TAG, "Date object doesn't exist");
			return formattedDate;
		}
		
		try{
			formattedDate = formatter.getDateFormat().format(dateObj);
		}catch(Exception e){
			GBLog.e(TAG, "Date impossible to format", e);
		}

		return formattedDate;

	}
	
	
	public String getOtherUserId() {
		return mOtherUserId;
	}

	  public String getFrom() {
	        return mFrom;
	    }
	
	  public int getMsgID() {
	        return mMsgId;
	    }

	
    public String getMessage() {
        return mMessage;
    }
    
    public Date getDate() {
        return getDateObject(mDate);
    }


	public boolean isIncomingMessage() {
		return mIsIncomingMessage;
	}
	
	public void setIncomingMessage(boolean isIncoming) {
		mIsIncomingMessage = isIncoming;
	}
	
	
	public  String getNewAgoString() {
		
		String agoMsgToDisplay = "";
		if(getDate() == null){
			return agoMsgToDisplay;
		}
		long timestamp = new Date().getTime();
		
		// Age in whole seconds; a message dated in the future gives a negative value and the "now"
		// label.
		long secondsAgo = (timestamp- getDate().getTime()) / 1000;
		int preCalcul = 1;

		
		if (secondsAgo < 0)
			agoMsgToDisplay = Languages.getAgoNow();
		else if (secondsAgo < 60)
			agoMsgToDisplay = Languages.getAgoSeconds();
		else if (secondsAgo < 120)
			agoMsgToDisplay = Languages.getAgoOneMinute();
		else if (secondsAgo < 3600) {
			agoMsgToDisplay =  Languages.getAgoMinutes();
			preCalcul = 60;
		} else if (secondsAgo < 7200)
			agoMsgToDisplay= Languages.getAgoOneHour();
		else if (secondsAgo < 86400) {
			agoMsgToDisplay = Languages.getAgoHours();
			preCalcul = 3600;
		} else if (secondsAgo < 172800)
			agoMsgToDisplay =Languages.getAgoYesterday();
		else
			agoMsgToDisplay =  CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT8.getDateFormat().format(getDate());
		
		 // Replaces the literal [X] with the age divided by the unit chosen above; it is quoted
		 // because [X] would otherwise be a regex character class. E.g. 300 seconds picks the
		 // minutes pattern with preCalcul 60 and shows 5, and 10800 seconds picks hours with 3600
		 // and shows 3.
		 return agoMsgToDisplay.replaceAll(Pattern.quote("[X]"), String.valueOf((int) (secondsAgo/preCalcul )));
	}

	@Override
	public int compareTo(GBChatMessage another) {
		// Newest first: a larger timestamp sorts before a smaller one.
		if(mTimestamp > another.getTimestamp()){
			return -1;
		}
		if(mTimestamp == another.getTimestamp()){
			return 0;
		}
		return 1;
	}

	
	@Override 
	public boolean equals(Object obj) {
	    if (obj == null) {
	        return false;
	    }
	    if (obj == this) {
	        return true;
	    }
	    if (!(obj instanceof GBChatMessage)) {
	        return false;
	    }
	    GBChatMessage post = (GBChatMessage)obj;
	    // Two messages are equal when both timestamp and id match; text and sender are not
	    // compared.
	    return 
	    		(this.mTimestamp == post.getTimestamp()) 
	    		&& (this.mMsgId == post.getMsgID());
	}

	public void setMessageInError()
	{

		mIsMessageInError = true;
		mIsMessageWaiting = false;
	}
	
	public boolean isMessageInError()
	{
		return mIsMessageInError;
	}
	
	public void setMessageInWaitingState()
	{
		mIsMessageWaiting = true;
		mIsMessageInError = false;
	}
	
	public boolean isMessageWaiting()
	{
		return mIsMessageWaiting;
	}
	
	public long getTimestamp() {
		return mTimestamp;
	}
	
	public void setCurrentTimestamp() {
		
		// Stamps the current time in seconds, the same unit the constructors store.
		mTimestamp = System.currentTimeMillis()/1000;

	}
	public void setCurrentTimestampMoreAnOur() {
		// Sets the time one hour (3600 seconds) past now, so compareTo sorts this message ahead of
		// messages stamped with the current time.
		mTimestamp = System.currentTimeMillis()/1000 + 3600;

	}

}
