package com.obvizo.v2.core.articles.detail.activities;

/**
 * An article's detail, its toolbar's buttons in an Android toolbar.
 */
public class ArticleDetailToolbarAndroidActivity extends ArticleDetailBaseActivity {

    /**
     * Replaces the default placement: the toolbar's buttons go into the Android toolbar.
     */
    @Override
    protected ToolbarPlacement getToolbarPlacement() {
        return ToolbarPlacement.ANDROID;
    }
}
