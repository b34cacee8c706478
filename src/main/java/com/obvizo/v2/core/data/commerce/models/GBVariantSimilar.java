/*
 * Parses a similar-variant summary from JSON: title, ids, prices, thumbnails, slug and the ids of
 * the collections it belongs to.
 */
package com.obvizo.v2.core.data.commerce.models;

import org.json.JSONArray;
import org.json.JSONObject;

public class GBVariantSimilar extends AbsCommerceBaseModel{
	public String title;
	public int variantId;
	public double price;
	public double compare_at;
	public GBThumbnails thumbnails;
	public String slug;
	public int[] collections;

	public GBVariantSimilar(){}

	public GBVariantSimilar(JSONObject variantSimilar) {
		super(variantSimilar);

		title = variantSimilar.optString("title");
		variantId = variantSimilar.optInt("variant_id");
		// optDouble without a default gives NaN for a missing key, so price and compare_at can be
		// NaN.
		price = variantSimilar.optDouble("price");
		compare_at = variantSimilar.optDouble("compare_at");
		thumbnails = new GBThumbnails(variantSimilar.optJSONObject("thumbnails"));
		slug = variantSimilar.optString("slug");
		JSONArray collectionsTab = variantSimilar.optJSONArray("collections");
		// When "collections" is absent, the array stays null rather than empty.
		if (collectionsTab != null) {
			collections = new int[collectionsTab.length()];

			for (int i = 0; i < collectionsTab.length(); i++) {
				collections[i] = collectionsTab.optInt(i);
			}
		}
	}
}
