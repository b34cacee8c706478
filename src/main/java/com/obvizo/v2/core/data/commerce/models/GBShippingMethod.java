/*
 * A shipping method's id and name, built from the shipping JSON and passed between components as a
 * Parcelable of those two strings.
 */
package com.obvizo.v2.core.data.commerce.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A way an order can be shipped: its id and its name.
 */
public class GBShippingMethod implements Parcelable {

    public String id;
    public String name;

    /**
     * json must not be null; a missing key gives optString's default.
     */
    public GBShippingMethod(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
    }

    protected GBShippingMethod(Parcel in) {
        // Reads in the order writeToParcel writes, id then name; changing one order means changing
        // the other.
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<GBShippingMethod> CREATOR = new Creator<GBShippingMethod>() {
        @Override
        public GBShippingMethod createFromParcel(Parcel in) {
            return new GBShippingMethod(in);
        }

        @Override
        public GBShippingMethod[] newArray(int size) {
            return new GBShippingMethod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
