/*
 * Binds a GBWidgetBannerItem to a WidgetBannerCell. initCell builds the cell's nested horizontal
 * list with a new WidgetBannerRecyclerViewAdapter, the item's swipe effect and optional pager
 * dots, and refreshCell then loads the item's nested widgets into that adapter. Both methods share
 * the adapter field, so initCell must run before refreshCell. The adapter remembers the widget id
 * it last loaded, and refreshCell only resizes, reloads and repositions the nested list when that
 * id changes. Margins are applied on every refresh.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;

/**
 * This indicator represent a widget banner (can be carousel ...) and its item is a
 * WidgetBannerCell
 */
public class GBWidgetBannerIndicator extends WidgetBaseIndicator {

    /**
     * Created in initCell for the nested horizontal list. refreshCell dereferences it, so a
     * refresh before initCell fails with a NullPointerException.
     */
    private WidgetBannerRecyclerViewAdapter adapter;

    public GBWidgetBannerIndicator(GBWidgetItem gbWidgetItem) {
        super(gbWidgetItem);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter,
                            CommonListCellBaseUIParameters uiParams, int position, int viewPortPosition) {
        super.refreshCell(holder, adapter, uiParams, position, viewPortPosition);

        final WidgetBannerCell cell = (WidgetBannerCell) holder.itemView;

        //to prevent from refreshing the items with the nested adapter
        if (!this.adapter.getCurrentWidgetId().equalsIgnoreCase(widgetItem.getWidgetId())) {
            this.adapter.setCurrentWidgetId(widgetItem.getWidgetId());
            //set the height explicitly for the wrap_content height for the horizontal recyclerview items
            initRecyclerViewChildHeight(cell.mRecyclerView);
            // addListData turns each GBWidgetItem into an indicator through
            // WidgetIndicatorFactory. In carousel mode this is the expanded list that
            // GBWidgetBannerItem has already built.
            this.adapter.addListData(getObjectData().getWidgetItemsList(), true);

            //for the carousel mode we take a initial value which is x
            //and then trigger a fling to be able to be stucked in the carousel mode
            cell.mRecyclerView.getLayoutManager().scrollToPosition(getObjectData().getInitialItemPositionSelection());
            if (
                    (cell.mRecyclerView.getSwipeHorizontalEffect() == GBRecyclerView.SwipeHorizontalEffect.PAGER_EFFECT
                            || cell.mRecyclerView.getSwipeHorizontalEffect() == GBRecyclerView.SwipeHorizontalEffect.CAROUSEL_PAGER_EFFECT)
                            && (cell.mRecyclerView.getLayoutManager() instanceof LinearLayoutManager
                            && ((LinearLayoutManager) cell.mRecyclerView.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL)) {
                // postDelayed queues the fling on the view's message queue 100 ms later, so it
                // runs after this refresh has returned.
                cell.mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int firstRealItemPosition = 1;
                        cell.mRecyclerView.fling(firstRealItemPosition, 0);
                    }
                }, 100);
            }
        }

        // This runs outside the id guard, so the margins are reapplied even when the nested items
        // are kept.
        manageMargins(cell, uiParams, 0, 1, getObjectData().getOnlyVerticalMargin());
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return new WidgetBannerCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder holder, CommonListCellBaseUIParameters uiParams) {
        // The cast requires the WidgetBannerCellUIParameters subtype that getUIParameters
        // produces. Its pager colors feed the dots below.
        WidgetBannerCell.WidgetBannerCellUIParameters params = (WidgetBannerCell.WidgetBannerCellUIParameters) uiParams;
        WidgetBannerCell cell = (WidgetBannerCell) holder.itemView;

        cell.initUI((WidgetCommonBaseUIParameters) uiParams);

        GBBaseAdapterConfigs.Builder builder = new GBBaseAdapterConfigs.Builder();
        builder.setLayoutManagerOrientation(LinearLayoutManager.HORIZONTAL);
        GBBaseAdapterConfigs configs = builder.build();

        // Each initCell call replaces any previous adapter. The widget id also serves as the
        // adapter's wrapper group id.
        adapter = new WidgetBannerRecyclerViewAdapter(cell.getContext(), configs, widgetItem.getWidgetId());
        cell.mRecyclerView.setGBAdapter(adapter);
        //set the horizontal swipe effect
        cell.getRecyclerView().setSwipeHorizontalEffect(getObjectData().getSwipeHorizontalEffect());

        if (getObjectData().isDisplayPagerIndicator()) {
            cell.enablePagerIndicator(params.pagerOnColor, params.pagerOffColor);
        } else {
            cell.disablePagerIndicator();
        }
    }

    @Override
    public WidgetBannerCell.WidgetBannerCellUIParameters getUIParameters(String sectionId) {
        WidgetBannerCell.WidgetBannerCellUIParameters uiParams = new WidgetBannerCell.WidgetBannerCellUIParameters();
        uiParams.generateWidgetParameters(sectionId, widgetItem.getWidgetId());
        return uiParams;
    }

    @Override
    public boolean isViewAllowedReuse() {
        return false;
    }

    @Override
    public GBWidgetBannerItem getObjectData() {
        return (GBWidgetBannerItem) super.getObjectData();
    }

    /**
     * Init the height of the GBRecyclerView (child of the recyclerview items)
     */
    private void initRecyclerViewChildHeight(View recyclerView) {
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        lp.height = getObjectData().getWidgetHeight();
        recyclerView.setLayoutParams(lp);
    }

}
