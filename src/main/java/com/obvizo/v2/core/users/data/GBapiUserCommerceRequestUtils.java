/*
 * Builds the endpoint URLs and request bodies for the user and commerce account calls: login,
 * register, token refresh and expiry, push-token update, profile fetch, password reset mail and
 * change, and anonymous recognition. Each URL is formatted with Settings.getWebzineid() as a path
 * segment. The push-token, profile and password-change URLs also embed
 * GBAppUser.instance().getUserId(), so a user id must be set before they are built. Body builders
 * return a JSONObject, while the refresh-token params and anonymous headers come as string maps.
 */
package com.obvizo.v2.core.users.data;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.data.Settings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GBapiUserCommerceRequestUtils {

    public static String getLoginUrl() {
        return String.format("https://userv2.service.example/userapi/v2/%s/user/login", Settings.getWebzineid());
    }

    public static JSONObject getJsonParamsForLogin(String email, String password){
        JSONObject params = new JSONObject();
        try {
            // org.json removes a key when put gets a null value, so a null email or password
            // leaves that key out of the body.
            params.put("email", email);
            params.put("password", password);
        } catch (JSONException e) {
            //No matter what
        }
        return params;
    }

    public static String getRegisterUrl() {
        return String.format("https://userv2.service.example/userapi/v2/%s/user/customer/register", Settings.getWebzineid());
    }

    public static JSONObject getJsonParamsForRegister(String email, String password){
        JSONObject params = new JSONObject();
        try {
            params.put("email", email);
            params.put("password", password);
        } catch (JSONException e) {
            //No matter what
        }
        return params;
    }

    public static String getRefreshTokenUrl() {
        return String.format("https://userv2.service.example/userapi/v2/%s/user/refresh", Settings.getWebzineid());
    }

    /**
     * A HashMap accepts null values, so unlike the JSON builders, null inputs are kept as entries.
     */
    public static Map<String, String> getHttpParamsForRefreshToken(String email, String token){
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("token", token);
        return params;
    }

    public static String getUpdatePushTokenUrl() {
        return String.format("https://userv2.service.example/userapi/v2/%s/user/%s/communication/", Settings.getWebzineid(), GBAppUser.instance().getUserId());
    }

    public static JSONObject getJsonParamsForUpdatePushToken(String token){
        JSONObject params = new JSONObject();
        try {
            // comtype is the constant ANDROID, and value carries the push token.
            params.put("comtype", "ANDROID");
            params.put("value", token);
        } catch (JSONException e) {
            //No matter what
        }
        return params;
    }

    public static String getLogoutUrl() {
        return String.format("https://userv2.service.example/userapi/v2/%s/user/expiredtoken", Settings.getWebzineid());
    }

    public static JSONObject getJsonParamsForLogout(String email, String token){
        JSONObject params = new JSONObject();
        try {
            params.put("email", email);
            params.put("token", token);
        } catch (JSONException e) {
            //No matter what
        }
        return params;
    }

    public static String getGetUserUrl() {
        return String.format("https://userv2.service.example/userapi/v2/%s/user/%s/", Settings.getWebzineid(), GBAppUser.instance().getUserId());
    }

    public static String getSendForgotMailUrl() {
        return String.format("https://commerce.service.example/commerceapi/v1/mail/%s/mail/pwdreset/", Settings.getWebzineid());
    }
    public static JSONObject getJsonParamsForSendForgotMailUrl(String email){
        JSONObject params = new JSONObject();
        try {
            // When the email fails Utils.isStringValid, the body is an empty object.
            if (Utils.isStringValid(email)) {
                params.put("email", email);
            }
        } catch (JSONException e) {
            //No matter what
        }
        return params;
    }

    public static String getPasswordChangeUrl() {
        return String.format("https://userv2.service.example/userapi/v2/%s/user/%s/pwdchange", Settings.getWebzineid(), GBAppUser.instance().getUserId());
    }

    public static JSONObject getJsonParamsForPasswordChange(String oldPassword, String newPassword){
        JSONObject params = new JSONObject();
        try {
            // Each password is added only if it passes Utils.isStringValid, so one can be sent
            // without the other.
            if (Utils.isStringValid(oldPassword)) {
                params.put("oldpwd", oldPassword);
            }
            if (Utils.isStringValid(newPassword)) {
                params.put("newpwd", newPassword);
            }
        } catch (JSONException e) {
            //No matter what
        }
        return params;
    }

    public static String getRefreshTokenAnonymUrl() {
        return String.format("https://commerce.service.example/commerceapi/v1/front/auth/%s/recognize/", Settings.getWebzineid());
    }

    public static Map<String, String> getRefreshTokenAnonymHeaders(){
        Map<String, String> params = new HashMap<>();
        // The instance returned here is unused; the header value comes from the static
        // getDeviceUdid.
        StatsManager.getInstance();
        params.put("JWT-Uuid", StatsManager.getDeviceUdid());
        return params;
    }


}
