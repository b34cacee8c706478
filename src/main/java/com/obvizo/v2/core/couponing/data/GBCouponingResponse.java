package com.obvizo.v2.core.couponing.data;

import com.obvizo.v2.core.data.models.couponing.GBCoupon;

import java.io.Serializable;
import java.util.List;

public class GBCouponingResponse implements Serializable {

	/**
	 * 0 until set, and 0 is not treated as 2XX.
	 */
	private int httpResponseCode = 0;
	private String contentUrl;
	private List<GBCoupon> responseListObjects = null;
	private Object responseObject = null;
	
	/**
	 * next page in the server cursoring
	 */
	private int nextPage = -1;

	/**
	 * whether this is the first page in the server cursoring
	 */
	private boolean isFirstPage = true;

	/**
	 * Internal codes start at 600, above the HTTP ranges, so is2XX always reports them as
	 * failures.
	 */
	public final static int INTERNAL_HTTP_ERROR_BAD_JSON_OBJECT = 600;
	public final static int INTERNAL_HTTP_ERROR_FAILED_ADD_FAVORITE = 601;
	public final static int INTERNAL_HTTP_ERROR_FAILED_REMOVE_FAVORITE = 602;
	
	/**
	 * Constructor for class To set the status code and the content url
	 * 
	 * @param contentUrl
	 * @param responseCode
	 */
	public GBCouponingResponse(String contentUrl, int responseCode) {
		httpResponseCode = responseCode;
		this.contentUrl = contentUrl;
	}

	/**
	 * To check whether the response code is a 200 series value or not
	 * 
	 * @return {@code boolean}
	 */
	public boolean  is2XX() {
		// Checks the first decimal digit only. 204 gives true, but 2 and 2000 also give true, and
		// -200 gives false.
		return String.valueOf(this.httpResponseCode).startsWith("2");
	}

	public Object getResponseObject() {
		return responseObject;
	}

	public void setResponseObject(Object responseObject) {
		this.responseObject = responseObject;
	}

	public List<GBCoupon> getResponseListObjects() {
		return responseListObjects;
	}

	public void setResponseListObjects(List<GBCoupon> responseListObjects) {
		this.responseListObjects = responseListObjects;
	}

	public int getHttpResponseCode() {
		return httpResponseCode;
	}

	public void setHttpResponseCode(int httpResponseCode) {
		this.httpResponseCode = httpResponseCode;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public int getNextPage() {
		return nextPage;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}
	
	public boolean isFirstPage() {
		return isFirstPage;
	}

	public void setFirstPage(boolean isFirstPage) {
		this.isFirstPage = isFirstPage;
	}
}
