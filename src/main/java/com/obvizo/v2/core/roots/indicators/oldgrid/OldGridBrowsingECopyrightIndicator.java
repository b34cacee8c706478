package com.obvizo.v2.core.roots.indicators.oldgrid;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.oldgrid.OldGridBrowsingElementCopyright;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.oldgrid.OldGridBaseElementUIParams;
import com.obvizo.v2.core.roots.views.oldgrid.OldGridMenuECopyrightView;

/**
 * Click element indicator for Browsing Copyright element item on Grid view type.<br>
 */
public class OldGridBrowsingECopyrightIndicator extends GBBaseBrowsingElementIndicator<OldGridMenuECopyrightView,OldGridBrowsingElementCopyright, OldGridBaseElementUIParams> {
	/**
	 * Constructor with data.
	 * @param objectData the data set for the indicator.
	 */
	public OldGridBrowsingECopyrightIndicator(OldGridBrowsingElementCopyright objectData) {
		// Mode is fixed to the old Grid mode.
		super(objectData, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_OLDGRID); 
	}

	@Override
    public OldGridMenuECopyrightView getViewCell(Context context, ViewGroup parent) {
		return new OldGridMenuECopyrightView(context);
    }


    @Override
	public OldGridBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType browsingModeType) {
		// Each call builds fresh parameters for the element's location and casts them to the Grid
		// parameter type.
		return (OldGridBaseElementUIParams) new OldGridBaseElementUIParams().generateParameters(browsingModeType,getObjectData().getBrowsingElementLocation());

	}

	@Override
	public void initCell(GBRecyclerViewHolder<OldGridMenuECopyrightView> holder, OldGridBaseElementUIParams params) {
		// Unlike the other Grid cells, the view is also told the element's location when it is
		// first set up.
		holder.getView().initUI(params,getObjectData().getBrowsingElementLocation());
	}

    @Override
    public void refreshCell(GBRecyclerViewHolder<OldGridMenuECopyrightView> holder, GBBaseRecyclerAdapter adapter, OldGridBaseElementUIParams parameters, int position, int offset) {
		// The base refresh runs before the font and text are set.
		super.refreshCell(holder, adapter, parameters, position, offset);
		// The font is set before the text, so the text is drawn in the element's own title font.
		holder.getView().getViewTextTitle().setGBSettingsFont(getObjectData().getTitleFont());
		holder.getView().getViewTextTitle().setText(getObjectData().getTitle());
	}

}
