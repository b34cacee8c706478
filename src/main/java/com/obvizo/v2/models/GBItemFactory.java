/*
 * Builds a GBItem subclass from a JSON object by matching its "type" string, and for "sound" and
 * "live" also its "subtype". Unmatched combinations return null, so callers must check the result.
 */
package com.obvizo.v2.models;

import com.obvizo.v2.core.common.utils.GBLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Factory for items
 */
public class GBItemFactory {

    private static final String TAG = "GBItemFactory";

    /**
     * Construct an item according to its type and subtype
     * @param json : Item in JSON format
     * @return The corresponding item
     */
    public static GBItem createItem(JSONObject json) throws JSONException {

        GBItem item;

        // A missing type or subtype becomes an empty string, which matches no branch and leads to
        // a null result with a warning.
        String type = json.optString(GBItem.TYPE, "");
        String subtype = json.optString(GBItem.SUBTYPE, "");

        if (type.equals("article")) {
            item = new GBArticle(json);
        } else if (type.equals("photo")) {
            item = new GBPhoto(json);
        } else if (type.equals("video")) {
            item = new GBVideo(json);
        } else if (type.equals("twitter")) {
            item = new GBTwitter(json);
        } else if (type.equals("event")) {
            item = new GBEvent(json);
        } else if (type.equals("sound")) {
            // Any subtype other than "soundcloud", including a missing one, gives GBSound.
            if (subtype.equals("soundcloud")) {
                item = new GBSoundCloud(json);
            } else {
                item = new GBSound(json);
            }
        } else if (type.equals("comment")) {
            item = new GBComment(json);
        } else if (type.equals("live")) {
            // A live item without the "liveplus" subtype returns null and, unlike an unknown type,
            // logs no warning.
            if (subtype.equals("liveplus")) {
                item = new GBLivePlus(json);
            } else {
                item = null;
            }
        } else if (type.equals("maps")) {
            item = new GBMaps(json);
        } else {
            item = null;
            GBLog.w(TAG, "Item type not handled (" + type + ")");
        }

        // Only built items are logged, using GBItem.toString.
        if (item != null) {
            GBLog.d(TAG, item.toString());
        }

        return item;
    }
    
}
