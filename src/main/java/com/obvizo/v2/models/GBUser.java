/*
 * Models a user built from a server JSON object or restored from an Android Parcel, and turns its
 * values into display text. The JSON constructor reads the top-level fields, then passes the
 * optional attribs object to retrieveAttribs, which sets display name, language, location, contact
 * permission and coordinates and builds the social-account and intern maps. writeToParcel and
 * getFromParcel move the same fields in the same order, with lists and maps written as a count
 * followed by their entries. getDistanceString and replaceTagsInString render the stored values,
 * and the tag expansion ends in the parent class.
 */
package com.obvizo.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBUser extends GBItem {

	private static final long serialVersionUID = -7823482920128714100L;

	private static final String TAG = GBUser.class.getSimpleName();

	/**
	 * Treated as kilometres by getDistanceString, where any value not above zero gives an empty
	 * string.
	 */
	private double distance = -1.0;
	private int age;
	private String description;
	private String email;
	private String etat;
	private String gender;
	private String login;
	private String name;
	private String udid;
	private String platform;
	private String urlPhoto;
	private String urlProfil;
	private boolean hasPasswd;
	private int nbFacebook;
	private int nbTwitter;
	private int nbShare;
	private int nbComments;
	private List<String> groups;

	/** Attributes **/
	private String displayName;
	private String lg;
	private String location;

	private boolean allowContact;

	/**
	 * Maps each key of socialAccountsUrl to its string value; getSocialService walks these keys by
	 * position.
	 */
	private HashMap<String, String> mAccountsMap;
	/**
	 * Holds the "value" string of each entry under attribs.intern, keyed by that entry's name.
	 */
	private HashMap<String, String> mInternAttribs;

	public GBUser() {
	}

	private GBUser(Parcel source) {
		super(source);
	}

	public GBUser(JSONObject obj) {
		super(obj);
		// The raw id is kept apart from the prefixed one, so a userId of 42 gives unformattedId
		// "42" and id "user42".
		unformattedId = obj.optString("userId");
		id = "user" + obj.optString("userId");
		type = "user";

		// The explicit null fallback leaves date null when the key is missing, where plain
		// optString would give an empty string.
		date = obj.optString("date", null);
		age = obj.optInt("age");

		JSONObject mAttribsObj = obj.optJSONObject("attribs");

		if (mAttribsObj != null)
			retrieveAttribs(mAttribsObj);

		// description is read only from attribs, so it stays null when the JSON has no attribs
		// object.
		description = (mAttribsObj != null) ? mAttribsObj.optString("description") : null;

		email = obj.optString("email");
		etat = obj.optString("etat");
		gender = obj.optString("gender");
		hasPasswd = obj.optBoolean("hasPasswd");

		login = obj.optString("login");
		name = obj.optString("name");
		nbComments = obj.optInt("nbComments");
		nbFacebook = obj.optInt("nbFacebook");
		nbShare = obj.optInt("nbShare");
		nbTwitter = obj.optInt("nbTwitter");
		platform = obj.optString("platform");
		udid = obj.optString("udid");
		urlPhoto = obj.optString("urlPhoto");
		urlProfil = obj.optString("urlProfil");
		// optDouble returns NaN for a missing key, and NaN fails the distance > 0.0 test, so such
		// a user shows no distance.
		distance = (float) obj.optDouble("distance");


		// groups is never null after this constructor; ids that Utils.isStringValid rejects are
		// dropped.
		groups = new ArrayList<String>();
		JSONArray groupsArray = obj.optJSONArray("groups");
		if (groupsArray != null) {
			for (int j = 0, length = groupsArray.length(); j < length; j++) {
				String groupStringId = groupsArray.optString(j);
				if (Utils.isStringValid(groupStringId))
					groups.add(groupStringId);
			}
		}
	}

	@Override
	public void getFromParcel(Parcel in) {
		// Each read must match writeToParcel in type and position, because one field out of place
		// shifts every value read after it.
		super.getFromParcel(in);
		age = in.readInt();
		displayName = in.readString();
		description = in.readString();
		email = in.readString();
		etat = in.readString();
		gender = in.readString();
		// Booleans travel as a single byte, 1 for true and 0 for false.
		hasPasswd = in.readByte() == (byte) 1;
		lg = in.readString();
		latitude = in.readFloat();
		longitude = in.readFloat();
		location = in.readString();
		login = in.readString();
		name = in.readString();
		nbComments = in.readInt();
		nbFacebook = in.readInt();
		nbShare = in.readInt();
		nbTwitter = in.readInt();
		platform = in.readString();
		udid = in.readString();
		urlPhoto = in.readString();
		urlProfil = in.readString();
		distance = in.readDouble();

		// A count comes first, so the reader knows how many group strings follow.
		int size = in.readInt();
		groups = new ArrayList<String>(size);
		if(size > 0) {
			for (int i = 0; i < size; i++) {
				groups.add(in.readString());
			}
		}

		// Map entries are read as key and value pairs, mirroring the count-then-pairs layout that
		// writeToParcel uses.
		mAccountsMap = new HashMap<String, String>();
		int mSize = in.readInt();
		for(int i = 0; i < mSize; i++) {
			String mKey = in.readString();
			String mValue = in.readString();
			mAccountsMap.put(mKey, mValue);
		}

		int mInternAttribsSize = in.readInt();
		mInternAttribs = new HashMap<String, String>();
		for (int i = 0; i < mInternAttribsSize; i++) {
			String mKey = in.readString();
			String mValue = in.readString();
			mInternAttribs.put(mKey, mValue);
		}

		allowContact = in.readByte() == (byte) 1;

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(age);
		dest.writeString(displayName);
		dest.writeString(description);
		dest.writeString(email);
		dest.writeString(etat);
		dest.writeString(gender);
		dest.writeByte((byte) (hasPasswd ? 1 : 0));
		dest.writeString(lg);
		dest.writeFloat(latitude);
		dest.writeFloat(longitude);
		dest.writeString(location);
		dest.writeString(login);
		dest.writeString(name);
		dest.writeInt(nbComments);
		dest.writeInt(nbFacebook);
		dest.writeInt(nbShare);
		dest.writeInt(nbTwitter);
		dest.writeString(platform);
		dest.writeString(udid);
		dest.writeString(urlPhoto);
		dest.writeString(urlProfil);
		dest.writeDouble(distance);

		// groups has no null check here, so it must already be set by the JSON constructor or by
		// getFromParcel.
		int lSize = groups.size();
		dest.writeInt(lSize);
		if(lSize > 0) {
			for(int i=0; i<lSize; i++) {
				dest.writeString(groups.get(i));
			}
		}
		// Null maps become empty ones, so a count of zero is always written where getFromParcel
		// expects one.
		if (mAccountsMap == null)
			mAccountsMap = new HashMap<String, String>();
		if (mInternAttribs == null)
			mInternAttribs = new HashMap<String, String>();
		dest.writeInt(mAccountsMap.size());
		for(Map.Entry<String, String> entry  : mAccountsMap.entrySet()) {
			dest.writeString(entry.getKey());
			dest.writeString(entry.getValue());
		}

		dest.writeInt(mInternAttribs.size());
		for(Map.Entry<String, String> entry  : mInternAttribs.entrySet()) {
			dest.writeString(entry.getKey());
			dest.writeString(entry.getValue());
		}

		dest.writeByte((byte) (allowContact ? 1 : 0));
	}

	@Override
	public GBItemType getItemType() {
		return GBItemType.USER;
	}

	public static final Parcelable.Creator<GBUser> CREATOR = new Parcelable.Creator<GBUser>() {
		@Override
		public GBUser createFromParcel(Parcel source) {
			return new GBUser(source);
		}

		@Override
		public GBUser[] newArray(int size) {
			return new GBUser[size];
		}
	};

	/**
	 * A new map is built on every call, so a missing socialAccountsUrl gives an empty map rather
	 * than a stale one.
	 */
	private void retrieveSocialAccounts(JSONObject jsonObject) {
		JSONObject accountsObj = jsonObject.optJSONObject("socialAccountsUrl");
		mAccountsMap = new HashMap<String, String>();
		if (accountsObj != null) {
			Iterator<String> iterator = accountsObj.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				mAccountsMap.put(key, accountsObj.optString(key));
			}
		}
	}

	/**
	 * These stay 0 unless attribs.geoloc holds two numbers that parse.
	 */
	private float latitude = 0;
	private float longitude = 0;

	private void retrieveAttribs(JSONObject attribObj) {
		displayName = attribObj.optString("displayName");
		lg = attribObj.optString("lg");
		location = attribObj.optString("location", "");

		// A missing allowContact counts as "1" and so allows contact; any other string, such as
		// "0" or "true", gives false.
		String allowContactString = attribObj.optString("allowContact", "1");

		allowContact = allowContactString.equals("1");

		String geoloc = attribObj.optString("geoloc");
		if (Utils.isStringValid(geoloc)) {
			// For "48.85,2.35" the split gives two parts, so latitude becomes 48.85 and longitude
			// 2.35; "1,2,3" has three parts and changes nothing.
			String[] geoloc_split = geoloc.split(",");
			if (geoloc_split.length == 2) {
				try {
					latitude = Float.valueOf(geoloc_split[0]);
					longitude = Float.valueOf(geoloc_split[1]);
				} catch (Exception e) {
					// If only the second part fails to parse, latitude keeps its new value while
					// longitude keeps its old one.
					GBLog.e(TAG, e.getMessage(), e);
				}
			}
		}

		// social accounts and intern Attribs
		retrieveSocialAccounts(attribObj);
		retrieveInternAttribs(attribObj);
	}

	public String getDistanceString() {
		String res = "";

		// Zero, negative and NaN distances all skip formatting and return "".
		if (distance > 0.0) {
			if (Utils.useMilesFromPreferences()) {
				float distanceInMiles = Utils.convertKmIntoMiles((float) distance);
				DecimalFormat df = new DecimalFormat("###.#");
				// Miles under 100 keep one decimal; larger values are truncated by the int cast,
				// not rounded.
				if (distanceInMiles < 100.0) {
					res = df.format(distanceInMiles) + " miles";
				} else {
					res = (int) distanceInMiles + " miles";
				}
			} else { // KM
				if (distance < 1.0) {
					// Under one kilometre the value is shown in metres: 0.0042 km becomes 4.2 and
					// prints "4.2m", while 0.35 km becomes 350 and prints "350m".
					double distanceInt = distance * 1000.0;
					DecimalFormat df = new DecimalFormat("#.#");
					if (distanceInt < 10.0) {
						res = df.format(distanceInt) + "m";
					} else {
						res = (int) distanceInt + "m";
					}
				} else if (distance < 100.0) {
					// DecimalFormat rounds to one decimal and drops a trailing zero, so 12.34
					// prints "12.3km" and 5.0 prints "5km".
					DecimalFormat df = new DecimalFormat("###.#");
					res = df.format(distance) + "km";
				} else {
					// From 100 km the int cast truncates, so 250.7 prints "250km".
					res = (int) distance + "km";
				}
			}

		}

		return res;
	}

	/**
	 * @return the age
	 */
	public int getAge() {
		return age;
	}

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @return the etat
	 */
	public String getEtat() {
		return etat;
	}

	/**
	 * @return the gender
	 */
	public String getGender() {
		return gender;
	}

	public float getLatitude() {
		return latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	/**
	 * @return the hasPasswd
	 */
	public boolean isHasPasswd() {
		return hasPasswd;
	}

	/**
	 * @return the lg
	 */
	public String getLg() {
		return lg;
	}

	/**
	 * @return the location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * @return the login
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the nbComments
	 */
	public int getNbComments() {
		return nbComments;
	}

	/**
	 * @return the nbFacebook
	 */
	public int getNbFacebook() {
		return nbFacebook;
	}

	/**
	 * @return the nbShare
	 */
	public int getNbShare() {
		return nbShare;
	}

	/**
	 * @return the nbTwitter
	 */
	public int getNbTwitter() {
		return nbTwitter;
	}

	/**
	 * @return the platform
	 */
	public String getPlatform() {
		return platform;
	}

	/**
	 * @return the udid
	 */
	public String getUdid() {
		return udid;
	}

	/**
	 * @return the urlPhoto
	 */
	public String getUrlPhoto() {
		return urlPhoto;
	}

	/**
	 * @return the urlProfil
	 */
	public String getUrlProfil() {
		return urlProfil;
	}

	/**
	 * Counts the entries taken from socialAccountsUrl.
	 */
	public int getSocialAccountCount() {
		return mAccountsMap.size();
	}

	public boolean isAllowContact() {
		return allowContact;
	}

	private void retrieveInternAttribs(JSONObject obj) {
		try {
			// The map is created before the has check, so it is non-null even when there is no
			// intern object.
			mInternAttribs = new HashMap<String, String>();
			if (obj.has("intern")) {
				JSONObject mInternObj = obj.getJSONObject("intern");

				Iterator<String> iterator = mInternObj.keys();
				while (iterator.hasNext()) {
					String mServiceName = iterator.next();
					// getJSONObject throws when an entry is not an object; the catch below then
					// keeps only the entries already added.
					JSONObject mInternArrayElt = mInternObj.getJSONObject(mServiceName);

					if (mInternArrayElt.has("value"))
						mInternAttribs.put(mServiceName, mInternArrayElt.optString("value", ""));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getInternAttribWithId(String id) {
		if (mInternAttribs != null)
			return mInternAttribs.get(id);
		else
			return null;
	}

	/**
	 * Returns the key at position index in the map's iteration order, or null when index is
	 * negative or past the last key.
	 */
	public String getSocialService(int index) {
		Set<String> mSet = mAccountsMap.keySet();
		String mSocialService = null;
		Iterator<String> iterator = mSet.iterator();
		int i = 0;
		while (iterator.hasNext()) {
			mSocialService = iterator.next();
			if (i == index)
				return mSocialService;
			i++;
		}
		return null;
	}

	public String getSocialServiceURL(String service) {
		return mAccountsMap.get(service);
	}

	public String formatSubtitle(String sectionID) {
		String format = "[LOCATION]";
		// Passes "[LOCATION]" along with the section id to Settings, then expands the tags in
		// whatever format string comes back.
		format = Settings.getGbsettingsSectionsInfoscontenttype(sectionID, format);
		return this.replaceTagsInString(format);
	}

	public String formatSubtitleWithInfosContentType(String infosCT) {
		String format = infosCT;
		// A null format falls back to the location tag alone.
		if (format == null)
			format = "[LOCATION]";
		return this.replaceTagsInString(format);
	}

	@Override
	public String replaceTagsInString(String chain) {
		String ret = chain;

		// Any failure stops the remaining replacements, but the text changed so far is kept and
		// still goes to the parent class.
		try {
			ret = chain.replace("[COMMENTS]", getCommentsTagValue());
			ret = ret.replace("[NBCOMMENTS]", String.valueOf(nbComments));

			ret = ret.replace("[LOCATION]", orEmpty(getLocation()));
			ret = ret.replace("[LOGIN]", getLogin());
			ret = ret.replace("[MAIL]", getEmail());
			ret = ret.replace("[DISPLAYNAME]", orEmpty(getDisplayName()));
			ret = ret.replace("[NAME]", getName());
			ret = ret.replace("[DESCRIPTION]", orEmpty(getDescription()));
			ret = ret.replace("[LANG]", orEmpty(getLg()));
		} catch (Exception e) {
			GBLog.important(TAG, e.getMessage());
		}

		// Tags this class does not handle are left for the parent class to replace.
		ret = super.replaceTagsInString(ret);

		return ret;
	}

	/** Utils **/

	private static String orEmpty(String value) {
		return value != null ? value : "";
	}

	private String getCommentsTagValue() {
		// Exactly one comment picks the singular text; 0, 2 or more pick the plural, and [X] is
		// replaced by the count.
		return (nbComments != 1 ? Languages.getXComments() : Languages.getXComment()).replace("[X]",
				String.valueOf(nbComments));
	}

}
