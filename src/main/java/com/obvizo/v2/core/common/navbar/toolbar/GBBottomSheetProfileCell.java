/*
 * A bottom-sheet row for the profile element. When a user is logged in, it replaces the element
 * icon with a rounded profile picture and the title with the user's name. Otherwise it keeps the
 * element's own icon and title. The refresh runs once at the end of iniUI, so the row shows the
 * login state of that moment only.
 */
package com.obvizo.v2.core.common.navbar.toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.data.GBAppUser;

public class GBBottomSheetProfileCell extends GBBottomSheetCell {
    public GBBottomSheetProfileCell(Context context) {
        super(context);
    }

    public GBBottomSheetProfileCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GBBottomSheetProfileCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateViews() {
        super.inflateViews();
    }

    @Override
    public void iniUI(GBNavbarElement customElement) {
        super.iniUI(customElement);
        refreshUI();
    }

    private void refreshUI() {
        // mIconImageView is assigned by super.iniUI, so this check passes once iniUI has run.
        if (mIconImageView != null) {
            Resources resources = getResources();
            // Read up front so that both branches end with the same fixed square icon size.
            final int iconSize = resources.getDimensionPixelSize(R.dimen.actionsheet_button_icon_size);

            if (GBApiUserManager.instance().isLoggedIn()) {
                //draw current user profile picture instead of the element icon
                mIconImageView.clearColorFilter();
                // Radius 1 rounds the picture. In the logged-out branch, setItemIcon resets it to
                // 0.
                mIconImageView.setImageRadius(1);
                // The profile placeholder drawable is converted to a bitmap and passed to the
                // loader together with the picture URL.
                DataManager.instance().loadItemImage(GBAppUser.instance().getClassicUser().getProfilePictureUrl(), mIconImageView,
                        UiUtils.drawableToBitmap(resources.getDrawable(R.drawable.userprofile_placeholder)));
                // Uses the classic user's display name when that user is valid, and otherwise the
                // customer's first name.
                if (GBAppUser.instance().isValidClassicUser()) {
                    mTitleTextView.setText(GBAppUser.instance().getClassicUser().getDisplayName());
                } else {
                    mTitleTextView.setText(GBAppUser.instance().getCustomer().getFirstName());
                }
            } else {
                //disconnected user
                setItemIcon();
                // Restores the element title in case the row showed a user's name before.
                mTitleTextView.setText(mNavbarElement.getTitle());
            }

            // Overwrites the existing layout params of the icon from the inflated layout, in both
            // login states.
            ViewGroup.LayoutParams params = mIconImageView.getLayoutParams();
            params.width = iconSize;
            params.height = iconSize;
            mIconImageView.setLayoutParams(params);
        }

    }
}
