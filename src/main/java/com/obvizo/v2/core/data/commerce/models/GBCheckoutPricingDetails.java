/*
 * Holds an order checkout's shipping price line, read from the checkout JSON. It moves between
 * Android components as a Parcelable whose only content is that one nested parcelable.
 */
package com.obvizo.v2.core.data.commerce.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The pricing of an order's checkout: its shipping line.
 */
public class GBCheckoutPricingDetails implements Parcelable {

    public GBPricingDetailsItem shipping;

    public GBCheckoutPricingDetails(JSONObject json) {
        // shipping stays null when the JSON or its shipping object is missing.
        if (json != null && json.optJSONObject("shipping") != null) {
            shipping = new GBPricingDetailsItem(json.optJSONObject("shipping"));
        }
    }

    protected GBCheckoutPricingDetails(Parcel in) {
        // Must read what writeToParcel writes, in the same order; a null shipping written there is
        // read back as null.
        shipping = in.readParcelable(GBPricingDetailsItem.class.getClassLoader());
    }

    public static final Creator<GBCheckoutPricingDetails> CREATOR = new Creator<GBCheckoutPricingDetails>() {
        @Override
        public GBCheckoutPricingDetails createFromParcel(Parcel in) {
            return new GBCheckoutPricingDetails(in);
        }

        @Override
        public GBCheckoutPricingDetails[] newArray(int size) {
            return new GBCheckoutPricingDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(shipping, flags);
    }
}
