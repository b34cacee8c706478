/*
 * Indexes the stored geopush definitions by area id and by geopush id, then decides whether a
 * triggered geofence should produce a push. A trigger looks the geopush up by id, passes it only
 * if it is active, its send delay allows a resend and it is inside its date period or today's time
 * slot, and then shows it either in NotifViewActivity or as a system notification. Afterwards the
 * show time is recorded, the id map is saved through DataManager and a "sent" ping runs in the
 * background. Both maps hold the same Geopush instances, so state set through one is seen through
 * the other.
 */
package com.obvizo.v2.core.geopush;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.util.SparseArray;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.notifications.activities.NotifViewActivity;
import com.obvizo.v2.core.notifications.utils.NotificationUtils;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton class Managing the Geopush according to the ibeacon or geofencing events linked to the GBApplication
 * 
 */
public class GeopushManager {

	/**
	 * Private instance used currently
	 */
	private static GeopushManager mInstance;

	/**
	 * The log tag for this object
	 */
	private static final String TAG = "GeopushManager";

	/**
	 * Each list holds every geopush whose first area id matches; a geopush without area_ids is
	 * filed under 0, the default of its area id.
	 */
	private SparseArray<List<Geopush>> mGeoPushListByAreaId = new SparseArray<List<Geopush>>();
	/**
	 * Keyed by geopush id; a later entry with the same id replaces the earlier one here but stays
	 * in the area lists.
	 */
	private SparseArray<Geopush> mGeoPushListById = new SparseArray<Geopush>();

	/**
	 * Builds the Geopush data structures from the stored JSON object
	 */
	private GeopushManager() {
		// The maps are filled only here, so geopush data stored after the first getInstance call
		// is not picked up.
		initializeGeopushListFromJson(DataManager.instance().getGeopushs());
	}

	private void initializeGeopushListFromJson(JSONObject geopushsList) {
		try {
			if (geopushsList != null) {
				if (geopushsList.has("result")) {
					JSONArray jGeopushList = geopushsList.getJSONArray("result");
					int size = jGeopushList.length();

					for (int i = 0; i < size; i++) {
						Geopush geopush = new Geopush(jGeopushList.getJSONObject(i));

						int areaId = geopush.getAreaIds();
						List<Geopush> geoList = mGeoPushListByAreaId.get(areaId);
						if (geoList == null) {
							geoList = new ArrayList<Geopush>();
						}
						geoList.add(geopush);
						mGeoPushListByAreaId.put(areaId, geoList);
						mGeoPushListById.put(geopush.getId(), geopush);
					}

					// Restores the shown flag and last show time from the saved geopushes, matched
					// by id, so the send-delay rules still hold after a restart; saved ids that
					// are no longer defined are skipped.
					List<?> activeGeopushs = DataManager.instance().getActiveGeopushs();
					if (activeGeopushs != null) {
						size = activeGeopushs.size();
						for (int i = 0; i < size; i++) {
							Geopush geopush = (Geopush) activeGeopushs.get(i);
							Geopush gb = mGeoPushListById.get(geopush.getId(), null);
							if (gb != null) {
								gb.setWasShowed(geopush.wasShowed());
								gb.setLastTimestampPushShown(geopush.getLastTimestampPushShown());
							}
						}
					}

				}
			}
		} catch (Exception e) {
			// A failure stops the loop, leaving the maps holding only the geopushes parsed so far.
			GBLog.e(TAG, "problem on initializing geopush list", e);

		}
	}

	public List<Geopush> getGeopushesByAreaId(String areaId) {
		List<Geopush> result = null;
		if (mGeoPushListByAreaId.size() > 0) {
			// Integer.valueOf throws NumberFormatException for a non-numeric id; an unknown area
			// id returns null.
			result = mGeoPushListByAreaId.get(Integer.valueOf(areaId));
		}
		return result;
	}

	/**
	 * Getter for the geopush manager (created on first call)
	 * 
	 * @return the Geopush Manager instance
	 */
	public static GeopushManager getInstance() {
		if (mInstance == null) {
			mInstance = new GeopushManager();
		}
		return mInstance;
	}

