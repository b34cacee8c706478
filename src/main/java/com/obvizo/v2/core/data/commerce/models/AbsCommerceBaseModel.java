package com.obvizo.v2.core.data.commerce.models;

import org.json.JSONObject;

/**
 * The base of the commerce API's models: the object's id.
 */
public abstract class AbsCommerceBaseModel {

    protected String id;

    public AbsCommerceBaseModel() {
    }

    public AbsCommerceBaseModel(JSONObject json) {
        if (json != null) {
            // A missing id reads as an empty string; a null json leaves id null.
            id = json.optString("id");
        }
    }

    public String getId() {
        return id;
    }
}
