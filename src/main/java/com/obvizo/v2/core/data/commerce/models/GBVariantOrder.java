/*
 * Represents one ordered variant line, parsed from JSON and made Parcelable. Its options arrive as
 * a JSON object that maps each option name to an array of values. Only the first value per name is
 * kept, under the processed name, in an insertion-ordered map. The parcel code writes that map as
 * a count followed by key/value pairs.
 */
package com.obvizo.v2.core.data.commerce.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.core.common.utils.Utils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GBVariantOrder implements Parcelable {

	public double price;
	public double compareAt;
	public int quantity;
	public String sku;
	public String id;
	public GBMediaOrder media;
	public Map<String, String> nameToValueOptionMap;
	public GBProductOrder product;

	/**
	 * object must be non-null because it is dereferenced without a check. quantity defaults to 0,
	 * and the variant id comes from the "variant" key rather than "id".
	 */
	public GBVariantOrder(JSONObject object){

		price = object.optDouble("price", 0);
		compareAt = object.optDouble("compare_at", -1);
		quantity = object.optInt("quantity");
		sku = object.optString("sku", "--");
		product = new GBProductOrder(object.optJSONObject("product"));

		if (object.optJSONObject("media") != null) {
			media = new GBMediaOrder(object.optJSONObject("media"));
		}

		nameToValueOptionMap = new LinkedHashMap<>();
		if (object.optJSONObject("option_values") != null) {
			JSONObject optionValues = object.optJSONObject("option_values");
			if (optionValues.length() > 0) {
				Iterator<String> keys = optionValues.keys();

				while (keys.hasNext()) {
					String key = keys.next();
					JSONArray values = optionValues.optJSONArray(key);
					// Names whose array is missing or empty are skipped. For example,
					// {"size":["M","L"],"color":[]} yields one entry, mapping the processed "size"
					// to "M".
					if (values != null && values.length() > 0) {
						nameToValueOptionMap.put(Utils.upperCaseFirstLetter(key), values.optString(0, ""));
					}
				}
			}
		}

		id = object.optString("variant");
	}

	/**
	 * Field order must mirror writeToParcel exactly: price, compareAt, quantity, sku, product,
	 * media, id, then the option count and that many key/value string pairs.
	 */
	protected GBVariantOrder(Parcel in) {
		price = in.readDouble();
		compareAt = in.readDouble();
		quantity = in.readInt();
		sku = in.readString();
		product = in.readParcelable(GBProductOrder.class.getClassLoader());
		media = in.readParcelable(GBMediaOrder.class.getClassLoader());
		id = in.readString();
		int s = in.readInt();

		nameToValueOptionMap = new LinkedHashMap<>();
		for (int i = 0; i < s; i++) {
			String key = in.readString();
			String value = in.readString();
			nameToValueOptionMap.put(key, value);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(price);
		dest.writeDouble(compareAt);
		dest.writeInt(quantity);
		dest.writeString(sku);
		dest.writeParcelable(product, flags);
		dest.writeParcelable(media, flags);
		dest.writeString(id);
		dest.writeInt(nameToValueOptionMap.size());

		for (Map.Entry<String, String> entry : nameToValueOptionMap.entrySet()) {
			dest.writeString(entry.getKey());
			dest.writeString(entry.getValue());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<GBVariantOrder> CREATOR = new Creator<GBVariantOrder>() {
		@Override
		public GBVariantOrder createFromParcel(Parcel in) {
			return new GBVariantOrder(in);
		}

		@Override
		public GBVariantOrder[] newArray(int size) {
			return new GBVariantOrder[size];
		}
	};
}
