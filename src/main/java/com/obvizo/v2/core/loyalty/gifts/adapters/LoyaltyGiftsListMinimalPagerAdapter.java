package com.obvizo.v2.core.loyalty.gifts.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obvizo.v2.core.data.models.loyalty.GBGiftDetail;
import com.obvizo.v2.core.loyalty.gifts.fragments.LoyaltyGiftDetailsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link FragmentStatePagerAdapter} for a list of {@link GBGiftDetail}
 *
 */
public class LoyaltyGiftsListMinimalPagerAdapter extends FragmentStatePagerAdapter 
{
	private List<LoyaltyGiftDetailsFragment> listFragments = new ArrayList<>();
	private String mSectionId;

	public LoyaltyGiftsListMinimalPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}

	/**
	 * Add a list of {@link GBGiftDetail}
	 * Replaces the existing list
	 * @param sectionId
	 * @param listGiftsData
	 * @param openedType is the current list should be displayed in the loyalty tab (when a user is actual logged in a loyalty section)
	 * or outside the Loyalty tab (when a user wants to display a potential reward without being on the card)
	 * @param listener callback to be implemented by the fragment to have actions on the gift (claim, use)
	 */
	public void setListGiftsData(String sectionId, List<GBGiftDetail> listGiftsData, LoyaltyGiftDetailsFragment.LoyaltyGiftDetailOpenedType openedType, LoyaltyGiftDetailsFragment.OnGiftDetailListener listener)
	{
		// A fresh list is built and then swapped in whole. Null or empty input leaves the pager
		// with zero pages.
		List<LoyaltyGiftDetailsFragment> newListFragment = new ArrayList<>();
		mSectionId = sectionId;

		if(listGiftsData != null && !listGiftsData.isEmpty())
		{
			LoyaltyGiftDetailsFragment fragment;
			for(GBGiftDetail gift : listGiftsData)
			{
				// Each gift gets its own fragment, and every fragment shares the same listener.
				fragment = LoyaltyGiftDetailsFragment.newInstance(mSectionId, gift, false, null, openedType);
				fragment.setOnGiftDetailListener(listener);
				newListFragment.add(fragment);
			}
		}
		listFragments = newListFragment;
		notifyDataSetChanged();
	}
	
	@Override
	public Fragment getItem(int i)
	{
	  // Returns a fragment built in setListGiftsData rather than creating one here.
	  return listFragments.get(i);
	}

	@Override
	public int getCount()
	{
	  return listFragments.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// An IllegalStateException raised while removing a page is printed and ignored, so tearing
		// down the page does not crash.
		try
		{
			super.destroyItem(container, position, object);
		} catch(IllegalStateException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public int getItemPosition(Object object)
	{
		// POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages. Old
		// positions cannot be kept because setListGiftsData replaces every fragment.
		return POSITION_NONE;
	}

}
