package com.obvizo.v2.core.articles.detail.activities;

/**
 * An article's detail, its toolbar at the bottom, going away as the article scrolls down.
 */
public class ArticleDetailToolbarSwipeActivity extends ArticleDetailBaseActivity {

    /**
     * Replaces the default placement: the toolbar sits at the bottom and hides on scroll.
     */
    @Override
    protected ToolbarPlacement getToolbarPlacement() {
        return ToolbarPlacement.SWIPE;
    }
}
