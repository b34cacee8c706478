/*
 * Sends GET, DELETE and POST requests through GBNetworkManager with the current JWT headers added,
 * and wraps each answer as an HttpResultAuth. When an answer is not 2xx and its JSON body carries
 * one of four known error_code values, the token is renewed through JWTokenManager. The same
 * request is then issued again with the retry count raised by one. If renewal fails, a logged-in
 * commerce user is logged out locally and the failed answer is returned. The three verbs each
 * repeat the same error mapping, so a new code must be added to every switch.
 */
package com.obvizo.v2.core.common.utils.network;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.users.data.GBApiCommerceUserManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JWT auth network request utils
 */
public class AuthJWTRequests {

    // Status derived from the "error_code" of a failed answer
    private static final int UNKNOWN = -1;
    /**
     * Every status except UNKNOWN triggers a token renewal through shouldRefreshJWToken.
     */
    private static final int TOKEN_EXPIRED = 0;
    private static final int TOKEN_SIGNATURE_INVALID = 1;
    private static final int DUPLICATE_DEVICE = 2;
    private static final int MISSING_JWT = 3;

    /**
     * Sends no extra headers, a cache time of -1 and a retry count of 0.
     */
    public static HttpResultAuth get(String url, Map<String, String> headers) {
        return get(url, headers, null, -1, 0);
    }

    /**
     * retries counts renewals already done, and callers should start it at 0 to get the full
     * budget. With a persistent token error the calls run with retries 0, 1, 2 and 3, so at most
     * four requests are sent before the last failed answer is returned.
     */
    public static HttpResultAuth get(String url, Map<String, String> headers, Map<String, String> authHeaders, int cacheTime, int retries) {
        // Headers are rebuilt on every attempt, so a retry sends the renewed JWT rather than the
        // rejected one.
        Map<String, String> authHeadersFinal = getFinalHeaders(authHeaders);

        HttpResultAuth result = new HttpResultAuth(GBNetworkManager.instance().get(url, headers, authHeadersFinal, cacheTime));
        if (retries < 3 && !result.is2XX()) {
            // getJsonBody falls back to an empty object for non-JSON bodies, and optString returns
            // an empty string when error_code is absent.
            String errorCode =  result.getJsonBody().optString("error_code");
            if (Utils.isStringValid(errorCode)) {
                int answerStatus;
                switch (errorCode) {
                    case "1999":
                        answerStatus = TOKEN_EXPIRED;
                        break;
                    case "3104":
                        answerStatus = TOKEN_SIGNATURE_INVALID;
                        break;
                    case "2101":
                        answerStatus = DUPLICATE_DEVICE;
                        break;
                    case "2103":
                        answerStatus = MISSING_JWT;
                        break;
                    // Any other code maps to UNKNOWN, and the failed answer is returned without
                    // renewal.
                    default:
                        answerStatus = UNKNOWN;
                }
                if(shouldRefreshJWToken(answerStatus)){
                    result.setAuthenticationIssue(true);
                    // renewTokenSync clears the stored token when it fails, so the logout below
                    // runs with no JWT left.
                    if (JWTokenManager.instance().renewTokenSync()) {
                        // The caller's own headers are passed on, not the merged map, so the JWT
                        // headers are regenerated on the next attempt.
                        return get(url, headers, authHeaders, cacheTime, retries + 1);
                    }
                    else if (GBApiCommerceUserManager.instance().isLoggedIn()) {
                        GBApiCommerceUserManager.instance().doLocalLogout();
                    }
                }
            }
        }

        return result;
    }

    public static HttpResultAuth delete(String url, JSONObject json) {
        return delete(url, json, null, -1, 0);
    }

