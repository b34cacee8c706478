/*
 * Lets OpenPublic configuration replace the fragment built for a section, and otherwise returns
 * the given fragment unchanged.
 */
package com.obvizo.v2.core.common.routes;

import androidx.fragment.app.Fragment;

import com.obvizo.v2.core.common.fragments.SimpleMulticatListFragment;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.openpublic.routes.OpenPublicConfigs;
import com.obvizo.v2.openpublic.routes.OpenPublicFragmentFactory;

public class PrivateFragmentFactory {

    //To override some or all section modules
    public static Fragment createFinalFragment(String targetId, int subSectionIndex, SettingsConstants.ModuleType listType, SettingsConstants.TemplateType gridTemplateType, Fragment defaultFragment) {
        // Sections not listed as overridden skip all of this and keep defaultFragment as passed
        // in.
        if (OpenPublicConfigs.isSectionOverridden(targetId)) {
            defaultFragment = OpenPublicFragmentFactory.createOverrideFragment(targetId, subSectionIndex, listType, gridTemplateType, defaultFragment);

            // An override that is a SimpleMulticatListFragment without a section id receives the
            // target id and the subsection index here; one that already has an id keeps both
            // values it was built with.
            if (defaultFragment instanceof SimpleMulticatListFragment) {
                if (!Utils.isStringNonNull(((SimpleMulticatListFragment) defaultFragment).getSectionId())) {
                    ((SimpleMulticatListFragment) defaultFragment).setSectionId(targetId);
                    ((SimpleMulticatListFragment) defaultFragment).setSubsectionIndex(subSectionIndex);
                }
            }
        }
        return defaultFragment;
    }
}
