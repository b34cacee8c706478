/*
 * Binds a native ad into a classic list cell. getViewCell builds the cell and initCell applies
 * parameters parsed from JSON by getUIParameters. On each bind, refreshCell fills in the
 * advertiser name, translated sponsored label and call-to-action, and moves the button to the
 * parent's right edge when the thumbnail is on the left. It then sets borders and a divider from
 * the item's position against the adapter's item count.
 */
package com.obvizo.v2.ads.core.articles.list.indicators;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.ads.core.articles.list.views.ArticleListClassicAdCell;
import com.obvizo.v2.ads.core.articles.list.views.ArticleListClassicAdCell.ArticleListClassicAdCellUIParams;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

public class ArticleListClassicAdsIndicator extends GBRecyclerViewIndicator<ArticleListClassicAdCell, GBNativeAd, ArticleListClassicAdCellUIParams> {

    public ArticleListClassicAdsIndicator(GBNativeAd adObject) {
        super(adObject);
    }

    @Override
    public ArticleListClassicAdCell getViewCell(Context c, ViewGroup parent) {
        return new ArticleListClassicAdCell(c);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<ArticleListClassicAdCell> viewHolder, ArticleListClassicAdCellUIParams uiParameters) {
        viewHolder.getView().initUI(uiParameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<ArticleListClassicAdCell> viewHolder, final GBBaseRecyclerAdapter adapter, ArticleListClassicAdCellUIParams uiParameters, int positionInList, int column) {

        // The view is fetched once and reused for every step below.
        ArticleListClassicAdCell adCell = viewHolder.getView();

        //AD DATA
        adCell.getAdvertiserNameView().setText(getObjectData().getAdvertiserName());
        adCell.getSponsoredView().setText(getObjectData().getSponsoredTranslation());

        //CTA UI
        RelativeLayout.LayoutParams ctaLayoutParam = (RelativeLayout.LayoutParams) adCell.getCtaView().getLayoutParams();
        // The cast above needs the button's parent to be a RelativeLayout. The rule is only added
        // for a LEFT thumbnail; for any other position the parameters are written back unchanged.
        if (uiParameters.mThumbPosition == SettingsConstants.ThumbPosition.LEFT) {
            ctaLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        // Setting the parameters back makes the view lay out again with the new rule.
        adCell.getCtaView().setLayoutParams(ctaLayoutParam);

        adCell.getCtaView().setText(getObjectData().getCallToAction());
        // The 2-pixel outline takes the same title font color as the text; the background must be
        // a GradientDrawable or the cast throws.
        adCell.getCtaView().setTextColor(uiParameters.mTitleFont.getColor());
        ((GradientDrawable)adCell.getCtaView().getBackground()).setStroke(2, uiParameters.mTitleFont.getColor());
        // The ad receives this holder's layout, button, icon and ad-choices views on each refresh.
        getObjectData().registerViewForClick(adCell.getAdLayout(), adCell.getCtaView(), adCell.getIconView(), adCell.getAdChoicesView());

        //BORDERS
        adCell.showBorders(true, positionInList==0, true, positionInList==adapter.getGBItemsCount()-1);
        // Borders: the first and third flags are always on, the second only at position 0 and the
        // fourth only at the last position. With 5 items, position 0 gets (true, true, true,
        // false), 2 gets (true, false, true, false), and 4 gets (true, false, true, true) and no
        // divider. With a single item, position 0 gets all four flags and no divider.
        adCell.showDivider(positionInList!=adapter.getGBItemsCount()-1);

        //CLICK
        adCell.setOnClickListener(null);
    }

    @Override
    public ArticleListClassicAdCellUIParams getUIParameters(String strJson) {
        // Returns a new parameter object per call, filled from the JSON by generateParameters_2.
        ArticleListClassicAdCellUIParams params = new ArticleListClassicAdCellUIParams();
        params.generateParameters_2(strJson);
        return params;
    }
}
