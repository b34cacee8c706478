/*
 * Binds a classic link element to its Grid cell, which shows an icon and a title. The element's
 * overridable flag decides where styling comes from: the element's own font, textures and colors,
 * or the shared UI parameters built for its location. Selection state picks between the selected
 * and normal texture and color. A non-colored icon is blended with the chosen texture or color,
 * while a colored icon is shown as it is. The title then takes its text and selection color.
 */
package com.obvizo.v2.core.roots.indicators.oldgrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.oldgrid.OldGridBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.oldgrid.OldGridBaseElementUIParams;
import com.obvizo.v2.core.roots.views.oldgrid.OldGridBrowsingEClassicLinkView;

/**
 * Click element indicator for Browsing Classic link element item on Grid view type.<br>
 */
public class OldGridBrowsingEClassicLinkIndicator extends GBBaseBrowsingElementIndicator<OldGridBrowsingEClassicLinkView,OldGridBrowsingElementClassicLink,OldGridBaseElementUIParams> {
	/**
	 * Constructor with data.
	 * @param objectData the data set for the indicator.
	 */
	public OldGridBrowsingEClassicLinkIndicator(OldGridBrowsingElementClassicLink objectData) {
		// The browsing mode is fixed to the old Grid mode whatever mode the factory runs in.
		super(objectData, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_OLDGRID);
	}
	
	@Override
    public OldGridBrowsingEClassicLinkView getViewCell(Context context, ViewGroup parent) {
		// A new view is built on every call; context and parent are only used to build it.
		return new OldGridBrowsingEClassicLinkView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<OldGridBrowsingEClassicLinkView> holder, OldGridBaseElementUIParams params) {
		// Layout and sizing from the UI parameters are applied once per holder; per-item content
		// is set in refreshCell.
		holder.getView().initUI(params);
	}

    @Override
    public void refreshCell(GBRecyclerViewHolder<OldGridBrowsingEClassicLinkView> holder, GBBaseRecyclerAdapter adapter, OldGridBaseElementUIParams parameters, int position, int offset) {
		// The base indicator's refresh runs before any cell content is set.
		super.refreshCell(holder, adapter, parameters, position, offset);

		holder.getView().getViewIcon().setImageBitmap(DataManager.instance().getSettingsBitmap(getObjectData().getIcon().getImageUrl()));




		// Both values are set in each branch below and used only for non-colored icons.
		Bitmap backgroundBitmap;
		int contentColor;

		// Overridable elements style themselves; otherwise the font, textures and colors come from
		// the parameters generated for the element's location.
		if(getObjectData().isOverridable()) {
			holder.getView().getViewTextTitle().setGBSettingsFont(getObjectData().getOverridableTitlefont());
			// isSelectedItem picks the selected or normal texture; the bitmap for that value is
			// read from DataManager's settings bitmaps.
			backgroundBitmap = DataManager.instance().getSettingsBitmap((isSelectedItem() ? getObjectData().getOverridableIconSelectedTexture() : getObjectData().getOverridableIconNormalTexture()));
			contentColor = isSelectedItem() ? getObjectData().getOverridableIconSelectedColor() : getObjectData().getOverridableIconNormalColor();
		} else {
			holder.getView().getViewTextTitle().setGBSettingsFont(parameters.mOverridableTitleFont);
			backgroundBitmap = DataManager.instance().getSettingsBitmap((isSelectedItem() ? parameters.mOverridableIconSelectedtexture : parameters.mOverridableIconNormaltexture));
			contentColor = isSelectedItem() ? parameters.mOverridableIconSelectedcolor : parameters.mOverridableIconNormalcolor;
		}

		// For colored and background colored content types handling
		if(getObjectData().getIcon().isColored()) {
			holder.getView().getViewIcon().setImageBitmap(DataManager.instance().getSettingsBitmap(getObjectData().getIcon().getImageUrl()));
		} else {
			// A non-colored icon is passed with the chosen texture and color to
			// UiUtils.createTexturedOrColoredBitmap, and the result becomes the icon.
			Bitmap imageBitmap = DataManager.instance().getSettingsBitmap(getObjectData().getIcon().getImageUrl());
			holder.getView().getViewIcon().setImageBitmap(UiUtils.createTexturedOrColoredBitmap(imageBitmap, backgroundBitmap, contentColor));
		}

		// The title's color follows selection, so the indicator needs to be refreshed again when
		// the selection changes.
		holder.getView().getViewTextTitle().useSelectedColor(isSelectedItem());
		holder.getView().getViewTextTitle().setText(getObjectData().getTitleText());

	}

    @Override
    public OldGridBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType browsingModeType) {
    	// Parameters are rebuilt on each call from the mode and the element's location; the cast
    	// is needed because generateParameters returns a more general type.
    	return (OldGridBaseElementUIParams) new OldGridBaseElementUIParams().generateParameters(browsingModeType,getObjectData().getBrowsingElementLocation());
    }
}
