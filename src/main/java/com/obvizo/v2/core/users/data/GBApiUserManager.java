package com.obvizo.v2.core.users.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvizo.v2.GBApplication;

/**
 * The app user's session: the token the user API gave at login, kept across launches.
 */
public class GBApiUserManager {

    private static final String PREFERENCES = "user";
    private static final String JWT = "jwt";

    public enum UserState {
        LOGGEDIN,
        LOGGEDOUT
    }

    private static GBApiUserManager sInstance;

    private final MutableLiveData<UserState> mUserStateLiveData =
            new MutableLiveData<>(getSavedJWT() != null ? UserState.LOGGEDIN : UserState.LOGGEDOUT);

    public static synchronized GBApiUserManager instance() {
        if (sInstance == null) {
            sInstance = new GBApiUserManager();
        }
        return sInstance;
    }

    public boolean isLoggedIn() {
        return getSavedJWT() != null;
    }

    public LiveData<UserState> getUserStateLiveData() {
        return mUserStateLiveData;
    }

    public String getSavedJWT() {
        return getPreferences().getString(JWT, null);
    }

    /**
     * Keeps the token (null at logout) and tells the observers of the user's state.
     */
    public void saveJWT(String jwt) {
        getPreferences().edit().putString(JWT, jwt).apply();
        mUserStateLiveData.postValue(jwt != null ? UserState.LOGGEDIN : UserState.LOGGEDOUT);
    }

    private SharedPreferences getPreferences() {
        return GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + PREFERENCES, Context.MODE_PRIVATE);
    }
}
