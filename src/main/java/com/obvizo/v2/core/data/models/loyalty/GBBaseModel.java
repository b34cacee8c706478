/*
 * Base class for the loyalty models: it records whether a model was built from JSON, so building
 * one from null JSON marks it invalid.
 */
package com.obvizo.v2.core.data.models.loyalty;

import java.io.Serializable;

import org.json.JSONObject;

public class GBBaseModel implements Serializable {

	private boolean isValidGeneration;

	public GBBaseModel() {
		isValidGeneration = true;
	}

	public GBBaseModel(JSONObject rawJson) {
		// Null JSON gives false, while the no-argument constructor assumes the model is valid.
		isValidGeneration = (rawJson != null);
	}

	public boolean isValidGeneration() {
		return isValidGeneration;
	}

	public void setIsValidGeneration(boolean isValidGeneration) {
		this.isValidGeneration = isValidGeneration;
	}
}
