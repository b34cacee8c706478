package com.obvizo.v2.core.geopush;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * POJO representation of a Geopush object
 * 
 */
public class Geopush implements Serializable, Parcelable {

	/**
	 * Auto generated Id
	 */
	private static final long serialVersionUID = -1761339275907433252L;

	/**
	 * Class name for TAGging
	 */
	private final static String TAG = Geopush.class.getSimpleName();

	/**
	 * Identifier corresponding of defined area for this Geopush (only the
	 * first element of the declared areas list is kept)
	 */
	private int mAreaId;
	/**
	 * When receiving push event, flag if we send it according to device or
	 * destination local time.
	 */
	private boolean mUseLocalTime;
	/**
	 * The enter region radius
	 */
	private int mEnterRadius;
	/**
	 * Identifier of the geopush
	 */
	private int mId;
	/**
	 * Flag The Geopush is active for the current data set
	 */
	private boolean mIsActive;
	/**
	 * Start of the period where the push is active
	 */
	private String mDayPeriodStart;
	/**
	 * The exit region radius
	 */
	private int mExitRadius;
	/**
	 * Waiting time, in seconds, between each push sent on the same area; if
	 * equal to 0, then the push is sent only once.
	 */
	private long mSendDelay;
	/**
	 * Webzine identifier for the push
	 */
	private int mWebzineId;

	/**
	 * Action attached to the Geopush
	 */
	private String mAction;

	private String mAreaTypename;

	/**
	 * The delay, to wait the user to be inside the perimeter to send push for
	 * the Geofencing Geopush (time in minutes)
	 */
	private int mSendAfter;
	/**
	 * End of the period where the push is active
	 */
	private String mDayPeriodEnd;
	/**
	 * The Geopush content to display if it is triggered
	 */
	private String mMessage;
	/**
	 * Trigger event of the Geopush
	 */
	private int mSendOn;

	/**
	 * The sound that will be used
	 */
	private String mSound;
	/**
	 * The corresponding section id if found (null if not defined)
	 */
	private String mSectionId;
	/**
	 * The corresponding item id if found (null if not defined)
	 */
	private String mItemId;
	/**
	 * The corresponding url open in linkview
	 */
	private String mUrl;

	/**
	 * variable that contains last pushShown event
	 */
	private long mLastTimestampPushShown = -1;

	/**
	 * boolean that checks if previously inside region
	 */
	private boolean mWasInRegion = false;

	/**
	 * timestamp that shows how long the user has been in region
	 */
	private long mInRegionSinceTimestamp = -1;

	/**
	 * Timeslots for the Geopush
	 */
	private List<GeopushTimeSlots> mTimeSlotsList;

	/**
	 * mark this item as showed to the user
	 */
	private boolean mWasShowed;

	/**
	 * Constructor where the Json object is translated into the Geopush
	 * object
	 * 
	 * @param jGeopush
	 *            the json object corresponding to the geopush
	 */
	public Geopush(JSONObject jGeopush) {
		// Any exception stops parsing, so fields set before it keep their values and the rest stay
		// at Java defaults rather than the JSON defaults below.
		try {
			// Only the first area id is kept. An empty array gives 0, and a missing array also
			// leaves mAreaId at 0, so 0 also stands for "no area".
			JSONArray jAreaIds = jGeopush.optJSONArray("area_ids");
			if (jAreaIds != null) {
				mAreaId = jAreaIds.optInt(0);
			}

			mUseLocalTime = jGeopush.optBoolean("use_local_time", false);
			// -1 marks a missing radius, id or webzine id. send_delay and send_after default to 0,
			// which means no resend delay and no wait.
			mEnterRadius = jGeopush.optInt("enter_radius", -1);
			mId = jGeopush.optInt("id", -1);
			mIsActive = jGeopush.optBoolean("is_active", false);
			mDayPeriodStart = PushAPIUtils.retrieveStringValueFromJsonObject(
					jGeopush, "day_period_start", null);
			// Every "Z" is rewritten as an explicit offset before the string is parsed, so
			// "10:00:00Z" becomes "10:00:00+00:00".
			if (mDayPeriodStart != null) {
				mDayPeriodStart = mDayPeriodStart.replace("Z", "+00:00");
			}
			mExitRadius = jGeopush.optInt("exit_radius", -1);
			mSendDelay = jGeopush.optLong("send_delay", 0);

			mWebzineId = jGeopush.optInt("webzine_id", -1);
			mSound = PushAPIUtils.retrieveStringValueFromJsonObject(jGeopush,
					"sound", null);
			mAction = PushAPIUtils.retrieveStringValueFromJsonObject(jGeopush,
					"action", null);
			// Defaults to "unknown", so isBeacon() sees a non-null name and returns false.
			mAreaTypename = PushAPIUtils.retrieveStringValueFromJsonObject(
					jGeopush, "area_typename", "unknown");
			mSendAfter = jGeopush.optInt("send_after", 0);
			mDayPeriodEnd = PushAPIUtils.retrieveStringValueFromJsonObject(
					jGeopush, "day_period_end", null);
			if (mDayPeriodEnd != null) {
				mDayPeriodEnd = mDayPeriodEnd.replace("Z", "+00:00");
			}

			// Unlike the other text fields, message defaults to an empty string, never null.
			mMessage = PushAPIUtils.retrieveStringValueFromJsonObject(
					jGeopush, "message", "");
			mSendOn = jGeopush.optInt("send_on", -1);

			mSectionId = PushAPIUtils.retrieveStringValueFromJsonObject(
					jGeopush, "section_id", null);
			mItemId = PushAPIUtils.retrieveStringValueFromJsonObject(jGeopush,
					"item_id", null);
			mUrl = PushAPIUtils.retrieveStringValueFromJsonObject(jGeopush,
					"url", null);

			// Once parsing reaches this point the list always exists, possibly empty. Entries in
			// time_slots that are not objects are skipped.
			mTimeSlotsList = new ArrayList<GeopushTimeSlots>();

			JSONArray jTimeSlots = jGeopush.optJSONArray("time_slots");
			if (jTimeSlots != null) {
				for (int i = 0; i < jTimeSlots.length(); i++) {
					JSONObject jTimeSlot = jTimeSlots.optJSONObject(i);
					if (jTimeSlot != null) {
						mTimeSlotsList.add(new GeopushTimeSlots(jTimeSlot));
					}
				}
			}

		} catch (Exception e) {
			GBLog.e(TAG, "Error while parsing JSON", e);
		}
	}

