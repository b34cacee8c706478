/*
 * Binds a native ad into a checkerboard list cell whose image sits on the right, mirroring the
 * left-image indicator. getViewCell creates the cell view, getUIParameters parses a JSON string
 * into the parameter type, and initCell applies those parameters to the view. refreshCell writes
 * the ad's advertiser name and call-to-action into the view on each bind and registers its
 * clickable views with the ad.
 */
package com.obvizo.v2.ads.core.articles.list.indicators;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.ads.core.articles.list.views.ArticleListCheckboardAdRightImage;
import com.obvizo.v2.ads.core.articles.list.views.ArticleListCheckboardAdRightImage.ArticleListCheckboardAdRightImageUIParams;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

/**
 * The view, data and parameter types in the generic arguments fix what getViewCell returns, what
 * getObjectData() yields and what initCell, refreshCell and getUIParameters receive.
 */
public class ArticleListCheckerboardRightImageAdsIndicator extends GBRecyclerViewIndicator<ArticleListCheckboardAdRightImage, GBNativeAd, ArticleListCheckboardAdRightImageUIParams> {

    public ArticleListCheckerboardRightImageAdsIndicator(GBNativeAd adObject) {
        super(adObject);
    }

    @Override
    public ArticleListCheckboardAdRightImage getViewCell(Context c, ViewGroup parent) {
        return new ArticleListCheckboardAdRightImage(c);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<ArticleListCheckboardAdRightImage> viewHolder, ArticleListCheckboardAdRightImageUIParams uiParameters) {
        viewHolder.getView().initUI(uiParameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<ArticleListCheckboardAdRightImage> viewHolder, final GBBaseRecyclerAdapter adapter, ArticleListCheckboardAdRightImageUIParams uiParameters, int positionInList, int column) {
        //AD DATA
        viewHolder.getView().getAdvertiserNameView().setText(getObjectData().getAdvertiserName());
        // The label is the fixed text "Sponsored", not the ad's translated string.
        viewHolder.getView().getSponsoredView().setText("Sponsored");
        viewHolder.getView().getSponsoredView().setVisibility(View.VISIBLE);

        viewHolder.getView().getCtaView().setText(getObjectData().getCallToAction());
        // Text and the 2-pixel button outline share the title font color; the cast throws
        // ClassCastException if the button background is not a GradientDrawable.
        viewHolder.getView().getCtaView().setTextColor(uiParameters.mTitleFont.getColor());
        ((GradientDrawable)viewHolder.getView().getCtaView().getBackground()).setStroke(2, uiParameters.mTitleFont.getColor());
        // The ad layout, button, icon and ad-choices views go to the ad on each refresh, so a
        // reused holder registers its own views.
        getObjectData().registerViewForClick(viewHolder.getView().getAdLayout(), viewHolder.getView().getCtaView(), viewHolder.getView().getIconView(), viewHolder.getView().getAdChoicesLayout());

        // Removing the root listener keeps no click handler from an earlier binding on this view.
        viewHolder.getView().setOnClickListener(null);
        // Borders and divider are turned off whatever positionInList is.
        viewHolder.getView().showBorders(false, false, false, false);
        viewHolder.getView().showDivider(false);
    }

    @Override
    public ArticleListCheckboardAdRightImageUIParams getUIParameters(String strJson) {
        // A new object is created on each call and filled from the JSON by generateParameters_2.
        ArticleListCheckboardAdRightImageUIParams params = new ArticleListCheckboardAdRightImageUIParams();
        params.generateParameters_2(strJson);
        return params;
    }

}
