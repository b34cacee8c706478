/*
 * Carries the whole link list of a remote navigation grid as a single widget item, so one cell
 * shows every link. The list is set only through the builder, which stores the reference it is
 * given, and stays null if never set.
 */
package com.obvizo.v2.core.widgets.navigation.data;

import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.widgets.GBWidgetItem;

import java.util.List;

/**
 * All the links of a remote navigation grid, in one item.
 */
public class GBWidgetRemoteGridNavigation extends GBWidgetItem {

    private List<GBLinkNavigationElement> mListLinkNavigation;

    public List<GBLinkNavigationElement> getListLinkNavigation() {
        return mListLinkNavigation;
    }

    public static class Builder extends GBWidgetItem.Builder {

        public Builder(String widgetId, int itemType) {
            super(new GBWidgetRemoteGridNavigation(), widgetId, itemType);
        }

        public Builder setListLinkNavigation(List<GBLinkNavigationElement> links) {
            ((GBWidgetRemoteGridNavigation) itemBuilt).mListLinkNavigation = links;
            return this;
        }
    }
}
