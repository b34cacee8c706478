/*
 * Stores a latitude/longitude pair as floats, given directly or read from a JSONObject, and
 * records whether JSON was actually supplied.
 */
package com.obvizo.v2.core.data.models;

import java.io.Serializable;

import org.json.JSONObject;

public class GBLocation implements Serializable {
	/**
	 * The -1 defaults remain only when the JSON constructor receives null.
	 */
	private float lat = -1;
	private float lng = -1;
	private boolean mIsCorrectlyGenerated;
	
	/**
	 * This constructor leaves mIsCorrectlyGenerated false.
	 */
	public GBLocation(float lat, float lng) {
		super();
		this.lat = lat;
		this.lng = lng;
	}

	public GBLocation(JSONObject jsonObject) {
		super();
		if (jsonObject != null) {
			// Missing keys give 0 rather than -1, yet the location is still flagged as generated.
			lat = (float) jsonObject.optDouble("lat", 0);
			lng = (float) jsonObject.optDouble("lng", 0);
			mIsCorrectlyGenerated = true;
		} else {
			mIsCorrectlyGenerated = false;
		}
	}

	public float getLat() {
		return lat;
	}

	public void setLat(float lat) {
		this.lat = lat;
	}

	public float getLng() {
		return lng;
	}

	public void setLng(float lng) {
		this.lng = lng;
	}

	public boolean isIsCorrectlyGenerated() {
		return mIsCorrectlyGenerated;
	}
}
