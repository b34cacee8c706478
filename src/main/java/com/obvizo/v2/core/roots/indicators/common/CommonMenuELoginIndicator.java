/*
 * Fills the login element's image and title according to whether a user is logged in. A logged-in
 * user gets a profile picture, loaded through DataManager with a placeholder bitmap, and their
 * display name. Otherwise the element's icon, tinted with its colour, and its own title are shown.
 * In both cases the title takes the element's colour.
 */
package com.obvizo.v2.core.roots.indicators.common;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogin;
import com.obvizo.v2.core.roots.views.common.CommonMenuEElementView;
import com.obvizo.v2.core.roots.views.swipe.SwipeBaseElementUIParams;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.data.GBAppUser;

/**
 * A menu's login: its icon and title, or the logged-in user's picture and name.
 */
public class CommonMenuELoginIndicator<E extends GBBaseBrowsingElementLogin> extends CommonMenuEElementIndicator<E> {

    public CommonMenuELoginIndicator(E element, BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(element, browsingModeType);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<CommonMenuEElementView> holder, GBBaseRecyclerAdapter adapter, SwipeBaseElementUIParams params, int position, int offset) {
        super.refreshCell(holder, adapter, params, position, offset);
        CommonMenuEElementView view = holder.getView();
        if (GBApiUserManager.instance().isLoggedIn()) {
            // The image radius is set on both branches, so a view that last showed the other login
            // state does not keep its old radius.
            view.getViewImage().setImageRadius(1);
            DataManager.instance().loadItemImage(GBAppUser.instance().getClassicUser().getProfilePictureUrl(), view.getViewImage(),
                    DataManager.instance().getBitmapFromResources(R.drawable.userprofile_placeholder));
            view.getViewTextTitle().setText(GBAppUser.instance().getDisplayName());
        } else {
            view.getViewImage().setImageRadius(0);
            view.getViewImage().setImageBitmap(UiUtils.generateSettingsImageBitmap(getObjectData().getIcon(), getObjectData().getColor()));
            view.getViewTextTitle().setText(getObjectData().getTitle());
        }
        view.getViewTextTitle().setTextColor(getObjectData().getColor());
    }
}
