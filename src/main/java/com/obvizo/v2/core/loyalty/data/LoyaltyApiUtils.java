package com.obvizo.v2.core.loyalty.data;

import com.obvizo.v2.core.geopush.PushAPIUtils;

import org.json.JSONObject;

/**
 * Reading the loyalty API's answers.
 */
public class LoyaltyApiUtils {

    /**
     * @return the text under the key, or the default when the key is missing or null (as the push API's answers are read)
     */
    public static String retrieveStringValueFromJsonObject(JSONObject jsonObject, String key, String defaultValue) {
        // Loyalty and push answers treat a missing or null key the same way.
        return PushAPIUtils.retrieveStringValueFromJsonObject(jsonObject, key, defaultValue);
    }
}
