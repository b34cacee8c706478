/*
 * Supplies the pages of a section's pager, one per subsection, building each page's fragment from
 * the section id, template type and module type stored at construction. Subclasses supply the raw
 * fragment through createFragmentTemplate, and createFinalFragment passes it to
 * PrivateFragmentFactory to get the page actually shown. Fragments handed out are kept in
 * mFragList only through weak references, so the map never keeps a fragment alive.
 */
package com.obvizo.v2.core.common.adapters;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obvizo.v2.core.common.routes.PrivateFragmentFactory;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.lang.ref.WeakReference;

public abstract class GBFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    protected SettingsConstants.TemplateType mTemplateType;
    protected String mSectionId;
    protected SettingsConstants.ModuleType mModuleType;
    protected int mSubsectionsCount;
    /**
     * Keyed by an int index; garbage collection can clear an entry, so a non-null entry may still
     * return null from get().
     */
    protected SparseArray<WeakReference<Fragment>> mFragList = new SparseArray<>();
    protected boolean hasSubsections = false;

    /**
     * Builds a new adapter
     * @param fragmentManager The associated {@link androidx.fragment.app.FragmentManager}
     * @param sectionId The associated section Id
     * @param templateType The TemplateType of the Fragments to generate
     * @param moduleType The ModuleType of the Fragments to generate
     */
    public GBFragmentStatePagerAdapter(FragmentManager fragmentManager, String sectionId, SettingsConstants.TemplateType templateType, SettingsConstants.ModuleType moduleType) {
        super(fragmentManager);
        mModuleType = moduleType;
        mTemplateType = templateType;
        mSectionId = sectionId;
        // Always at least one page: a count of 0, or subsections turned off, gives 1, while
        // enabled subsections with a count of 3 give 3.
        mSubsectionsCount = (Settings.getGbsettingsSectionsSubsectionsCount(sectionId) == 0 || !Settings.getGbsettingsSectionsSubsectionsEnabled(sectionId)) ? 1 : Settings.getGbsettingsSectionsSubsectionsCount(sectionId);
        // True only when subsections are enabled and the count is non-zero, which are the only
        // cases where mSubsectionsCount comes from settings.
        hasSubsections = Settings.getGbsettingsSectionsSubsectionsEnabled(sectionId) && Settings.getGbsettingsSectionsSubsectionsCount(sectionId) != 0;
    }

    public abstract Fragment createFragmentTemplate(String sectionId, int subId, SettingsConstants.TemplateType templateType, int position);

    protected final Fragment createFinalFragment(String sectionId, int subId, SettingsConstants.TemplateType templateType, int position) {
        Fragment frag = createFragmentTemplate(sectionId, subId, templateType, position);
        return PrivateFragmentFactory.createFinalFragment(sectionId, subId, mModuleType, templateType, frag);
    }

    @Override
    public int getCount() {
        return mSubsectionsCount;
    }

    @Override
    public Fragment getItem(int position) {
        // With subsections off, every page gets subId -1, so the factory receives no subsection
        // while position still identifies the page.
        int subsectionIndex = !hasSubsections ? -1 : position;
        if (mFragList.get(subsectionIndex) == null || mFragList.get(subsectionIndex).get() == null) {
            // The cache lookup uses subsectionIndex, but the new weak reference is stored under
            // position.
            Fragment fragment = createFinalFragment(mSectionId, subsectionIndex, mTemplateType, position);
            mFragList.put(position, new WeakReference<>(fragment));
            return fragment;
        }
        else {
            return mFragList.get(subsectionIndex).get();
        }
    }
}
