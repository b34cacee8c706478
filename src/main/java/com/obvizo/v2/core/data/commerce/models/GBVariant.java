/*
 * Models one purchasable variant of a product, parsed from JSON with its prices, stock, media,
 * parent product and selected options. The options are sorted by option position and flattened
 * once into optionsText during construction. getVariantShareUrl combines settings with the product
 * and variant ids, and hasStock treats a stock of -1 as unlimited.
 */
package com.obvizo.v2.core.data.commerce.models;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GBVariant extends AbsCommerceBaseModel {

	public double price;
	public double compareAt;
	public double weight;
	public int stock;
	public int position;
	public String sku;
	public int media_id;
	public int product_id;
	public List<GBVariantSelectedOption>  option_values;
	public GBMedia media;
	public GBProduct product;
	public String optionsText;


	public GBVariant(){}

	public GBVariant(JSONObject variantObj) {
		super(variantObj);
		if (variantObj != null) {
			price = variantObj.optDouble("price", 0);
			// Defaults to -1 when absent, which keeps it distinct from the 0 default used for
			// price and weight.
			compareAt = variantObj.optDouble("compare_at", -1);
			weight = variantObj.optDouble("weight", 0);
			stock = variantObj.optInt("stock", 0);
			position = variantObj.optInt("position", 0);
			sku = Utils.retrieveStringValueFromJsonObject(variantObj, "sku", "--");
			product = new GBProduct(variantObj.optJSONObject("product"));

			if (variantObj.optJSONObject("media") != null) {
				media = new GBMedia(variantObj.optJSONObject("media"));
			}

			option_values = new ArrayList<>();
			JSONArray arrayOptions = variantObj.optJSONArray("option_values");
			if (arrayOptions != null) {
				for (int i = 0; i < arrayOptions.length(); i++) {
					option_values.add(new GBVariantSelectedOption(arrayOptions.optJSONObject(i)));
				}
			}

			// Sorts ascending by each option's position through GBVariantSelectedOption.compareTo.
			// This must run before optionsText is built, because the text follows list order.
			Collections.sort(option_values);

			optionsText = getSelectedOptionsText();
		}
	}

	/**
	 * Builds base/rewritten-section/i/productId/variantId/slug. When Settings has no usable mobile
	 * URL, the base falls back to the app base URL. product must be non-null, which the
	 * no-argument constructor does not ensure.
	 */
	public String getVariantShareUrl(String objectId){
		StringBuilder buildUrl = new StringBuilder();
		String mobileURL = Settings.getMobileUrl();
		buildUrl.append(!Utils.isStringValid(mobileURL) ? GBLinksManager.getAppBaseURL()  : mobileURL).append("/")
				.append(Settings.getGbsettingsSectionRewritedurl(objectId))
				.append("/i/").append(((AbsCommerceBaseModel) product).id).append("/").append(id).append("/")
				.append(product.slug);
		return buildUrl.toString();
	}

	/**
	 * Joins "name : label" pairs with " | " after passing each name through
	 * Utils.upperCaseFirstLetter. For example, sorted options size=M and color=Red give the two
	 * pairs separated by one " | ".
	 */
	private String getSelectedOptionsText() {
		StringBuilder builder = new StringBuilder();
		if (option_values != null && !option_values.isEmpty()) {
			for (int i = 0; i < option_values.size(); i++) {
				if (i > 0) {
					builder.append(" | ");
				}

				GBVariantSelectedOption option = option_values.get(i);

				builder.append(Utils.upperCaseFirstLetter(option.option.name));
				builder.append(" : ");
				builder.append(option.label);

			}
		}

		return builder.toString();
	}

	/**
	 * Uses the same format as the cached optionsText, but recomputes it from the current
	 * option_values on each call. It therefore reflects later edits to the list.
	 */
	public String getOptionsTextStats() {
		StringBuilder builder = new StringBuilder();
		if (option_values != null && !option_values.isEmpty()) {
			for (int i = 0; i < option_values.size(); i++) {
				if (i > 0) {
					builder.append(" | ");
				}
				GBVariantSelectedOption option = option_values.get(i);
				builder.append(Utils.upperCaseFirstLetter(option.option.name));
				builder.append(" : ");
				builder.append(option.label);

			}
		}
		return builder.toString();
	}

	public GBProduct getProduct() {
		return product;
	}

	public boolean hasStock() {
		return hasStock(1);
	}

	/**
	 * For example, stock 5 accepts a request of 5, stock 2 rejects a request of 3, and stock -1
	 * accepts any quantity.
	 */
	public boolean hasStock(int requestQuantity) {
		return stock >= requestQuantity || stock == -1;
	}

	public int getStock() {
		return stock;
	}
}
