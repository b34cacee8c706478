package com.obvizo.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/*
 * Generic file that describes an item from the front
 * 
 * 'id' field from json maps with mId
 * 'url' field from json maps with mUrl
 */
public class GBItemPhoto implements Serializable, Parcelable {

    private static final long serialVersionUID = 21L;

    // Constants for ARTICLE IMAGES JsonReader
    public static final String ARTICLE_IMAGES_ID = "id";
    public static final String ARTICLE_IMAGES_URL = "url";

    // Class members
    private String mId;
    private String mUrl;

    public GBItemPhoto(Parcel in) {
        mId = in.readString();
        mUrl = in.readString();
    }

    public GBItemPhoto(String id, String url) {
        this.mId = id;
        this.mUrl = url;
    }

    // Parses the "id##url" form produced by toString()
    public GBItemPhoto(String idAndUrl) {
        String[] toCut = idAndUrl.split("##");

        this.mId = toCut[0];
        this.mUrl = toCut[1];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flagd) {
        // This write order must match the read order in GBItemPhoto(Parcel).
        dest.writeString(mId);
        dest.writeString(mUrl);
    }

    // Getters and setters
    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    @Override
    public String toString() {
        // An id that contains "##" will not parse back correctly, and null fields come back as the
        // text "null".
        return mId + "##" + mUrl;
    }

    public static final Parcelable.Creator<GBItemPhoto> CREATOR = new Parcelable.Creator<GBItemPhoto>() {

        @Override
        public GBItemPhoto createFromParcel(Parcel in) {
            return new GBItemPhoto(in);
        }

        @Override
        public GBItemPhoto[] newArray(int size) {
            return new GBItemPhoto[size];
        }
    };
}
