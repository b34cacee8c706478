/*
 * Runs each loyalty API call on one background thread. The answer's JSON body is turned into a
 * result by a per-call parser, and the listener is then called on the main thread. Every call
 * sends the webzine and user ids. A non-2XX status, a JSON problem or any exception ends in
 * onLoyaltyFailed with a message; otherwise onLoyaltySuccess gets the parsed result. Reading the
 * club card also records the geo-targeted reward, which getAppGeoTargetReward returns later.
 */
package com.obvizo.v2.core.loyalty.data;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.loyalty.GBErrorResponse;
import com.obvizo.v2.core.data.models.loyalty.GBGiftDetail;
import com.obvizo.v2.core.data.models.loyalty.GBPunchCard;
import com.obvizo.v2.core.data.models.loyalty.GBReward;
import com.obvizo.v2.core.data.models.loyalty.GBUserClubCard;
import com.obvizo.v2.core.users.data.GBAppUser;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user's loyalty programme, from the platform's loyalty API: their club card and punches, their gifts,
 * the used or expired ones, the use of a gift, and the app's geo-targeted reward, which the user gets in its area.
 * Answers come on the main thread.
 */
public class LoyaltyManager {

    private static final String TAG = LoyaltyManager.class.getSimpleName();

    /**
     * Created on first use by instance(); all callers share it.
     */
    private static LoyaltyManager sInstance;

    /**
     * A single thread runs requests one at a time, in the order they were called.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Posts to the main looper, so listener code can touch views.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** The app's geo-targeted reward, as the last card answer gave it */
    private GBReward mAppGeoTargetReward;

    public interface LoyaltyListener<T> {
        void onLoyaltySuccess(T result);

        void onLoyaltyFailed(String message);
    }

    /**
     * Turns the JSON of a 2XX answer into the result. A JSONException, or a null return, ends in
     * onLoyaltyFailed.
     */
    private interface Parser<T> {
        T parse(JSONObject answer) throws JSONException;
    }

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized LoyaltyManager instance() {
        if (sInstance == null) {
            sInstance = new LoyaltyManager();
        }
        return sInstance;
    }

    public void getUserClubCard(LoyaltyListener<GBUserClubCard> listener) {
        // The parser runs on the background thread, so mAppGeoTargetReward is set there before the
        // card reaches the listener.
        request(false, "/user/card/", getUserParams(), listener, answer -> {
            JSONObject result = answer.getJSONObject("result");
            GBUserClubCard card = new GBUserClubCard(result);
            card.setUserPunchCardDetails(new GBPunchCard(result.optJSONObject("punchcard")));
            JSONArray rewards = result.optJSONArray("rewards");
            // A missing rewards array skips the loop. If several rewards are geo-targeted, the
            // last one wins. If none is, the reward from an earlier answer stays.
            for (int i = 0; rewards != null && i < rewards.length(); i++) {
                GBReward reward = new GBReward(rewards.getJSONObject(i));
                if (reward.getType() == GBReward.GBRewardType.GEO_TARGET_GIFT) {
                    mAppGeoTargetReward = reward;
                }
            }
            return card;
        });
    }

    public void getUserGifts(LoyaltyListener<List<GBGiftDetail>> listener) {
        // GET; the gifts come from the result array through parseGifts.
        request(false, "/user/gifts/", getUserParams(), listener, LoyaltyManager::parseGifts);
    }

    public void getUserHistoricalGifts(LoyaltyListener<List<GBGiftDetail>> listener) {
        request(false, "/user/gifts/historical/", getUserParams(), listener, LoyaltyManager::parseGifts);
    }

    /**
     * Uses the gift; a refusal gives the API's error in the user's language.
     */
    public void redeemGift(int giftId, LoyaltyListener<GBGiftDetail> listener) {
        Map<String, String> params = getUserParams();
        // Added to a fresh params map, so the gift id goes only into this request.
        params.put("gift_id", String.valueOf(giftId));
        request(true, "/user/gift/redeem/", params, listener, answer -> new GBGiftDetail(answer.getJSONObject("result")));
    }

    public GBReward getAppGeoTargetReward() {
        // Null until a card answer has included a geo-targeted reward.
        return mAppGeoTargetReward;
    }

    /**
     * Tells the API where the user is, in the geo-targeted reward's area: it gives the user its gift, once.
     */
    public void doUserRewardGeoTargetAPI(Context context, Location location) {
        Map<String, String> params = getUserParams();
        // The coordinates are sent as the decimal text of the doubles.
        params.put("lat", String.valueOf(location.getLatitude()));
        params.put("lng", String.valueOf(location.getLongitude()));
        // The result is only logged; no caller is told.
        request(true, "/user/reward/geotarget/", params, new LoyaltyListener<GBGiftDetail>() {
            @Override
            public void onLoyaltySuccess(GBGiftDetail gift) {
                GBLog.i(TAG, "Geo-targeted gift given: " + gift.getId());
            }

            @Override
            public void onLoyaltyFailed(String message) {
                GBLog.i(TAG, "No geo-targeted gift: " + message);
            }
        }, answer -> new GBGiftDetail(answer.getJSONObject("result")));
    }

    private static List<GBGiftDetail> parseGifts(JSONObject answer) throws JSONException {
        List<GBGiftDetail> gifts = new ArrayList<>();
        // getJSONArray throws when result is missing or not an array, which makes the call fail.
        // An empty array gives an empty list, and that still counts as success.
        JSONArray result = answer.getJSONArray("result");
        for (int i = 0; i < result.length(); i++) {
            gifts.add(new GBGiftDetail(result.getJSONObject(i)));
        }
        return gifts;
    }

    /**
     * A new map on each call, so callers can add their own keys without them leaking into other
     * requests.
     */
    private static Map<String, String> getUserParams() {
        Map<String, String> params = new HashMap<>();
        params.put("webzine_id", Settings.getWebzineid());
        params.put("user_id", GBAppUser.instance().getUserId());
        return params;
    }

    private <T> void request(boolean post, String path, Map<String, String> params, LoyaltyListener<T> listener, Parser<T> parser) {
        String url = "https://api.platform.example/loyaltyapi" + path;
        mExecutor.execute(() -> {
            T parsed = null;
            // The default failure message, used when the request throws or the error answer has no
            // message.
            String error = Languages.getErrorTitle();
            try {
                HttpResult result = post ? GBNetworkManager.instance().post(url, params) : GBNetworkManager.instance().get(url, params);
                // Both success and error answers are read as JSON. A body that is not JSON throws
                // and ends with the default message.
                JSONObject answer = new JSONObject(Utils.getTextFromStream(result.getDownloadStream()));
                if (result.is2XX()) {
                    parsed = parser.parse(answer);
                } else {
                    GBErrorResponse response = new GBErrorResponse(answer);
                    // getLanguageFinalMessage gets the API's err text as its fallback, or the
                    // generic title when err is empty.
                    error = response.getLanguageFinalMessage(Utils.isStringValid(response.getErr()) ? response.getErr() : error);
                }
            } catch (Exception e) {
                GBLog.e(TAG, "Loyalty request failed: " + url, e);
            }
            // Copies into effectively final locals, as the posted lambda requires.
            T answered = parsed;
            String failure = error;
            mMainHandler.post(() -> {
                // Success is decided only by a non-null result, so exactly one listener method
                // runs for each request.
                if (answered != null) {
                    listener.onLoyaltySuccess(answered);
                } else {
                    listener.onLoyaltyFailed(failure);
                }
            });
        });
    }
}