	public Geopush(Parcel source) {
		getFromParcel(source);
	}

	/**
	 * Get value from parcel
	 * 
	 * @param pIn
	 */
	public void getFromParcel(Parcel pIn) {
		// Reads must match writeToParcel() field for field, in the same order and width, so adding
		// a field means changing both. mWasShowed is not in the parcel, so a copy rebuilt here
		// starts at false.
		mAreaId = pIn.readInt();
		mUseLocalTime = pIn.readByte() == 1;
		mEnterRadius = pIn.readInt();
		mId = pIn.readInt();
		mIsActive = pIn.readByte() == 1;
		mDayPeriodStart = pIn.readString();
		mExitRadius = pIn.readInt();
		mSendDelay = pIn.readLong();
		mWebzineId = pIn.readInt();
		mAction = pIn.readString();
		mAreaTypename = pIn.readString();
		mSendAfter = pIn.readInt();
		mDayPeriodEnd = pIn.readString();
		mMessage = pIn.readString();
		mSendOn = pIn.readInt();
		mSound = pIn.readString();
		mSectionId = pIn.readString();
		mItemId = pIn.readString();
		mUrl = pIn.readString();
		mLastTimestampPushShown = pIn.readLong();
		mWasInRegion = pIn.readByte() == 1 ? true : false;
		mInRegionSinceTimestamp = pIn.readLong();
		// A list written as null comes back as null. It is replaced so that hasTimeSlots() and
		// getGeopushTimeSlotsByDay() can iterate without a check.
		mTimeSlotsList = pIn.createTypedArrayList(GeopushTimeSlots.CREATOR);
		if (mTimeSlotsList == null) {
			mTimeSlotsList = new ArrayList<GeopushTimeSlots>();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here is the format read by getFromParcel(). Each boolean goes as one
		// byte, 1 for true.
		dest.writeInt(mAreaId);
		dest.writeByte((byte) (mUseLocalTime ? 1 : 0));
		dest.writeInt(mEnterRadius);
		dest.writeInt(mId);
		dest.writeByte((byte) (mIsActive ? 1 : 0));
		dest.writeString(mDayPeriodStart);
		dest.writeInt(mExitRadius);
		dest.writeLong(mSendDelay);
		dest.writeInt(mWebzineId);
		dest.writeString(mAction);
		dest.writeString(mAreaTypename);
		dest.writeInt(mSendAfter);
		dest.writeString(mDayPeriodEnd);
		dest.writeString(mMessage);
		dest.writeInt(mSendOn);
		dest.writeString(mSound);
		dest.writeString(mSectionId);
		dest.writeString(mItemId);
		dest.writeString(mUrl);
		dest.writeLong(mLastTimestampPushShown);
		dest.writeByte((byte) (mWasInRegion ? 1 : 0));
		dest.writeLong(mInRegionSinceTimestamp);
		dest.writeTypedList(mTimeSlotsList);

	}

	public static final Parcelable.Creator<Geopush> CREATOR = new Parcelable.Creator<Geopush>() {
		@Override
		public Geopush createFromParcel(Parcel source) {
			return new Geopush(source);
		}

		@Override
		public Geopush[] newArray(int size) {
			return new Geopush[size];
		}
	};

	/**
	 * Getter retrieving the area id (no more than one...)
	 * 
	 * @return the area id
	 */
	public int getAreaIds() {
		return mAreaId;
	}

	public boolean useLocalTime() {
		return mUseLocalTime;
	}

	/**
	 * Getter retrieving the enter region radius for the Geopush
	 * 
	 * @return the enter region radius
	 */
	public int getEnterRadius() {
		return mEnterRadius;
	}

	public int getId() {
		return mId;
	}

	public boolean isActive() {
		return mIsActive;
	}

	/**
	 * Getter retrieving the starting date of the validity period for the
	 * corresponding Geopush (date formated as a string)
	 * 
	 * @return the starting date of the validity period of the Geopush
	 */
	public String getDayPeriodStart() {
		return mDayPeriodStart;
	}

	/**
	 * Getter retrieving the delay between two identical notifications (in
	 * milliseconds)
	 * 
	 * @return the delay between two identical notifications
	 */
	public long getSendDelay() {
		// Stored in seconds and returned in milliseconds, so 30 gives 30000. 0 still means "show
		// only once".
		return mSendDelay * 1000;
	}

	/**
	 * Getter retrieving the exit region radius for the Geopush
	 * 
	 * @return the exit region radius
	 */
	public int getExitRadius() {
		return mExitRadius;
	}

	/**
	 * Getter retrieving the webzineId (contained for convenience)
	 * 
	 * @return the webzine identifier
	 */
	public int getWebzineId() {
		return mWebzineId;
	}

	/**
	 * Getter retrieving the type name of the region where the corresponding
	 * Geopush occur
	 * 
	 * @return the region type name of the Geopush
	 */
	public String getAreaTypename() {
		return mAreaTypename;
	}

	/**
	 * Getter retrieving the attached action for this geopush
	 * 
	 * @return the attached geopush action
	 */
	public String getAction() {
		return mAction;
	}

	/**
	 * Getter retrieving the message of the Geopush
	 * 
	 * @return the message of the Geopush
	 */
	public String getMessage() {
		return mMessage;
	}

	/**
	 * Getter retrieving the delay, to wait the user to be inside the perimeter
	 * to send push for the Geofencing Geopush (time in milliseconds)
	 * 
	 * @return the delay after which notification should be sent to user
	 */
	public int getSendAfter() {
		// Stored in minutes and returned in milliseconds, so 5 gives 300000.
		return mSendAfter * 60 * 1000;
	}

	/**
	 * Getter retrieving the ending date of the validity period for the
	 * corresponding Geopush (date formated as a string)
	 * 
	 * @return the ending date of the validity period of the Geopush
	 */
	public String getDayPeriodEnd() {
		return mDayPeriodEnd;
	}

	/**
	 * Getter retrieving the trigger event of the Geopush
	 * 
	 * @return the trigger event
	 */
	public int getSendOn() {
		return mSendOn;
	}

	/**
	 * Boolean checking if the corresponding Geopush is a beacon region Geopush
	 * 
	 * @return true if the corresponding Geopush is a beacon event, false
	 *         otherwise
	 */
	public boolean isBeacon() {
		// Exact, case-sensitive match on "ibeacon".
		return (mAreaTypename != null && mAreaTypename
				.contentEquals("ibeacon"));
	}

	/**
	 * Keep record of last time push is shown
	 * 
	 * @return
	 */
	public long getLastTimestampPushShown() {
		return mLastTimestampPushShown;
	}

	public void setLastTimestampPushShown(long lastTimestampPushShown) {
		mLastTimestampPushShown = lastTimestampPushShown;
	}

	/**
	 * Flag if user was inside geopush range
	 * 
	 * @return
	 */
	public boolean wasInRegion() {
		return mWasInRegion;
	}

	/**
	 * Set user previous status
	 * 
	 * @param wasInRegion
	 */
	public void setwasInRegion(boolean wasInRegion) {

		// The entry timestamp is set only on the change from outside to inside. Repeated calls
		// with true keep the first time, and leaving resets it to -1.
		if (!wasInRegion) {
			mInRegionSinceTimestamp = -1;
		} else if (wasInRegion && !mWasInRegion) {
			mInRegionSinceTimestamp = System.currentTimeMillis();
		}

		mWasInRegion = wasInRegion;
	}

	/**
	 * Timestamp to let know how long user was inside region.
	 * 
	 * @return time in millis
	 */
	public long getInRegionSinceTimestamp() {
		return mInRegionSinceTimestamp;
	}

	/**
	 * Return date object from String.
	 * 
	 * @return date object from string
	 */
	public Date getDateObject(String value) {
		return Utils.parseDate(value, CommonConstants.FORMATERS);
	}

	/**
	 * Days run from 1 for Monday to 7 for Sunday (see GeopushManager.getCorrectDayForApi). Only
	 * the first slot for a day is returned, and null when the day has none.
	 */
	public GeopushTimeSlots getGeopushTimeSlotsByDay(int day) {
		for (GeopushTimeSlots slot : mTimeSlotsList) {
			if (slot.getDay() == day) {
				return slot;
			}
		}
		return null;
	}

	public boolean hasTimeSlots() {
		return !mTimeSlotsList.isEmpty();
	}

	// GETTERS

	public String getSectionId() {
		return mSectionId;
	}

	public String getItemId() {
		return mItemId;
	}

	public String getUrl() {
		return mUrl;
	}

	public boolean wasShowed() {
		return mWasShowed;
	}

	public void setWasShowed(boolean wasShowed) {
		mWasShowed = wasShowed;
	}

	public String getSound() {
		return mSound;
	}

}
