/*
 * Renders a separator widget item as a single coloured bar. getViewCell creates the
 * WSeparatorView. initCell sets the bar's colour and height from the UIParams that getUIParameters
 * builds from the widget settings for the item's widget id. refreshCell runs the base refresh and
 * then applies margins each time a holder is bound. initCell casts its parameters to UIParams, so
 * it needs the object returned by getUIParameters.
 */
package com.obvizo.v2.core.widgets.content.separator.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.content.separator.views.WSeparatorView;

public class GBWidgetSeparatorIndicator extends WidgetBaseIndicator {

	public GBWidgetSeparatorIndicator(GBWidgetItem widgetItem) {
		super(widgetItem);
	}

	@Override
	public View getViewCell(Context context, ViewGroup parent) {
		return new WSeparatorView(context);
	}

	@Override
	public void initCell(GBRecyclerViewHolder<View> holderView, CommonListCellBaseUIParameters pUiParams) {
		// Both casts assume the holder's view was made by getViewCell and the parameters by
		// getUIParameters; any other type throws ClassCastException.
		final WSeparatorView vSeparatorView = (WSeparatorView) holderView.getView();
		final UIParams vUIParams = (UIParams) pUiParams;
		vSeparatorView.getSeparatorContainer().setBackgroundColor(vUIParams.separatorColor);

		// separatorHeight is treated as dp and converted to pixels; the container must already
		// have layout params from its inflated layout, and setLayoutParams is called again so the
		// new height triggers a re-layout.
		final ViewGroup.LayoutParams vLayoutParameters = vSeparatorView.getSeparatorContainer().getLayoutParams();
		vLayoutParameters.height = UiUtils.convertDpToPixel(vUIParams.separatorHeight);
		vSeparatorView.getSeparatorContainer().setLayoutParams(vLayoutParameters);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder pHolder, GBBaseRecyclerAdapter pAdapter, CommonListCellBaseUIParameters pUiParams, int pPosition, int pViewType) {
		super.refreshCell(pHolder, pAdapter,pUiParams, pPosition, pViewType);
		// Margins are set only here, not in initCell, so they are applied again each time the
		// holder is bound to a position.
		final WSeparatorView vSeparatorView = (WSeparatorView) pHolder.itemView;
		// Manages margins
		manageMargins(vSeparatorView, pUiParams);
	}

	@Override
	public CommonListCellBaseUIParameters getUIParameters(String pStorage_alias) {
		final UIParams vUIParams = new UIParams();
		vUIParams.generateWidgetParameters(pStorage_alias, getObjectData().getWidgetId());
		return vUIParams;
	}

	/**
	 * Class extending the common UI parameters with the separator color and height.
	 */
	private class UIParams extends WidgetCommonBaseUIParameters {
		public int separatorColor;
		public int separatorHeight;

		@Override
		public WidgetCommonBaseUIParameters generateWidgetParameters(String pStorageAlias, String pWidgetId) {
			// Common widget parameters are filled first; the colour and height are then read per
			// widget id, so each separator widget can have its own values. It returns this, which
			// getUIParameters ignores because it already holds the instance.
			super.generateWidgetParameters(pStorageAlias, pWidgetId);
			separatorColor = WidgetsSettings.getGbsettingsWidgetsSeparatorcolor(pWidgetId);
			separatorHeight = WidgetsSettings.getGbsettingsWidgetsSeparatorHeight(pWidgetId);
			return this;
		}
	}
}
