/*
 * Holds a club card definition parsed from a JSON object: its display settings and the punches and
 * punch cards a customer needs. The constructor fills each field from the JSON once, and setters
 * let callers change the fields afterwards. The required punch-card count is kept as a string and
 * parsed to an int only when asked for. getRequiredPunchesTotal multiplies that count by a punch
 * card's limit.
 */
package com.obvizo.v2.core.data.models.loyalty;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.loyalty.data.LoyaltyApiUtils;

import org.json.JSONObject;

public class GBClubCard extends GBBaseModel {

	private static final String TAG = GBClubCard.class.getSimpleName();

	private String name;
	private int webzineId;
	private String benefits;
	private String requiredPunchCards;
	private int requiredPunches;
	private int id;
	private String notaBene;
	private String font;
	private String fontColor;
	private String bgColor;
	private String bgImage;
	private boolean isActive;

	public GBClubCard(JSONObject jsonResponse) {
		super(jsonResponse);
		// With null JSON every field keeps its Java default (null, 0 or false) rather than the -1
		// or null fallbacks used below, and the base class marks the model invalid.
		if (jsonResponse != null) {
		    name = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "name", null);
		    // optInt returns -1 when the key is absent or its value can't be read as a number, and
		    // the same applies to the other int fields.
		    webzineId = jsonResponse.optInt("webzine_id", -1);
			benefits = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "benefits", null);
            // Stored as text; getRequiredPunchCardsNum converts it to a number each time it is
            // needed.
            requiredPunchCards = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "required_punchcards", null);
			requiredPunches = jsonResponse.optInt("required_punches", -1);
			id = jsonResponse.optInt("id", -1);
			notaBene = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "nota_bene", null);
			font = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "font", null);
			fontColor = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "font_color", null);
			bgColor = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "bg_color", null);
            bgImage = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "bg_image", null);
			isActive = jsonResponse.optBoolean("is_active", false);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getWebzineId() {
		return webzineId;
	}

	public void setWebzineId(int webzineId) {
		this.webzineId = webzineId;
	}

	public String getBenefits() {
		return benefits;
	}

	public void setBenefits(String benefits) {
		this.benefits = benefits;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNotaBene() {
		// A null value becomes an empty string, so callers can use the text without a null check.
		return notaBene == null ? "" : notaBene;
	}

	public void setNotaBene(String notaBene) {
		this.notaBene = notaBene;
	}

	public String getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = font;
	}

	public String getFontColor() {
		return fontColor;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getBgImage() {
		return bgImage;
	}

	public void setBgImage(String bgImage) {
		this.bgImage = bgImage;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setIsActive(boolean active) {
		isActive = active;
	}

    @Deprecated
	public int getRequiredPunchesTotal(GBPunchCard punchCard) {
		// Starts from the number of cards, which is returned as it is when there is no punch card
		// or its limit is not positive.
		int requiredNumPunches = getRequiredPunchCardsNum();

		if ((punchCard != null) && (punchCard.getPunchesLimit() > 0)) {
			int punchesLimit = punchCard.getPunchesLimit();
			// For example, "3" required cards with a punch limit of 10 gives 30 punches.
			requiredNumPunches = (getRequiredPunchCardsNum()) * (punchesLimit);
		}

		return requiredNumPunches;
	}

    /**
     * This method is returning the number of cards.
     * Related to getRequiredPunchesTotal().
     */
    public int getRequiredPunchCardsNum() {
        // Stays 0 when the stored value is null, empty or not an integer.
        int required = 0;
        try {
            String nbStr = getRequiredPunchCards();
            if (nbStr != null && !nbStr.isEmpty()) {
                required = Integer.parseInt(nbStr);
            }
        } catch (NumberFormatException e) {
            // A value such as "three" is logged and 0 is returned instead of the exception
            // reaching the caller.
            GBLog.e(TAG, e.getMessage(), e);
        }

        return required;
    }

    public String getRequiredPunchCards() {
        return requiredPunchCards;
    }

    public void setRequiredPunchCards(String requiredPunchCards) {
        this.requiredPunchCards = requiredPunchCards;
    }

    public int getRequiredPunches() {
        return requiredPunches;
    }

    public void setRequiredPunches(int requiredPunches) {
        this.requiredPunches = requiredPunches;
    }
}
