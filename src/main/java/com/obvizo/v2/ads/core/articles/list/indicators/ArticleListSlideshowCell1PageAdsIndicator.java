/*
 * Binds a native ad into a one-page slideshow cell. getViewCell creates the view, getUIParameters
 * builds its parameters from JSON, and initCell applies them. refreshCell fills the advertiser
 * name, translated sponsored label and call-to-action, registers the clickable views with the ad,
 * and clears the root click listener. It sets no borders, divider or padding, so positionInList
 * and column are not read.
 */
package com.obvizo.v2.ads.core.articles.list.indicators;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.ads.core.articles.list.views.ArticleListSlideshowUneAdCell;
import com.obvizo.v2.ads.core.articles.list.views.ArticleListSlideshowUneAdCell.ArticleListSlideshowAdCell1PageUIParameters;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

/**
 * The generic arguments fix the slideshow view, the GBNativeAd data and the parameter type passed
 * between getUIParameters, initCell and refreshCell.
 */
public class ArticleListSlideshowCell1PageAdsIndicator extends GBRecyclerViewIndicator<ArticleListSlideshowUneAdCell, GBNativeAd, ArticleListSlideshowAdCell1PageUIParameters> {

    public ArticleListSlideshowCell1PageAdsIndicator(GBNativeAd adObject) {
        super(adObject);
    }

    @Override
    public ArticleListSlideshowUneAdCell getViewCell(Context c, ViewGroup parent) {
        return new ArticleListSlideshowUneAdCell(c);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<ArticleListSlideshowUneAdCell> viewHolder, ArticleListSlideshowAdCell1PageUIParameters uiParameters) {
        viewHolder.getView().initUI(uiParameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<ArticleListSlideshowUneAdCell> viewHolder, final GBBaseRecyclerAdapter adapter, ArticleListSlideshowAdCell1PageUIParameters uiParameters, int positionInList, int column) {

        //AD DATA
        viewHolder.getView().getAdvertiserNameView().setText(getObjectData().getAdvertiserName());
        // The sponsored label comes from the ad's own translated string rather than fixed text.
        viewHolder.getView().getSponsoredView().setText(getObjectData().getSponsoredTranslation());

        viewHolder.getView().getCtaView().setText(getObjectData().getCallToAction());
        // The button text and its 2-pixel outline take the title font color; the cast throws
        // ClassCastException if the background is not a GradientDrawable.
        viewHolder.getView().getCtaView().setTextColor(uiParameters.mTitleFont.getColor());
        ((GradientDrawable)viewHolder.getView().getCtaView().getBackground()).setStroke(2, uiParameters.mTitleFont.getColor());
        // Here the media view is registered in place of an icon, along with the ad layout, button
        // and ad-choices views.
        getObjectData().registerViewForClick(viewHolder.getView().getAdLayout(), viewHolder.getView().getCtaView(), viewHolder.getView().getMediaView(), viewHolder.getView().getAdChoicesLayout());

        // Clearing the root listener leaves no handler from an earlier binding on the reused view.
        viewHolder.getView().setOnClickListener(null);
    }

    @Override
    public ArticleListSlideshowAdCell1PageUIParameters getUIParameters(String strJson) {
        ArticleListSlideshowAdCell1PageUIParameters params = new ArticleListSlideshowAdCell1PageUIParameters();
        // Each call creates a new object that generateParameters_2 fills from the JSON.
        params.generateParameters_2(strJson);
        return params;
    }

}
