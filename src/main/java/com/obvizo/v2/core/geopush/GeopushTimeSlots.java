package com.obvizo.v2.core.geopush;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Simple POJO handling the Geopush timeslots
 * 
 */
public class GeopushTimeSlots implements Serializable, Parcelable {
	/**
	 * Auto generated Id
	 */
	private static final long serialVersionUID = -7005903212146374930L;

	/**
	 * Geopush start time (hours * 100 + minutes)
	 */
	private int start;
	/**
	 * Geopush end time (hours * 100 + minutes)
	 */
	private int end;

	/**
	 * Geopush day of the timeslot
	 */
	private int day;

	/**
	 * Builds the timeslot from its json object
	 * 
	 * @param jGeopush
	 */
	public GeopushTimeSlots(JSONObject jGeopush) {
		// Missing keys give 0. start and end use hours * 100 + minutes, so 930 means 09:30. day
		// runs from 1 for Monday to 7 for Sunday.
		start = jGeopush.optInt("start");

		end = jGeopush.optInt("end");

		day = jGeopush.optInt("day");

	}

	public GeopushTimeSlots(Parcel source) {
		getFromParcel(source);
	}

	/**
	 * Get value from parcel
	 * 
	 * @param pIn
	 */
	public void getFromParcel(Parcel pIn) {
		// Must read in the order writeToParcel() writes: start, end, day.
		start = pIn.readInt();
		end = pIn.readInt();
		day = pIn.readInt();
	}

	@Override
	public int describeContents() {
		return 1;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(start);
		dest.writeInt(end);
		dest.writeInt(day);
	}

	public static final Parcelable.Creator<GeopushTimeSlots> CREATOR = new Parcelable.Creator<GeopushTimeSlots>() {
		@Override
		public GeopushTimeSlots createFromParcel(Parcel source) {
			return new GeopushTimeSlots(source);
		}

		@Override
		public GeopushTimeSlots[] newArray(int size) {
			return new GeopushTimeSlots[size];
		}
	};

	public int getDay() {
		return day;
	}

	public int getEnd() {
		return end;
	}

	public int getStart() {
		return start;
	}

}
