/*
 * Supplies the article-specific hooks of AbsDetailActivity: an up-style article toolbar for the
 * section, the page's image, title, subtitle and body, and the comment list and post URLs.
 */
package com.obvizo.v2.core.articles.detail.activities;

import com.obvizo.v2.core.articles.detail.views.ArticleDetailToolbarUp;
import com.obvizo.v2.core.common.activities.AbsDetailActivity;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.data.models.content.GBItem;

/**
 * An article's detail: its picture, title, subtitle and HTML content, under the article toolbar.
 */
public abstract class ArticleDetailBaseActivity extends AbsDetailActivity {

    @Override
    protected AbstractToolbar createToolbar() {
        ArticleDetailToolbarUp toolbar = new ArticleDetailToolbarUp(this);
        toolbar.initUI(this, mSectionId, this);
        return toolbar;
    }

    @Override
    protected void bindPage(DetailPage page, GBItem item) {
        // Each hook casts the item to GBArticle, so any other GBItem would throw
        // ClassCastException here and in both URL getters.
        GBArticle article = (GBArticle) item;
        page.setImage(article.getXLargeThumbnailByDensity());
        page.setTitle(article.getTitle());
        // The subtitle is formatted for mSectionId, the same section the toolbar was set up with.
        page.setSubtitle(article.formatSubtitle(mSectionId));
        page.setBody(article.getContent());
    }

    @Override
    protected String getCommentsUrl(GBItem item) {
        return ((GBArticle) item).getCommentsUrl();
    }

    @Override
    protected String getCommentsPostUrl(GBItem item) {
        return ((GBArticle) item).getCommentsPostUrl();
    }
}
