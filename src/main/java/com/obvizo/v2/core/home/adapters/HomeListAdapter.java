/*
 * Merges widget item lists from a widget manager into one grid feed. Each incoming list is stored
 * under its widget id, then all stored lists are flattened, ordered and turned into indicators for
 * display. The per-widget map is kept across calls, so a refresh of one widget replaces only that
 * widget's items while the others stay shown.
 */
package com.obvizo.v2.core.home.adapters;

import android.app.Activity;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetIndicatorFactory;
import com.obvizo.v2.core.widgets.WidgetsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter displaying the home widgets in a grid
 *
 */

public class HomeListAdapter extends GBBaseRecyclerAdapter<GBWidgetItem> implements WidgetsManager.WidgetManagerListener
{
    /**
     * Keyed by the widget id of each list's first item; being a HashMap, its iteration order says
     * nothing about display order, hence the sort below.
     */
    private final Map<String, List<GBWidgetItem>> mWidgetsItems = new HashMap<>();

    public HomeListAdapter(Activity activity, String sectionId)
    {
        super(activity, sectionId);

    }

    @Override
    public void addListData(List<GBWidgetItem> widgetsItems, boolean isNewData)
    {
        // each widget's latest items, in the widgets' order, each widget's in theirs
        if (isNewData)
            mWidgetsItems.clear();
        // An empty list stores nothing, yet the feed is still rebuilt from what is already kept,
        // so an empty list right after a clear shows nothing.
        if (!widgetsItems.isEmpty())
            mWidgetsItems.put(widgetsItems.get(0).getWidgetId(), widgetsItems);
        List<GBWidgetItem> shownItems = new ArrayList<>();
        for (List<GBWidgetItem> items : mWidgetsItems.values())
            shownItems.addAll(items);
        // Orders by rank, then by child position within a rank: items (rank 1, child 0), (0, 2),
        // (0, 1) come out as (0, 1), (0, 2), (1, 0).
        Collections.sort(shownItems, (a, b) -> a.getWidgetRankPosition() != b.getWidgetRankPosition()
                ? Integer.compare(a.getWidgetRankPosition(), b.getWidgetRankPosition())
                : Integer.compare(a.getWidgetGroupChildPosition(), b.getWidgetGroupChildPosition()));
        addGBListIndicators(WidgetIndicatorFactory.getGBWidgetIndicatorsList(shownItems), true);
        GBRecyclerViewIndicator firstIndicatorAdded = getGBRecycleViewIndicator(0);
        if (firstIndicatorAdded != null && firstIndicatorAdded instanceof WidgetBaseIndicator)
        {

        }

    }

    @Override
    public int getGBColumnsCount()
    {
        return 2;
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType()
    {
        return GBRecyclerLayoutManagerType.GRID_LAYOUT;
    }

    @Override
    public void onDataRefreshedSuccess(List<GBWidgetItem> widgetsItems, boolean isNewData)
    {
        addListData(widgetsItems, isNewData);
    }

    @Override
    public void onDataRefreshedError()
    {

    }
}
