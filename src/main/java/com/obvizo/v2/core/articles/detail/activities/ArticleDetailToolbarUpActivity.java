package com.obvizo.v2.core.articles.detail.activities;

/**
 * An article's detail, its toolbar above it.
 */
public class ArticleDetailToolbarUpActivity extends ArticleDetailBaseActivity {
}
