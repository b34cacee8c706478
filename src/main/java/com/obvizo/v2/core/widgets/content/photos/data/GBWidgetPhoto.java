/*
 * A widget list item that carries one GBPhoto, so the photo indicators can read the photo through
 * getGbPhoto while bind time. Instances are built only through the nested Builder, which creates
 * an empty item with its root item id and widget id and then attaches the photo.
 */
package com.obvizo.v2.core.widgets.content.photos.data;

import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.widgets.GBWidgetItem;

public class GBWidgetPhoto extends GBWidgetItem {

    private GBPhoto gbPhoto;

    /**
     * Private, so callers must go through Builder to get an item with its ids set.
     */
    private GBWidgetPhoto() {
        super();
    }

    public GBPhoto getGbPhoto() {
        return gbPhoto;
    }

    public void setGbPhoto(GBPhoto gbPhoto) {
        this.gbPhoto = gbPhoto;
    }

    public static class Builder extends GBWidgetItem.Builder {
        public Builder(String rootItemId, int widgetId) {
            super(new GBWidgetPhoto(), rootItemId, widgetId);
        }

        public Builder setGBPhoto(GBPhoto photo) {
            ((GBWidgetPhoto) itemBuilt).setGbPhoto(photo);
            return this;
        }

    }
}
