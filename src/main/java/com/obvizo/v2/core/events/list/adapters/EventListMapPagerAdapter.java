package com.obvizo.v2.core.events.list.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obvizo.v2.core.articles.list.adapters.ArticlesListPagerAdapter;
import com.obvizo.v2.core.common.adapters.GBFragmentStatePagerAdapter;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.events.list.fragments.EventListMapExpandableFragment;
import com.obvizo.v2.core.events.list.fragments.EventListMapPagerFragment;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Adapter class used to instanciate and manage fragment inside events map tabbed fragment
 * 
 *
 */
public class EventListMapPagerAdapter extends GBFragmentStatePagerAdapter {
	
	//Members
	private static final String TAG = ArticlesListPagerAdapter.class.getSimpleName();	
	
	//Specific listener used to transfer parsed events from list fragment to map fragment
	private EventListMapPagerFragment.MapsListListener mMapsListListener;
	
	/**
	 * Only AGENDA_LIST_MAP_EXPANDABLE yields a real list. Any other template logs a warning and
	 * gets a NotFoundFragment, so this never returns null.
	 */
	@Override
	public Fragment createFragmentTemplate(String sectionId, int pos, SettingsConstants.TemplateType template, int themeId) {
		
		Fragment fragment;
		
		//We create a new subfragment according to the template
		// Each fragment needs both a position and a section identifier
		switch (template)
		{
			case AGENDA_LIST_MAP_EXPANDABLE:
				// Every expandable fragment receives the same listener, so events it parses reach
				// the map fragment.
				fragment = EventListMapExpandableFragment.newInstance(sectionId, pos, mMapsListListener);
				break;
			default:
				GBLog.w(TAG, "Cannot instanciate list template for section" + sectionId);
				fragment = NotFoundFragment.newInstance(sectionId);
		}
		return fragment;
	}	
	

	/**
	 * Constructor
	 */
	public EventListMapPagerAdapter(FragmentManager fragManager, String sectionId, SettingsConstants.TemplateType template, EventListMapPagerFragment.MapsListListener listener) {
		super(fragManager, sectionId, template, SettingsConstants.ModuleType.EVENT);
		// Kept for fragments created later. It may be null and is passed through unchanged.
		mMapsListListener = listener;
	}



}
