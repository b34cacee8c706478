/*
 * Minimal article list whose mode (colour or picture) travels with the fragment's arguments and is
 * handed, with default adapter configs, to an ArticlesListMinimalRecyclerAdapter.
 */
package com.obvizo.v2.core.articles.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.articles.list.adapters.ArticlesListMinimalRecyclerAdapter;

/**
 * A page of articles in a minimal template: the texts on the section's colours, or over the pictures.
 */
public class ArticleListMinimalFragment extends ArticleListBaseFragment {

    public static ArticleListMinimalFragment newInstance(String sectionId, int subsectionIndex, CommonConstants.MinimalMode mode) {
        ArticleListMinimalFragment fragment = new ArticleListMinimalFragment();
        // The mode is stored by its enum name under minimalMode, the key generateAdapter reads
        // back.
        fragment.createBundle(sectionId, subsectionIndex).putString("minimalMode", mode.name());
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // valueOf needs that exact name: a missing argument or an unknown name throws, so
        // instances should come from newInstance.
        return new ArticlesListMinimalRecyclerAdapter(context, new GBBaseAdapterConfigs.Builder().build(), sectionId,
                CommonConstants.MinimalMode.valueOf(getArguments().getString("minimalMode")));
    }
}
