/*
 * Binds an ad widget item to its recycler cell. It creates a WAdsCell, styles it with parameters
 * generated for the item's widget, and on each refresh moves the item's ad view into the cell's
 * content area, centered. The same view object can be rebound to a different cell, so it is
 * detached from any previous parent first.
 */
package com.obvizo.v2.ads.core.widgets.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.ads.core.widgets.data.GBWidgetAds;
import com.obvizo.v2.ads.core.widgets.view.WAdsCell;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;

public class GBWidgetAdsIndicator extends WidgetBaseIndicator
{

    public GBWidgetAdsIndicator(GBWidgetItem widgetItem)
    {
        super(widgetItem);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent)
    {
        return new WAdsCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters uiParam)
    {
        ((WAdsCell) holder.itemView).initUI((WidgetCommonBaseUIParameters) uiParam);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String id)
    {
        // Parameters come from the given id together with the owning widget's id.
        WidgetCommonBaseUIParameters uiParam = new WidgetCommonBaseUIParameters().generateWidgetParameters(id, widgetItem.getWidgetId());
        return uiParam;
    }

    @Override
    public GBWidgetAds getObjectData()
    {
        return (GBWidgetAds)super.getObjectData();
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParam, int position, int type)
    {
        // The base refresh runs first, and the ad content is then placed on top of it.
        super.refreshCell(holder, adapter, uiParam, position, type);
        final WAdsCell adCell = (WAdsCell)holder.itemView;
        final View adView = getObjectData().getAdView();

        adCell.setClickable(true);
        // A recycled cell may still hold another item's ad, so its content is emptied first. With
        // no ad view, the cell stays empty but visible.
        adCell.getContent().removeAllViews();

        if (adView != null)
        {
            adView.setClickable(true);

            // Android allows a view only one parent, so adding it while still attached elsewhere
            // would throw IllegalStateException.
            if (adView.getParent() != null)
                ((ViewGroup)adView.getParent()).removeView(adView);

            ((ViewGroup)adCell.getContent()).addView(adView);

            // This cast requires the ad view's layout params to be RelativeLayout.LayoutParams
            // once the view sits in the content area.
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams)adView.getLayoutParams();
            rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adView.setLayoutParams(rlParams);
        }

        adCell.setVisibility(View.VISIBLE);
    }
}
