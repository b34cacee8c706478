package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;

import java.util.List;

/**
 * Special adapter used for inner list of a banner widget, the horizontal recyclerview adapter
 * and not the normal recyclerview one
 */
public class WidgetBannerRecyclerViewAdapter extends GBBaseRecyclerAdapter<GBWidgetItem> {

    /**
     * Id of the widget whose items were last loaded. The indicator compares against it to skip
     * reloading the same data.
     */
    private String currentWidgetId = "";

    /**
     * @param context        context of activity
     * @param configs        configuration of the recycler view
     * @param wrapperGroupId unique id of cell wrapper group => cell wrapper that will be created
     *                       when holder is created
     */
    public WidgetBannerRecyclerViewAdapter(Context context, GBBaseAdapterConfigs configs,
                                           String wrapperGroupId) {
        // The wrapper group id names the cell wrapper created with each holder.
        super(context, configs, wrapperGroupId);
    }

    @Override
    public GBBaseRecyclerAdapter.GBRecyclerLayoutManagerType getLayoutManagerType() {
        // Always linear, with a single column, regardless of configs.
        return GBBaseRecyclerAdapter.GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }

    @Override
    public int getGBColumnsCount() {
        return 1;
    }

    @Override
    public void addListData(List<GBWidgetItem> gbWidgetItemList, boolean notifyHasChanged) {
        // Each item becomes an indicator through the factory, so nested rows are built by the same
        // indicator mechanism as top-level widgets. The notify flag is passed through unchanged.
        addGBListIndicators(WidgetIndicatorFactory.getGBWidgetIndicatorsList(gbWidgetItemList), notifyHasChanged);
    }

    public String getCurrentWidgetId() {
        return currentWidgetId;
    }

    public void setCurrentWidgetId(String currentWidgetId) {
        this.currentWidgetId = currentWidgetId;
    }
}
