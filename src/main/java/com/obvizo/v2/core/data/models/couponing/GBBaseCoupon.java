/*
 * Holds the id and webzine_id shared by every coupon model, plus a flag telling whether
 * construction from JSON succeeded. The constructor reads both ids, using -1 for a missing key,
 * and sets the flag only from whether the JSON is null. Subclasses call it first, then read their
 * own keys and overwrite the flag.
 */
package com.obvizo.v2.core.data.models.couponing;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Base class for Coupon object
 */
public class GBBaseCoupon implements Serializable {

    // Id and Webzine_Id providing from API
    private Integer id;
    private Integer webzine_id;

    private boolean isCorrectlyGenerated;

    public GBBaseCoupon(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optInt("id", -1);
            webzine_id = jsonObject.optInt("webzine_id", -1);
            setCorrectlyGenerated(true);
        } else {
            setCorrectlyGenerated(false);

        }
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getWebzine_id() {
        return webzine_id;
    }

    public void setWebzine_id(Integer webzine_id) {
        this.webzine_id = webzine_id;
    }

    /**
     * Return true if the coupon is correctly generated upon creation
     */
    public boolean isCorrectlyGenerated() {
        return isCorrectlyGenerated;
    }

    /**
     * Protected so subclasses can tighten the flag after reading their own fields.
     */
    protected void setCorrectlyGenerated(boolean isCorrectlyGenerated) {
        this.isCorrectlyGenerated = isCorrectlyGenerated;
    }
}
