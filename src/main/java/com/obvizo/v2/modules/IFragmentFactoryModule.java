/*
 * Declares the contract for building a SimpleNavbarFragment from a module type, URL, template type
 * and template id.
 */
package com.obvizo.v2.modules;

import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.data.SettingsConstants;

public interface IFragmentFactoryModule {
    SimpleNavbarFragment buildFragment(SettingsConstants.ModuleType moduleType, String url, SettingsConstants.TemplateType templateType, int templateId);
}
