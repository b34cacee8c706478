/*
 * Turns a mixed list of articles and native ads into a single slideshow cell. On each refresh,
 * every element becomes a page indicator: ArticleListSlideshowCell1PageIndicator for an article,
 * or an indicator built by the ads module for a GBNativeAd. The whole list is then passed to the
 * CommonListSlideshowCell. The click listener passed to the constructor is stored and handed to
 * the cell in initCell, together with the parsed UI parameters.
 */
package com.obvizo.v2.core.articles.list.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.GBNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Slideshow articles cell mode 1
 */
public class ArticleListSlideshowCell1Indicator extends GBRecyclerViewIndicator<CommonListSlideshowCell, List<Object>, CommonListSlideshowCell.CommonSlideshowCellUIParameters> {

    /**
     * Click listener given to the cell's initUI, stored exactly as the constructor received it.
     */
    private CommonListSlideshowCell.OnSlideshowClickListener onSlideshowClickListener;

    public ArticleListSlideshowCell1Indicator(List<Object> data, CommonListSlideshowCell.OnSlideshowClickListener listener) {
        super(data);
        onSlideshowClickListener = listener;
    }

    @Override
    public CommonListSlideshowCell getViewCell(Context context, ViewGroup parent) {
        return new CommonListSlideshowCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<CommonListSlideshowCell> holder, CommonListSlideshowCell.CommonSlideshowCellUIParameters uiParams) {
        holder.getView().initUI(onSlideshowClickListener, uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<CommonListSlideshowCell> holder, GBBaseRecyclerAdapter adapter, CommonListSlideshowCell.CommonSlideshowCellUIParameters uiParams, int verticalPosition, int sectionPosition) {
        // A new indicator list is built on every refresh, so the pages follow the current contents
        // of the data list.
        List<GBRecyclerViewIndicator> viewIndicators = new ArrayList<>();
        for (Object data : getObjectData()) {
            // Native ads become pages only while the ads module is activated; otherwise they are
            // dropped. For example, 5 elements with 1 ad and the module off give 4 pages.
            if(data instanceof GBNativeAd){
                if(AdsModuleManager.getInstance().isModuleActivated()){
                    viewIndicators.add(AdsModuleManager.getInstance().getBridgeImplementation().getNativeAdsIndicatorFactory().buildArticleSlideshow1Indicator((GBNativeAd) data));
                }
            } else {
                // Every element that is not a GBNativeAd is cast to GBArticle, so any other type
                // in the list throws ClassCastException.
                ArticleListSlideshowCell1PageIndicator indicator = new ArticleListSlideshowCell1PageIndicator((GBArticle) data);
                viewIndicators.add(indicator);
            }
        }
        holder.getView().addIndicators(viewIndicators);

        //TODO - REFACTOR CELL BORDER MANAGEMENT
        if (uiParams.mBorderColor == 0) {
            holder.getView().showBorders(false, false, false, false);
        } else {
            holder.getView().showBorders(true, true, true, false);
        }
        // Each side is passed as true only when its margin is positive; the bottom border is
        // passed as false.
        holder.getView().showBorders(uiParams.mMarginLeft > 0, uiParams.mMarginTop > 0, uiParams.mMarginRight > 0, false);
        // The divider is shown only for the last item, where verticalPosition equals the item
        // count minus one; with 6 items that is position 5.
        holder.getView().showDivider(verticalPosition == adapter.getGBItemsCount()-1);
    }

    /**
     * Builds a new parameters object from the string on every call.
     */
    @Override
    public CommonListSlideshowCell.CommonSlideshowCellUIParameters getUIParameters(String param) {
        CommonListSlideshowCell.CommonSlideshowCellUIParameters uiParams = new CommonListSlideshowCell.CommonSlideshowCellUIParameters();
        uiParams.generateParameters_2(param);
        return uiParams;
    }
}
