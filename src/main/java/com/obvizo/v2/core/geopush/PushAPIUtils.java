package com.obvizo.v2.core.geopush;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArrayMap;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.data.Settings;

import java.io.InputStream;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers for the push API calls. Every request carries the API key and secret headers.
 */
public class PushAPIUtils {

	/**
	 * Get the authentication headers to used in the WebServices calls
	 * 
	 * @return The authentication headers
	 */
	public static Map<String, String> getAuthHeaders() {
		// A new map is built on each call, so callers may add to it.
		final Map<String, String> headers = new ArrayMap<String, String>();
		headers.put("API-KEY", GBApplication.getApiKey());
		headers.put("API-SECRET", GBApplication.getApiSecretKey());
		return headers;
	}

	private static void addWebzineId(Map<String, String> headers) {
		headers.put("webzine_id", Settings.getWebzineid());
	}

	private static void addPlatform(Map<String, String> headers) {
		headers.put("platform", "android");
	}

	private static void addToken(Map<String, String> headers) {
		// The preferences file name is prefixed per sandbox. With no stored token, an empty string
		// is sent.
		SharedPreferences sharedPreferences = GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.STAT_SHARED_PREFERENCES, Context.MODE_PRIVATE);

		if (sharedPreferences != null) {
			String deviceToken = sharedPreferences.getString("deviceToken", "");
			headers.put("token", deviceToken);
		}
	}

	public static InputStream getGeopushList() {
		Map<String, String> param = new ArrayMap<String, String>();
		addWebzineId(param);
		addPlatform(param);
		addToken(param);

		HttpResult hr = GBNetworkManager.instance().get("https://api.pushvendor.example/pushapi/geopush/list/", param, getAuthHeaders(), -1);

		// Returns null on any non-2XX status. Closing the returned stream is left to the caller.
		return hr.is2XX() ? hr.getDownloadStream() : null;
	}

	public static JSONArray getGeofencesList() {
		JSONArray jlst = null;
		Map<String, String> param = new ArrayMap<String, String>();
		addWebzineId(param);

		HttpResult hr = GBNetworkManager.instance().get("https://api.pushvendor.example/pushapi/geofencing/list/", param, getAuthHeaders(), -1);

		// Returns null on a non-2XX status, unreadable JSON or a missing "result" array. Parse
		// errors are swallowed.
		if (hr.is2XX()) {
			try {
				JSONObject json = new JSONObject(Utils.getTextFromStream(hr.getDownloadStream()));
				jlst = json.getJSONArray("result");
			} catch (Exception e) {
			}
		}

		return jlst;
	}

	/**
	 * Do simple ping api call for a geopush event
	 * 
	 * @param geopushId
	 *            (geopush ping)
	 * @param event
	 *            the event name
	 */
	public static void doGeopushPing(String geopushId, String event) {
		// Blocking network call whose response is ignored; GeopushManager runs it from an
		// AsyncTask.
		Map<String, String> param = new ArrayMap<String, String>();
		addWebzineId(param);
		addPlatform(param);

		param.put("geopush_id", geopushId);
		param.put("event", event);

		GBNetworkManager.instance().get("https://api.pushvendor.example/pushapi/geopush/ping/", param, getAuthHeaders(), -1);
	}

	/**
	 * Verifies if the json object passed as parameter contains the desired string value and returns it If the value is not contained in the json object or is null, function will return the
	 * defaultValue string passed as parameter
	 * 
	 * @param jsonObject
	 *            json object to check
	 * @param stringValue
	 *            string value to retrieve
	 * @param defaultValue
	 *            default value to return if string value is not included in jsonObject or it's null
	 */
	public static String retrieveStringValueFromJsonObject(JSONObject jsonObject, String stringValue, String defaultValue) {
		String resultString = defaultValue;
		// isNull() is true for both a missing key and JSON null, so both give defaultValue. A
		// non-string value comes back as text, so 42 becomes "42".
		if (!jsonObject.isNull(stringValue)) {
			resultString = jsonObject.optString(stringValue, defaultValue);
		}
		return resultString;
	}

	/**
	 * Send an event to the Push API
	 * 
	 * @param notificationId
	 *            The notification id
	 */
	public static void doPushPing(String notificationId) {
		// Blocking network call whose response is ignored.
		Map<String, String> param = new ArrayMap<String, String>();
		addWebzineId(param);
		addPlatform(param);

		param.put("notification_id", notificationId);

		GBNetworkManager.instance().get("https://api.pushvendor.example/pushapi/ping/", param, getAuthHeaders(), -1);
	}

}
