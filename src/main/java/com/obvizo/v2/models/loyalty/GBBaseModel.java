/*
 * Base for the loyalty models, holding one flag: the no-argument constructor sets it true, the
 * JSON constructor sets it true only for a non-null object, and subclasses or callers may change
 * it later.
 */
package com.obvizo.v2.models.loyalty;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Base object for all the loyalty models
 */
public class GBBaseModel implements Serializable
{
	private boolean isValidGeneration;
	
	public GBBaseModel()
	{
		isValidGeneration = true;
	}
	
	public GBBaseModel(JSONObject jsonObject)
	{
		isValidGeneration = jsonObject != null;
	}

	public boolean isValidGeneration() {
		return isValidGeneration;
	}

	public void setIsValidGeneration(boolean isValidGeneration) {
		this.isValidGeneration = isValidGeneration;
	}
	
}
