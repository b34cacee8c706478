package com.obvizo.v2.core.roots.activities;

import com.obvizo.v2.core.common.activities.RootActivity;

/**
 * The Ghost browsing mode: the section full screen, with no menu.
 */
public class GhostRootBrowsingActivity extends RootActivity {
}
