/*
 * Wraps each gift in a LoyaltyListGiftItemIndicator and hands the whole batch to
 * GBBaseRecyclerAdapter, which shows them as a one-column linear list.
 */
package com.obvizo.v2.core.loyalty.gifts.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.loyalty.GBGiftDetail;
import com.obvizo.v2.core.loyalty.gifts.indicators.LoyaltyListGiftItemIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link GBBaseRecyclerAdapter} for the {@link LoyaltyGiftsListFragment}
 *
 */
public class LoyaltyGiftsListRecyclerAdapter extends GBBaseRecyclerAdapter<GBGiftDetail> {

	public LoyaltyGiftsListRecyclerAdapter(Context context, String sectionId) 
	{
		super(context, sectionId);
	}

	@Override
	public void addListData(List<GBGiftDetail> giftsList, boolean isNewElements)
	{
		List<GBRecyclerViewIndicator> gbIndicatorsList = new ArrayList<>();
		LoyaltyListGiftItemIndicator indicatorGift;
		// giftsList must not be null; an empty list gives an empty batch.
		for(GBGiftDetail gift : giftsList)
		{
			indicatorGift = new LoyaltyListGiftItemIndicator(gift);
			gbIndicatorsList.add(indicatorGift);
		}
		// The flag passed to the base adapter is fixed at true for every batch, whatever
		// isNewElements holds.
		addGBListIndicators(gbIndicatorsList,true);
	}

	@Override
	public GBRecyclerLayoutManagerType getLayoutManagerType() 
	{
		return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
	}

	@Override
	public int getGBColumnsCount() 
	{
		// Together with LINEAR_LAYOUT, one column puts exactly one gift on each row.
		return 1;
	}

}
