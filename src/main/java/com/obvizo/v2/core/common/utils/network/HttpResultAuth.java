/*
 * Turns an HttpResult into its status code and a parsed JSON body for the JWT request helpers.
 */
package com.obvizo.v2.core.common.utils.network;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;

import org.json.JSONObject;

public class HttpResultAuth {

    private final static String TAG = "HttpResultAuth";

    private int httpCode = -1;
    private JSONObject jsonResponse;

    public HttpResultAuth(HttpResult result) {

        httpCode = result.getHTTPCode();
        result.getHeaders();
        result.getLastModifiedTimestamp();
        try {
            // Reading the text consumes the download stream. A body that is empty or not a JSON
            // object leaves an empty object instead, so callers never see null.
            jsonResponse = new JSONObject(Utils.getTextFromStream(result.getDownloadStream()));
        }
        catch (Exception e) {
            jsonResponse = new JSONObject();
            GBLog.e(TAG, "Response body is not a JSON");
        }
    }

    public boolean is2XX() {
        return String.valueOf(httpCode).startsWith("2");
    }

    public JSONObject getJsonBody() {
        return jsonResponse != null ? jsonResponse : new JSONObject();
    }

    public void setAuthenticationIssue(boolean b) {
    }
}
