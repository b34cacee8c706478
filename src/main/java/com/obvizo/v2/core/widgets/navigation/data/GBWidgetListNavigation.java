/*
 * Holds one navigation link as a widget item, with a flag telling whether it is its widget's only
 * link. Both fields are written only through the nested builder, which casts the item it created
 * in its constructor; a field never set stays null or false.
 */
package com.obvizo.v2.core.widgets.navigation.data;

import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.widgets.GBWidgetItem;

/**
 * A link of a navigation widget: its element (title, description, icon, picture, link), and whether it is the
 * widget's only one.
 */
public class GBWidgetListNavigation extends GBWidgetItem {

    private GBLinkNavigationElement mLinkNavigation;
    private boolean mIsUnique;

    public GBLinkNavigationElement getGBLinkNavigation() {
        return mLinkNavigation;
    }

    public boolean isUnique() {
        return mIsUnique;
    }

    public static class Builder extends GBWidgetItem.Builder {

        public Builder(String widgetId, int itemType) {
            super(new GBWidgetListNavigation(), widgetId, itemType);
        }

        public Builder setGBLinkNavigation(GBLinkNavigationElement linkNavigation) {
            ((GBWidgetListNavigation) itemBuilt).mLinkNavigation = linkNavigation;
            return this;
        }

        /**
         * The banner loader never calls this, so its pages report false.
         */
        public Builder setIsUnique(boolean isUnique) {
            ((GBWidgetListNavigation) itemBuilt).mIsUnique = isUnique;
            return this;
        }
    }
}
