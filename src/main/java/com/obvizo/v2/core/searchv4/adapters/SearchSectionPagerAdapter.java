/*
 * Pages a section's search results across tabs, one tab per target id. All result fragments and
 * their titles are created up front in the constructor and kept, so getItem returns the same
 * instance for a position every time. Searches and page-selection events are forwarded to those
 * kept fragments.
 */
package com.obvizo.v2.core.searchv4.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obvizo.v2.core.searchv4.fragments.SearchResultFragment;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

public class SearchSectionPagerAdapter extends FragmentPagerAdapter {
	private List<String> listTargets;
	private List<String> listTitles;
	private List<SearchResultFragment> listFragments;


	public SearchSectionPagerAdapter(FragmentManager fm, String sectionId, List<String> listTargets){
		super(fm);

		this.listTargets = listTargets;

		/*Creation des titres et fragments à afficher*/
		listTitles = new ArrayList<>();
		listFragments = new ArrayList<>();
		for (String target : listTargets ) {

			listFragments.add(SearchResultFragment.newInstance(sectionId,target));
			// The tab title for each target comes from the section's sorting-tab settings, in the
			// same order as the fragments.
			listTitles.add(Settings.getGbsettingsSectionsSortingTabsTitle(sectionId, target));
		}
	}

	@Override
	public Fragment getItem(int position) {
		return listFragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return listTitles.get(position);
	}

	@Override
	public int getCount() {
		return listTargets.size();
	}

	/**
	 * Every tab searches the keyword, not only the visible one. The second argument tells each
	 * fragment whether it is the tab at currentTabPosition; with three tabs and position 1, only
	 * the middle tab gets true.
	 */
	public void executeSearch(String keyword, int currentTabPosition) {
		for ( int i = 0; i < listFragments.size(); i++){
			listFragments.get(i).doSearchKeyword(keyword, (i == currentTabPosition));
		}
	}

	public void notifyPageSelected(int position) {
		listFragments.get(position).notifyPageSelected();
	}
}
