package com.obvizo.v2.core.data.models.content;

import com.obvizo.v2.core.common.utils.GBLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GBPageInfosFactory {
    private static final String TAG = GBPageInfosFactory.class.getSimpleName();

    /**
     * Creates the GBPageinfos instance from JSONObject
     *
     * @param json JSONObject from which pageinfo should be created
     * @return Returns a GBPageinfos instance
     * @throws JSONException if json is wrong
     */
    public static GBPageinfos createItem(JSONObject json) throws JSONException {
        GBPageinfos pageInfos;
        // Unlike GBItemFactory, a missing "type" here throws JSONException instead of returning
        // null.
        String type = json.getString("type");

        if (type.equals("soundcloud_artist")) {
            pageInfos = new GBSoundCloudPageinfo(json);
        } else if (type.equals("twitter")) {
            pageInfos = new GBTwitterPageInfos(json);
        } else {
            // Unknown page info types return null, so callers must handle null.
            pageInfos = null;
            GBLog.w(TAG, "Page info not handled (" + type + ")");
        }

        if (pageInfos != null) {
            GBLog.d(TAG, pageInfos.toString());
        }

        return pageInfos;
    }
}
