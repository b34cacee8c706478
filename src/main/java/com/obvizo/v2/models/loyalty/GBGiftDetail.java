/*
 * Holds a reward granted to a user, read from loyalty JSON along with its nested GBReward, and
 * decides whether the gift can still be used. isGiftValid rejects redeemed or expired gifts, and
 * for happy hour rewards it also checks the current time against the reward's time frames.
 */
package com.obvizo.v2.models.loyalty;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.loyalty.data.LoyaltyApiUtils;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Gift detail object
 */
public class GBGiftDetail extends GBBaseModel
{
	private String redeemedOn;
	private String rewardedOn;
	private int webzineId;
	private int id;
	private boolean hasExpired = false;
	private int userId;
	private GBReward reward;
	
	public GBGiftDetail()
	{
		super();
	}

	public GBGiftDetail(JSONObject jsonObject)
	{
		super(jsonObject);
		
		if(jsonObject != null)
		{
			redeemedOn = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "redeemed_on", null);
			rewardedOn = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "rewarded_on", null);
			webzineId = jsonObject.optInt("webzine_id", -1);
			id = jsonObject.optInt("id", -1);
			hasExpired = jsonObject.optBoolean("has_expired", false);
			userId = jsonObject.optInt("user_id", -1);
			
			// Built even when "reward" is missing, because optJSONObject then yields null and that
			// null is passed on; the no-argument constructor leaves reward null.
			reward = new GBReward(jsonObject.optJSONObject("reward"));
		}
	}

	public String getRedeemedOn()
	{
		return redeemedOn;
	}

	public void setRedeemedOn(String redeemedOn)
	{
		this.redeemedOn = redeemedOn;
	}

	public String getRewardedOn()
	{
		return rewardedOn;
	}

	public void setRewardedOn(String rewardedOn)
	{
		this.rewardedOn = rewardedOn;
	}

	public int getWebzineId()
	{
		return webzineId;
	}

	public void setWebzineId(int webzineId)
	{
		this.webzineId = webzineId;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}
	public boolean isHasExpired() 
	{
		return hasExpired;
	}
	public void setHasExpired(boolean hasExpired) 
	{
		this.hasExpired = hasExpired;
	}
	
	public int getUserId()
	{
		return userId;
	}
	public void setUserId(int userId)
	{
		this.userId = userId;
	}
	public GBReward getReward()
	{
		return reward;
	}

	public void setReward(GBReward reward)
	{
		this.reward = reward;
	}
	
	/**
	 * To check if the current gift is valid to use
	 * @return true if valid otherwise false
	 */
	public boolean isGiftValid()
	{
		// Any redemption value that Utils.isStringValid accepts counts as already used, so
		// redeemed or expired gifts fail before the reward is looked at.
		if(Utils.isStringValid(getRedeemedOn()) || isHasExpired())
		{
			return false;
		}
		else
		{
			// A happy hour gift needs a non-empty list of time frames and the current moment
			// inside at least one of them; other reward types pass once they are neither redeemed
			// nor expired.
			if(getReward().getType() == GBReward.GBRewardType.HAPPY_HOUR_GIFT)
			{
				List<GBReward.HappyHourRewardTimeFrame> listTimeFrames = getReward().getListHappyHourRewardTimeFrames();
				
				if(listTimeFrames != null && !listTimeFrames.isEmpty())
				{
					boolean isValidTimeFrame = false;
					// All frames are checked against this one snapshot of now, and the loop stops
					// at the first match.
					Calendar calendar = Calendar.getInstance();
					
					for(GBReward.HappyHourRewardTimeFrame timeFrame : listTimeFrames)
					{
						if(timeFrame.isOnTimeFrame(calendar))
						{
							isValidTimeFrame = true;
							break;
						}
					}
					
					if(!isValidTimeFrame)
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}
			
			return true;
		}
	}
}
