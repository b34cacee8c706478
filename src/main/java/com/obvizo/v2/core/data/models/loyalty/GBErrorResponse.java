/*
 * Wraps an error reply from the loyalty API by reading err, stat and language_key from JSON.
 * getLanguageFinalMessage looks the language key up in the current language and falls back to the
 * message the caller supplies.
 */
package com.obvizo.v2.core.data.models.loyalty;

import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.loyalty.data.LoyaltyApiUtils;

import org.json.JSONObject;

/**
 * Model for error message
 */

public class GBErrorResponse extends GBBaseModel {

	private String err;
	private String stat;
	private String languageKey;

	public GBErrorResponse(JSONObject jsonResponse) {
		super(jsonResponse);

		if (jsonResponse != null) {
			err = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "err", null);
		    stat = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "stat", null);
		    languageKey = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "language_key", null);
		}
	}

	public String getLanguageFinalMessage(String defaultMessage) {
		// A null or empty key skips the lookup and returns the default unchanged; otherwise the
		// default is also passed to the lookup as its fallback.
		if ((languageKey != null) && !languageKey.isEmpty()) {
			defaultMessage = Languages.getString(Languages.getCurrentLanguage(), languageKey, defaultMessage);
		}
		return defaultMessage;
	}

	public String getErr() {
		return err;
	}

	public void setErr(String err) {
		this.err = err;
	}

	public String getStat() {
		return stat;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}

	public String getLanguageKey() {
		return languageKey;
	}

	public void setLanguageKey(String languageKey) {
		this.languageKey = languageKey;
	}
}
