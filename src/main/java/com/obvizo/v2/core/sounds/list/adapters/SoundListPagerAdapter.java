/*
 * Supplies the child fragment for each page of the sound list pager. The fragment class is chosen
 * from the template type and from the service configured for the section. getCurrentFragment reads
 * the inherited mFragList of weak references, so it returns a page only while that page is still
 * alive.
 */
package com.obvizo.v2.core.sounds.list.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obvizo.v2.core.common.adapters.GBFragmentStatePagerAdapter;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.sounds.list.fragments.SoundCloudListClassicFragment;
import com.obvizo.v2.core.sounds.list.fragments.SoundListClassicFragment;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.lang.ref.WeakReference;

public class SoundListPagerAdapter extends GBFragmentStatePagerAdapter {

    private static final String TAG = SoundListPagerAdapter.class.getSimpleName();


    public SoundListPagerAdapter(FragmentManager fm, String sectionId,
                                 SettingsConstants.TemplateType templateType) {
        super(fm, sectionId, templateType, SettingsConstants.ModuleType.SOUND);
    }

    @Override
    public Fragment createFragmentTemplate(String sectionId, int subsectionIndex, SettingsConstants.TemplateType templateType, int pageIndex) {
        Fragment fragment;
        switch (templateType) {
            // For the classic template, a section backed by SoundCloud gets the SoundCloud list
            // with its page-info header. A section on any other service gets the generic sound
            // list.
            case SOUND_LIST_CLASSIC:
            {
                if (Settings.getGbsettingsSectionsService(sectionId) == SettingsConstants.Service.SOUNDCLOUD)
                    fragment = SoundCloudListClassicFragment.newInstance(sectionId, subsectionIndex);
                else
                    fragment = SoundListClassicFragment.newInstance(sectionId, subsectionIndex);
                break;
            }
            // Any other template type logs a warning and falls back to a not-found page, so the
            // method never returns null.
            default:
                GBLog.w(TAG, "Cannot instanciate list template for section" + sectionId);
                fragment = NotFoundFragment.newInstance(sectionId);
        }
        return fragment;
    }

    /**
     * Returns null if no reference is stored for the position or the fragment behind it has been
     * collected, so callers must check for null.
     */
    public Fragment getCurrentFragment(int position) {
        Fragment currentFragment = null;
        WeakReference<Fragment> fragment = mFragList.get(position);
        if (fragment != null && fragment.get() != null)
            currentFragment = fragment.get();

        return currentFragment;
    }
}
