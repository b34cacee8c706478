/*
 * Shows a widget's HTML in one cell: it borrows the search widget's block cell, and when the cell
 * is initialised it adds a new web view to the cell's row and loads the HTML stored in the widget
 * settings for this widget id. Refreshing only applies margins, and reuse is refused, so each item
 * keeps the cell holding its own web view.
 */
package com.obvizo.v2.core.widgets.custom.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;
import com.obvizo.v2.core.widgets.search.indicators.GBWidgetSearchIndicator;

/**
 * An HTML widget: the widget's HTML in a web view.
 */
public class GBWidgetHtmlIndicator extends WidgetBaseIndicator {

    /**
     * Item type of an HTML widget; the HTML loader passes it to its block loader.
     */
    public static final int HTML = 160;

    public GBWidgetHtmlIndicator(GBWidgetItem item) {
        super(item);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return new GBWidgetSearchIndicator.BlockCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters uiParams) {
        GBWidgetSearchIndicator.BlockCell cell = (GBWidgetSearchIndicator.BlockCell) holder.getView();
        cell.initUI((WidgetCommonBaseUIParameters) uiParams);
        WebView web = new WebView(cell.getContext());
        // The HTML is loaded as a string with no base URL, as text/html in UTF-8, once per cell
        // initialisation rather than on each refresh.
        web.loadDataWithBaseURL(null, WidgetsSettings.getGbsettingsWidgetsHtml(widgetItem.getWidgetId()), "text/html", "utf-8", null);
        cell.mRow.addView(web, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParams, int position, int column) {
        super.refreshCell(holder, adapter, uiParams, position, column);
        manageMargins((WidgetCommonCell) holder.getView(), uiParams);
    }

    @Override
    public boolean isViewAllowedReuse() {
        return false;
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        return new WidgetCommonBaseUIParameters().generateWidgetParameters(sectionId, widgetItem.getWidgetId());
    }
}
