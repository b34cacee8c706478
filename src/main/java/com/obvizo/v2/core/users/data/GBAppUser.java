package com.obvizo.v2.core.users.data;

import android.content.SharedPreferences;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user: the user API's last answer about them (their id, their classic user and their customer),
 * kept with the token so that a login survives a new start of the app.
 */
public class GBAppUser {

    private static final String TAG = "GBAppUser";
    private static final String USER_ID = "user_id";
    private static final String USER = "user";
    private static final String CUSTOMER = "customer";

    private static GBAppUser sInstance;

    private String mUserId;
    private GBClassicUser mClassicUser = new GBClassicUser();
    private GBCustomer mCustomer = new GBCustomer();

    public static synchronized GBAppUser instance() {
        if (sInstance == null) {
            sInstance = new GBAppUser();
        }
        return sInstance;
    }

    /**
     * The user of the last answer kept.
     */
    GBAppUser() {
        // Reads the kept answer on first use; a missing user or customer is read as the empty
        // object "{}".
        SharedPreferences preferences = GBApiUserManager.getPreferences();
        mUserId = preferences.getString(USER_ID, null);
        try {
            mClassicUser.refreshUserFromJson(new JSONObject(preferences.getString(USER, "{}")));
            mCustomer.refreshCustomerFromJson(new JSONObject(preferences.getString(CUSTOMER, "{}")));
        } catch (JSONException e) {
            GBLog.e(TAG, "The kept user cannot be read", e);
        }
    }

    /**
     * Takes and keeps the user API's answer: its user id (the login's answer), user and customer.
     */
    public synchronized void refreshFromJson(JSONObject answer) {
        SharedPreferences.Editor editor = GBApiUserManager.getPreferences().edit();
        // Only the parts the answer holds are replaced: an answer without user_id keeps the
        // login's id.
        if (answer.has(USER_ID)) {
            mUserId = answer.optString(USER_ID);
            editor.putString(USER_ID, mUserId);
        }
        JSONObject user = answer.optJSONObject(USER);
        if (user != null) {
            mClassicUser.refreshUserFromJson(user);
            editor.putString(USER, user.toString());
        }
        JSONObject customer = answer.optJSONObject(CUSTOMER);
        if (customer != null) {
            mCustomer.refreshCustomerFromJson(customer);
            editor.putString(CUSTOMER, customer.toString());
        }
        // One apply writes all the keys changed above together.
        editor.apply();
    }

    /**
     * Forgets the user.
     */
    public synchronized void reset() {
        // New empty objects rather than null, so getClassicUser and getCustomer never return null
        // after a reset.
        mUserId = null;
        mClassicUser = new GBClassicUser();
        mCustomer = new GBCustomer();
        GBApiUserManager.getPreferences().edit().remove(USER_ID).remove(USER).remove(CUSTOMER).apply();
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * Validity rests on the user id alone; the classic user and customer may be empty.
     */
    public boolean isValid() {
        return Utils.isStringValid(mUserId);
    }

    public boolean isValidClassicUser() {
        return isValid() && Utils.isStringValid(mClassicUser.getLogin());
    }

    public GBClassicUser getClassicUser() {
        return mClassicUser;
    }

    public GBCustomer getCustomer() {
        return mCustomer;
    }

    /**
     * @return the classic user's display name, else the customer's full name
     */
    public String getDisplayName() {
        return Utils.isStringValid(mClassicUser.getDisplayName()) ? mClassicUser.getDisplayName() : mCustomer.getFullName();
    }
}
