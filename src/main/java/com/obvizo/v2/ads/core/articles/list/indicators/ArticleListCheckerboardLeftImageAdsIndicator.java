/*
 * Binds a native ad into a checkerboard list cell whose image sits on the left. getViewCell
 * creates the cell view, and getUIParameters turns a JSON string into the parameter object type
 * that initCell applies to the view. refreshCell then fills the view with the ad's advertiser name
 * and call-to-action each time the cell is bound, and hands the ad its clickable views.
 */
package com.obvizo.v2.ads.core.articles.list.indicators;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.ads.core.articles.list.views.ArticleListCheckerboardAdLeftImage;
import com.obvizo.v2.ads.core.articles.list.views.ArticleListCheckerboardAdLeftImage.ArticleListCheckboardAdLeftImageUIParams;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

/**
 * The generic arguments tie together the cell view, the GBNativeAd data read through
 * getObjectData(), and the parameter type shared by initCell, refreshCell and getUIParameters.
 */
public class ArticleListCheckerboardLeftImageAdsIndicator extends GBRecyclerViewIndicator<ArticleListCheckerboardAdLeftImage, GBNativeAd, ArticleListCheckboardAdLeftImageUIParams> {

    public ArticleListCheckerboardLeftImageAdsIndicator(GBNativeAd adObject) {
        super(adObject);
    }

    @Override
    public ArticleListCheckerboardAdLeftImage getViewCell(Context c, ViewGroup parent) {
        return new ArticleListCheckerboardAdLeftImage(c);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<ArticleListCheckerboardAdLeftImage> viewHolder, ArticleListCheckboardAdLeftImageUIParams uiParameters) {
        viewHolder.getView().initUI(uiParameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<ArticleListCheckerboardAdLeftImage> viewHolder, final GBBaseRecyclerAdapter adapter, ArticleListCheckboardAdLeftImageUIParams uiParameters, int positionInList, int column) {
        //AD DATA
        viewHolder.getView().getAdvertiserNameView().setText(getObjectData().getAdvertiserName());
        // Unlike the classic, grid and slideshow indicators, this cell shows the fixed text
        // "Sponsored" rather than the ad's getSponsoredTranslation().
        viewHolder.getView().getSponsoredView().setText("Sponsored");
        viewHolder.getView().getSponsoredView().setVisibility(View.VISIBLE);

        viewHolder.getView().getCtaView().setText(getObjectData().getCallToAction());
        // The call-to-action text and its 2-pixel outline both use the title font color; the cast
        // needs the button background to be a GradientDrawable, or it throws ClassCastException.
        viewHolder.getView().getCtaView().setTextColor(uiParameters.mTitleFont.getColor());
        ((GradientDrawable)viewHolder.getView().getCtaView().getBackground()).setStroke(2, uiParameters.mTitleFont.getColor());
        // Registration runs on every refresh with this holder's current views.
        getObjectData().registerViewForClick(viewHolder.getView().getAdLayout(), viewHolder.getView().getCtaView(), viewHolder.getView().getIconView(), viewHolder.getView().getAdChoicesLayout());


        // Clearing the root listener leaves no earlier handler on the cell, so taps reach only
        // what the ad registered.
        viewHolder.getView().setOnClickListener(null);
        // Every border flag and the divider are off, so this cell draws none of them at any list
        // position.
        viewHolder.getView().showBorders(false, false, false, false);
        viewHolder.getView().showDivider(false);

    }

    @Override
    public ArticleListCheckboardAdLeftImageUIParams getUIParameters(String strJson) {
        ArticleListCheckboardAdLeftImageUIParams params = new ArticleListCheckboardAdLeftImageUIParams();
        // Each call builds a fresh parameter object filled from the JSON string by
        // generateParameters_2.
        params.generateParameters_2(strJson);
        return params;
    }
}
