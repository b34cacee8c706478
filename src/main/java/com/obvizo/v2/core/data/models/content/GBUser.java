/*
 * Models a user profile item: the JSON constructor reads top-level fields, an optional "attribs"
 * object (display name, language, location, contact flag, "lat,long" geolocation, social account
 * URLs, internal attributes) and a "groups" array. writeToParcel and getFromParcel carry every
 * field, including the list and both maps, across a Parcel in one fixed order. The remaining
 * methods derive display text from that state: a unit-aware distance string, indexed access to
 * social services, and subtitle templates whose [TAG] placeholders are replaced by user values
 * before the superclass handles the rest.
 */
package com.obvizo.v2.core.data.models.content;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBUser extends GBItem {

    private int                 age;
    private String              description;
    private String              displayName;
    private String              email;
    private String              etat;
    private String              gender;
    private boolean             hasPasswd;
    /**
     * Latitude and longitude stay 0 unless a well-formed "geoloc" attribute is parsed.
     */
    private float               latitude                = 0;
    private float               longitude               = 0;
    private String              lg;
    private String              location;
    private String              login;
    private String              name;
    private int                 nbComments;
    private int                 nbFacebook;
    private int                 nbShare;
    private int                 nbTwitter;
    private String              platform;
    private String              udid;
    private String              urlPhoto;
    private String              urlProfil;
    /**
     * Sentinel -1 means no distance; the JSON constructor overwrites it, with NaN when the key is
     * absent, and getDistanceString treats any value not above 0 as unknown.
     */
    private double              distance                = -1;
    private List<String>        groups;
    /**
     * Service name to profile URL, filled from "socialAccountsUrl"; iteration order is that of
     * HashMap, which getSocialService relies on.
     */
    private HashMap<String, String> mAccountsMap;
    /**
     * Internal attribute id to its "value" string, filled from attribs.intern.
     */
    private HashMap<String, String> mInternAttribs;
    private boolean             allowContact;

    private static final String TAG                     = GBUser.class.getSimpleName();

    public GBUser() {
        super();
    }

    public GBUser(JSONObject userJson) {
        super(userJson);

        // The raw id is kept in unformattedId, while id gets a "user" prefix, for example userId
        // 42 gives "user42"; a missing userId yields "" and "user".
        unformattedId = userJson.optString("userId");
        id = "user" + userJson.optString("userId");
        type = "user";

        date = userJson.optString("date", null);
        age = userJson.optInt("age");

        // Retreive Attribs
        JSONObject attribs = userJson.optJSONObject("attribs");
        // Without "attribs" both maps are still created empty so later code can call size and get
        // on them; displayName, lg, location and description then stay null, and allowContact
        // stays false.
        if (attribs != null) {
            retrieveAttribs(attribs);
        } else {
            mAccountsMap = new HashMap<String, String>();
            mInternAttribs = new HashMap<String, String>();
        }

        if (attribs != null) {
            description = attribs.optString("description");
        }

        email = userJson.optString("email");
        etat = userJson.optString("etat");
        gender = userJson.optString("gender");
        hasPasswd = userJson.optBoolean("hasPasswd");
        login = userJson.optString("login");
        name = userJson.optString("name");
        nbComments = userJson.optInt("nbComments");
        nbFacebook = userJson.optInt("nbFacebook");
        nbShare = userJson.optInt("nbShare");
        nbTwitter = userJson.optInt("nbTwitter");
        platform = userJson.optString("platform");
        udid = userJson.optString("udid");
        urlPhoto = userJson.optString("urlPhoto");
        urlProfil = userJson.optString("urlProfil");
        // optDouble gives NaN for a missing key, which survives the float cast and makes
        // getDistanceString return "".
        distance = (float) userJson.optDouble("distance");

        // Only entries accepted by Utils.isStringValid are kept, and the list is never null after
        // this constructor.
        groups = new ArrayList<String>();
        JSONArray groupsArray = userJson.optJSONArray("groups");
        if (groupsArray != null) {
            int nbGroups = groupsArray.length();
            for (int i = 0; i < nbGroups; i++) {
                String groupName = groupsArray.optString(i);
                if (Utils.isStringValid(groupName)) {
                    groups.add(groupName);
                }
            }
        }
    }

    private GBUser(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GBUser> CREATOR = new Parcelable.Creator<GBUser>() {
                                                    @Override
                                                               public GBUser createFromParcel(Parcel in) {
                                                                   return new GBUser(in);
                                                               }

                                                    @Override
                                                               public GBUser[] newArray(int size) {
                                                                   return new GBUser[size];
                                                               }
                                                };

    @Override
    public void getFromParcel(Parcel in) {
        // Reads fields in the same order and encoding as writeToParcel: booleans as a byte 1 or 0,
        // the list and each map as a count followed by that many items or key/value pairs.
        super.getFromParcel(in);

        age = in.readInt();
        displayName = in.readString();
        description = in.readString();
        email = in.readString();
        etat = in.readString();
        gender = in.readString();
        hasPasswd = in.readByte() == 1 ? true : false;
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

        int groupsSize = in.readInt();
        // The list and both maps are rebuilt fresh here, so a restored user always has non-null
        // collections, empty when the count is 0.
        groups = new ArrayList<String>(groupsSize);
        if (groupsSize > 0) {
            for (int i = 0; i < groupsSize; i++) {
                groups.add(in.readString());
            }
        }

        mAccountsMap = new HashMap<String, String>();
        int accountsSize = in.readInt();
        for (int i = 0; i < accountsSize; i++) {
            String key = in.readString();
            String value = in.readString();
            mAccountsMap.put(key, value);
        }

        int internAttribsSize = in.readInt();
        mInternAttribs = new HashMap<String, String>();
        for (int i = 0; i < internAttribsSize; i++) {
            String key = in.readString();
            String value = in.readString();
            mInternAttribs.put(key, value);
        }
        allowContact = in.readByte() == 1 ? true : false;

    }

    @Override
        public void writeToParcel(Parcel dest, int flags) {
        // groups and both maps must be non-null here, as the JSON constructor and getFromParcel
        // leave them; each is written as its size followed by its entries so getFromParcel knows
        // how many to read back.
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

        int groupsSize = groups.size();
        dest.writeInt(groupsSize);
        if (groupsSize > 0) {
            for (int i = 0; i < groupsSize; ++i) {
                dest.writeString(groups.get(i));
            }
        }

        dest.writeInt(mAccountsMap.size());
        for (Map.Entry<String, String> entry : mAccountsMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(mInternAttribs.size());
        for (Map.Entry<String, String> entry : mInternAttribs.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }

        dest.writeByte((byte) (allowContact ? 1 : 0));

    }

    /**
     * Copies every key of the "socialAccountsUrl" object into a new map, with values converted by
     * optString; when the object is missing the map is empty rather than null.
     */
    private void retrieveSocialAccounts(JSONObject attribs) {
        JSONObject socialAccounts = attribs.optJSONObject("socialAccountsUrl");
        mAccountsMap = new HashMap<String, String>();
        if (socialAccounts != null) {
            Iterator<String> iterator = socialAccounts.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                mAccountsMap.put(key, socialAccounts.optString(key));
            }
        }
    }

    private void retrieveAttribs(JSONObject attribs) {
        displayName = attribs.optString("displayName");
        lg = attribs.optString("lg");
        location = attribs.optString("location", "");
        // Contact is allowed when the attribute is missing or exactly "1"; any other string, such
        // as "0" or "true", gives false.
        allowContact = attribs.optString("allowContact", "1").equals("1");
        String geoc = attribs.optString("geoloc");
        if (Utils.isStringValid(geoc)) {
            // Expects exactly two comma-separated numbers, for example "48.85,2.35" gives latitude
            // 48.85 and longitude 2.35; any other count of parts is ignored, and a parse error is
            // logged after latitude may already have been set.
            String[] geoloc = geoc.split(",");
            if (geoloc.length == 2) {
                try {
                    latitude = Float.valueOf(geoloc[0]);
                    longitude = Float.valueOf(geoloc[1]);
                } catch (Exception e) {
                    GBLog.e(TAG, e.getMessage(), e);
                }
            }
        }
        // Both helpers replace their maps, so the maps exist even when the attribs hold no social
        // or internal data.
        retrieveSocialAccounts(attribs);
        retrieveInternAttribs(attribs);
    }

    public String getDistanceString() {
        // Zero, negative and NaN distances give "". A mileage preference switches to miles;
        // otherwise values under 1 are shown in meters.
        if (distance > 0) {
            if (Utils.useMilesFromPreferences()) {
                float miles = Utils.convertKmIntoMiles((float) distance);

                // Below 100 miles one decimal is kept with DecimalFormat's default half-even
                // rounding; from 100 on the value is truncated to a whole number.
                if (miles < 100) {
                    DecimalFormat d = new DecimalFormat("###.#");
                    return d.format(miles) + " " + "miles";
                } else {
                    int intMiles = (int) miles;
                    return "" + intMiles + " " + "miles";
                }
            } else {
                if (distance < 1) {
                    // Converts kilometers to meters: 0.0052 gives 5.2 and "5.2m", 0.25 gives 250
                    // and "250m" after truncation to int.
                    double meters = distance * 1000;
                    if (meters < 10) {
                        DecimalFormat d = new DecimalFormat("#.#");
                        return d.format(meters) + "m";
                    } else {
                        int intKm = (int) meters;
                        return "" + intKm + "m";
                    }
                } else {
                    // Between 1 and 100 km one decimal is shown, 12.34 giving "12.3km"; above that
                    // the value is truncated, 250.7 giving "250km".
                    if (distance < 100) {
                        DecimalFormat d = new DecimalFormat("###.#");
                        return d.format(distance) + "km";
                    } else {
                        int intKm = (int) distance;
                        return "" + intKm + "km";
                    }
                }
            }

        } else {
            return "";
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GBItemType getItemType() {
        return GBItemType.USER;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getLg() {
        return lg;
    }

    public String getLocation() {
        return location;
    }

    public String getLogin() {
        return login;
    }

    public String getName() {
        return name;
    }

    public String getUrlPhoto() {
        return urlPhoto;
    }

    public int getSocialAccountCount() {
        // Gives the valid index range for getSocialService, 0 to this count minus one.
        return mAccountsMap.size();
    }

    public boolean isAllowContact() {
        return allowContact;
    }

    private void retrieveInternAttribs(JSONObject jsonObject) {
        try {
            // The map is created before any JSON access, so it is non-null even when parsing
            // throws; entries added before a failing key are kept.
            mInternAttribs = new HashMap<String, String>();
            if (jsonObject.has("intern")) {
                JSONObject intern = jsonObject.getJSONObject("intern");
                Iterator<String> keys = intern.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each intern entry must itself be an object carrying "value", for example
                    // {"vip":{"value":"yes"}} stores "vip" to "yes"; entries without "value" are
                    // skipped, and a non-object entry throws JSONException, ending the loop.
                    JSONObject jsonInternAttrib = intern.getJSONObject(key);
                    if (jsonInternAttrib.has("value")) {
                        mInternAttribs.put(key, jsonInternAttrib.optString("value", ""));
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getInternAttribWithId(String _id) {
        // Returns null both when the map was never built and when the id has no entry.
        if (mInternAttribs != null) {
            return mInternAttribs.get(_id);
        }
        return null;
    }

    public String getSocialService(int index) {
        // Walks the key set to its index-th key, so the order is HashMap iteration order, not JSON
        // order; a negative index or one at or past getSocialAccountCount returns null.
        int currentIndex = 0;
        for (String key : mAccountsMap.keySet()) {
            if (currentIndex == index) {
                return key;
            }
            currentIndex++;
        }
        return null;
    }

    public String getSocialServiceURL(String serviceName) {
        // Looks up the URL by a name from getSocialService; null when the service is unknown.
        return mAccountsMap.get(serviceName);
    }

    /**
     * return user's subtitle formatted with the tags replaced
     */
    public String formatSubtitle(String category) {
        // Fetches the subtitle template configured for the category from Settings, passing
        // "[LOCATION]" along with it, then fills the template's tags.
        String infosNomContenu = Settings.getGbsettingsSectionsInfoscontenttype(category, "[LOCATION]");
        return replaceTagsInString(infosNomContenu);
    }

    public String formatSubtitleWithInfosContentType(String infosNomContenu) {
        // A null template falls back to "[LOCATION]", so the subtitle is just the user's location,
        // or "" when none was set.
        if (infosNomContenu == null) {
            infosNomContenu = "[LOCATION]";
        }
        return replaceTagsInString(infosNomContenu);
    }

    @Override
    public String replaceTagsInString(String str) {
        // Replacements run in order; if one throws, the message is logged and the string, with
        // only the tags replaced so far, still goes to the superclass for its own tags.
        try {
            str = str.replace("[COMMENTS]", getCommentsTagValue());
            str = str.replace("[NBCOMMENTS]", String.valueOf(nbComments));

            str = str.replace("[LOCATION]", emptyIfNull(getLocation()));
            str = str.replace("[LOGIN]", getLogin());
            str = str.replace("[MAIL]", getEmail());

            str = str.replace("[DISPLAYNAME]", emptyIfNull(getDisplayName()));
            str = str.replace("[NAME]", getName());
            str = str.replace("[DESCRIPTION]", emptyIfNull(getDescription()));
            str = str.replace("[LANG]", emptyIfNull(getLg()));
        } catch (Exception e) {
            GBLog.important(TAG, e.getMessage());
        }

        return super.replaceTagsInString(str);
    }

    private String getCommentsTagValue() {
        // Chooses the singular text only for exactly one comment, so 0 and 2 both use the plural,
        // then puts the count in place of "[X]", for example 3 replaces "[X]" with "3".
        String commentsLang = (nbComments != 1 ? Languages.getXComments() : Languages.getXComment());
        return commentsLang.replace("[X]", String.valueOf(nbComments));
    }

    private static String emptyIfNull(String value) {
        // Keeps null values from reaching String.replace, which cannot take a null replacement, by
        // giving "" instead.
        return value != null ? value : "";
    }
    
}
