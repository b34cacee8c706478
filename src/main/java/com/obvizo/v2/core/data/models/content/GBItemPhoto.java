/*
 * Pairs an image id with its URL and moves it between components in three ways: as a Parcelable
 * (id then URL), through Java serialization, and as the text "id##url" that toString writes and
 * the String constructor parses back.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GBItemPhoto implements Serializable, Parcelable {
    /** Keys of an image entry in json */
    public static final String ARTICLE_IMAGES_ID = "id";
    public static final String ARTICLE_IMAGES_URL = "url";
    private static final long serialVersionUID = 21L;
    private String mId;
    private String mUrl;

    public GBItemPhoto(String id, String url) {
        mId = id;
        mUrl = url;
    }

    /**
     * Expects the toString form: "12##img.jpg" gives id "12" and URL "img.jpg". Text without "##"
     * has no second element and throws ArrayIndexOutOfBoundsException.
     */
    public GBItemPhoto(String params) {
        String[] splitted = params.split("##");

        mId = splitted[0];
        mUrl = splitted[1];
    }

    /**
     * Reads in the same order writeToParcel writes; swapping either side mixes up id and URL.
     */
    public GBItemPhoto(Parcel source) {
        mId = source.readString();
        mUrl = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mUrl);
    }

    public static final Parcelable.Creator<GBItemPhoto> CREATOR
            = new Parcelable.Creator<GBItemPhoto>() {
        @Override
        public GBItemPhoto createFromParcel(Parcel source) {
            return new GBItemPhoto(source);
        }

        @Override
        public GBItemPhoto[] newArray(int size) {
            return new GBItemPhoto[size];
        }
    };

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public String toString() {
            return mId + "##" + mUrl;
    }
}
