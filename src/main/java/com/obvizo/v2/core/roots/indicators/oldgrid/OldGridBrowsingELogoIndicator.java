/*
 * Binds a logo element to its Grid cell, which can show either a styled text logo or an image
 * logo. The element's show-title flag picks which of the two views is visible and which is filled.
 * A text logo takes the element's font and title and, when it is enabled, its color gradient. An
 * image logo takes its bitmap from the settings bitmaps by URL.
 */
package com.obvizo.v2.core.roots.indicators.oldgrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.oldgrid.OldGridBrowsingElementLogo;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.oldgrid.OldGridBaseElementUIParams;
import com.obvizo.v2.core.roots.views.oldgrid.OldGridMenuELogoView;

/**
 * Click element indicator for Browsing Logo element item on Grid view type.<br>
 */
public class OldGridBrowsingELogoIndicator extends GBBaseBrowsingElementIndicator<OldGridMenuELogoView,OldGridBrowsingElementLogo,OldGridBaseElementUIParams> {
	/**
	 * Constructor with data.
	 * @param objectData the data set for the indicator.
	 */
	public OldGridBrowsingELogoIndicator(OldGridBrowsingElementLogo objectData) {
		super(objectData, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_OLDGRID);
	}
	
	@Override
    public OldGridMenuELogoView getViewCell(Context context, ViewGroup parent) {
		// Returns a new logo view each call.
		return new OldGridMenuELogoView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<OldGridMenuELogoView> holder, OldGridBaseElementUIParams params) {
		// Only layout is applied here; which logo view is shown is decided in refreshCell.
		holder.getView().initUI(params);
	}

    @Override
    public void refreshCell(GBRecyclerViewHolder<OldGridMenuELogoView> holder, GBBaseRecyclerAdapter adapter, OldGridBaseElementUIParams parameters, int position, int offset) {
		super.refreshCell(holder, adapter, parameters, position, offset);

		// Both visibilities are set on every refresh because a reused view may still show the
		// other logo kind.
		if (getObjectData().isShowTitle()) {
			holder.getView().getViewTextLogo().setVisibility(View.VISIBLE);
			holder.getView().getViewImageLogo().setVisibility(View.GONE);

			// The font is applied before the text so the title is drawn in it.
			holder.getView().getViewTextLogo().setGBSettingsFont(getObjectData().getTitleFont());
			holder.getView().getViewTextLogo().setText(getObjectData().getTitleText());

			// The gradient is applied only when enabled.
			if (getObjectData().getColorGradient().isEnabled()) {
				holder.getView().getViewTextLogo().setGBSettingsGradient(getObjectData().getColorGradient());
			}
		} else {
			holder.getView().getViewTextLogo().setVisibility(View.GONE);
			holder.getView().getViewImageLogo().setVisibility(View.VISIBLE);

			// The image comes from the settings bitmaps, looked up by the image URL.
			holder.getView().getViewImageLogo().setImageBitmap(DataManager.instance().getSettingsBitmap(getObjectData().getImage().getImageUrl()));
		}
	}

	@Override
	public OldGridBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType browsingModeType) {
		// Parameters come from the mode and the element's location.
		return (OldGridBaseElementUIParams) new OldGridBaseElementUIParams().generateParameters(browsingModeType,getObjectData().getBrowsingElementLocation());
	}

}
