/*
 * Binds a native ad into the classic "une" cell view. getViewCell builds the view, getUIParameters
 * parses JSON into its parameters, and initCell applies them. refreshCell fills the advertiser
 * name, translated sponsored label and call-to-action, and registers the ad's clickable views. It
 * sets borders and a divider by position, with no thumbnail-dependent button placement, unlike the
 * classic indicators.
 */
package com.obvizo.v2.ads.core.articles.list.indicators;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.ads.core.articles.list.views.ArticleListClassicUneAdCell;
import com.obvizo.v2.ads.core.articles.list.views.ArticleListClassicUneAdCell.ArticleListClassicUneAdCellUIParams;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

public class ArticleListClassicUneHeadlineAdsIndicator extends GBRecyclerViewIndicator<ArticleListClassicUneAdCell, GBNativeAd, ArticleListClassicUneAdCellUIParams> {

    public ArticleListClassicUneHeadlineAdsIndicator(GBNativeAd adObject) {
        super(adObject);
    }

    @Override
    public ArticleListClassicUneAdCell getViewCell(Context c, ViewGroup parent) {
        return new ArticleListClassicUneAdCell(c);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<ArticleListClassicUneAdCell> viewHolder, ArticleListClassicUneAdCellUIParams uiParameters) {
        viewHolder.getView().initUI(uiParameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<ArticleListClassicUneAdCell> viewHolder, final GBBaseRecyclerAdapter adapter, ArticleListClassicUneAdCellUIParams uiParameters, int positionInList, int column) {


        // The view is read once and used for all steps below.
        ArticleListClassicUneAdCell adCell = viewHolder.getView();

        //AD DATA
        adCell.getAdvertiserNameView().setText(getObjectData().getAdvertiserName());
        adCell.getSponsoredView().setText(getObjectData().getSponsoredTranslation());

        adCell.getCtaView().setText(getObjectData().getCallToAction());
        // Text and the 2-pixel outline share the title font color; the cast requires a
        // GradientDrawable background or throws ClassCastException.
        adCell.getCtaView().setTextColor(uiParameters.mTitleFont.getColor());
        ((GradientDrawable)adCell.getCtaView().getBackground()).setStroke(2, uiParameters.mTitleFont.getColor());
        // The thumbnail image is registered here in place of the icon view that the other
        // indicators pass, together with the layout, button and ad-choices views.
        getObjectData().registerViewForClick(adCell.getAdLayout(), adCell.getCtaView(), adCell.getThumbnailImage(), adCell.getmAdChoices());

        //BORDERS
        adCell.showBorders(true, positionInList==0, true, positionInList==adapter.getGBItemsCount()-1);
        // Position 0 sets the second border flag and the last position sets the fourth; the last
        // item also gets no divider. With 4 items, position 3 gets (true, false, true, true) and
        // no divider, while positions 0 to 2 get a divider.
        adCell.showDivider(positionInList!=adapter.getGBItemsCount()-1);

        //CLICK
        adCell.setOnClickListener(null);
    }

    @Override
    public ArticleListClassicUneAdCellUIParams getUIParameters(String strJson) {
        // Each call returns a new object filled from the JSON by generateParameters_2.
        ArticleListClassicUneAdCellUIParams params = new ArticleListClassicUneAdCellUIParams();
        params.generateParameters_2(strJson);
        return params;
    }

}
