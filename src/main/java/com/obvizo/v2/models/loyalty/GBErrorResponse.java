package com.obvizo.v2.models.loyalty;

import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.loyalty.data.LoyaltyApiUtils;

import org.json.JSONObject;

/**
 * Error response object
 */
public class GBErrorResponse extends GBBaseModel 
{
	private String err;
	private String stat;
	private String languageKey;
	
	public GBErrorResponse(JSONObject jsonObject)
	{
		super(jsonObject);
		
		if(jsonObject != null)
		{
			// Null is passed as the default for every absent key, so unset fields stay null.
			err = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "err", null);
			stat = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "stat", null);
			languageKey = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "language_key", null);
		}
	}
	
    /**
     * Provides the message to display for this response.
     *
     * @param defaultMessage the message taken when no custom string is
     *                provided via {@link #languageKey}.
     * @return The message String as provided via {@link #languageKey}, or
     * defaultMessage if the key is null or empty.
     */
    public String getLanguageFinalMessage(String defaultMessage) {
        String l = languageKey;
        if (languageKey != null && !languageKey.isEmpty()) {
            // The lookup uses the current language, and defaultMessage is handed on to it as well.
            l = Languages.getString(Languages.getCurrentLanguage(), languageKey,
                    defaultMessage);
        } else {
            l = defaultMessage;
        }
        return l;
    }

    /**
	 * Returns the error description.
     *
	 * @return Error String of the response.
	 */
	public String getErr(){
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

    /**
     * Returns the LanguageKey associated with the response message.
     *
     * @return The String value representing the LanguageKey.
     */
    public String getLanguageKey() {
        return languageKey;
    }

    public void setLanguageKey(String languageKey) {
        this.languageKey = languageKey;
    }

}
