package com.obvizo.v2.core.roots.activities;

import com.obvizo.v2.core.common.activities.RootActivity;

/**
 * The Old grid browsing mode: the section, and its menu (the menu comes with the root menus).
 */
public class OldGridRootBrowsingActivity extends RootActivity {
}
