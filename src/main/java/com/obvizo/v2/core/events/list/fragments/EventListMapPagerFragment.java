package com.obvizo.v2.core.events.list.fragments;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.obvizo.v2.core.common.fragments.SectionListPagerFragment;
import com.obvizo.v2.core.events.list.adapters.EventListMapPagerAdapter;
import com.obvizo.v2.core.events.list.adapters.EventListPagerAdapter;
import com.obvizo.v2.data.SettingsConstants;

/**
 * The agenda with its map (AGENDA_LIST_MAP_EXPANDABLE): the pages of event cards over the map of the current page's
 * events.
 */
public class EventListMapPagerFragment extends SectionListPagerFragment {

    /**
     * Hands a page's events to the map.
     */
    public interface MapsListListener extends EventListPagerAdapter.MapsListListener {
    }

    /**
     * The template type is stored in the arguments under "templateType", next to the section and
     * index.
     */
    public static EventListMapPagerFragment newInstance(String sectionId, int indexOnDisplay, SettingsConstants.TemplateType templateType) {
        EventListMapPagerFragment fragment = new EventListMapPagerFragment();
        fragment.createBundle(sectionId, indexOnDisplay).putSerializable("templateType", templateType);
        return fragment;
    }

    @Override
    protected boolean hasMap() {
        return true;
    }

    @Override
    protected PagerAdapter createPagerAdapter(FragmentManager fragmentManager) {
        // The cast makes the method reference implement MapsListListener. Each page's events then
        // go to this fragment's refreshMapPlaces.
        return new EventListMapPagerAdapter(fragmentManager, mSectionId, mTemplateType, (MapsListListener) this::refreshMapPlaces);
    }
}
