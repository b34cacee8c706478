/*
 * Pairs a variant option with the label chosen for it, and orders such pairs by the option's
 * position so lists of them can be sorted.
 */
package com.obvizo.v2.core.data.commerce.models;

import java.io.Serializable;

import org.json.JSONObject;

public class GBVariantSelectedOption implements Comparable<GBVariantSelectedOption>, Serializable {

	public GBVariantOption option;
	public String label;


	public GBVariantSelectedOption() {
	}

	/**
	 * The argument must be non-null. A missing "label" becomes an empty string.
	 */
	public GBVariantSelectedOption(JSONObject variantSelectedOptionObj) {
		option = new GBVariantOption(variantSelectedOptionObj.optJSONObject("option"));
		label = variantSelectedOptionObj.optString("label");
	}


	/**
	 * Returns a negative value when this option's position is lower, which gives ascending
	 * position order. Both options must be non-null.
	 */
	@Override
	public int compareTo(GBVariantSelectedOption otherOption) {
		return this.option.position - otherOption.option.position;
	}

	public GBVariantOption getOption() {
		return option;
	}

	public void setOption(GBVariantOption option) {
		this.option = option;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}


}
