/*
 * Supplies the item list for a separator widget. buildGBWidgetItems replaces any earlier items
 * with one full-width separator that keeps its top and bottom margins, then notifies the listener.
 * selfInit does nothing.
 */
package com.obvizo.v2.core.widgets.content.separator.loaders;

import android.content.Context;

import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetLoader;

public class WidgetLoaderSeparator extends WidgetLoader {

	public WidgetLoaderSeparator(Context pContext, String pWidgetId, WidgetLoaderListener pWidgetLoaderListener) {
		super(pContext, pWidgetId, pWidgetLoaderListener);
	}

	@Override
	public void selfInit() {}

	@Override
	public void buildGBWidgetItems() {
		// Clearing first keeps a rebuild from adding a second separator.
		mWidgetItems.clear();

		// Builds separator (item type 90)
		mWidgetItems.add(new GBWidgetItem.Builder<>(mWidgetId, 90)
				.setShoulApplyMarginTop(true)
				.setShoulApplyMarginBottom(true)
				.setSpanWidth(1f)
				.build());

		notifyDataRefreshed();
	}

	@Override
	protected boolean applyTopBorderToHeader() {
		return false;
	}
}
