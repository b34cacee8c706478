package com.obvizo.v2.core.roots.activities;

import com.obvizo.v2.core.common.activities.RootActivity;

/**
 * The Little swipe browsing mode: the section, and its menu (the menu comes with the root menus).
 */
public class LittleSwipeRootBrowsingActivity extends RootActivity {
}
