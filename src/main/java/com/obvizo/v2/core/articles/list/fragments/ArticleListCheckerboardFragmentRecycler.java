/*
 * Checkerboard article list. newInstance stores the section id and subsection index through
 * createBundle, and generateAdapter gives the section id to an
 * ArticleListCheckerboardRecyclerAdapter; tapping, article opening and the native ad come from
 * ArticleListBaseFragment.
 */
package com.obvizo.v2.core.articles.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.articles.list.adapters.ArticleListCheckerboardRecyclerAdapter;

/**
 * A page of articles in the checkerboard (the images on alternate sides) template.
 */
public class ArticleListCheckerboardFragmentRecycler extends ArticleListBaseFragment {

    public static ArticleListCheckerboardFragmentRecycler newInstance(String sectionId, int subsectionIndex) {
        ArticleListCheckerboardFragmentRecycler fragment = new ArticleListCheckerboardFragmentRecycler();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new ArticleListCheckerboardRecyclerAdapter(context, sectionId);
    }
}