    /**
     * Only reachable through the two-argument delete, so custom headers and cache time are always
     * null and -1 here; the retry logic matches get.
     */
    private static HttpResultAuth delete(String url, JSONObject json, Map<String, String> headers, int cacheTime, int retries) {
        Map<String, String> authHeadersFinal = getFinalHeaders(headers);

        HttpResultAuth result = new HttpResultAuth(GBNetworkManager.instance().deleteWithJson(url, json, authHeadersFinal, cacheTime));
        if (retries < 3 && !result.is2XX()) {
            String errorCode = result.getJsonBody().optString("error_code");

            if (Utils.isStringValid(errorCode)) {
                int answerStatus;
                switch (errorCode) {
                    case "1999":
                        answerStatus = TOKEN_EXPIRED;
                        break;
                    case "3104":
                        answerStatus = TOKEN_SIGNATURE_INVALID;
                        break;
                    case "2101":
                        answerStatus = DUPLICATE_DEVICE;
                        break;
                    case "2103":
                        answerStatus = MISSING_JWT;
                        break;
                    default:
                        answerStatus = UNKNOWN;
                }
                if(shouldRefreshJWToken(answerStatus)) {
                    result.setAuthenticationIssue(true);
                    if (JWTokenManager.instance().renewTokenSync()) {
                        return delete(url, json, headers, cacheTime, retries + 1);
                    }
                    else if (GBApiCommerceUserManager.instance().isLoggedIn()) {
                        GBApiCommerceUserManager.instance().doLocalLogout();
                    }
                }
            }
        }

        return result;
    }

    public static HttpResultAuth post(String url, JSONObject json) {
        return post(url, json, null, -1, 0);
    }

    /**
     * Same flow as get, with the JSON object sent as the request body on each attempt.
     */
    public static HttpResultAuth post(String url, JSONObject json, Map<String, String> headers, int cacheTime, int retries) {

        Map<String, String> authHeadersFinal = getFinalHeaders(headers);

        HttpResultAuth result = new HttpResultAuth(GBNetworkManager.instance().postWithJson(url, json, authHeadersFinal, cacheTime));
        if (retries < 3 && !result.is2XX()) {
            String errorCode = result.getJsonBody().optString("error_code");
            if (Utils.isStringValid(errorCode)) {
                int answerStatus;
                switch (errorCode) {
                    case "1999":
                        answerStatus = TOKEN_EXPIRED;
                        break;
                    case "3104":
                        answerStatus = TOKEN_SIGNATURE_INVALID;
                        break;
                    case "2101":
                        answerStatus = DUPLICATE_DEVICE;
                        break;
                    case "2103":
                        answerStatus = MISSING_JWT;
                        break;
                    default:
                        answerStatus = UNKNOWN;
                }
                if (shouldRefreshJWToken(answerStatus)) {
                    result.setAuthenticationIssue(true);
                    if (JWTokenManager.instance().renewTokenSync()) {
                        // renew token or clean it if the renew fails + log out if necessary
                        return post(url, json, headers, cacheTime, retries + 1);
                    }
                    else if (GBApiCommerceUserManager.instance().isLoggedIn()) {
                        GBApiCommerceUserManager.instance().doLocalLogout();
                    }
                }
            }
        }

        return result;
    }

    private static boolean shouldRefreshJWToken(int answerStatus) {
        return answerStatus == MISSING_JWT
                || answerStatus == TOKEN_EXPIRED
                || answerStatus == TOKEN_SIGNATURE_INVALID
                || answerStatus == DUPLICATE_DEVICE;
    }

    /**
     * JWT headers go in first and custom ones after, so a custom header with the same name
     * overrides the JWT value. A fresh map is built, which leaves the caller's map unchanged.
     */
    private static Map<String, String> getFinalHeaders(Map<String, String> authHeaders) {
        Map<String, String> authHeadersFinal = new HashMap<>();
        authHeadersFinal.putAll(JWTokenManager.instance().getJWTHeaders()); // add JWT & JWT-User-Id headers
        if (authHeaders != null) {
            authHeadersFinal.putAll(authHeaders); // add custom headers if is not null
        }
        return authHeadersFinal;
    }


}
