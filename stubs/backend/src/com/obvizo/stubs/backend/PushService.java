/*
 * Stand-in for the push vendor's API (api.pushvendor.example/pushapi), part of the backend stand-in (BackendServer):
 * the webzine's geofencing areas (data/push/geofences.json, which also holds the app's key and secret) and
 * geopushes (data/push/geopushs.json); a wrong API-KEY or API-SECRET is refused (403); the geopush pings are kept.
 */
package com.obvizo.stubs.backend;

import com.sun.net.httpserver.Headers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PushService {

    static final String PUSH_HOST = "api.pushvendor.example";

    private final Path mData;
    private JSONObject mGeofences;
    private final List<String> mPings = new ArrayList<>();

    PushService(Path data) {
        mData = data.resolve("push");
    }

    synchronized List<String> getPings() {
        return new ArrayList<>(mPings);
    }

    /**
     * Takes every area off the list.
     */
    synchronized void removeGeofences() throws IOException, JSONException {
        geofences().put("result", new JSONArray());
    }

    synchronized UserService.Answer answer(String host, String path, Headers headers, Map<String, String> query) throws IOException, JSONException {
        if (!PUSH_HOST.equals(host) || !path.startsWith("/pushapi/")) {
            return null;
        }
        if (!geofences().getString("api_key").equals(headers.getFirst("API-KEY")) || !geofences().getString("api_secret").equals(headers.getFirst("API-SECRET"))) {
            return new UserService.Answer(403, new JSONObject().put("error", "Unknown app"));
        }
        switch (path) {
            case "/pushapi/geofencing/list/":
                return new UserService.Answer(200, new JSONObject().put("result", geofences().getJSONArray("result")));
            case "/pushapi/geopush/list/":
                return new UserService.Answer(200, new JSONObject(Files.readString(mData.resolve("geopushs.json"))));
            case "/pushapi/geopush/ping/":
                mPings.add(query.get("geopush_id") + " " + query.get("event"));
                return new UserService.Answer(200, new JSONObject().put("stat", "ok"));
            default:
                return null;
        }
    }

    private JSONObject geofences() throws IOException, JSONException {
        if (mGeofences == null) {
            mGeofences = new JSONObject(Files.readString(mData.resolve("geofences.json")));
        }
        return mGeofences;
    }
}
