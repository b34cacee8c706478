/*
 * Creates one list fragment for each tab of a map section. It picks the classic or grid fragment
 * from the section's template type and gives each fragment the listener through which map places
 * are refreshed for a tab.
 */
package com.obvizo.v2.core.maps.list.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obvizo.v2.core.common.adapters.GBFragmentStatePagerAdapter;
import com.obvizo.v2.core.common.fragments.SimpleMulticatListFragment;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.maps.list.fragments.MapsListClassicFragment;
import com.obvizo.v2.core.maps.list.fragments.MapsListGridFragment;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;

public class MapsListPagerAdapter extends GBFragmentStatePagerAdapter {

    private static final String TAG = MapsListPagerAdapter.class.getSimpleName();

    private MapsListListener mMapsListListener;

    public interface MapsListListener {
        /**
         * Callback given to every fragment this adapter creates; it carries a list of items and
         * the index of the tab they belong to.
         */
        void refreshMapPlaces(ArrayList<GBItem> items, int tabIdx);
    }

    public MapsListPagerAdapter(FragmentManager fm, String sectionId, SettingsConstants.TemplateType listType, MapsListListener mapsListListener) {
        // The MAP module type is fixed here, so callers choose only the template.
        super(fm, sectionId, listType, SettingsConstants.ModuleType.MAP);

        this.mMapsListListener = mapsListListener;
    }

    @Override
    public Fragment createFragmentTemplate(String sectionId, int tabIdx, SettingsConstants.TemplateType listType, int position) {
        SimpleMulticatListFragment retour;
        switch (listType) {
            case MAP_LIST_CLASSIC:
                retour = MapsListClassicFragment.newInstance(sectionId, tabIdx, mMapsListListener);
                break;
            case MAP_LIST_GRID:
                retour = MapsListGridFragment.newInstance(sectionId, tabIdx, mMapsListListener);
                break;
            // Any other template type is logged as a warning and falls back to the classic list,
            // so a fragment is always returned.
            default:
                GBLog.w(TAG, "Cannot instanciate list template for section" + sectionId);
                retour = MapsListClassicFragment.newInstance(sectionId, tabIdx, mMapsListListener);
                break;
        }

        return retour;
    }
}
