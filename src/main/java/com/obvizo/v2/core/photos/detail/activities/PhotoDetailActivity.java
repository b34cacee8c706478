package com.obvizo.v2.core.photos.detail.activities;

import com.obvizo.v2.core.common.activities.GBBaseActivity;

/**
 * An item's detail screen, started by NavigationAndDetailsFactory with the items' ids ("items_ids"),
 * the shown one ("selectedItem") and the section ("sectionIndex"). Its content comes with the photos area.
 */
public class PhotoDetailActivity extends GBBaseActivity {
}
