package com.obvizo.v2.openpublic.routes;

import androidx.fragment.app.Fragment;

import com.obvizo.v2.data.SettingsConstants;

/**
 * Gives the screen of a section listed in OpenPublicConfigs; this app has no override, so the default screen stays.
 */
public class OpenPublicFragmentFactory {

    /**
     * Every argument except defaultFragment is ignored. The default is returned as given, null if
     * null.
     */
    public static Fragment createOverrideFragment(String sectionId, int subSectionIndex, SettingsConstants.ModuleType listType,
                                                  SettingsConstants.TemplateType templateType, Fragment defaultFragment) {
        return defaultFragment;
    }
}
