/*
 * Classic une article list. newInstance sets the section id and subsection index through
 * createBundle, and generateAdapter returns an ArticleListClassicUneRecyclerAdapter for the
 * section; clicks and the native ad are handled by ArticleListBaseFragment.
 */
package com.obvizo.v2.core.articles.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.articles.list.adapters.ArticleListClassicUneRecyclerAdapter;

/**
 * A page of articles in the classic une (a headline, then classic rows) template.
 */
public class ArticleListClassicUneFragment extends ArticleListBaseFragment {

    public static ArticleListClassicUneFragment newInstance(String sectionId, int subsectionIndex) {
        ArticleListClassicUneFragment fragment = new ArticleListClassicUneFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new ArticleListClassicUneRecyclerAdapter(context, sectionId);
    }
}
