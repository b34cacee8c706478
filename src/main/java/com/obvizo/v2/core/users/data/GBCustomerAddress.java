/*
 * Represents one customer address, built empty, from a JSON object or from an Android Parcel, and
 * written back to a Parcel. The JSON constructor maps snake_case keys to the public fields,
 * defaulting to "" and defaulting is_shipping to true. Reading from a Parcel and writeToParcel
 * must list the fields in the same order, since a Parcel stores values by position only.
 */
package com.obvizo.v2.core.users.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GBCustomerAddress implements Parcelable {

    private String id;
    public boolean isShipping;

    public String prefix;
    public String firstName;
    public String lastName;
    public String middleName;
    public String suffix;
    public String company;

    public String street;
    public String city;
    public String country;
    public String state;
    public String zipcode;
    public String extra;
    public String localizedAddress;

    public String phoneNumber;
    public String email;
    public String vatNumber;

    /**
     * Every parceled field starts as "" and isShipping as true; phoneNumber is left null.
     */
    public GBCustomerAddress() {
        id = "";
        isShipping = true;
        prefix = "";
        firstName = "";
        middleName = "";
        lastName = "";
        suffix = "";

        street = "";
        city = "";
        zipcode = "";
        state = "";
        country = "";

        extra = "";
        localizedAddress = "";

        company = "";
        vatNumber = "";
        email = "";
    }

    public GBCustomerAddress(JSONObject jObj) {
        id = jObj.optString("id", "");
        isShipping = jObj.optBoolean("is_shipping", true);
        prefix = jObj.optString("prefix", "");
        firstName = jObj.optString("first_name", "");
        middleName = jObj.optString("middle_name", "");
        lastName = jObj.optString("last_name", "");
        suffix = jObj.optString("suffix", "");

        street = jObj.optString("street", "");
        city = jObj.optString("city", "");
        zipcode = jObj.optString("zipcode", "");
        state = jObj.optString("state", "");
        country = jObj.optString("country", "");

        extra = jObj.optString("extra", "");
        localizedAddress = jObj.optString("localized_address", "");

        company = jObj.optString("company", "");
        vatNumber = jObj.optString("vat_number", "");
        // read but not stored
        jObj.optString("phone_number", "");
        email = jObj.optString("email", "");
    }

    /**
     * Reads in the order writeToParcel writes: id, isShipping, the five name parts, street, city,
     * zipcode, state, country, extra, localizedAddress, company, vatNumber, email. Adding a field
     * means changing both methods at the same position.
     */
    protected GBCustomerAddress(Parcel in) {
        id = in.readString();
        // Any non-zero byte means true, matching the 1 or 0 written for isShipping.
        isShipping = in.readByte() != 0;
        prefix = in.readString();
        firstName = in.readString();
        middleName = in.readString();
        lastName = in.readString();
        suffix = in.readString();

        street = in.readString();
        city = in.readString();
        zipcode = in.readString();
        state = in.readString();
        country = in.readString();

        extra = in.readString();
        localizedAddress = in.readString();

        company = in.readString();
        vatNumber = in.readString();
        email = in.readString();
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // phoneNumber is not written, so an unparceled address has it null.
        dest.writeString(id);
        dest.writeByte((byte) (isShipping ? 1 : 0));
        dest.writeString(prefix);
        dest.writeString(firstName);
        dest.writeString(middleName);
        dest.writeString(lastName);
        dest.writeString(suffix);

        dest.writeString(street);
        dest.writeString(city);
        dest.writeString(zipcode);
        dest.writeString(state);
        dest.writeString(country);

        dest.writeString(extra);
        dest.writeString(localizedAddress);

        dest.writeString(company);
        dest.writeString(vatNumber);
        dest.writeString(email);
    }

    /**
     * Android uses this static CREATOR to rebuild addresses, and arrays of them, from a Parcel.
     */
    public static final Creator<GBCustomerAddress> CREATOR = new Creator<GBCustomerAddress>() {
        @Override
        public GBCustomerAddress createFromParcel(Parcel in) {
            return new GBCustomerAddress(in);
        }

        @Override
        public GBCustomerAddress[] newArray(int size) {
            return new GBCustomerAddress[size];
        }
    };
}
