/*
 * Plain data for one widget: id, type, parent section, span width, click listener, border, margin
 * and navbar flags, first and last flags, and two position counters. Id, span, parent section and
 * listener have private setters, so only the nested Builder sets them. The other fields have
 * public setters usable after building. Subclass items pass their own instance to the Builder's
 * second constructor and reuse these setters through the protected itemBuilt field.
 */
package com.obvizo.v2.core.widgets;

import android.view.View;

/**
 * GBWidgetItem object to represent any nested widget
 */
public class GBWidgetItem {

    private String widgetId;

    /**
     * Defaults to the full width of 1. The builder only accepts values from 0 to 1.
     */
    private float spanWidth = 1f;
    private int widgetItemType;
    private String parentWidgetSectionId;

    private View.OnClickListener clickListener;
    private boolean showBorderTop = false;
    private boolean showBorderBottom = false;

    private boolean shouldApplyMarginTop = false;
    private boolean shouldApplyMarginBottom = false;
    private boolean shouldBeginUnderNavbar = false;

    /**
     * GBWidgetBannerItem sets these on the ends of a carousel list shorter than 3 items.
     */
    private boolean isFirstItem = false;
    private boolean isLastItem = false;

    private int widgetRankPosition = 0;
    private int widgetGroupChildPosition = 0;

    public GBWidgetItem() {
        isFirstItem = false;
        isLastItem = false;
    }

    public String getParentWidgetSectionId() {
        return parentWidgetSectionId;
    }

    /**
     * This setter is private, like the other identity setters below, so the value can only come
     * from the Builder.
     */
    private void setParentWidgetSectionId(String parentWidgetSectionId) {
        this.parentWidgetSectionId = parentWidgetSectionId;
    }

    public String getWidgetId() {
        return widgetId;
    }

    private void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public float getSpanWidth() {
        return spanWidth;
    }

    private void setSpanWidth(float spanWidth) {
        this.spanWidth = spanWidth;
    }

    public int getWidgetItemType() {
        return widgetItemType;
    }

    /**
     * Public, unlike the id setter, so the type can still change after building.
     */
    public void setWidgetItemType(int widgetItemType) {
        this.widgetItemType = widgetItemType;
    }

    /**
     * Null when the builder never set a listener.
     */
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    private void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean showBorderTop() {
        return showBorderTop;
    }

    /**
     * call to display the top border
     */
    public void setShowBorderTop(boolean showBorderTop) {
        this.showBorderTop = showBorderTop;
    }

    public boolean showBorderBottom() {
        return showBorderBottom;
    }

    public void setShowBorderBottom(boolean showBorderBottom) {
        this.showBorderBottom = showBorderBottom;
    }

    public boolean shoudlApplyMarginTop() {
        return shouldApplyMarginTop;
    }

    public void setShouldApplyMarginTop(boolean shouldApplyMarginTop) {
        this.shouldApplyMarginTop = shouldApplyMarginTop;
    }

    public boolean shouldApplyMarginBottom() {
        return shouldApplyMarginBottom;
    }

    public void setShouldApplyMarginBottom(boolean shouldApplyMarginBottom) {
        this.shouldApplyMarginBottom = shouldApplyMarginBottom;
    }

    public boolean shouldBeginUnderNavbar() {
        return shouldBeginUnderNavbar;
    }

    public void setShouldBeginUnderNavbar(boolean shouldBeginUnderNavbar) {
        this.shouldBeginUnderNavbar = shouldBeginUnderNavbar;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.isLastItem = lastItem;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public void setFirstItem(boolean firstItem) {
        this.isFirstItem = firstItem;
    }

    public int getWidgetRankPosition() {
        return widgetRankPosition;
    }

    /**
     * Both counters default to 0 and are only set through these public setters, since the builder
     * has no counterpart.
     */
    public void setWidgetRankPosition(int widgetRankPosition) {
        this.widgetRankPosition = widgetRankPosition;
    }

    public int getWidgetGroupChildPosition() {
        return widgetGroupChildPosition;
    }

    public void setWidgetGroupChildPosition(int widgetGroupChildPosition) {
        this.widgetGroupChildPosition = widgetGroupChildPosition;
    }

    private void setId(String id) {
        //no-op: the id is not stored
    }

    /**
     * Each builder wraps exactly one item. Its setters write into that item as they are called,
     * not at build time.
     */
    public static class Builder<T extends Builder> {

        /**
         * Protected so subclass builders can cast it to their own item type and call subclass
         * setters.
         */
        protected GBWidgetItem itemBuilt;

        public Builder(String widgetId, int widgetItemType) {
            itemBuilt = new GBWidgetItem();
            itemBuilt.setWidgetItemType(widgetItemType);
            itemBuilt.setWidgetId(widgetId);
        }

        /**
         * Used by subclass builders. The given instance keeps its subclass type, and the type and
         * id are written into it here.
         */
        public Builder(GBWidgetItem gbWidgetItem, String widgetId, int widgetItemType) {
            itemBuilt = gbWidgetItem;
            itemBuilt.setWidgetItemType(widgetItemType);
            itemBuilt.setWidgetId(widgetId);
        }

        public Builder setParentWidgetSectionId(String parentWidgetSectionId) {
            itemBuilt.setParentWidgetSectionId(parentWidgetSectionId);
            return this;
        }

        public Builder setId(String itemId) {
            itemBuilt.setId(itemId);
            return this;
        }

        public Builder setSpanWidth(float spanWidth) {
            // Accepts the closed range 0 to 1, so 0.5 and 1 pass. Values such as 1.2 or -0.1 throw
            // IllegalArgumentException before anything is stored. NaN fails both comparisons and
            // is stored as given.
            if (spanWidth > 1 || spanWidth < 0) {
                throw new IllegalArgumentException("the span width should " +
                        "be a value between 0 and 1");
            }
            itemBuilt.setSpanWidth(spanWidth);
            return this;
        }

        public Builder setClickListener(View.OnClickListener clickListener) {
            itemBuilt.setClickListener(clickListener);
            return this;
        }

        public Builder setShowBorderTop(boolean showBorderTop) {
            itemBuilt.setShowBorderTop(showBorderTop);
            return this;
        }

        public Builder setShowBorderBottom(boolean showBorderBottom) {
            itemBuilt.setShowBorderBottom(showBorderBottom);
            return this;
        }

        public Builder setShoulApplyMarginTop(boolean shoulApplyMarginTop) {
            itemBuilt.setShouldApplyMarginTop(shoulApplyMarginTop);
            return this;
        }

        public Builder setShoulApplyMarginBottom(boolean shoulApplyMarginBottom) {
            itemBuilt.setShouldApplyMarginBottom(shoulApplyMarginBottom);
            return this;
        }

        public Builder setShouldBeginUnderNavbar(boolean shouldBeginUnderNavbar) {
            itemBuilt.setShouldBeginUnderNavbar(shouldBeginUnderNavbar);
            return this;
        }

        /**
         * Returns the builder's own instance, so setters called after build still change the built
         * item, and building twice yields the same object.
         */
        public GBWidgetItem build() {
            return itemBuilt;
        }
    }

}
