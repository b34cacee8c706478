package com.obvizo.v2.core.widgets;

import android.content.Context;

/**
 * A widget of one block built from its settings (a search field, an HTML block, a newsletter form).
 */
public abstract class WidgetLoaderBlock extends WidgetLoader {

    private final int mItemType;

    protected WidgetLoaderBlock(Context context, String widgetId, WidgetLoaderListener listener, int itemType) {
        // mItemType is set only after this returns, so selfInit cannot read it.
        super(context, widgetId, listener);
        mItemType = itemType;
    }

    @Override
    public void buildGBWidgetItems() {
        // Clearing first keeps a rebuild at exactly one item instead of adding another each time.
        mWidgetItems.clear();
        mWidgetItems.add(new GBWidgetItem.Builder<>(mWidgetId, mItemType).setParentWidgetSectionId(mParentSectionWidgetId)
                .setShoulApplyMarginTop(true).setShoulApplyMarginBottom(true).build());
        notifyDataRefreshed();
    }

    @Override
    protected boolean applyTopBorderToHeader() {
        return false;
    }
}
