package com.obvizo.v2.core.articles.list.fragments;

import android.view.View;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.models.content.GBArticle;

/**
 * A page of articles; a tap on an article opens it among the page's articles.
 */
public abstract class ArticleListBaseFragment extends AbsBaseListFragment {

    @Override
    protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {
        if (indicator.getObjectData() instanceof GBArticle) {
            openArticle(getmItemsList().indexOf(indicator.getObjectData()));
        }
    }

    protected void openArticle(int position) {
        startActivity(NavigationAndDetailsFactory.createArticleDetailIntent(mSectionId, getmItemsList(), position, getActivity()));
        NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
    }
}
