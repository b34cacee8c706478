/*
 * Binds a GBWidgetUser into a WUsersListClassicCell as a list row. initCell passes the common
 * widget parameters to the cell. On each bind, refreshCell sets the title, the address and
 * distance block, and the profile image according to the show flags, then applies margins and
 * borders and turns on the bottom divider. getUIParameters builds list-cell parameters for the
 * item's widget id, and getObjectData narrows the item to GBWidgetUser.
 */
package com.obvizo.v2.core.widgets.content.users.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.images.GBImageLoader;
import com.obvizo.v2.core.data.images.plugins.FadeDisplayImagePlugin;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.content.users.data.GBWidgetUser;
import com.obvizo.v2.core.widgets.content.users.views.WUsersListClassicCell;

public class GBWidgetUserListClassicIndicator extends WidgetBaseIndicator {

	public GBWidgetUserListClassicIndicator(GBWidgetItem widgetItem) {
		super(widgetItem);
	}

	@Override
	public View getViewCell(Context context, ViewGroup parent) {
		return new WUsersListClassicCell(context);
	}

	@Override
	public void initCell(GBRecyclerViewHolder holderView, CommonListCellBaseUIParameters pUiParams) {
		((WUsersListClassicCell) holderView.itemView).initUI((WidgetCommonBaseUIParameters) pUiParams);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder holderView, GBBaseRecyclerAdapter pAdapter, CommonListCellBaseUIParameters pUiParams, int pPosition, int pViewType) {
		super.refreshCell(holderView, pAdapter,pUiParams, pPosition, pViewType);
		final WUsersListClassicCell vCell = (WUsersListClassicCell) holderView.itemView;

		// Title
		if(Utils.isStringNonNull(getObjectData().getGbUser().getDisplayName())) {
			vCell.getViewTextTitle().setVisibility(View.VISIBLE);
			vCell.getViewTextTitle().setText(getObjectData().getGbUser().getDisplayName());
		} else {
			vCell.getViewTextTitle().setVisibility(View.GONE);
		}

		// Bottom part
		if(pUiParams.mShowInfos) {
			vCell.getViewAddressContainer().setVisibility(View.VISIBLE);
			vCell.getViewTextDistance().setText(getObjectData().getGbUser().getDistanceString());
			final String vFormatWithInfos =  getObjectData().getGbUser().formatSubtitleWithInfosContentType(WidgetsSettings.getGbsettingsWidgetsInfoContentType(widgetItem.getWidgetId()));
			vCell.getViewTextAddress().setText(vFormatWithInfos);
			// No text -> hide
			if(!Utils.isStringValid(vFormatWithInfos)) {
				vCell.getViewAddressContainer().setVisibility(View.GONE);
			}
		} else {
			vCell.getViewAddressContainer().setVisibility(View.GONE);
		}

		// Image
		if(pUiParams.mShowThumb) {
			vCell.getViewImageProfile().setVisibility(View.VISIBLE);
			final GBImageLoader vImageLoader = GBImageLoader.Companion.init();
			vImageLoader.url(getObjectData().getGbUser().getUrlPhoto());
			vImageLoader.displayInto(vCell.getViewImageProfile());
			vImageLoader.defaultBitmap(pUiParams.mDefaultBitmap);
			vImageLoader.useCache();
			vImageLoader.addImagePlugin(new FadeDisplayImagePlugin());
			vImageLoader.loadImage();
		} else {
			vCell.getViewImageProfile().setVisibility(View.INVISIBLE);
		}

		//Margins
		manageMargins(vCell, pUiParams, 0, 1, true);

		//Borders
		manageBorders(vCell, pUiParams);
		// The divider is turned on for every row after the borders are applied.
		vCell.showBottomDivider(true);
	}

	@Override
	public WUsersListClassicCell.WUsersListClassicCellUIParameters getUIParameters(String pStorage_alias) {
		final WUsersListClassicCell.WUsersListClassicCellUIParameters vUIParams = new WUsersListClassicCell.WUsersListClassicCellUIParameters();
		// The parameters are keyed by storage alias and the item's widget id.
		vUIParams.generateWidgetParameters_2(pStorage_alias, getObjectData().getWidgetId());
		return vUIParams;
	}

	@Override
	public GBWidgetUser getObjectData() {
		return (GBWidgetUser) super.getObjectData();
	}
}
