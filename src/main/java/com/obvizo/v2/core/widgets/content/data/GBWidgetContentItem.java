package com.obvizo.v2.core.widgets.content.data;

import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.widgets.GBWidgetItem;

/**
 * A content item (an article, a video, a place, an event, a sound) of a content widget.
 */
public class GBWidgetContentItem extends GBWidgetItem {

    private GBItem mItem;

    public GBItem getItem() {
        return mItem;
    }

    public static class Builder extends GBWidgetItem.Builder {

        public Builder(String widgetId, int itemType) {
            // The builder makes its own GBWidgetContentItem, so itemBuilt is always that type and
            // setItem's cast holds.
            super(new GBWidgetContentItem(), widgetId, itemType);
        }

        /**
         * Sets the content the cell shows; it stays null when never called.
         */
        public Builder setItem(GBItem item) {
            ((GBWidgetContentItem) itemBuilt).mItem = item;
            return this;
        }
    }
}
