package com.obvizo.v2.core.loyalty.gifts.indicators;

import com.obvizo.v2.core.data.models.loyalty.GBGiftDetail;

/**
 * A used or expired gift of the gifts history, in the gifts' cell.
 */
public class LoyaltyListHistoricalGifttemIndicator extends LoyaltyListGiftItemIndicator {

    /**
     * Same cell and binding as its parent. Only the type differs.
     */
    public LoyaltyListHistoricalGifttemIndicator(GBGiftDetail gift) {
        super(gift);
    }
}
