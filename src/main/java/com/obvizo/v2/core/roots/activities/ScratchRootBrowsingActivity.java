package com.obvizo.v2.core.roots.activities;

/**
 * The Scratch browsing mode: like Ghost, the section with no menu.
 */
public class ScratchRootBrowsingActivity extends GhostRootBrowsingActivity {
}
