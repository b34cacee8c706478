package com.obvizo.v2.core.data.commerce.models;

import org.json.JSONObject;

/**
 * A media (a picture) of the commerce catalogue.
 */
public class GBMedia extends AbsCommerceBaseModel {

    public GBMedia(JSONObject json) {
        // Only the id is read from the json.
        super(json);
    }
}
