/*
 * Binds a native ad into a grid cell. getViewCell builds the view, getUIParameters parses JSON
 * into its parameters, and initCell applies them. refreshCell writes the advertiser name,
 * translated sponsored label and call-to-action and registers the ad's clickable views. It then
 * sets padding from the item's position, column and item count and draws all four borders.
 * getViewWidth returns a fixed fraction for this cell.
 */
package com.obvizo.v2.ads.core.articles.list.indicators;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.ads.core.articles.list.views.ArticleListGridAdCell;
import com.obvizo.v2.ads.core.articles.list.views.ArticleListGridAdCell.ArticleListGridAdCellUIParams;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

public class ArticleListGridAdsIndicator extends GBRecyclerViewIndicator<ArticleListGridAdCell, GBNativeAd, ArticleListGridAdCellUIParams> {

    public ArticleListGridAdsIndicator(GBNativeAd adObject) {
        super(adObject);
    }

    @Override
    public ArticleListGridAdCell getViewCell(Context c, ViewGroup parent) {
        return new ArticleListGridAdCell(c);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<ArticleListGridAdCell> viewHolder, ArticleListGridAdCellUIParams uiParameters) {
        viewHolder.getView().initUI(uiParameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<ArticleListGridAdCell> viewHolder, final GBBaseRecyclerAdapter adapter, ArticleListGridAdCellUIParams uiParameters, int positionInList, int column) {
        // The view is read once and reused for each step.
        ArticleListGridAdCell adCell = viewHolder.getView();

        //AD DATA
        adCell.getAdvertiserNameView().setText(getObjectData().getAdvertiserName());
        adCell.getSponsoredView().setText(getObjectData().getSponsoredTranslation());

        adCell.getCtaView().setText(getObjectData().getCallToAction());
        // Text and the 2-pixel outline use the title font color; the background cast throws
        // ClassCastException unless it is a GradientDrawable.
        adCell.getCtaView().setTextColor(uiParameters.mTitleFont.getColor());
        ((GradientDrawable)adCell.getCtaView().getBackground()).setStroke(2, uiParameters.mTitleFont.getColor());
        // The holder's layout, button, icon and ad-choices views are handed to the ad on each
        // bind.
        getObjectData().registerViewForClick(adCell.getAdLayout(), adCell.getCtaView(), adCell.getIconView(), adCell.getAdChoicesLayout());

        //BORDERS
        adCell.setPaddingByPosition(positionInList, column, adapter.getGBItemsCount());
        // Position only changes the padding; every flag here is fixed on, so each grid cell draws
        // a full border.
        adCell.showBorders(true, true,true, true);

        //CLICK
        adCell.setOnClickListener(null);
    }

    @Override
    public ArticleListGridAdCellUIParams getUIParameters(String strJson) {
        // A new parameter object is created and filled from the JSON string on every call.
        ArticleListGridAdCellUIParams params = new ArticleListGridAdCellUIParams();
        params.generateParameters_2(strJson);
        return params;
    }

    @Override
    public float getViewWidth() {
        // A constant 0.5f replaces the base class value for this indicator, whatever the position
        // or column.
        return 0.5f;
    }
}
