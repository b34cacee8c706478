/*
 * Models a user's club card membership read from JSON: the active card, the other cards and the
 * punch totals, from which it derives the next card to reach and the punches still needed for it.
 * The constructor fills the ids and cards. getPunchesNextClubCard picks the other card with the
 * smallest required-punch count above the active card's, and caches it in mNextClubCard. Punch
 * totals come from a GBPunchCard given through setUserPunchCardDetails, so remaining-punch results
 * count zero punches until that setter is called.
 */
package com.obvizo.v2.models.loyalty;

import com.obvizo.v2.core.common.utils.GBLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBUserClubCard extends GBBaseModel{

	private static final String TAG = GBUserClubCard.class.getSimpleName();

	/**
	 * The user id
	 */
	private int userId;
	
	/**
	 * The id of the user
	 */
	private int id;
	
	/**
	 * The User's card id
	 */
	private int cardId;
	
	/**
	 * The Webzine id
	 */
	private int webzineId;
	
	/**
	 * The user actual card
	 */
	private GBClubCard clubCard;

	/**
	 * Contains all the other clubCard (non active clubCard).
	 */
	private List<GBClubCard> othersClubCards;
	
	/**
	 * The user's card details about punches
	 */
	private GBPunchCard mUserPunchCardDetails;
	/**
	 * Member variable to cache the next club card.
	 */
	private GBClubCard mNextClubCard;

	
	public GBUserClubCard(JSONObject json){
		super(json);
		// The list is created before the null check, so it is never null after construction, even
		// for null json; getPunchesNextClubCard calls isEmpty on it without a null check.
		othersClubCards = new ArrayList<GBClubCard>();
        if(json != null) {

            this.userId = json.optInt("user_id", -1);

            this.id = json.optInt("id", -1);

            this.cardId = json.optInt("card_id", -1);

            this.webzineId = json.optInt("webzine_id", -1);

            // Any exception while reading "card" is swallowed and leaves clubCard null, which
            // makes isUserClubCardValid return false.
            try {
                JSONObject jsonClubCard = json.getJSONObject("card");
                if (jsonClubCard != null) {
                    this.clubCard = new GBClubCard(jsonClubCard);
                }
            } catch (Exception je) {
                // A user may have no card, nothing to handle here
            }

            // If one "others" entry fails to parse, the cards added before it stay in the list and
            // the remaining entries are skipped.
            try {
                JSONArray otherClubCard = json.getJSONArray("others");
                if (otherClubCard != null && otherClubCard.length() > 0) {
                    for (int i = 0; i < otherClubCard.length(); i++) {
                        JSONObject jsonObjectCard = otherClubCard.getJSONObject(i);
                        othersClubCards.add(new GBClubCard(jsonObjectCard));
                    }
                }

            } catch (JSONException jsonException) {
                GBLog.e(TAG, jsonException.getMessage(), jsonException);
            }

        }
	}
	
    /**
     * get the next Club card from the list of cards.
     * @return The next club card.
     */
    public GBClubCard getPunchesNextClubCard() {
        // A non-null result is cached and is not recomputed when the card lists change; a null
        // result is recomputed on each call. Example: active card needs 10, others need 5, 20 and
        // 15, so 15 is chosen.
        if (mNextClubCard == null) {
            if (!getOthersClubCards().isEmpty()) {
                int requiredPunchesForActiveClubCard = 0;
                if (getClubCard() != null) {
                    requiredPunchesForActiveClubCard = getClubCard().getRequiredPunchCardsNum();
                }
                GBClubCard nextClubCard = null;
                for (GBClubCard clubCard : getOthersClubCards()) {
                    if(clubCard.getRequiredPunchCardsNum() > requiredPunchesForActiveClubCard){
                        if ( nextClubCard == null || clubCard.getRequiredPunchCardsNum() < nextClubCard.getRequiredPunchCardsNum()) {
                            nextClubCard = clubCard;
                        } 
                    }
                }
                mNextClubCard = nextClubCard;
            }
        }
        return mNextClubCard;
    }

	
	public int getTotalUserPunches(){
		if(getUserPunchCardDetails() != null){
			return getUserPunchCardDetails().getPunchesTotal();
		}
		return 0;
	}
	
	public int getRemainingPunchesBecomeMember(){
		// Returns -1 when there is no next card. Example: the next card's getRequiredPunches is 15
		// and the user has 9 punches, so the result is 6.
		return getPunchesNextClubCard() != null ? getPunchesNextClubCard().getRequiredPunches() - getTotalUserPunches() : -1;
	}
	
	public boolean isUserClubCardValid() {
		// cardId defaults to -1 when "card_id" is missing, so both an id and a parsed card are
		// required.
		return cardId > -1 && clubCard != null;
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

	public void setUserPunchCardDetails(GBPunchCard pUserPunchCardDetails) {
		this.mUserPunchCardDetails = pUserPunchCardDetails;
	}

	/**
	 * Returns only the cached value without computing it, so it is null until
	 * getPunchesNextClubCard finds a card or the setter is used.
	 */
	public GBClubCard getNextClubCard() {
		return mNextClubCard;
	}

	public void setNextClubCard(GBClubCard pNextClubCard) {
		this.mNextClubCard = pNextClubCard;
	}
	
}
