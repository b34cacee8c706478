/*
 * Base for the article list templates. Subclasses supply the adapter; this class opens a tapped
 * article's detail with the whole item list and the article's index, and merges one native ad into
 * the list. When the ads module is active, the ad request starts as the view is built. Once an ad
 * arrives it is kept in mNativeAd, and from then on every adapter update shows a copy of the items
 * with the ad inserted, while getmItemsList() itself stays ads-free.
 */
package com.obvizo.v2.core.articles.list.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.ads.interfaces.AdsManagerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of articles; a tap on an article opens it among the page's articles. The native ad, when one comes, shows
 * among the articles at its index.
 */
public abstract class ArticleListBaseFragment extends AbsBaseListFragment implements AdsManagerListener {

    /**
     * Null until onAdExists delivers an ad; once it is set, onUpdateAdapterData goes through
     * showItemsWithAd.
     */
    private GBNativeAd mNativeAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (AdsModuleManager.getInstance().isModuleActivated()) {
            // This fragment is passed as the AdsManagerListener, so the outcome comes back through
            // its onAdExists and onAdFailed methods.
            AdsModuleManager.getInstance().getBridgeImplementation().buildFacebookNativeAdsManager(getActivity(), this);
        }
        return rootView;
    }

    @Override
    protected void processOnCellClick(View view, GBRecyclerViewIndicator indicator, int position) {
        if (indicator.getObjectData() instanceof GBArticle) {
            // The index comes from the items list rather than the adapter position, which the ad
            // shifts: with the ad at index 2, the article at adapter position 3 is item 2. indexOf
            // gives -1 for an article not in the list.
            openArticle(getmItemsList().indexOf(indicator.getObjectData()));
        }
    }

    protected void openArticle(int position) {
        startActivity(NavigationAndDetailsFactory.createArticleDetailIntent(mSectionId, getmItemsList(), position, getActivity()));
        NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
    }

    @Override
    protected void onUpdateAdapterData(List<Object> items) {
        if (mNativeAd == null) {
            super.onUpdateAdapterData(items);
        } else {
            // With an ad, the passed items are not used; the list is rebuilt from getmItemsList().
            showItemsWithAd();
        }
    }

    /**
     * Shows all the items again, the native ad at its index among them.
     */
    private void showItemsWithAd() {
        List<Object> itemsWithAd = new ArrayList<Object>(getmItemsList());
        // The index is clamped to the list size, so with 3 items an ad asking for index 5 goes
        // last, at index 3.
        itemsWithAd.add(Math.min(mNativeAd.getIndex(), itemsWithAd.size()), mNativeAd);
        // true replaces the adapter's data, so the ad isn't added a second time on the next
        // update.
        getRecyclerAdapter().addListData(itemsWithAd, true);
    }

    @Override
    public void onAdExists(GBNativeAd ad) {
        mNativeAd = ad;
        // Before the fragment is attached or has items, the ad is only stored and appears at the
        // next adapter update.
        if (isAdded() && !getmItemsList().isEmpty()) {
            showItemsWithAd();
        }
    }

    @Override
    public void onAdExists(View view) {
    }

    @Override
    public void onAdFailed() {
    }
}
