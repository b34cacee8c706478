package com.obvizo.v2.core.data.models.content;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The header of a list (an artist's or a profile's page), sent with its items as "pageinfos".
 */
public abstract class GBPageinfos implements Serializable {

    private static final long serialVersionUID = 4466390418722651123L;

    protected String id;
    protected String type;

    public GBPageinfos(JSONObject json) {
        // A missing key leaves the field null.
        id = json.optString("id", null);
        type = json.optString("type", null);
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "PAGEINFOS " + type + " " + id;
    }
}
