/*
 * Holds the data of a banner widget: its nested items plus the pager, margin, swipe-effect, height
 * and start-position settings that GBWidgetBannerIndicator reads. Instances come only from the
 * nested Builder. Both setWidgetItemsList and setSwipeHorizontalEffect run updateWidgetItemsList,
 * so the carousel expansion happens whichever of the two is set last, and it changes the stored
 * list in place.
 */
package com.obvizo.v2.core.widgets;

import com.obvizo.recyclerindicator.GBRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * GBWidgetItem object to represent any banner widget: carousel, list, grid which contains a list
 * of GBWidgetItem
 */
public class GBWidgetBannerItem extends GBWidgetItem {

    /**
     * getWidgetItemsList returns this list as is, so changes made through the getter reach this
     * item.
     */
    private List<GBWidgetItem> widgetItemsList = new ArrayList<GBWidgetItem>();

    private boolean displayPagerIndicator = false;
    /**
     * Nothing in this class assigns it again, so getOnlyVerticalMargin returns true.
     */
    private boolean onlyVerticalMargin = true;

    private GBRecyclerView.SwipeHorizontalEffect mSwipeHorizontalEffect = GBRecyclerView.SwipeHorizontalEffect.NONE;

    private int initialItemPositionSelection = 0;
    private int widgetHeight = 0;

    private GBWidgetBannerItem() {
    }

    public List<GBWidgetItem> getWidgetItemsList() {
        return widgetItemsList;
    }

    public void setWidgetItemsList(List<GBWidgetItem> widgetItemsList) {
        // Appends rather than replaces, so repeated calls accumulate items.
        this.widgetItemsList.addAll(widgetItemsList);
        updateWidgetItemsList();
    }

    /**
     * Update the items in case we use the special carousel mode which needs at least 1000 items
     */
    private void updateWidgetItemsList() {
        // Only CAROUSEL_PAGER_EFFECT changes the list. With 3 or more items, the list doubles by
        // appending itself until it holds at least 1000 entries, repeating the same item objects:
        // 3 items grow 3, 6, 12 and so on up to 768, then 1536. A list that already holds 1000 or
        // more is left alone.
        if (this.getSwipeHorizontalEffect() == GBRecyclerView.SwipeHorizontalEffect.CAROUSEL_PAGER_EFFECT
                && this.widgetItemsList != null) {
            if (this.widgetItemsList.size() >= 3) {
                while (this.widgetItemsList.size() < 1000) {
                    if (this.widgetItemsList.size() > 500.0) {
                        // The last doubling starts above 500, so its size before doubling becomes
                        // the start index (768 in the example). The size is always n times a power
                        // of two, so this index holds a copy of the first item.
                        setInitialItemPositionSelection(this.widgetItemsList.size());
                    }
                    this.widgetItemsList.addAll(this.widgetItemsList);
                }
            } else if (this.widgetItemsList != null
                    && !this.widgetItemsList.isEmpty()) {
                // A list of 1 or 2 items is not expanded. Its ends are flagged instead, and a
                // single item is marked both first and last.
                GBWidgetItem first = this.widgetItemsList.get(0);
                GBWidgetItem last = this.widgetItemsList.get(this.widgetItemsList.size() - 1);
                if (first != null) {
                    first.setFirstItem(true);
                }
                if (last != null) {
                    last.setLastItem(true);
                }
            }
        }
    }

    public int getWidgetHeight() {
        return widgetHeight;
    }

    public void setWidgetHeight(int widgetHeight) {
        this.widgetHeight = widgetHeight;
    }

    public boolean isDisplayPagerIndicator() {
        return displayPagerIndicator;
    }

    public void setDisplayPagerIndicator(boolean displayPagerIndicator) {
        this.displayPagerIndicator = displayPagerIndicator;
    }

    public boolean getOnlyVerticalMargin() {
        return onlyVerticalMargin;
    }

    /**
     * Getter for the swipe horizontal effect
     */
    public GBRecyclerView.SwipeHorizontalEffect getSwipeHorizontalEffect() {
        return mSwipeHorizontalEffect;
    }

    /**
     * Setter for the swipe horizontal effect
     */
    public void setSwipeHorizontalEffect(GBRecyclerView.SwipeHorizontalEffect swipeHorizontalEffect) {
        this.mSwipeHorizontalEffect = swipeHorizontalEffect;
        updateWidgetItemsList();
    }

    public int getInitialItemPositionSelection() {
        return initialItemPositionSelection;
    }

    public void setInitialItemPositionSelection(int initialItemPositionSelection) {
        this.initialItemPositionSelection = initialItemPositionSelection;
    }

    /**
     * Inherited setters return the base Builder type, so call these banner setters before any
     * inherited one when chaining.
     */
    public static class Builder extends GBWidgetItem.Builder {

        public Builder(String widgetId, int widgetType) {
            super(new GBWidgetBannerItem(), widgetId, widgetType);
        }

        public Builder setWidgetItemsList(List<GBWidgetItem> list) {
            ((GBWidgetBannerItem) itemBuilt).setWidgetItemsList(list);
            return this;
        }

        public Builder setDisplayPagerIndicator(boolean displayPagerIndicator) {
            ((GBWidgetBannerItem) itemBuilt).setDisplayPagerIndicator(displayPagerIndicator);
            return this;
        }

        /**
         * Setter for the swipe horizontal effect
         */
        public Builder setSwipeHorizontalEffect(GBRecyclerView.SwipeHorizontalEffect swipeHorizontalEffect) {
            ((GBWidgetBannerItem) itemBuilt).setSwipeHorizontalEffect(swipeHorizontalEffect);
            return this;
        }

        public Builder setWidgetHeight(int widgetHeight) {
            ((GBWidgetBannerItem) itemBuilt).setWidgetHeight(widgetHeight);
            return this;
        }
    }
}
