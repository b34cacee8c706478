/*
 * Holds a club card read from a loyalty JSON object, with its display styling and the number of
 * punch cards it needs. String fields go through LoyaltyApiUtils with a null default, and numbers
 * go through optInt with a -1 default. The required card count is kept as a string and parsed only
 * when getRequiredPunchCardsNum is called, and getRequiredPunchesTotal builds on that result.
 */
package com.obvizo.v2.models.loyalty;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.loyalty.data.LoyaltyApiUtils;

import org.json.JSONObject;

/**
 * Club Card object
 */
public class GBClubCard extends GBBaseModel 
{
	private static final String TAG = GBClubCard.class.getSimpleName();
	
	private String name;
	private int webzineId;
	private String benefits;
	private int id;
	private String notaBene;
	private String font;
	private String fontColor;
	private String bgColor;
	private String bgImage;
	private boolean isActive;
	private String requiredPunchCards;
	private int requiredPunches;
	
	/**
	 * With a null object the base marks the card invalid and every field keeps its Java default
	 * (null, 0, false), not the -1 that optInt gives for absent keys.
	 */
	public GBClubCard(JSONObject jsonObject)
	{
		super(jsonObject);
		
		if(jsonObject != null)
		{
			name = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "name", null);
			webzineId = jsonObject.optInt("webzine_id", -1);
			benefits = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "benefits", null);
			// Kept as raw text; a value such as "3" becomes a number only in
			// getRequiredPunchCardsNum.
			requiredPunchCards = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "required_punchcards", null);
			requiredPunches = jsonObject.optInt("required_punches", -1);
			id = jsonObject.optInt("id", -1);
			notaBene = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "nota_bene", null);
			font = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "font", null);
			fontColor = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "font_color", null);
			bgColor = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "bg_color", null);
			bgImage = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "bg_image", null);
			isActive = jsonObject.optBoolean("is_active", false);
		}
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getWebzineId()
	{
		return webzineId;
	}

	public void setWebzineId(int webzineId)
	{
		this.webzineId = webzineId;
	}

	public String getBenefits()
	{
		return benefits;
	}

	public void setBenefits(String benefits)
	{
		this.benefits = benefits;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getNotaBene()
	{
		// Unlike the other getters, this maps a missing note to an empty string, so callers can
		// display it without a null check.
		return notaBene == null ? "" : notaBene;
	}

	public void setNotaBene(String notaBene)
	{
		this.notaBene = notaBene;
	}
	
	public String getFont() 
	{
		return font;
	}

	public void setFont(String font) 
	{
		this.font = font;
	}

	public String getFontColor() 
	{
		return fontColor;
	}

	public void setFontColor(String fontColor) 
	{
		this.fontColor = fontColor;
	}

	public String getBgColor() 
	{
		return bgColor;
	}

	public void setBgColor(String bgColor) 
	{
		this.bgColor = bgColor;
	}

	public String getBgImage() 
	{
		return bgImage;
	}

	public void setBgImage(String bgImage) 
	{
		this.bgImage = bgImage;
	}

	public boolean isActive() 
	{
		return isActive;
	}

	public void setIsActive(boolean isActive) 
	{
		this.isActive = isActive;
	}

	/**
	 * Multiplies the card count by the punch card's limit, e.g. required "3" and a limit of 10
	 * give 30; with a null card or a limit of 0 or less it returns just the card count, 3.
	 */
	@Deprecated
	public int getRequiredPunchesTotal(GBPunchCard punchCard) 
	{
		int requiredPunchesTotal = getRequiredPunchCardsNum();
		
		if(punchCard != null && punchCard.getPunchesLimit() > 0)
		{
			requiredPunchesTotal = punchCard.getPunchesLimit() * getRequiredPunchCardsNum();
		}
		
		return requiredPunchesTotal ;
	}
	
	/**
	 * Returns 0 for a null or empty string, and also for text that parseInt rejects, such as "abc"
	 * or " 3", after logging the exception.
	 */
	public int getRequiredPunchCardsNum()
	{
		int requiredTotal = 0;
		
		try
		{
			String punchCardString = getRequiredPunchCards();
			
			if(punchCardString != null && !punchCardString.isEmpty())
			{
				requiredTotal = Integer.parseInt(getRequiredPunchCards());
			}
		}
		catch (NumberFormatException e) 
		{
			GBLog.e(TAG, e.getMessage(), e);
			requiredTotal = 0;
		}
		
		return requiredTotal;
	}

	public String getRequiredPunchCards()
	{
		return requiredPunchCards;
	}

	public void setRequiredPunchCards(String requiredPunchCards)
	{
		this.requiredPunchCards = requiredPunchCards;
	}

	public int getRequiredPunches()
	{
		return requiredPunches;
	}

	public void setRequiredPunches(int requiredPunches)
	{
		this.requiredPunches = requiredPunches;
	}
	
}