	private class GetPushPingAsync extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			PushAPIUtils.doGeopushPing(params[0], params[1]);
			return null;
		}

	}

	public void notifyGeofenceTrigerredForGeopushId(String geopushId) {
		GBLog.d("manage geofence with geopush id ", geopushId);

		Geopush geopush = mGeoPushListById.get(Integer.valueOf(geopushId));

		if (geopush != null && canGeopushBeDisplayed(geopush)) {
			// Marked before handling, so a geopush without send delay cannot be shown twice.
			geopush.setWasShowed(true);
			handleGeofence(geopush);
		}
	}

	private void handleGeofence(Geopush geopush) {

		if (GBApplication.getCounterStateForBackground() > 0) {
			// Launching the activity of receiving the push
			Intent i = new Intent(GBApplication.getAppContext(), NotifViewActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			i.putExtra("geopush", (Parcelable) geopush);
			GBApplication.getAppContext().startActivity(i);
		} else {
			String action = geopush.getAction();
			String sectionId = geopush.getSectionId();
			String itemId = geopush.getItemId();
			String url = geopush.getUrl();

			String sound;

			// A valid app-wide alert sound overrides the geopush's own sound.
			String settingsSound = Settings.getGbsettingsNotifviewAlertsound();
			if (!Utils.isStringValid(settingsSound)) {
				sound = geopush.getSound();
			} else {
				sound = settingsSound;
			}

			// A section id wins and builds a deep link, with the item appended when valid. If
			// there is no url but there is a deep-link action naming a section, the ids are taken
			// back from it by keeping only the digits of each &-separated part, so
			// "section=12&item=34" gives 12 and 34.
			if (Utils.isStringValid(sectionId)) {

				action = CommonConstants.DEEP_LINKING_CUSTOM_SCHEME + "#!section=" + sectionId;

				if (Utils.isStringValid(itemId)) {
					action = action + "&item=" + itemId;
				}
			} else if (!Utils.isStringValid(url) && Utils.isStringValid(action)) {

				if (action.startsWith(CommonConstants.DEEP_LINKING_CUSTOM_SCHEME)) {
					if (action.contains("section")) {
						String[] data = geopush.getAction().split("&");
						sectionId = data[0].replaceAll("\\D*", "");
						if (data.length > 1) {
							itemId = data[1].replaceAll("\\D*", "");
						}
					}
				}
			} else {
				// Reached when a url is valid, or when neither url nor action is valid.
				action = url;
			}
			// The notification id is 101 for beacon geopushes and 102 for the others.
			NotificationUtils.generateNotification(GBApplication.getAppContext(), geopush.isBeacon() ? 101
					: 102, geopush.getMessage(), String.valueOf(geopush.getId()), sound, action, sectionId, itemId, null, null);
		}

		// Done on both display paths, so the next send-delay check counts from this moment.
		geopush.setLastTimestampPushShown(System.currentTimeMillis());
		DataManager.instance().saveActiveGeopushs(mGeoPushListById);

		doGeopushPing(String.valueOf(geopush.getId()), "sent");
	}

	private boolean canGeopushBeDisplayed(Geopush geopush) {
		return geopush.isActive() && canResendBasedonSendDelay(geopush) && areTimeConditionsRespected(geopush);
	}

	// Without send delay the geopush is shown only once; otherwise it can be
	// shown again once the delay has elapsed since the last display.
	private boolean canResendBasedonSendDelay(Geopush geopush) {
		// Example: a send_delay of 300 gives 300000 ms; a push last shown at time T may show again
		// only once now exceeds T + 300000, and with the initial -1 it passes at once.
		return geopush.getSendDelay() == 0 && !geopush.wasShowed() || geopush.getSendDelay() != 0 && (geopush.getSendDelay() + geopush.getLastTimestampPushShown() < System.currentTimeMillis());
	}

	private boolean areTimeConditionsRespected(Geopush geopush) {
		boolean canBeDisplayed = true;

		// A full date period takes precedence over time slots; with neither set, no time rule
		// applies.
		if (geopush.getDayPeriodStart() != null && geopush.getDayPeriodEnd() != null) {
			canBeDisplayed = isTimeSpanCorrect(geopush);
		} else if (geopush.hasTimeSlots()) {
			canBeDisplayed = isInTimeSlot(geopush);
		}

		return canBeDisplayed;
	}

	private boolean isTimeSpanCorrect(Geopush geopush) {
		Date beginDate = geopush.getDateObject(geopush.getDayPeriodStart());
		Date endDate = geopush.getDateObject(geopush.getDayPeriodEnd());
		Date now = new Date();

		// Both bounds are exclusive.
		return beginDate.before(now) && endDate.after(now);
	}

	private boolean isInTimeSlot(Geopush geopush) {
		boolean isInTimeSlot = false;
		Calendar calendar = Calendar.getInstance();
		// Calendar counts Sunday as 1 through Saturday as 7; the API uses Monday 1 through Sunday
		// 7, so Monday 2 becomes 1.
		int day = getCorrectDayForApi(calendar.get(Calendar.DAY_OF_WEEK));
		GeopushTimeSlots timeSlot = geopush.getGeopushTimeSlotsByDay(day);

		if (timeSlot != null) {
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			// 14:05 becomes 1405; the strict comparisons exclude the exact start and end minutes.
			int time = hour * 100 + minute;
			if (time > timeSlot.getStart() && time < timeSlot.getEnd()) {
				isInTimeSlot = true;
			}
		}

		return isInTimeSlot;
	}

	/**
	 * Asynchronous ping of a geopush event
	 * 
	 * @param geopushId
	 * @param geopushEvent
	 */
	public void doGeopushPing(String geopushId, String geopushEvent) {
		new GetPushPingAsync().execute(geopushId, geopushEvent);
	}

	private int getCorrectDayForApi(int day) {
		// Sunday is a 1 in calendar, for our api it's a 7
		return day == Calendar.SUNDAY ? 7 : day - 1;
	}

}
