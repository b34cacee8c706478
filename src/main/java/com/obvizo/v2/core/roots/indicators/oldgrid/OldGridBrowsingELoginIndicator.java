/*
 * Binds a login element to its Grid cell, which shows a profile name and a profile image.
 * refreshCell asks the user manager whether someone is logged in. If so, it shows the user's
 * display name and loads their profile picture. Otherwise it shows the element's icon and title,
 * blending a black and white icon with the element's color. In both cases the name text takes the
 * element's color.
 */
package com.obvizo.v2.core.roots.indicators.oldgrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.oldgrid.OldGridBrowsingElementLogin;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.oldgrid.OldGridBaseElementUIParams;
import com.obvizo.v2.core.roots.views.oldgrid.OldGridMenuELoginView;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.data.GBAppUser;

/**
 * Click element indicator for Browsing Login element item on Grid view type.<br>
 */
public class OldGridBrowsingELoginIndicator extends GBBaseBrowsingElementIndicator<OldGridMenuELoginView,OldGridBrowsingElementLogin,OldGridBaseElementUIParams> {
	/**
	 * Constructor with data.
	 * @param objectData the data set for the indicator.
	 */
	public OldGridBrowsingELoginIndicator(OldGridBrowsingElementLogin objectData) {
		super(objectData, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_OLDGRID); // NOTE : Don't forget to add your indicator on your favourite indicator factory
	}
	
	@Override
    public OldGridMenuELoginView getViewCell(Context context, ViewGroup parent) {
		// Returns a new login view each time.
		return new OldGridMenuELoginView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<OldGridMenuELoginView> holder,OldGridBaseElementUIParams params) {
		// Applies the shared layout parameters once; whether a user is logged in is read only at
		// refresh.
		holder.getView().initUI(params);
	}

    @Override
    public void refreshCell(GBRecyclerViewHolder<OldGridMenuELoginView> holder, GBBaseRecyclerAdapter adapter, OldGridBaseElementUIParams parameters, int position, int offset) {
		// The base refresh runs before the login state is checked.
		super.refreshCell(holder, adapter, parameters, position, offset);
		// The login state is read on every refresh, so the cell only changes after it is refreshed
		// again.
		if  ( GBApiUserManager.instance().isLoggedIn() ) {
			// Fill in the profile name and picture
			holder.getView().getViewTextProfileName().setText(GBAppUser.instance().getDisplayName());
			// The profile picture is loaded from its URL into the profile image view, with the
			// placeholder drawable passed as the default image.
			DataManager.instance().loadItemImage(GBAppUser.instance().getClassicUser().getProfilePictureUrl(), holder.getView().getViewImageProfile(), DataManager.instance().getBitmapFromResources(R.drawable.userprofile_placeholder));
		}
		else {
			// Logged out, a colored icon is shown from the settings bitmaps as it is, and a
			// non-colored one is tinted with the element's color.
			if(getObjectData().getIcon().isColored()) {
				// When content is colored set the icon with colors from backoffice
				holder.getView().getViewImageProfile().setImageBitmap(DataManager.instance().getSettingsBitmap(getObjectData().getIcon().getImageUrl()));
			} else {
				// When content is in black&white, apply blending
				Bitmap imageBitmap = DataManager.instance().getSettingsBitmap(getObjectData().getIcon().getImageUrl());
				holder.getView().getViewImageProfile().setImageBitmap(UiUtils.createColoredBitmap(imageBitmap, getObjectData().getColor()));
			}
			holder.getView().getViewTextProfileName().setText(getObjectData().getTitle());
		}
		// This runs in both cases, so the name text always takes the element's color.
		holder.getView().getViewTextProfileName().setTextColor(getObjectData().getColor());
	}

	@Override
	public OldGridBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType browsingModeType) {
		// Parameters depend only on the mode and the element's location.
		return (OldGridBaseElementUIParams) new OldGridBaseElementUIParams().generateParameters(browsingModeType,getObjectData().getBrowsingElementLocation());
	}

}
