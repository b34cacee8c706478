/*
 * Shows a widget's places as markers on a single Google map inside a list cell. getViewCell makes
 * a WMapViewCell and initCell styles it. refreshCell sizes the map to the widget's height and,
 * once per widget item, adds one marker for each child item that wraps a GBMaps place. The cell's
 * tag holds the item whose markers are already on the map, and it is the state shared between
 * refreshes of the same view.
 */
package com.obvizo.v2.core.widgets.content.maps.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.GBWidgetMapViewItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.content.data.GBWidgetContentItem;
import com.obvizo.v2.core.widgets.content.maps.views.WMapViewCell;

/**
 * A map widget: the places of the widget as markers on a map.
 */
public class GBWidgetMapViewIndicator extends WidgetBaseIndicator {

    public GBWidgetMapViewIndicator(GBWidgetItem item) {
        super(item);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return new WMapViewCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters uiParams) {
        ((WMapViewCell) holder.getView()).initUI((WidgetCommonBaseUIParameters) uiParams);
    }

    @Override
    public boolean isViewAllowedReuse() {
        return false;
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParams, int position, int column) {
        super.refreshCell(holder, adapter, uiParams, position, column);
        WMapViewCell cell = (WMapViewCell) holder.getView();
        GBWidgetMapViewItem mapItem = (GBWidgetMapViewItem) widgetItem;
        // The map view has layout params here because WMapViewCell adds it with params. The height
        // is reapplied on every refresh, before the tag check, so a new widget height takes effect
        // even when no markers are added.
        ViewGroup.LayoutParams params = cell.getMapView().getLayoutParams();
        params.height = mapItem.getWidgetHeight();
        cell.getMapView().setLayoutParams(params);
        // Markers are added only when the tag is not this item, so a second refresh of the same
        // view with the same item adds nothing and no marker is doubled.
        if (cell.getTag() != mapItem) {
            cell.setTag(mapItem);
            cell.getMapView().getMapAsync(map -> {
                for (GBWidgetItem place : mapItem.getWidgetItemsList()) {
                    // A child that is not a content item wrapping GBMaps gets no marker. An empty
                    // list leaves the map with no markers.
                    if (place instanceof GBWidgetContentItem && ((GBWidgetContentItem) place).getItem() instanceof GBMaps) {
                        GBMaps maps = (GBMaps) ((GBWidgetContentItem) place).getItem();
                        map.addMarker(new MarkerOptions().position(new LatLng(maps.getLatitude(), maps.getLongitude())).title(maps.getTitle()));
                    }
                }
            });
        }
        manageMargins(cell, uiParams);
        manageBorders(cell, uiParams);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        return new WidgetCommonBaseUIParameters().generateWidgetParameters(sectionId, widgetItem.getWidgetId());
    }
}
