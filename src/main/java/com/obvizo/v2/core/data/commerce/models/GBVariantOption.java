package com.obvizo.v2.core.data.commerce.models;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An option of a product's variants (a size, a colour): its name and its place among the options.
 */
public class GBVariantOption implements Serializable {

    public String name;
    public int position;

    public GBVariantOption(JSONObject json) {
        if (json != null) {
            name = json.optString("name");
            // A missing position reads as 0, as does a null json.
            position = json.optInt("position");
        }
    }
}
