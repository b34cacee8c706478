package com.obvizo.v2.core.data.commerce.models;

import org.json.JSONObject;

/**
 * A product of the commerce catalogue: its id and the slug of its address.
 */
public class GBProduct extends AbsCommerceBaseModel {

    public String slug;

    public GBProduct(JSONObject json) {
        super(json);
        if (json != null) {
            // A missing slug reads as an empty string. A null json leaves it null.
            slug = json.optString("slug");
        }
    }
}
