/*
 * Holds one media entry of an order (thumbnails plus content, caption, focal point and image file
 * strings), built from a JSON object or passed between Android components as a Parcelable. The
 * JSON constructor fills each field from a key, and writeToParcel and the Parcel constructor
 * mirror each other field for field.
 */
package com.obvizo.v2.core.data.commerce.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GBMediaOrder implements Parcelable {

    public GBThumbnails thumbnails;
    public String content;
    public String caption;
    public String focal_point;
    public String image_file;

    public GBMediaOrder() {
    }

    /**
     * Expects a non-null object, because every line dereferences it; a missing string key gives an
     * empty string. Note that image_file is filled from the image_path key.
     */
    public GBMediaOrder(JSONObject jsonObject) {
        thumbnails = new GBThumbnails(jsonObject.optJSONObject("thumbnails"));
        content = jsonObject.optString("content");
        caption = jsonObject.optString("caption");
        focal_point = jsonObject.optString("focal_point");
        image_file = jsonObject.optString("image_path");
    }

    protected GBMediaOrder(Parcel in) {
        // Reads must follow the order writeToParcel writes: thumbnails first as a Serializable,
        // then the four strings.
        thumbnails = (GBThumbnails) in.readSerializable();
        content = in.readString();
        caption = in.readString();
        focal_point = in.readString();
        image_file = in.readString();
    }

    public static final Creator<GBMediaOrder> CREATOR = new Creator<GBMediaOrder>() {
        @Override
        public GBMediaOrder createFromParcel(Parcel in) {
            return new GBMediaOrder(in);
        }

        @Override
        public GBMediaOrder[] newArray(int size) {
            return new GBMediaOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(thumbnails);
        dest.writeString(content);
        dest.writeString(caption);
        dest.writeString(focal_point);
        dest.writeString(image_file);
    }
}
