/*
 * Describes a gift a user has received, parsed from JSON together with its nested GBReward.
 * isGiftValid decides whether the gift can still be used. A redeemed or expired gift is never
 * usable, and a happy-hour gift is usable only while the current time falls inside one of its time
 * frames.
 */
package com.obvizo.v2.core.data.models.loyalty;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.loyalty.data.LoyaltyApiUtils;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * GBGiftDetail : gift information related to a punch card
 */
public class GBGiftDetail extends GBBaseModel {

	private String redeemedOn;
	private String rewardedOn;
	private int webzineId;
	private int id;
	private boolean hasExpired = false;
	private int userId;
	private GBReward reward;

	/**
	 * Leaves every field at its default, including a null reward, and the base class marks the
	 * model valid.
	 */
	public GBGiftDetail() {
	}

	public GBGiftDetail(JSONObject jsonResponse) {
		super(jsonResponse);
		if (jsonResponse != null) {
		    redeemedOn = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "redeemed_on", null);
		    rewardedOn = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "rewarded_on", null);
		    webzineId = jsonResponse.optInt("webzine_id", -1);
		    id = jsonResponse.optInt("id", -1);
		    hasExpired = jsonResponse.optBoolean("has_expired", false);
			userId = jsonResponse.optInt("user_id", -1);
			// A GBReward is built here every time, even when "reward" is missing and optJSONObject
			// yields null.
			reward = new GBReward(jsonResponse.optJSONObject("reward"));
		}
	}

	public String getRedeemedOn() {
		return redeemedOn;
	}

	public void setRedeemedOn(String redeemedOn) {
		this.redeemedOn = redeemedOn;
	}

	public String getRewardedOn() {
		return rewardedOn;
	}

	public void setRewardedOn(String rewardedOn) {
		this.rewardedOn = rewardedOn;
	}

	public int getWebzineId() {
		return webzineId;
	}

	public void setWebzineId(int webzineId) {
		this.webzineId = webzineId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isHasExpired() {
		return hasExpired;
	}

	public void setHasExpired(boolean hasExpired) {
		this.hasExpired = hasExpired;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public GBReward getReward() {
		return reward;
	}

	public void setReward(GBReward reward) {
		this.reward = reward;
	}

	/**
	 * Check if a gift is valid (in code validation side)
	 */
	public boolean isGiftValid() {
		// A redeemed date that Utils.isStringValid accepts, or the expired flag, rules the gift
		// out before its reward type is checked.
		if (Utils.isStringValid(getRedeemedOn()) || isHasExpired()) {
			return false;
		}

		// check if a happy-hour gift is actually valid with its timeframe
		if (getReward().getType() == GBReward.GBRewardType.HAPPY_HOUR_GIFT) {
			List<GBReward.HappyHourRewardTimeFrame> listTimeFrames = getReward().getListHappyHourRewardTimeFrames();
			if (listTimeFrames != null && !listTimeFrames.isEmpty()) {
				// The current local date and time is taken once and tested against each frame in
				// turn, and the first match ends the loop.
				Calendar today = Calendar.getInstance();
				boolean isValidGift = false;
				for (GBReward.HappyHourRewardTimeFrame timeframe :listTimeFrames) {
					if (timeframe.isOnTimeFrame(today)) {
						isValidGift = true;
						break;
					}
				}
				return isValidGift;
			} else {
				// A happy-hour gift with a null or empty list of time frames is treated as
				// unusable.
				return false;
			}
		}

		// A gift of any other reward type is usable once it is neither redeemed nor expired.
		return true;
	}
}
