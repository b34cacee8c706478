/*
 * Runs the app user's login and user refresh against the user API, and keeps the login state for
 * screens to observe. Both requests go through AuthJWTRequests on one single-thread executor, so
 * they run one at a time, in order, off the main thread. Their results come back through
 * mMainHandler, so listeners and the LiveData are only touched on the main thread. A successful
 * login stores the token through JWTokenManager and the user through GBAppUser, then sets
 * LOGGEDIN; logout clears both and sets LOGGEDOUT.
 */
package com.obvizo.v2.core.users.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.couponing.data.GBCouponingApiManager;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.AuthJWTRequests;
import com.obvizo.v2.core.common.utils.network.HttpResultAuth;
import com.obvizo.v2.core.common.utils.network.JWTokenManager;
import com.obvizo.v2.core.data.languages.Languages;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The app user's session: the login through the user API, the logged-in user ({@link GBAppUser}) and the
 * token the API gave, both kept across launches.
 */
public class GBApiUserManager {

    /**
     * Base name of the preferences file, prefixed per sandbox in getPreferences; GBAppUser keeps
     * its fields in the same file.
     */
    private static final String PREFERENCES = "user";
    private static final String JWT = "jwt";

    public enum UserState {
        LOGGEDIN,
        LOGGEDOUT
    }

    /**
     * Told on the main thread how a request to the user API ended.
     */
    public interface GBApiUserListener {
        void onRequestSuccess();

        void onRequestFailed(String error);
    }

    private static GBApiUserManager sInstance;

    /**
     * Starts from GBAppUser's validity, so a user kept from an earlier launch starts as LOGGEDIN
     * without any request.
     */
    private final MutableLiveData<UserState> mUserStateLiveData =
            new MutableLiveData<>(GBAppUser.instance().isValid() ? UserState.LOGGEDIN : UserState.LOGGEDOUT);
    /**
     * One thread keeps login and refresh requests in the order they were made.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized GBApiUserManager instance() {
        if (sInstance == null) {
            sInstance = new GBApiUserManager();
        }
        return sInstance;
    }

    public boolean isLoggedIn() {
        return GBAppUser.instance().isValid();
    }

    public LiveData<UserState> getUserStateLiveData() {
        return mUserStateLiveData;
    }

    public String getSavedJWT() {
        // Returns null when no token has been saved.
        return getPreferences().getString(JWT, null);
    }

    /**
     * Keeps the token, a user's or the device's.
     */
    public void saveJWT(String jwt) {
        getPreferences().edit().putString(JWT, jwt).apply();
    }

    /**
     * Logs the user in with their e-mail and password; an empty one is refused.
     */
    public void doInternLogin(Activity activity, String login, String password, GBApiUserListener listener) {
        // This check runs on the calling thread, so this failure reaches the listener before the
        // method returns, unlike the network outcome, which is posted.
        if (!Utils.isStringValid(login) || !Utils.isStringValid(password)) {
            listener.onRequestFailed(Languages.getLoginFieldsRequired());
            return;
        }
        mExecutor.execute(() -> {
            HttpResultAuth result = AuthJWTRequests.post(GBapiUserCommerceRequestUtils.getLoginUrl(),
                    GBapiUserCommerceRequestUtils.getJsonParamsForLogin(login, password));
            if (result.is2XX()) {
                JWTokenManager.instance().saveJWTToken(result.getJsonBody().optString(JWT));
                GBAppUser.instance().refreshFromJson(result.getJsonBody());
                // setUserState only posts the change, so observers see LOGGEDIN on the main thread
                // after the token and the user have been stored here.
                setUserState(UserState.LOGGEDIN);
            }
            // Called for both outcomes; answer itself chooses success or failure from the status
            // code.
            answer(result, listener);
        });
    }

    /**
     * Reads the logged-in user anew from the user API.
     */
    public void refreshUser(GBApiUserListener listener) {
        mExecutor.execute(() -> {
            HttpResultAuth result = AuthJWTRequests.get(GBapiUserCommerceRequestUtils.getGetUserUrl(), null);
            if (result.is2XX()) {
                // On failure the kept user stays as it was; only the listener hears of the error.
                GBAppUser.instance().refreshFromJson(result.getJsonBody());
            }
            answer(result, listener);
        });
    }

    /**
     * Forgets the user and their token.
     */
    public void logout() {
        // Runs on the calling thread, unlike the requests; GBApiCommerceUserManager's local logout
        // calls it as well.
        GBAppUser.instance().reset();
        JWTokenManager.instance().cleanToken();
        // The couponing manager's cache is cleared as part of the logout, before observers hear
        // LOGGEDOUT.
        GBCouponingApiManager.getInstance(GBApplication.getAppContext()).clearCache();
        setUserState(UserState.LOGGEDOUT);
    }

    private void setUserState(UserState state) {
        // LiveData.setValue must run on the main thread, so a change made on the executor's thread
        // has to be posted.
        mMainHandler.post(() -> mUserStateLiveData.setValue(state));
    }

    private void answer(HttpResultAuth result, GBApiUserListener listener) {
        // The body is read on the worker thread before posting. On failure the listener gets its
        // "message" field, which optString turns into an empty string when it is absent.
        JSONObject body = result.getJsonBody();
        mMainHandler.post(() -> {
            if (result.is2XX()) {
                listener.onRequestSuccess();
            } else {
                listener.onRequestFailed(body.optString("message"));
            }
        });
    }

    static SharedPreferences getPreferences() {
        // Each caller gets the same private file, named with the sandbox prefix followed by
        // "user".
        return GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + PREFERENCES, Context.MODE_PRIVATE);
    }
}
