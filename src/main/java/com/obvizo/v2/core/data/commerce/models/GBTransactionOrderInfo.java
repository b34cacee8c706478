/*
 * Holds an order's payment details, read from the JSON keys "payment_type", "cb_type" and
 * "cb_last_four" and passed between Android components as a Parcelable. A nested enum maps payment
 * endpoint strings to constants.
 */
package com.obvizo.v2.core.data.commerce.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.core.common.utils.Utils;

import org.json.JSONObject;

public class GBTransactionOrderInfo implements Parcelable {

	public String paymentType;
	public String cbType;
	public String cbLastDigits;

	/**
	 * A null object leaves all three fields null. Otherwise org.json's optString turns each
	 * missing key into an empty string, so callers may see either null or "".
	 */
	public GBTransactionOrderInfo(JSONObject parentObject) {
		if (parentObject != null) {
			paymentType = parentObject.optString("payment_type");
			cbType = parentObject.optString("cb_type");
			cbLastDigits = parentObject.optString("cb_last_four");
		}
	}

	/**
	 * Reads the strings in the order writeToParcel writes them. Reordering either side shifts
	 * values into the wrong fields.
	 */
	protected GBTransactionOrderInfo(Parcel in) {
		paymentType = in.readString();
		cbType = in.readString();
		cbLastDigits = in.readString();
	}

	public static final Creator<GBTransactionOrderInfo> CREATOR = new Creator<GBTransactionOrderInfo>() {
		@Override
		public GBTransactionOrderInfo createFromParcel(Parcel in) {
			return new GBTransactionOrderInfo(in);
		}

		@Override
		public GBTransactionOrderInfo[] newArray(int size) {
			return new GBTransactionOrderInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(paymentType);
		parcel.writeString(cbType);
		parcel.writeString(cbLastDigits);
	}

	public enum GBPaymentMethodEndpointType {
		PaymentMethodEndpointOneClick("one_click_payment"),
		PaymentMethodEndpointNoCb("stripe_no_cb"),
		PaymentMethodEndpointCb("stripe_cb"),
		PaymentMethodEndpointCbThreeDSecure("stripe_cb_three_d_secure"),
		PaymentMethodEndpointPaypal("paypal"),
		PaymentMethodEndpointSandbox("sandbox"),
		PaymentMethodEndpointMercadoPago("mercado"),
		PaymentMethodEndpointOffline("offline"),
		PaymentMethodEndpointUnknown("unknown");

		private String value;

		GBPaymentMethodEndpointType(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}

		/**
		 * Matching ignores case, so "PAYPAL" yields PaymentMethodEndpointPaypal. Values rejected
		 * by Utils.isStringValid, or matching no constant, yield PaymentMethodEndpointUnknown
		 * instead of null.
		 */
		public static GBPaymentMethodEndpointType getTypeFromValue(String value) {
			if (Utils.isStringValid(value)) {
				for (GBPaymentMethodEndpointType type : values()) {
					if (type.getValue().equalsIgnoreCase(value)) {
						return type;
					}
				}
			}

			return PaymentMethodEndpointUnknown;
		}
	}
}
