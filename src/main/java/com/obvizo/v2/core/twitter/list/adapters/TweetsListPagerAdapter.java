/*
 * Builds the pages of a tweets section for a pager: the base adapter is given the section, the
 * template and the TWITTER module, and asks createFragmentTemplate for each page.
 */
package com.obvizo.v2.core.twitter.list.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obvizo.v2.core.common.adapters.GBFragmentStatePagerAdapter;
import com.obvizo.v2.core.twitter.list.fragments.TweetsListClassicFragment;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A tweets section's pages: one list of classic rows per subsection.
 */
public class TweetsListPagerAdapter extends GBFragmentStatePagerAdapter {

    public TweetsListPagerAdapter(FragmentManager fm, String sectionId, SettingsConstants.TemplateType template) {
        super(fm, sectionId, template, SettingsConstants.ModuleType.TWITTER);
    }

    @Override
    public Fragment createFragmentTemplate(String sectionId, int subsectionIndex, SettingsConstants.TemplateType template, int pagerIndex) {
        // Every subsection gets the same classic list fragment whatever the template; only the
        // section id and the subsection index reach it.
        return TweetsListClassicFragment.newInstance(sectionId, subsectionIndex);
    }
}
