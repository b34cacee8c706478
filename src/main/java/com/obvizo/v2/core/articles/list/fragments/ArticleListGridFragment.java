/*
 * Grid article list. newInstance passes the section id and subsection index to createBundle, and
 * the adapter made for the section is an ArticlesListGridRecyclerAdapter; everything else comes
 * from the base list fragment.
 */
package com.obvizo.v2.core.articles.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.articles.list.adapters.ArticlesListGridRecyclerAdapter;

/**
 * A page of articles in the grid template.
 */
public class ArticleListGridFragment extends ArticleListBaseFragment {

    public static ArticleListGridFragment newInstance(String sectionId, int subsectionIndex) {
        ArticleListGridFragment fragment = new ArticleListGridFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new ArticlesListGridRecyclerAdapter(context, sectionId);
    }
}
