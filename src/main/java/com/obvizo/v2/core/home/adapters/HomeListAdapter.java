package com.obvizo.v2.core.home.adapters;

import android.app.Activity;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetIndicatorFactory;
import com.obvizo.v2.core.widgets.WidgetsManager;

import java.util.List;

/**
 * Adapter displaying the home widgets in a grid
 *
 */

public class HomeListAdapter extends GBBaseRecyclerAdapter<GBWidgetItem> implements WidgetsManager.WidgetManagerListener
{
    public HomeListAdapter(Activity activity, String sectionId)
    {
        super(activity, sectionId);

    }

    @Override
    public void addListData(List<GBWidgetItem> widgetsItems, boolean isNewData)
    {
        addGBListIndicators(WidgetIndicatorFactory.getGBWidgetIndicatorsList(widgetsItems), isNewData);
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
