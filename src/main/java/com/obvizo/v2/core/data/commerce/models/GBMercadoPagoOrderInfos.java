/*
 * Wraps the url of a Mercado Pago order, read from JSON and carried as a Parcelable that holds
 * only that string.
 */
package com.obvizo.v2.core.data.commerce.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GBMercadoPagoOrderInfos implements Parcelable{

    public String url;

    public GBMercadoPagoOrderInfos(JSONObject json) {
        // A null object leaves url null, while an object without a url key gives an empty string.
        // So url is null only when no object was given.
        if (json != null) {
            url = json.optString("url");
        }
    }

    protected GBMercadoPagoOrderInfos(Parcel in) {
        url = in.readString();
    }

    public static final Creator<GBMercadoPagoOrderInfos> CREATOR = new Creator<GBMercadoPagoOrderInfos>() {
        @Override
        public GBMercadoPagoOrderInfos createFromParcel(Parcel in) {
            return new GBMercadoPagoOrderInfos(in);
        }

        @Override
        public GBMercadoPagoOrderInfos[] newArray(int size) {
            return new GBMercadoPagoOrderInfos[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
