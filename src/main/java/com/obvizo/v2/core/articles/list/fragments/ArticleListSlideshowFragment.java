package com.obvizo.v2.core.articles.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.articles.list.adapters.ArticleListSlideshowRecyclerAdapter;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell;

/**
 * A page of articles in the slideshow template: the first ones in a slideshow, the others in rows under it.
 */
public class ArticleListSlideshowFragment extends ArticleListBaseFragment implements CommonListSlideshowCell.OnSlideshowClickListener {

    public static ArticleListSlideshowFragment newInstance(String sectionId, int subsectionIndex) {
        ArticleListSlideshowFragment fragment = new ArticleListSlideshowFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // The fragment listens to the slideshow's taps itself.
        return new ArticleListSlideshowRecyclerAdapter(context, sectionId, this);
    }

    /**
     * The slideshow shows the page's first articles.
     */
    @Override
    public void onSlideshowClick(int position) {
        // The slideshow position is used directly as the list index, without the indexOf lookup
        // that cells use. This holds only while the slideshow pages are the list's first articles,
        // in order.
        openArticle(position);
    }
}
