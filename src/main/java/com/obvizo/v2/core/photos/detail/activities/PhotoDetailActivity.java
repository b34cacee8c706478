/*
 * Fills each page of the shared detail screen from a photo item. The base activity asks this class
 * for its toolbar, asks it to bind each page, and asks for the comment URLs. Every item it
 * receives is cast to GBPhoto.
 */
package com.obvizo.v2.core.photos.detail.activities;

import com.obvizo.v2.core.common.activities.AbsDetailActivity;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.photos.detail.views.PhotoDetailToolbarUp;

/**
 * A photo's detail: the large picture, its title, date and content, under the photo toolbar.
 */
public class PhotoDetailActivity extends AbsDetailActivity {

    @Override
    protected AbstractToolbar createToolbar() {
        // The toolbar is initialized with this activity as its listener, so button taps come back
        // to the detail screen.
        PhotoDetailToolbarUp toolbar = new PhotoDetailToolbarUp(this);
        toolbar.initUI(this, mSectionId, this);
        return toolbar;
    }

    @Override
    protected void bindPage(DetailPage page, GBItem item) {
        // Any item that is not a GBPhoto makes this cast throw ClassCastException; the same holds
        // in both comment URL methods.
        GBPhoto photo = (GBPhoto) item;
        // Uses the very large version of the image, since a page shows one photo at full size.
        page.setImage(photo.getVerylargeImage().getUrl());
        page.setTitle(photo.getTitle());
        page.setSubtitle(photo.getFormattedDate());
        page.setBody(photo.getContent());
    }

    @Override
    protected String getCommentsUrl(GBItem item) {
        return ((GBPhoto) item).getCommentsUrl();
    }

    @Override
    protected String getCommentsPostUrl(GBItem item) {
        return ((GBPhoto) item).getCommentsPostUrl();
    }
}
