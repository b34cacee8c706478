package com.obvizo.v2.core.data.commerce.models;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The pictures of a commerce media at their sizes.
 */
public class GBThumbnails implements Serializable {

    /**
     * Nothing is read from the json.
     */
    public GBThumbnails(JSONObject json) {
    }
}
