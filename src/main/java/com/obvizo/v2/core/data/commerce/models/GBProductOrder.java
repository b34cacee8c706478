/*
 * Stands for an ordered variant's product as a Parcelable. Both constructors read nothing and
 * writeToParcel writes nothing, so the CREATOR rebuilds an instance with no content.
 */
package com.obvizo.v2.core.data.commerce.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The product of an ordered variant.
 */
public class GBProductOrder implements Parcelable {

    public GBProductOrder(JSONObject json) {
    }

    protected GBProductOrder(Parcel in) {
    }

    public static final Creator<GBProductOrder> CREATOR = new Creator<GBProductOrder>() {
        @Override
        public GBProductOrder createFromParcel(Parcel in) {
            return new GBProductOrder(in);
        }

        @Override
        public GBProductOrder[] newArray(int size) {
            return new GBProductOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
