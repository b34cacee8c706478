/*
 * Holds a user's punch card parsed from JSON: identifiers and dates are kept as strings, punch
 * counts as ints, and a nested reward and gift may be attached. The reward comes from "reward" and
 * the gift detail from "user_reward", and each is built only when its key holds an object.
 * replaceTokens fills template text from the punch count and the punch limit.
 */
package com.obvizo.v2.core.data.models.loyalty;

import com.obvizo.v2.core.loyalty.data.LoyaltyApiUtils;

import org.json.JSONObject;

/**
 * GBPunchCard represents a punch card data
 */
public class GBPunchCard extends GBBaseModel {

	/**
	 * The ids are stored as strings here, unlike the int ids in GBClubCard and GBGiftDetail.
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
	private GBGiftDetail mGBGiftDetail; // data could be a GBGiftDetail if a punch card is rewarded

	public GBPunchCard() {
	}

	public GBPunchCard(JSONObject jsonResponse) {
		super(jsonResponse);
		if (jsonResponse != null) {
		    mUserId = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "user_id", null);
		    mWebzineId = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "webzine_id", null);
		    mId = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "id", null);
		    // Missing or non-numeric counts default to 0 here, not -1 as in the other models.
		    mPunchesTotal = jsonResponse.optInt("punches_total", 0);
		    mPunchesLimit = jsonResponse.optInt("punches_limit", 0);
		    mPunches = jsonResponse.optInt("punches", 0);
		    mCreatedOn = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "created_on", null);
		    mUpdatedOn = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonResponse, "updated_on", null);
			// check if "reward" data, to create a GBReward model
			JSONObject rewardJSONObject = jsonResponse.optJSONObject("reward");
			// The reward stays null when the key is missing or does not hold an object, so callers
			// of getGBReward must check for null.
			if (rewardJSONObject != null) {
				mGBReward = new GBReward(rewardJSONObject);
			}
			// check if "user_reward" data, to create a GBGiftDetail model
			JSONObject userRewardJSONObject = jsonResponse.optJSONObject("user_reward");
			if (userRewardJSONObject != null) {
				mGBGiftDetail = new GBGiftDetail(userRewardJSONObject);
			}
		}
	}

	public String getUserId() {
        return mUserId;
    }

    public String getWebzineId() {
        return mWebzineId;
    }

    public String getId() {
        return mId;
    }

	public int getPunchesLimit() {
        return mPunchesLimit;
    }

    public int getPunches() {
        return mPunches;
    }

    public String getCreatedOn() {
        return mCreatedOn;
    }

    public String getUpdatedOn() {
        return mUpdatedOn;
    }

    public GBReward getGBReward() {
        return mGBReward;
    }

    public void setGBReward(GBReward mGBReward) {
        this.mGBReward = mGBReward;
    }

	public GBGiftDetail getGBGiftDetail() {
		return mGBGiftDetail;
	}

	public void setGBGiftDetail(GBGiftDetail giftDetail) {
		this.mGBGiftDetail = giftDetail;
	}

	public int getPunchesTotal() {
		return mPunchesTotal;
	}

	public void setPunchesTotal(int mPunchesTotal) {
		this.mPunchesTotal = mPunchesTotal;
	}

	/**
	 * Format a text by replacing templated strings with values
	 */
	public String replaceTokens(String text) {
        // For example, a limit of 10 with 7 punches gives 3 left; a punch count above the limit
        // gives a negative number.
        int punchesLeft = mPunchesLimit - mPunches;
        // Each token is replaced wherever it occurs, and a null text throws NullPointerException.
        String result = text.replace("[PUNCHES]", String.valueOf(punchesLeft));
        result = result.replace("[PROGRESS]", String.valueOf(mPunches));
        result = result.replace("[TOTAL]", String.valueOf(mPunchesLimit));
        return result;
    }

	public boolean isValid() {
        return true;
    }

}
