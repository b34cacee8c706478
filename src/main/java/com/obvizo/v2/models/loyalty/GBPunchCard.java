/*
 * Holds a user's punch card progress read from loyalty JSON, with its reward and any earned gift
 * kept as nested models. Counts default to 0 when missing, and replaceTokens fills message
 * placeholders from the limit and the current punch count.
 */
package com.obvizo.v2.models.loyalty;

import com.obvizo.v2.core.loyalty.data.LoyaltyApiUtils;

import org.json.JSONObject;

/**
 * This model is designed for Punch Card object usage only 
 */
public class GBPunchCard extends GBBaseModel
{

	/**
	 * These ids are kept as strings read with a null default, unlike the int ids of GBClubCard and
	 * GBGiftDetail.
	 */
	private String mUserId;
	private String mWebzineId;
	private String mId;
	private int mPunchesTotal;
	private int mPunchesLimit;
	private int mPunches;
	private String mCreatedOn;
	private String mUpdatedOn;
	
	private GBReward mGBReward;
	private GBGiftDetail mGBGiftDetail;
	
	public GBPunchCard()
	{
		super();
	}

	public GBPunchCard(JSONObject jsonObject)
	{
		super(jsonObject);
		if(jsonObject != null)
		{
			mUserId = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "user_id", null);
			mWebzineId = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "webzine_id", null);
			mId = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "id", null);
			mPunchesTotal = jsonObject.optInt("punches_total" , 0);
			mPunchesLimit = jsonObject.optInt("punches_limit" , 0);
			mPunches = jsonObject.optInt("punches" , 0);
			
			mCreatedOn = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "created_on", null);
			mUpdatedOn = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "updated_on", null);
			
			// Nested models are created only when their objects are present, so getGBReward and
			// getGBGiftDetail can return null.
			JSONObject jsonReward = jsonObject.optJSONObject("reward");
			if(jsonReward != null)
			{
				mGBReward = new GBReward(jsonReward);
			}
			
			JSONObject jsonGiftDetail = jsonObject.optJSONObject("user_reward");
			if(jsonGiftDetail != null)
			{
				mGBGiftDetail = new GBGiftDetail(jsonGiftDetail);
			}
		}
	}

	public String getUserId()
	{
		return mUserId;
	}

	public String getWebzineId()
	{
		return mWebzineId;
	}

	public String getId()
	{
		return mId;
	}

	public int getPunchesLimit()
	{
		return mPunchesLimit;
	}

	public int getPunches()
	{
		return mPunches;
	}

	public String getCreatedOn()
	{
		return mCreatedOn;
	}

	public String getUpdatedOn()
	{
		return mUpdatedOn;
	}

	public GBReward getGBReward()
	{
		return mGBReward;
	}

	public void setGBReward(GBReward mGBReward)
	{
		this.mGBReward = mGBReward;
	}

	public GBGiftDetail getGBGiftDetail()
	{
		return mGBGiftDetail;
	}

	public void setGBGiftDetail(GBGiftDetail mGBGiftDetail)
	{
		this.mGBGiftDetail = mGBGiftDetail;
	}

	public int getPunchesTotal()
	{
		return mPunchesTotal;
	}

	public void setPunchesTotal(int mPunchesTotal)
	{
		this.mPunchesTotal = mPunchesTotal;
	}

	/**
	 * The message must be non-null. With a limit of 10 and 4 punches, [PUNCHES] becomes 6,
	 * [PROGRESS] becomes 4 and [TOTAL] becomes 10; every occurrence is replaced, and 12 punches
	 * would give -2.
	 */
	public String replaceTokens(String message)
	{
		message = message.replace("[PUNCHES]", String.valueOf(mPunchesLimit - mPunches));
		message = message.replace("[PROGRESS]", String.valueOf(mPunches));
		message = message.replace("[TOTAL]", String.valueOf(mPunchesLimit));
		
		return message;
	}

	/**
	 * Returns true without consulting isValidGeneration.
	 */
	public boolean isValid()
	{
		return true;
	}
}
