/*
 * Holds a user profile rebuilt from a server JSON object. refreshUserFromJson first clears the
 * fields through resetUser. It then copies the top-level keys, the nested attribs object (through
 * retrieveSocialAccounts and retrieveInternAttribs), and the authorization and groups entries into
 * strings, maps and lists. The getters only read these fields, and the permission checks treat
 * anything other than an explicit "0" as allowed. JSON errors in one block are caught, so the
 * other blocks are still read, and the failing block keeps what it set before the error.
 */
package com.obvizo.v2.core.users.data;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBClassicUser {
    private static final String TAG = "GBClassicUser";

    private boolean mHasPassword = false;
    private String mLogin = null;
    private String mUsername = null;
    private String mName = null;
    private String mPhotoUrl = null;
    private Map<String, String> mAccountsMap = null;
    /**
     * Maps each intern key to the string under its "value" member; keys whose object has no
     * "value" are left out.
     */
    private Map<String, String> mInternAttribs = null;
    /**
     * Raw text of the attribs.intern object, kept so getInternAttribsJson can build a fresh object
     * on each call.
     */
    private String mInternAttribsJson = null;
    private Map<String, String> mAuthorizations = null;
    private String mLocalization = null;
    private List<String> mGroups = null;
    private String mDisplayName = null;
    private String mDescription = null;
    private String mLocation = null;
    /**
     * Defaults to "1", which getAllowUser reads as allowed; resetUser restores this default.
     */
    private String mAllowUser = "1";

    public GBClassicUser() {
    }

    /**
     * empty all attributes
     */
    public void resetUser() {
        // mHasPassword is not among the cleared fields, so it keeps its last value until a refresh
        // finds hasPasswd.
        mLogin = null;
        mUsername = null;
        mName = null;
        mPhotoUrl = null;
        mAccountsMap = null;
        mLocalization = null;
        mDisplayName = null;
        mDescription = null;
        mLocation = null;

        // json attribs
        mInternAttribs = null;
        mInternAttribsJson = null;
        mAuthorizations = null;

        mAllowUser = "1";
        mGroups = null;
    }

    public void refreshUserFromJson(JSONObject jUser) {
        // Clearing first stops values from an earlier profile from surviving when the new JSON
        // lacks their keys.
        resetUser();

        if (jUser.has("hasPasswd")) {
            mHasPassword = jUser.optBoolean("hasPasswd", false);
        }

        if (jUser.has("login")) {
            mLogin = jUser.optString("login", null);
        }

        // read but not stored
        if (jUser.has("lg")) {
            jUser.optString("lg", null);
        }

        // read but not stored
        if (jUser.has("urlProfil")) {
            jUser.optString("urlProfil", null);
        }

        if (jUser.has("urlPhoto")) {
            mPhotoUrl = jUser.optString("urlPhoto", null);
        }

        if (jUser.has("location")) {
            mLocalization = jUser.optString("location", null);
        }

        if (jUser.has("attribs")) {
            try {
                JSONObject internObject = jUser.getJSONObject("attribs");

                // Inside attribs a missing key gives "" ("1" for allowContact), while a missing
                // attribs block leaves these fields null and mAllowUser at "1".
                mDisplayName = internObject.optString("displayName", "");
                mDescription = internObject.optString("description", "");
                mLocation = internObject.optString("location", "");
                mAllowUser = internObject.optString("allowContact", "1");

                // Both helpers catch their own JSON errors, so a bad socialAccountsUrl block does
                // not stop the intern block from being read.
                retrieveSocialAccounts(internObject);
                retrieveInternAttribs(internObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jUser.has("authorization")) {
            try {
                JSONObject jAuthorizations = jUser.getJSONObject("authorization");

                // The map is created before the loop; if one value fails to read, the entries
                // before it stay and the rest are skipped.
                mAuthorizations = new HashMap<String, String>();
                Iterator<String> iterKeys = jAuthorizations.keys();
                while (iterKeys.hasNext()) {
                    String key = iterKeys.next();
                    String value = jAuthorizations.getString(key);
                    mAuthorizations.put(key, value);
                }
            } catch (JSONException e) {
                GBLog.e(TAG, e.getMessage(), e);
            }
        }

        if (jUser.has("groups")) {
            try {
                JSONArray jGroups = jUser.getJSONArray("groups");

                if (jGroups != null) {
                    // Group names keep the array order; a failing element ends the copy with the
                    // earlier names kept.
                    mGroups = new ArrayList<String>(jGroups.length());

                    for (int i = 0; i < jGroups.length(); i++) {
                        mGroups.add(jGroups.getString(i));
                    }
                }
            } catch (JSONException e) {
                GBLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    private void retrieveSocialAccounts(JSONObject internAttribs) {
        try {
            if (internAttribs.has("socialAccountsUrl")) {
                JSONObject jAccountsObject = internAttribs.getJSONObject("socialAccountsUrl");

                mAccountsMap = new HashMap<String, String>();
                Iterator<String> iterKeys = jAccountsObject.keys();
                while (iterKeys.hasNext()) {
                    String key = iterKeys.next();
                    String value = jAccountsObject.getString(key);
                    mAccountsMap.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void retrieveInternAttribs(JSONObject internAttribs) {
        try {
            if (internAttribs.has("intern")) {
                // Each key under intern must hold an object; a non-object value throws and ends
                // the loop with the keys read so far, while mInternAttribsJson is already set.
                // Example: {"age":{"value":"30"},"tag":{}} yields the map {age=30}.
                JSONObject jAccountsObject = internAttribs.getJSONObject("intern");
                mInternAttribsJson = jAccountsObject.toString();

                mInternAttribs = new HashMap<String, String>();
                Iterator<String> iterKeys = jAccountsObject.keys();
                while (iterKeys.hasNext()) {
                    String key = iterKeys.next();
                    JSONObject internJson = jAccountsObject.getJSONObject(key);

                    if (internJson.has("value")) {
                        mInternAttribs.put(key, internJson.optString("value", ""));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getUsername() {
        return mUsername;
    }

    public String getName() {
        return mName;
    }

    public String getProfilePictureUrl() {
        return mPhotoUrl;
    }

    public void setProfilePictureUrl(String photoUrl) {
        this.mPhotoUrl = photoUrl;
    }

    public String getAccountUrlWithSocialService(String socialService) {
        // Returns null when no socialAccountsUrl block was read or the service has no entry.
        if (socialService != null && mAccountsMap != null) {
            return mAccountsMap.get(socialService);
        }

        return null;
    }

    public String getLocalization() {
        return mLocalization;
    }

    public String getLogin() {
        return mLogin;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getInternAttribWithId(String attribId) {
        if (mInternAttribs != null) {
            return mInternAttribs.get(attribId);
        }

        return null;
    }

    public String getLocation() {
        return mLocation;
    }

    public boolean hasPassword() {
        return mHasPassword;
    }

    /**
     * Permissive by default: with no authorization block, or no entry for sectionId, the result is
     * true. For example {"news":"0"} denies "news", while {"news":"1"} or a missing "shop" entry
     * allows them.
     */
    public boolean hasAuthorizationForSection(String sectionId) {
        if (mAuthorizations != null) {
            String value = mAuthorizations.get(sectionId);

            if (Utils.isStringValid(value) && value.contentEquals("0")) {
                return false;
            }
        }

        return true;
    }

    public boolean getAllowUser() {
        // Same rule as authorizations: only a valid string equal to "0" gives false, so "1" or an
        // empty value gives true.
        return (!Utils.isStringValid(mAllowUser)) || (!mAllowUser.contentEquals("0"));
    }

    public JSONObject getInternAttribsJson() {
        try {
            // Parses the stored text on each call, so callers get an independent object; when
            // parsing throws they get an empty one.
            return new JSONObject(mInternAttribsJson);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public JSONArray getGroupsJson() {
        try {
            // Builds the array from the stored list; any exception yields an empty array instead.
            return new JSONArray(mGroups);
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
