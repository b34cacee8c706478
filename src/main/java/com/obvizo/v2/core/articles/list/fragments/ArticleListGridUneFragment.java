/*
 * Uneven grid article list. newInstance records the section id and subsection index with
 * createBundle, and generateAdapter builds an ArticleListGridUneRecyclerAdapter for the section;
 * article opening and the ad come from ArticleListBaseFragment.
 */
package com.obvizo.v2.core.articles.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.articles.list.adapters.ArticleListGridUneRecyclerAdapter;

/**
 * A page of articles in the uneven grid (a headline, then two a row) template.
 */
public class ArticleListGridUneFragment extends ArticleListBaseFragment {

    public static ArticleListGridUneFragment newInstance(String sectionId, int subsectionIndex) {
        ArticleListGridUneFragment fragment = new ArticleListGridUneFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new ArticleListGridUneRecyclerAdapter(context, sectionId);
    }
}
