/*
 * Stand-in for the platform's loyalty API (api.platform.example/loyaltyapi), part of the backend stand-in
 * (BackendServer). Its club cards, rewards and users (a card, punches and gifts each) come from data/loyalty.json;
 * the gifts' uses and the geo-targeted gifts given are kept in memory. A webzine other than the data's is gone (410).
 */
package com.obvizo.stubs.backend;

import android.location.Location;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoyaltyService {

    private final Path mDataFile;
    private JSONObject mData;

    LoyaltyService(Path data) {
        mDataFile = data.resolve("loyalty.json");
    }

    /**
     * @param params the query's parameters, or the form's for a POST
     * @return the answer, or null for a path it does not serve
     */
    synchronized UserService.Answer answer(String host, String path, Map<String, String> params) throws IOException, JSONException {
        if (!CouponService.PLATFORM_HOST.equals(host) || !path.startsWith("/loyaltyapi/")) {
            return null;
        }
        if (mData == null) {
            mData = new JSONObject(Files.readString(mDataFile));
        }
        if (!mData.getString("webzine_id").equals(params.get("webzine_id"))) {
            return new UserService.Answer(410, error("Gone", null));
        }
        JSONObject user = mData.getJSONObject("users").optJSONObject(String.valueOf(params.get("user_id")));
        if (user == null) {
            return new UserService.Answer(403, error("No user", null));
        }
        switch (path.substring("/loyaltyapi".length())) {
            case "/user/card/":
                return ok(card(params.get("user_id"), user));
            case "/user/gifts/":
                return ok(gifts(user, false));
            case "/user/gifts/historical/":
                return ok(gifts(user, true));
            case "/user/gift/redeem/":
                JSONObject gift = find(user.getJSONArray("gifts"), "id", Integer.parseInt(params.get("gift_id")));
                if (gift == null || gift.has("redeemed_on") || gift.optBoolean("has_expired")) {
                    return new UserService.Answer(400, error("Gift already used", "giftAlreadyUsed"));
                }
                gift.put("redeemed_on", now());
                return ok(gift(gift));
            case "/user/reward/geotarget/":
                return geotarget(user, Double.parseDouble(params.get("lat")), Double.parseDouble(params.get("lng")));
            default:
                return null;
        }
    }

    /**
     * Gives the geo-targeted reward's gift to a user in its area who has not had it yet.
     */
    private UserService.Answer geotarget(JSONObject user, double lat, double lng) throws JSONException {
        JSONObject reward = find(mData.getJSONArray("rewards"), "type", "GEO_TARGET_GIFT");
        float[] distance = new float[1];
        Location.distanceBetween(lat, lng, reward.getDouble("manual_lat"), reward.getDouble("manual_lng"), distance);
        JSONArray gifts = user.getJSONArray("gifts");
        if (distance[0] > reward.getDouble("manual_radius") || find(gifts, "reward_id", reward.getInt("reward_id")) != null) {
            return new UserService.Answer(400, error("No gift here", null));
        }
        JSONObject gift = new JSONObject().put("id", 100 + gifts.length()).put("reward_id", reward.getInt("reward_id")).put("rewarded_on", now());
        gifts.put(gift);
        return ok(gift(gift));
    }

    private JSONObject card(String userId, JSONObject user) throws JSONException {
        JSONArray cards = mData.getJSONArray("cards");
        JSONArray others = new JSONArray();
        for (int i = 0; i < cards.length(); i++) {
            if (cards.getJSONObject(i).getInt("id") != user.getInt("card_id")) {
                others.put(cards.getJSONObject(i));
            }
        }
        JSONObject punchcard = new JSONObject().put("id", userId).put("user_id", userId).put("webzine_id", mData.getString("webzine_id"))
                .put("punches", user.getInt("punches")).put("punches_limit", user.getInt("punches_limit")).put("punches_total", user.getInt("punches_total"));
        return new JSONObject().put("user_id", Integer.parseInt(userId)).put("card_id", user.getInt("card_id")).put("webzine_id", mData.getInt("webzine_id"))
                .put("card", find(cards, "id", user.getInt("card_id"))).put("others", others).put("punchcard", punchcard)
                .put("rewards", mData.getJSONArray("rewards"));
    }

    /**
     * @return the user's gifts still to use, or the used and expired ones
     */
    private JSONArray gifts(JSONObject user, boolean historical) throws JSONException {
        JSONArray gifts = user.getJSONArray("gifts");
        JSONArray result = new JSONArray();
        for (int i = 0; i < gifts.length(); i++) {
            JSONObject gift = gifts.getJSONObject(i);
            if ((gift.has("redeemed_on") || gift.optBoolean("has_expired")) == historical) {
                result.put(gift(gift));
            }
        }
        return result;
    }

    /**
     * @return the gift with its reward
     */
    private JSONObject gift(JSONObject gift) throws JSONException {
        return new JSONObject(gift.toString()).put("webzine_id", mData.getInt("webzine_id"))
                .put("reward", find(mData.getJSONArray("rewards"), "reward_id", gift.getInt("reward_id")));
    }

    private static JSONObject find(JSONArray array, String key, Object value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (String.valueOf(value).equals(array.getJSONObject(i).optString(key))) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static UserService.Answer ok(Object result) throws JSONException {
        return new UserService.Answer(200, new JSONObject().put("result", result));
    }

    private static JSONObject error(String message, String languageKey) throws JSONException {
        JSONObject error = new JSONObject().put("stat", "error").put("err", message);
        return languageKey != null ? error.put("language_key", languageKey) : error;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(new Date());
    }
}
