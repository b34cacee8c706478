/*
 * Models an event read either from a JSON object or from a Parcel, and turns its raw date strings
 * into display text. The JSON constructor and getFromParcel fill the same fields, and
 * writeToParcel writes them in the exact order getFromParcel reads them. createJsonObject writes a
 * subset of them back to JSON. The display helpers getSubtitle, getDates, getWhenString and
 * getGroupDate combine the inherited date accessors with the language setting and the localized
 * patterns from Languages. compareTo orders events by their start date.
 */
package com.obvizo.v2.core.data.models.content;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBEvent extends GBItem implements Comparable<GBEvent> {

	private static final String TAG = GBEvent.class.getSimpleName();

	private static final long serialVersionUID = 7547527581300842294L;
	/**
	 * JSON keys read by the constructor; createJsonObject reuses the same constants, so each key
	 * it writes is read back under the same name.
	 */
	public static String EVENT_ADDRESS = "address";
	public static String EVENT_ALLDAY = "allDay";
	public static String EVENT_CONTENT = "content";
	public static String EVENT_ENDDATE = "endDate";
	public static String EVENT_LATITUDE = "latitude";
	public static String EVENT_LONGITUDE = "longitude";
	public static String EVENT_THUMBNAIL = "thumbnail";
	public static String EVENT_PHONENUMBER = "phoneNumber";
	public static String EVENT_INFOSTRIP = "infosTrip";
	public static String EVENT_URL = "urlEvent";
	public static String EVENT_SORTDATE = "sortDate";

	public static final String EVENT_PINICONURL = "pinIconUrl";
	public static final String EVENT_PINICONCOLOR = "pinIconColor";
	public static final String EVENT_URLSHOP = "urlShop";
	public static final String EVENT_EMAIL = "email";
	public static final String EVENT_WEBSITE = "website";
	public static final String EVENT_COMMENTSENABLED = "commentsEnabled";
	public static final String EVENT_COMMENTSURL = "commentsUrl";
	public static final String EVENT_COMMENTSPOSTURL = "commentsPostUrl";
	public static final String EVENT_NBCOMMENTS = "nbComments";
	public static final String EVENT_CONTENTTEMPLATE = "contentTemplate";
	public static final String EVENT_SUMMARY = "summary";
	public static final String EVENT_IMAGES = "images";

	private String address;
	private boolean allDay;
	private String content;
	private String endDate;
	private String latitude;
	private String longitude;
	private String thumbnail;
	private String phoneNumber;
	private String infosTrip;
	private String eventUrl;
	private String sortDate;
	private String pinIconUrl;
	/**
	 * Packed colour from Color.parseColor, or 0 when the JSON gives no usable colour.
	 */
	private int pinIconColor;
	private String urlShop;
	private String email;
	private String website;
	private boolean commentsEnabled;
	private String commentsUrl;
	private String commentsPostUrl;
	private int nbComments;
	private String contentTemplate;
	private String summary;
	/**
	 * Not null after either constructor path: the JSON path starts with an empty list and the
	 * Parcel path falls back to one.
	 */
	private List<GBItemPhoto> images;

	public GBEvent(JSONObject json) {
		super(json);
		address = json.optString(EVENT_ADDRESS, null);
		// Accepts either the number 1 or the boolean true; any other value, including a missing
		// key, leaves allDay false.
		allDay = (json.optInt(EVENT_ALLDAY) == 1 || json
				.optBoolean(EVENT_ALLDAY));
		content = json.optString(EVENT_CONTENT, null);
		endDate = json.optString(EVENT_ENDDATE, null);
		latitude = json.optString(EVENT_LATITUDE, null);
		longitude = json.optString(EVENT_LONGITUDE, null);
		thumbnail = json.optString(EVENT_THUMBNAIL, null);
		phoneNumber = json.optString(EVENT_PHONENUMBER, null);
		infosTrip = json.optString(EVENT_INFOSTRIP, null);
		eventUrl = json.optString(EVENT_URL, null);
		sortDate = json.optString(EVENT_SORTDATE, null);
		pinIconUrl = json.optString(EVENT_PINICONURL, null);
		// A missing key defaults to "transparent", and a JSON null comes back from optString as
		// the text "null", so these spellings and the empty string all store 0. Anything else goes
		// through Color.parseColor, e.g. "#FF0000" gives 0xFFFF0000; text it cannot parse throws
		// IllegalArgumentException out of this constructor.
		String color = json.optString(EVENT_PINICONCOLOR, "transparent");
		if (color.contentEquals("transparent") || color.length() == 0 || color.contentEquals("null"))
			pinIconColor = 0;
		else
			pinIconColor = Color.parseColor(color);
		urlShop = json.optString(EVENT_URLSHOP, null);
		email = json.optString(EVENT_EMAIL, null);
		website = json.optString(EVENT_WEBSITE, null);
		commentsEnabled = json.optBoolean(EVENT_COMMENTSENABLED);
		commentsUrl = json.optString(EVENT_COMMENTSURL, null);
		commentsPostUrl = json.optString(EVENT_COMMENTSPOSTURL, null);
		nbComments = json.optInt(EVENT_NBCOMMENTS);
		contentTemplate = json.optString(EVENT_CONTENTTEMPLATE, null);
		// A JSON null in this field reads as the four-letter text "null", which is turned back
		// into a real null here.
		if (contentTemplate != null && contentTemplate.contentEquals("null"))
			contentTemplate = null;
		// Unlike the other strings, a missing summary becomes an empty string rather than null.
		summary = json.optString(EVENT_SUMMARY, "");

		images = new ArrayList<GBItemPhoto>();
		// Each array entry that is an object becomes one photo with its "id" and "url", either of
		// which may be null. Entries that are not objects are skipped, and a missing array leaves
		// the list empty.
		JSONArray pictures = json.optJSONArray(EVENT_IMAGES);
		if (pictures != null) {
			for (int i = 0; i < pictures.length(); i++) {
				JSONObject current = pictures.optJSONObject(i);
				String urlPic = null, idPic = null;
				if (current != null) {
					urlPic = current.optString("url", null);
					idPic = current.optString("id", null);
					GBItemPhoto photo = new GBItemPhoto(idPic, urlPic);
					images.add(photo);
				}
			}
		}
	}

	/**
	 * comparator for events
	 */
	@Override
	public int compareTo(GBEvent arg0) {
		// Orders by the inherited parsed start date, earliest first; this date must parse, since
		// calling compareTo on a null Date throws.
		return this.getDateObject().compareTo(arg0.getDateObject());
	}

	public String getInfosTrip() {
		// An empty or missing value is replaced by the localized default and stored back in the
		// field, so later parcels carry the default text.
		if (infosTrip == null || infosTrip.length() == 0)
			infosTrip = Languages.getEventInfostrip();
		return infosTrip;
	}

	public String getSubtitle() {
		String result;
		String currentDateFormat;

		// The "us" language renders the start time with the hmmaa output formatter; every other
		// language uses HHmm.
		String lang = Settings.getLang();
		if ("us".equals(lang)) {
			currentDateFormat = getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_hmmaa,
					getDate());
		} else {
			currentDateFormat = getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_HHmm,
					getDate());
		}

		// All-day events show no time: they use the address-only pattern with [ADDRESS] filled in,
		// or an empty string when there is no address. Timed events fill both [ADDRESS] and
		// [HOUR], or show the bare time when there is no address.
		if (allDay) {
			if (address != null && address.length() > 0)
				result = Languages.getEventSubtitlePatternAdressOnly().replace(
						"[ADDRESS]", address);
			else
				result = "";
		} else {

			if (address != null && address.length() > 0)
				result = Languages.getEventSubtitlePattern()
						.replace("[ADDRESS]", address)
						.replace("[HOUR]", currentDateFormat);
			else
				result = currentDateFormat;
		}

		return result;
	}

	public String getAddress() {
		return address;
	}

	public String getDates() {
		String result;
		String currentDateFormat;

		String lang = Settings.getLang();
		if ("us".equals(lang)) {
			currentDateFormat = getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_hmmaa,
					getDate());
		} else {
			currentDateFormat = getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_HHmm,
					getDate());
		}

		// Start day rendered with the DATETXT1 formatter, compared below with the end day in the
		// same format to tell a same-day range from a multi-day one.
		String currentIdateFormat = getLocalizedFormatter(getDate());

		// A missing or empty end date, or one equal to the start string, is treated as a single
		// point in time. It uses the start-date pattern for all-day events and the start
		// date-and-time pattern otherwise.
		if (endDate == null || ((endDate != null && endDate.length() <= 0))
				|| (endDate != null && endDate.contentEquals(getDate()))) {
			if (allDay)
				result = Utils.replaceTokensWithFormattedDate(
						Languages.getEventStartDatePattern(),
						getDateObject(getDate()), CommonConstants.DATE_TYPE.START);
			else
				result = Utils.replaceTokensWithFormattedDate(
						Languages.getEventStartDateAndTimePattern(),
						getDateObject(getDate()), CommonConstants.DATE_TYPE.START);
		} else {

			String currentEndIdateFormat = getLocalizedFormatter(endDate);

			if ("us".equals(lang)) {
				currentDateFormat = getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_hmmaa,
						endDate);
			} else {
				currentDateFormat = getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_HHmm,
						endDate);

			}

			if (allDay) {

				// All-day ranges ignore hours and use the period pattern whether or not start and
				// end share a day.
				result = Utils.replaceTokensWithFormattedDates(
						Languages.getEventPeriodesPatternWithoutHour(),
						getDateObject(getDate()), getDateObject(endDate));
			} else {

				// Equal DATETXT1 strings mean the same day as far as that format shows, which
				// selects the same-day pattern; otherwise the different-days pattern is used.
				if (currentIdateFormat.equals(currentEndIdateFormat)) {
					result = Utils.replaceTokensWithFormattedDates(
							Languages.getEventStartsEndsSameDayPattern(),
							getDateObject(getDate()), getDateObject(endDate));

				} else {
					result = Utils.replaceTokensWithFormattedDates(
							Languages.getEventStartsEndsDifferentDaysPattern(),
							getDateObject(getDate()), getDateObject(endDate));

				}
			}
		}
		return result;
	}

	/**
	 * Formats a raw date string with the DATETXT1 formatter through the inherited
	 * getFormattedDate.
	 */
	private String getLocalizedFormatter(String date) {
		return getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT1, date);
	}

	public String getContent() {
		return content;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getPhoneNumberUrl() {
		StringBuffer sb = new StringBuffer("tel:");
		// phoneNumber must be non-null; every non-digit is stripped, e.g. "12-34 56" gives
		// "tel:123456".
		sb.append(phoneNumber.replaceAll("\\D", ""));
		return sb.toString();
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public boolean isAllDay() {
		return allDay;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getWhenString() {
		String result;

		Date dateObj = getDateObject();
		Date now = new Date();
		// Exactly 24 hours after now, used to recognise the calendar day of tomorrow.
		Date tomorrow = new Date(now.getTime() + (1000 * 60 * 60 * 24));

		if (dateObj == null)
			return "";

		// Compares day of month, month and year through the deprecated Date getters in the default
		// time zone. A match with now gives the today label, a match with tomorrow gives the
		// tomorrow label, and anything else gives the DATETXT1-formatted start date.
		if (String.format("%s %s %s", dateObj.getDate(), dateObj.getMonth(),
				dateObj.getYear()).contentEquals(
				String.format("%s %s %s", now.getDate(), now.getMonth(),
						now.getYear())))
			result = Languages.getAgoToday();
		else if (String.format("%s %s %s", dateObj.getDate(),
				dateObj.getMonth(), dateObj.getYear()).contentEquals(
				String.format("%s %s %s", tomorrow.getDate(),
						tomorrow.getMonth(), tomorrow.getYear())))
			result = Languages.getAgoTomorrow();
		else
			result = getLocalizedFormatter(getDate());
		return result;
	}

	public String getEventUrl() {
		return eventUrl;
	}

	/**
	 * Falls back to the start date only when the JSON had no sort date.
	 */
	public String getSortDate() {
		if (sortDate == null)
			return getDate();
		else
			return sortDate;
	}

	public String getGroupDate() {
		String date = getSortDate();
		Date now = new Date();
		Date parsed = getDateObject(date);

		// An event whose sort date is already before now is grouped under the current date
		// formatted as yyyy-MM-dd; a future one keeps its raw sort-date string. The parsed date
		// must be non-null here.
		if (parsed.before(now)) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy'-'MM'-'dd");
			return format.format(now);
		}
		return date;
	}

	public String getPinIconUrl() {
		return pinIconUrl;
	}

	public int getPinIconColor() {
		return pinIconColor;
	}

	public String getShopUrl() {
		return urlShop;
	}

	public String getEmail() {
		return email;
	}

	public String getWebsite() {
		return website;
	}

	public String getSummary() {
		return summary;
	}

	public List<GBItemPhoto> getImages() {
		return images;
	}

	public int getNbComments() {
		return nbComments;
	}

	public boolean isCommentsEnabled() {
		return commentsEnabled;
	}

	public String getCommentsUrl() {
		return commentsUrl;
	}

	public String getCommentsPostUrl() {
		return commentsPostUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public GBItemType getItemType() {
		return GBItemType.EVENT;
	}

	public String getContentTemplate() {
		return contentTemplate;
	}

	public static final Parcelable.Creator<GBEvent> CREATOR = new Parcelable.Creator<GBEvent>() {
		public GBEvent createFromParcel(Parcel src) {
			return new GBEvent(src);
		}

		public GBEvent[] newArray(int size) {
			return new GBEvent[size];
		}
	};

	/**
	 * Delegates entirely to the superclass Parcel constructor.
	 */
	protected GBEvent(Parcel in) {
		super(in);
	}

	@Override
	public void getFromParcel(Parcel in) {
		// Reads in exactly the order writeToParcel writes, superclass fields first; email precedes
		// urlShop in both methods, and any change must be made to both together.
		super.getFromParcel(in);
		address = in.readString();
		allDay = (in.readByte() == 1);
		content = in.readString();
		endDate = in.readString();
		latitude = in.readString();
		longitude = in.readString();
		thumbnail = in.readString();
		phoneNumber = in.readString();
		infosTrip = in.readString();
		eventUrl = in.readString();
		sortDate = in.readString();
		pinIconUrl = in.readString();
		pinIconColor = in.readInt();
		email = in.readString();
		urlShop = in.readString();
		website = in.readString();
		commentsEnabled = (in.readByte() == 1);
		commentsUrl = in.readString();
		commentsPostUrl = in.readString();
		nbComments = in.readInt();
		contentTemplate = in.readString();
		summary = in.readString();

		// createTypedArrayList can return null, so the empty-list fallback keeps images non-null.
		images = in.createTypedArrayList(GBItemPhoto.CREATOR);
		if (images == null)
			images = new ArrayList<GBItemPhoto>();
	}

	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
		super.writeToParcel(arg0, arg1);
		arg0.writeString(this.address);
		// Booleans travel as one byte, 1 for true and 0 for false, and are decoded with == 1 on
		// read.
		arg0.writeByte((byte) (allDay ? 1 : 0));
		arg0.writeString(this.content);
		arg0.writeString(this.endDate);
		arg0.writeString(this.latitude);
		arg0.writeString(this.longitude);
		arg0.writeString(this.thumbnail);
		arg0.writeString(this.phoneNumber);
		arg0.writeString(this.infosTrip);
		arg0.writeString(this.eventUrl);
		arg0.writeString(this.sortDate);
		arg0.writeString(this.pinIconUrl);
		arg0.writeInt(this.pinIconColor);
		arg0.writeString(this.email);
		arg0.writeString(this.urlShop);
		arg0.writeString(this.website);
		arg0.writeByte((byte) (commentsEnabled ? 1 : 0));
		arg0.writeString(this.commentsUrl);
		arg0.writeString(this.commentsPostUrl);
		arg0.writeInt(nbComments);
		arg0.writeString(this.contentTemplate);
		arg0.writeString(this.summary);

		// Written last, matching the final read in getFromParcel.
		arg0.writeTypedList(images);
	}

	@Override
	public JSONObject createJsonObject() {
		// Adds the type marker "event" and the comment, content, summary, location, template and
		// image fields on top of the superclass JSON.
		JSONObject json = super.createJsonObject();
		try {
			json.put("type", "event");
			json.put(EVENT_NBCOMMENTS, nbComments);
			json.put(EVENT_COMMENTSENABLED, commentsEnabled);
			json.put(EVENT_COMMENTSURL, commentsUrl);
			json.put(EVENT_COMMENTSPOSTURL, commentsPostUrl);
			json.put(EVENT_CONTENT, content);
			json.put(EVENT_THUMBNAIL, thumbnail);
			json.put(EVENT_SUMMARY, summary);
			json.put(EVENT_LATITUDE, latitude);
			json.put(EVENT_LONGITUDE, longitude);
			json.put(EVENT_CONTENTTEMPLATE, contentTemplate);

			if (images != null) {
				JSONArray jimages = new JSONArray();
				for (GBItemPhoto photo : images) {
					JSONObject jphoto = new JSONObject();
					jphoto.put("url", photo.getUrl());
					jphoto.put("id", photo.getId());
					jimages.put(jphoto);
				}
				json.put(EVENT_IMAGES, jimages);
			}
		} catch (JSONException e) {
			// A JSONException is only logged, and the object is returned holding whatever was put
			// before the failure.
			GBLog.important(TAG, "problem creating json");
		}

		return json;
	}
}
