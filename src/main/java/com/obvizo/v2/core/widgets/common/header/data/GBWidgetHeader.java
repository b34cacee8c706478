/*
 * Header widget item that holds a title and a flag limiting its margins to vertical ones. The
 * constructor is private, so headers come only from Builder, which hands a new header to
 * GBWidgetItem.Builder and casts itemBuilt back to set these fields.
 */
package com.obvizo.v2.core.widgets.common.header.data;

import com.obvizo.v2.core.widgets.GBWidgetItem;

public class GBWidgetHeader extends GBWidgetItem {

    private String title;
    /**
     * Defaults to false when the builder never sets it.
     */
    private boolean onlyVerticalMargins = false;


    private GBWidgetHeader() {
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public boolean isOnlyVerticalMargins() {
        return onlyVerticalMargins;
    }
    public void setOnlyVerticalMargins(boolean onlyVerticalMargins) {
        this.onlyVerticalMargins = onlyVerticalMargins;
    }


    public static class Builder extends GBWidgetItem.Builder {

        public Builder(String widgetUniqueId, int widgetType) {
            super(new GBWidgetHeader(), widgetUniqueId, widgetType);
        }

        /**
         * Returns the builder so calls can be chained; the cast holds because the constructor
         * always supplies a GBWidgetHeader.
         */
        public Builder setTitle(String title) {
            ((GBWidgetHeader) itemBuilt).setTitle(title);
            return this;
        }

        public Builder setOnlyVerticalMargins(boolean onlyVerticalMargins) {
            ((GBWidgetHeader) itemBuilt).setOnlyVerticalMargins(onlyVerticalMargins);
            return this;
        }
    }
}
