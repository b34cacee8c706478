/*
 * Classic article list. It is built by newInstance, which records the section id and subsection
 * index with createBundle, and its adapter is an ArticleListClassicRecyclerAdapter for that
 * section; all other behaviour is inherited.
 */
package com.obvizo.v2.core.articles.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.articles.list.adapters.ArticleListClassicRecyclerAdapter;

/**
 * A page of articles in the classic template.
 */
public class ArticleListClassicFragment extends ArticleListBaseFragment {

    public static ArticleListClassicFragment newInstance(String sectionId, int subsectionIndex) {
        ArticleListClassicFragment fragment = new ArticleListClassicFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new ArticleListClassicRecyclerAdapter(context, sectionId);
    }
}
