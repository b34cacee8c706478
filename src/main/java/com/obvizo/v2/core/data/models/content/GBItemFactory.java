package com.obvizo.v2.core.data.models.content;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class is for creating GBItems from GBItems content of Json<br/>
 */
public class GBItemFactory {
    private static final String TAG = GBItemFactory.class.getSimpleName();

    /**
     * Creates the GBItem instance from JSONObject
     *
     * @param json JSONObject from which item should be created
     * @return Returns a GBItem instance
     * @throws JSONException if json is wrong
     */
    public static GBItem createItem(JSONObject json) throws JSONException {
        GBItem item;

        // A missing "type" or "subtype" becomes "", so JSON without a type takes the unhandled
        // branch and returns null instead of throwing.
        String scope = json.optString("type", "");
        String subtype = json.optString("subtype", "");
        if (scope.equals("article")) {
            item = new GBArticle(json);
        } else if (scope.equals("photo")) {
            item = new GBPhoto(json);
        } else if (scope.equals("video")) {
            item = new GBVideo(json);
        } else if (scope.equals("twitter")) {
            item = new GBTwitter(json);
        } else if (scope.equals("event")) {
            item = new GBEvent(json);
        } else if (scope.equals("sound")) {
            if (subtype.equals("soundcloud")) {
                item = new GBSoundCloud(json);
            } else {
                item = new GBSound(json);
            }
        } else if (scope.equals("comment")) {
            item = new GBComment(json);
        } else if (scope.equals("live")) {
            if (subtype.equals("liveplus")) {
                item = new GBLivePlus(json);
            } else {
                // A "live" item is only built for the "liveplus" subtype. Any other live subtype
                // yields null without a warning.
                item = null;
            }
        } else if (scope.equals("maps")) {
            item = new GBMaps(json);
            GBMaps gbMaps = (GBMaps) item;

            // When the JSON carries no usable distance, it is computed from the device's last
            // known location. If no location is known yet, it stays unset and shows as "".
            if (!Utils.isStringValid(gbMaps.getDistanceString())) {
                double latitude = gbMaps.getLatitude();
                double longitude = gbMaps.getLongitude();
                LatLng latLng = new LatLng(latitude, longitude);
                gbMaps.setDistance(latLng);
            }
        } else if (scope.equals("user")) {
            item = new GBUser(json);
        } else {
            // Unknown types return null rather than failing, so callers must handle a null item.
            item = null;
            GBLog.w(TAG, "Item type not handled (" + scope + ")");
        }

        if (item != null) {
            GBLog.d(TAG, item.toString());
        }

        return item;
    }

    /**
     * Creates a user GBItem instance from JSONObject
     *
     * @param json JSONObject from which item should be created
     * @return Returns a GBItem instance
     * @throws JSONException if json is wrong
     */
    public static GBItem createUserItem(JSONObject json) throws JSONException {
        // Force the item type to user
        json.put("type", "user");
        // Create item from the json
        return createItem(json);
    }
}
