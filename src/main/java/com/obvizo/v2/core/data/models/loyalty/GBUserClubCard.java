/*
 * Models a user's membership of a club card, read from JSON, with the current card under "card"
 * and other cards under "others". Punch progress is not read from JSON. It comes from a punch card
 * set later through setUserPunchCardDetails. getPunchesNextClubCard chooses and caches the next
 * card above the current one, and getRemainingPunchesBecomeMember subtracts the user's punch total
 * from that card's requirement.
 */
package com.obvizo.v2.core.data.models.loyalty;

import com.obvizo.v2.core.common.utils.GBLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBUserClubCard extends GBBaseModel {

	private static final String TAG = GBUserClubCard.class.getSimpleName();

	private int userId;

	private int id;

	private int cardId;

	private int webzineId;

	private GBClubCard clubCard;

	private List<GBClubCard> othersClubCards;

	private GBPunchCard mUserPunchCardDetails;

    private GBClubCard mNextClubCard;

	public GBUserClubCard(JSONObject jObject) {
        super(jObject);
        // The list is created before the null check, so it exists even for a null object.
        // getPunchesNextClubCard relies on that when it calls isEmpty.
        this.othersClubCards = new ArrayList<GBClubCard>();
		if (null != jObject) {
			this.userId = jObject.optInt("user_id", -1);
			this.id = jObject.optInt("id", -1);
			this.cardId = jObject.optInt("card_id", -1);
			this.webzineId = jObject.optInt("webzine_id", -1);

			// A missing "card" key makes getJSONObject throw. The exception is swallowed without
			// logging, clubCard stays null, and isUserClubCardValid returns false.
			try {JSONObject jObjectClubCard = jObject.getJSONObject("card");
				if (jObjectClubCard != null) {
					this.clubCard = new GBClubCard(jObjectClubCard);

				}
			} catch (Exception e){}

			// A missing "others" key is logged and leaves the list empty.
			try {JSONArray jArray = jObject.getJSONArray("others");
				if (!(jArray == null || jArray.length() <= 0)) {
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jObjectVoucher = jArray.getJSONObject(i);
						GBClubCard clubCardOther = new GBClubCard(jObjectVoucher);

						this.othersClubCards.add(clubCardOther);
					}
				}
			} catch (JSONException e) {GBLog.e(TAG, e.getMessage(), e);}



		}
	}

	// Picks, among the other cards, the one with the fewest required punch cards above the current card's
	public GBClubCard getPunchesNextClubCard() {
        // A found card is cached, but a null result is not, so each call repeats the search until
        // a card qualifies. For example, if the current card requires 5 and the others require 3,
        // 8 and 12, the result is 8. Without a current card the threshold is 0. Ties keep the
        // first card seen because the comparison is strict.
        if (mNextClubCard == null){
            if (!getOthersClubCards().isEmpty()) {
                int cardRequiredPunches = 0;
                if (getClubCard() != null) cardRequiredPunches = getClubCard().getRequiredPunchCardsNum();
                GBClubCard nextClubCard = null;
                for (GBClubCard clubCard : getOthersClubCards()) {
                    if ((clubCard.getRequiredPunchCardsNum() > cardRequiredPunches) &&
                            ((nextClubCard == null) || (clubCard.getRequiredPunchCardsNum() < nextClubCard.getRequiredPunchCardsNum()))) {
                        nextClubCard = clubCard;
                    }
                }
                mNextClubCard = nextClubCard;
                return mNextClubCard;
            }
        }
        else {
            return mNextClubCard;
        }
        return null;
    }

	public int getTotalUserPunches() {
		int totalPunches = 0;
		// Returns 0 until punch-card details have been set.
		if (getUserPunchCardDetails() != null) totalPunches = getUserPunchCardDetails().getPunchesTotal();
		return totalPunches;
	}

	public int getRemainingPunchesBecomeMember(){
	    if (getPunchesNextClubCard() != null){
            // For example, if the next card requires 10 punches and the user has 4, this returns
            // 6. It returns -1 when no next card is found.
            return (getPunchesNextClubCard().getRequiredPunches() - getTotalUserPunches());
        }
	    return -1;
    }

	public boolean isUserClubCardValid() {
		boolean isValid = false;
		// Requires both a non-negative card id and a card object that was parsed.
		if ((cardId > -1) && (clubCard != null)) {
			isValid = true;
		}
		return isValid;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCardId() {
		return cardId;
	}

	public void setCardId(int cardId) {
		this.cardId = cardId;
	}

	public int getWebzineId() {
		return webzineId;
	}

	public void setWebzineId(int webzineId) {
		this.webzineId = webzineId;
	}

	public GBClubCard getClubCard() {
		return clubCard;
	}

    public void setClubCard(GBClubCard clubCard) {
        this.clubCard = clubCard;
    }

    public List<GBClubCard> getOthersClubCards() {
		return othersClubCards;
	}

	public void setOthersClubCards(List<GBClubCard> othersClubCards) {
		this.othersClubCards = othersClubCards;
	}

	public GBPunchCard getUserPunchCardDetails() {
		return mUserPunchCardDetails;
	}

	public void setUserPunchCardDetails(GBPunchCard userPunchCardDetails) {
		this.mUserPunchCardDetails = userPunchCardDetails;
	}

    public GBClubCard getNextClubCard() {
        return mNextClubCard;
    }

    /**
     * Replaces the cached result. Setting null makes getPunchesNextClubCard search again.
     */
    public void setNextClubCard(GBClubCard nextClubCard) {
        this.mNextClubCard = nextClubCard;
    }
}
