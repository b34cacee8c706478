/*
 * Fills the shared detail page with one tweet: AbsDetailActivity supplies the page and calls
 * bindPage with the item to show, and this class only maps the tweet's fields onto it.
 */
package com.obvizo.v2.core.twitter.detail.activities;

import com.obvizo.v2.core.common.activities.AbsDetailActivity;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBTwitter;

/**
 * A tweet: its author, @account and date, its text and its picture.
 */
public class TweetDetailActivity extends AbsDetailActivity {

    @Override
    protected AbstractToolbar createToolbar() {
        return null;
    }

    @Override
    protected void bindPage(DetailPage page, GBItem item) {
        // The cast requires each item given to this screen to be a GBTwitter, else it throws
        // ClassCastException.
        GBTwitter tweet = (GBTwitter) item;
        page.setImage(tweet.getLargeThumbnail());
        page.setTitle(tweet.getAuthor());
        page.setSubtitle("@" + tweet.getAuthorAccount() + " - " + tweet.getFormattedDate());
        page.setBody(tweet.getContent());
    }
}
