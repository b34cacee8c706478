/*
 * Holds a single chat message, created from server JSON, from local text plus a millisecond time
 * when the user sends one, or from a Parcel. The date is kept as a string and parsed again on each
 * call through Utils.parseDate with the shared formatters. The display helpers turn it into a day
 * separator (today, yesterday or a formatted date) or into an "ago" label with a count put in
 * place of "[X]". The timestamp, in seconds, drives ordering (newest first) and, together with the
 * id, equality. The waiting and error flags track a message being sent, and each setter clears the
 * other flag.
 */
package com.obvizo.v2.core.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GBChatMessage implements Parcelable,Serializable,Comparable<GBChatMessage>{
	
	private static final long serialVersionUID = -7233925041673506998L;
	private static final String TAG = GBChatMessage.class.getSimpleName();
	/**
	 * Stays -1 for messages built locally, which have no server id.
	 */
	private int mMsgId = -1;
	private String mMessage,mDate, mUpdate, mFrom, mOtherUserId;
	/**
	 * Seconds since the epoch; -1 until set.
	 */
	private long mTimestamp = -1;
	private boolean mIsIncomingMessage = false;
	private boolean mIsMessageInError = false;
	private boolean mIsMessageWaiting = false;
	
	/**
	 * Read order must match writeToParcel; mIsMessageWaiting is not in the parcel and comes back
	 * false.
	 */
	protected GBChatMessage(Parcel in) {
		mOtherUserId = in.readString();
		mMsgId = in.readInt();
	    mMessage = in.readString();
	    mFrom = in.readString();
	    mDate = in.readString();
	    mTimestamp = in.readLong();
	    mUpdate = in.readString();
	    mIsIncomingMessage = in.readByte() != 0;
	    mIsMessageInError = in.readByte()!= 0;
	}

	public static final Creator<GBChatMessage> CREATOR = new Creator<GBChatMessage>() {
	    @Override
	    public GBChatMessage createFromParcel(Parcel in) {
	        return new GBChatMessage(in);
	    }

	    @Override
	    public GBChatMessage[] newArray(int size) {
	        return new GBChatMessage[size];
	    }
	};
	
	public GBChatMessage (String message, long timestamp, boolean isIncomingMessage, String otherUserId){
		mMessage = message;
		// Formats the local time with a numeric zone offset such as +0100, so getDateObject can
		// parse it back like a server date.
		DateFormat formatterHeader = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ssZ", Locale.UK);
		mDate =formatterHeader.format(new Date(timestamp));
		// The argument is in milliseconds but the field holds seconds, so 1500 ms is stored as 1.
		mTimestamp = timestamp/1000;
		mIsIncomingMessage = isIncomingMessage;
		mOtherUserId = otherUserId;
	}
	
	public GBChatMessage (JSONObject objLst,  String otherUserId){
	    mOtherUserId = otherUserId;
	    // optInt and optLong give 0 for a missing id or timestamp; optString gives an empty string
	    // for missing text fields.
	    mMsgId = objLst.optInt("id");
        mMessage = objLst.optString("message");
        mDate = objLst.optString("date");
        mTimestamp  = objLst.optLong("timestamp");
        mUpdate = objLst.optString("update");
        mFrom = objLst.optString("from");
        // Incoming when the sender equals the other user, ignoring case; otherUserId must not be
        // null here.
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
	
	public Date getDateObject(String date){
		// The methods in this class treat a null result as a date that could not be parsed.
		return Utils.parseDate(date, CommonConstants.FORMATERS);
	}

	public String getDateMsg() {
		return getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATEHOUR, getDateObject(mDate));
	}
	
	public String getTimeSeparator() {
		Date myDateTime = getDateObject(mDate);
		// An unparseable date falls back to now, so it gets the "today" label.
		if(myDateTime==null)
			myDateTime = new Date();

		Calendar myCal = Calendar.getInstance();
		myCal.setTime(myDateTime);
		Calendar currentDate = Calendar.getInstance();
		// Calendar.add rolls the year over, so on the first day of a year "yesterday" is the last
		// day of the previous one.
		Calendar yesterday = (Calendar) currentDate.clone();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		// Both the year and the day of year must match; any older date, in this year or an earlier
		// one, is formatted with DATETXT3.
		if(currentDate.get(Calendar.YEAR) == myCal.get(Calendar.YEAR) && currentDate.get(Calendar.DAY_OF_YEAR) == myCal.get(Calendar.DAY_OF_YEAR)){
			return Languages.getAgoToday();
		} else if(yesterday.get(Calendar.YEAR) == myCal.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == myCal.get(Calendar.DAY_OF_YEAR)){
			return Languages.getAgoYesterday();
		} else if(currentDate.get(Calendar.YEAR)-myCal.get(Calendar.YEAR) == 0){
			return getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT3, myDateTime);
		}else
			return getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT3, myDateTime);
			
	}
	
	/**
	 * Returns an empty string when the date is null or formatting throws, and logs the problem.
	 */
	public String getFormattedDate(CommonConstants.CommonFormater formater, Date theDate) {
		String ret = "";
		if (theDate == null)
			GBLog.e(TAG, "Date object doesn't exist");
		else {
			try {
				DateFormat df = formater.getDateFormat();
				ret = df.format(theDate);
			} catch (Exception e) {
				GBLog.e(TAG, "Date impossible to format", e);
			}
		}
		return ret;
	}

	/**
	 * @return the mOtherUserId
	 */
	public String getOtherUserId() {
		return mOtherUserId;
	}

	public String getFrom() {
		return mFrom;
	}

	public int getMsgID() {
		return mMsgId;
	}
	
	public String getMessage(){
		return mMessage;
	}

	public Date getDate() {
		return getDateObject(mDate);
	}
	
	public boolean isIncomingMessage(){
		return mIsIncomingMessage;
	}
	
	public void setIncomingMessage(boolean value){
		mIsIncomingMessage = value;
	}

	public String getNewAgoString(){
		if(this.getDate()==null)
			return "";
		
		// Whole seconds between now and the message date; negative when the date lies in the
		// future.
		long delaySec = (new Date().getTime()-this.getDate().getTime())/1000;
		String baseString = "";
		int time =0;
			
		if (delaySec<0){
			baseString = Languages.getAgoNow();
		} else if (delaySec<60){
			baseString = Languages.getAgoSeconds();
			time = 1;
		} else if (delaySec<120){
			baseString = Languages.getAgoOneMinute();
		} else if (delaySec<3600){
			baseString = Languages.getAgoMinutes();
			time = 60;
		} else if (delaySec<7200){
			baseString = Languages.getAgoOneHour();
		} else if (delaySec<86400){
			baseString = Languages.getAgoHours();
			time = 3600;
		}else if (delaySec<172800){
			baseString =  Languages.getAgoYesterday();
        } else {
            // From two days old onward, the label is an absolute date with no placeholder.
            SimpleDateFormat simpleDateFormat = CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT8.getDateFormat();
            return simpleDateFormat.format(this.getDate());
        }
	    // [X] becomes the delay divided by the branch's unit. Example: 150 s takes the minutes
	    // branch (time 60) and gives 2. Branches that leave time at 0 divide by 1.
	    return baseString.replaceAll(Pattern.quote("[X]"), String.valueOf((int) (delaySec / (time > 0 ? time : 1))));
	}
	

	@Override
	public int compareTo(GBChatMessage another) {
		// A larger timestamp sorts first, so sorted lists run newest to oldest.
		if (this.mTimestamp>another.getTimestamp())
			return -1;
		else if (this.mTimestamp<another.getTimestamp())
			return 1;
		else
			return 0;
	}
	
	@Override
	public boolean equals(Object other) {
	    boolean result = false;
	    if (other == null) {
			return false;
		} else if (other == this) {
			return true;
		} else if (!(other instanceof GBChatMessage)) {
			return false;
		} else {
		    GBChatMessage someMsg = (GBChatMessage) other;
	        // Two messages are equal when both their timestamp and their id match; the text is not
	        // compared.
	        result = mTimestamp == someMsg.getTimestamp()
	            && mMsgId == someMsg.getMsgID();
		}
	    return result;
	}

	/**
	 * Set the message to an error state
	 */
	public void setMessageInError() {
		this.mIsMessageInError = true;
		this.mIsMessageWaiting = false;
	}

	/**
	 * Tells if the message is in an error state
	 */
	public boolean isMessageInError() {
		return mIsMessageInError;
	}
	
	/**
	 * Set the message to a waiting state
	 */
	public void setMessageInWaitingState(){
		this.mIsMessageWaiting = true;
		this.mIsMessageInError = false;		
	}
	
	/**
	 * Tells if the message is in a waiting state
	 */
    public boolean isMessageWaiting() {
		return mIsMessageWaiting;
	}
	                                         
    /**
     * Return the timestamp of the message
     */
    public long getTimestamp() {
		return mTimestamp;
	}

    /**
     * Set the current timestamp of the phone
     */
	public void setCurrentTimestamp() {
		// Stored in seconds, the same unit as the server timestamp.
		mTimestamp = System.currentTimeMillis() / 1000;
	}

    /**
     * Set the current timestamp + one hour (in comparison with the current phone timestamp)
     */
	public void setCurrentTimestampMoreAnOur() {
		// One hour ahead, so under compareTo this message sorts before messages stamped with the
		// current time.
		mTimestamp = System.currentTimeMillis() / 1000 + 3600;
	}

}
