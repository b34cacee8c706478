/*
 * Fills the shared detail page of AbsDetailActivity for a place. createToolbar supplies the place
 * toolbar, bindPage maps the place's fields onto the page, and the two URL methods give the
 * addresses used to list and post comments.
 */
package com.obvizo.v2.core.maps.detail.activities;

import com.obvizo.v2.core.common.activities.AbsDetailActivity;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.maps.detail.views.MapsDetailToolbarUp;

/**
 * A place's detail: its picture, title, distance, address, phone, e-mail and site, and content, under the place toolbar.
 */
public class MapsDetailClassicActivity extends AbsDetailActivity {

    @Override
    protected AbstractToolbar createToolbar() {
        // initUI gets this activity both as the context and as the third argument.
        MapsDetailToolbarUp toolbar = new MapsDetailToolbarUp(this);
        toolbar.initUI(this, mSectionId, this);
        return toolbar;
    }

    @Override
    protected void bindPage(DetailPage page, GBItem item) {
        // Every item passed in must be a GBMaps. Any other type throws ClassCastException here and
        // in both URL methods.
        GBMaps place = (GBMaps) item;
        page.setImage(place.getLargeThumbnail());
        page.setTitle(place.getTitle());
        // The distance string fills the page's subtitle slot.
        page.setSubtitle(place.getDistanceString());
        page.addContacts(place.getAddress(), place.getPhoneNumber(), place.getEmail(), place.getWebsite());
        page.setBody(place.getContent());
    }

    @Override
    protected String getCommentsUrl(GBItem item) {
        return ((GBMaps) item).getCommentsUrl();
    }

    @Override
    protected String getCommentsPostUrl(GBItem item) {
        return ((GBMaps) item).getCommentsPostUrl();
    }
}
