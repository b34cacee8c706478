package com.obvizo.v2.core.events.list.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obvizo.v2.core.common.adapters.GBFragmentStatePagerAdapter;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.events.list.fragments.EventListCardFragment;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;

/**
 * Adapter class used to instanciate and manage fragment inside events tabbed fragment
 * 
 *
 */
public class EventListPagerAdapter extends GBFragmentStatePagerAdapter {
	
	//Members
	private static final String TAG = EventListPagerAdapter.class.getSimpleName();	
	
	//Specific listener used to transfer parsed events from list fragment to map fragment
	public interface MapsListListener
	{
		/**
		 * Receives the events a list fragment parsed, together with that fragment's pager
		 * position.
		 */
		void refreshMapPlaces(ArrayList<GBEvent> events, int position);
	}
	
	private MapsListListener mMapsListListener;
	
	@Override
	public Fragment createFragmentTemplate(String sectionId, int pos, SettingsConstants.TemplateType template, int themeId) {
		
		Fragment fragment;
		
		//We create a new subfragment according to the template
		// Each fragment needs both a position and a section identifier
		switch (template)
		{
		case AGENDA_LIST_EXPANDABLE:
			// The listener is handed over only when the map is enabled, and a missing setting
			// counts as disabled. The flag is read for the adapter's own section, not for the
			// sectionId argument.
			fragment = EventListCardFragment.newInstance(sectionId, pos, Settings.getGbsettingsSectionsMapenabled(mSectionId, false) ? mMapsListListener : null);
			break;
		// Unknown templates fall back to a NotFoundFragment rather than null.
		default:
			GBLog.w(TAG, "Cannot instanciate list template for section" + sectionId);
			fragment = NotFoundFragment.newInstance(sectionId);
		}
		return fragment;
	}	
	

	/**
	 * Constructor
	 */
	public EventListPagerAdapter(FragmentManager fragManager, String sectionId, SettingsConstants.TemplateType template, MapsListListener listener) {
		super(fragManager, sectionId, template, SettingsConstants.ModuleType.EVENT);
		// May be null; the fragment then receives no listener.
		mMapsListListener = listener;
	}



}
