/*
 * Binds a GBWidgetUser into a banner-style WUserBannerClassicCell. The thumbnail format given to
 * the constructor is stored and passed to the cell in initCell, together with the banner
 * parameters built by getUIParameters. On each bind, refreshCell fills the title, subtitle,
 * distance and photo from the item's GBUser and then sets the cell padding. The getObjectData
 * override narrows the item to GBWidgetUser, so the user can be read without casts.
 */
package com.obvizo.v2.core.widgets.content.users.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.images.GBImageLoader;
import com.obvizo.v2.core.data.images.plugins.FadeDisplayImagePlugin;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.content.users.data.GBWidgetUser;
import com.obvizo.v2.core.widgets.content.users.views.WUserBannerClassicCell;

public class GBWidgetUserBannerClassicIndicator extends WidgetBaseIndicator {

	/**
	 * Used once per cell in initCell, not on every bind.
	 */
	private int mThumbFormat;

	public GBWidgetUserBannerClassicIndicator(GBWidgetItem widgetItem, int pThumbFormat) {
		super(widgetItem);
		mThumbFormat = pThumbFormat;
	}

	@Override
	public View getViewCell(Context context, ViewGroup parent) {
		return new WUserBannerClassicCell(context);
	}

	/**
	 * The parameters are cast to the banner parameter class, so they must come from
	 * getUIParameters.
	 */
	@Override
	public void initCell(GBRecyclerViewHolder holderView, CommonListCellBaseUIParameters pUiParams) {
		((WUserBannerClassicCell) holderView.itemView).initUI((WUserBannerClassicCell.WUsersBannerClassicCellUIParameters) pUiParams, mThumbFormat);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder holderView, GBBaseRecyclerAdapter pAdapter, CommonListCellBaseUIParameters pUiParams, int pPosition, int pViewType) {
		super.refreshCell(holderView, pAdapter,pUiParams, pPosition, pViewType);
		final WUserBannerClassicCell vCell = (WUserBannerClassicCell) holderView.itemView;
		// The item must carry a user, because a null GBUser makes the calls below throw.
		final GBUser vUser = getObjectData().getGbUser();

		// Title
		if(Utils.isStringNonNull(vUser.getDisplayName())) {
			vCell.mTitle.setVisibility(View.VISIBLE);
			vCell.mTitle.setText(vUser.getDisplayName());
		} else {
			vCell.mTitle.setVisibility(View.GONE);
		}

		// Subtitle
		final String vSubtitle = vUser.formatSubtitleWithInfosContentType(WidgetsSettings.getGbsettingsWidgetsInfoContentType(widgetItem.getWidgetId()));
		// Subtitle and distance both depend on mShowInfos, and distance also needs a non-empty
		// string; for example, a user with infos on but no distance shows only the subtitle.
		if(pUiParams.mShowInfos) {
			vCell.mSubtitle.setVisibility(View.VISIBLE);
			vCell.mSubtitle.setText(vSubtitle);
		} else {
			vCell.mSubtitle.setVisibility(View.GONE);
		}

		// Distance
		if(pUiParams.mShowInfos && Utils.isStringNonNull(getObjectData().getGbUser().getDistanceString())) {
			vCell.mDistance.setVisibility(View.VISIBLE);
			vCell.mDistance.setText(getObjectData().getGbUser().getDistanceString());
		} else {
			vCell.mDistance.setVisibility(View.GONE);
		}

		// Image
		final GBImageLoader vImageLoader = GBImageLoader.Companion.init();
		vImageLoader.url(getObjectData().getGbUser().getUrlPhoto());
		vImageLoader.displayInto(vCell.mImage);
		vImageLoader.defaultBitmap(pUiParams.mDefaultBitmap);
		vImageLoader.useCache();
		vImageLoader.addImagePlugin(new FadeDisplayImagePlugin());
		vImageLoader.loadImage();

		// Margins
		int vMarginTop = vCell.getResources().getDimensionPixelSize(R.dimen.widget_common_banner_classic_margin_bt_items);
		int vMarginLeftAndRight = vCell.getResources().getDimensionPixelSize(R.dimen.widget_common_banner_classic_margin_bt_items);
		int vMarginBt = vCell.getResources().getDimensionPixelSize(R.dimen.widget_common_banner_classic_margin_bt_items);
		// With no top border the top padding drops to 0, so with dimen value m the padding becomes
		// 0, m, m, m, passed as top, left, right and bottom.
		if(!widgetItem.showBorderTop()) {
			vMarginTop = 0;
		}
		vCell.setWidgetPadding(vMarginTop, vMarginLeftAndRight, vMarginLeftAndRight, vMarginBt);

	}

	@Override
	public WUserBannerClassicCell.WUsersBannerClassicCellUIParameters getUIParameters(String pStorage_alias) {
		final WUserBannerClassicCell.WUsersBannerClassicCellUIParameters vUIParams = new WUserBannerClassicCell.WUsersBannerClassicCellUIParameters();
		// The parameters are keyed by storage alias and the item's widget id.
		vUIParams.generateWidgetParameters_2(pStorage_alias, getObjectData().getWidgetId());
		return vUIParams;
	}

	@Override
	public GBWidgetUser getObjectData() {
		return (GBWidgetUser) super.getObjectData();
	}
}
