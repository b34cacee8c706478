/*
 * Stores one priced line of the pricing details (id, unit price, quantity, total and tax figures),
 * parsed from JSON and carried as a Parcelable.
 */
package com.obvizo.v2.core.data.commerce.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GBPricingDetailsItem implements Parcelable {

    public String id;
    public double unitPrice;
    public int quantity;
    public double total;
    public double taxable_amount;
    public double tax_amount;
    public double tax_rate;

    /**
     * The object must be non-null. Missing keys give NaN for the doubles, 0 for quantity and an
     * empty string for id.
     */
    public GBPricingDetailsItem(JSONObject jsonObject) {

        id = jsonObject.optString("id");
        unitPrice = jsonObject.optDouble("unit_price");
        quantity = jsonObject.optInt("quantity");
        total = jsonObject.optDouble("total");
        taxable_amount = jsonObject.optDouble("taxable_amount");
        tax_amount = jsonObject.optDouble("tax_amount");
        tax_rate = jsonObject.optDouble("tax_rate");
    }


    /**
     * Reads in the exact order writeToParcel writes. Quantity is the only int, so any mismatch in
     * order shifts and misreads every later value.
     */
    protected GBPricingDetailsItem(Parcel in) {
        id = in.readString();
        unitPrice = in.readDouble();
        quantity = in.readInt();
        total = in.readDouble();
        taxable_amount = in.readDouble();
        tax_amount = in.readDouble();
        tax_rate = in.readDouble();
    }

    public static final Creator<GBPricingDetailsItem> CREATOR = new Creator<GBPricingDetailsItem>() {
        @Override
        public GBPricingDetailsItem createFromParcel(Parcel in) {
            return new GBPricingDetailsItem(in);
        }

        @Override
        public GBPricingDetailsItem[] newArray(int size) {
            return new GBPricingDetailsItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeDouble(unitPrice);
        dest.writeInt(quantity);
        dest.writeDouble(total);
        dest.writeDouble(taxable_amount);
        dest.writeDouble(tax_amount);
        dest.writeDouble(tax_rate);
    }
}
