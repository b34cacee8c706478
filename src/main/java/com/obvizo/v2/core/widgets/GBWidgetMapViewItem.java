/*
 * Holds a map view widget's nested items and height. Instances are created only by the nested
 * Builder, which passes a new one to GBWidgetItem.Builder's second constructor.
 */
package com.obvizo.v2.core.widgets;

import java.util.ArrayList;
import java.util.List;

/**
 * GBWidgetItem object to represent map view widget
 */
public class GBWidgetMapViewItem extends GBWidgetItem {

    /**
     * Stays 0 when the builder never sets a height.
     */
    private int widgetHeight = 0;
    private List<GBWidgetItem> widgetItemsList = new ArrayList<GBWidgetItem>();

    private GBWidgetMapViewItem() {
    }

    public List<GBWidgetItem> getWidgetItemsList() {
        return widgetItemsList;
    }

    public void setWidgetItemsList(List<GBWidgetItem> widgetItemsList) {
        // Appends to the existing list. Unlike GBWidgetBannerItem there is no carousel expansion,
        // so the list holds exactly what was added.
        this.widgetItemsList.addAll(widgetItemsList);
    }

    public int getWidgetHeight() {
        return widgetHeight;
    }

    public void setWidgetHeight(int widgetHeight) {
        this.widgetHeight = widgetHeight;
    }

    public static class Builder extends GBWidgetItem.Builder {

        public Builder(String widgetId, int widgetItemType) {
            super(new GBWidgetMapViewItem(), widgetId, widgetItemType);
        }

        public Builder setWidgetItemsList(List<GBWidgetItem> list) {
            ((GBWidgetMapViewItem) itemBuilt).setWidgetItemsList(list);
            return this;
        }

        public Builder setWidgetHeight(int widgetHeight) {
            ((GBWidgetMapViewItem) itemBuilt).setWidgetHeight(widgetHeight);
            return this;
        }

    }
}
