/*
 * A toolbar button for the profile element. When a user is logged in, it shows the user's profile
 * picture, rounded and untinted, in place of the element icon. Otherwise it redraws the element
 * icon. It refreshes once, right after the base setup, so it reflects the login state of that
 * moment only.
 */
package com.obvizo.v2.core.common.navbar.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.data.GBAppUser;

public class GBToolbarProfileActionView extends GBToolbarActionView {

    public GBToolbarProfileActionView(Context context) {
        super(context);
    }

    public GBToolbarProfileActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GBToolbarProfileActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void inflateUI() {
        super.inflateUI();
    }

    @Override
    public void initElementView(String parentSectionId, GBNavbarElement element) {
        super.initElementView(parentSectionId, element);
        refreshUI();
    }

    private void refreshUI() {
        // mImageView is assigned during construction by inflateUI, so this check passes unless the
        // layout lacks the icon view.
        if(mImageView != null) {
            // Logged in: the tint is cleared so the picture keeps its own colors, and radius 1
            // rounds it.
            if (GBApiUserManager.instance().isLoggedIn()) {
                //draw current user profile picture instead of the element icon
                mImageView.clearColorFilter();
                mImageView.setImageRadius(1);
                // The profile placeholder drawable is converted to a bitmap and passed to the
                // loader together with the picture URL.
                DataManager.instance().loadItemImage(GBAppUser.instance().getClassicUser().getProfilePictureUrl(), mImageView,
                        UiUtils.drawableToBitmap(getResources().getDrawable(R.drawable.userprofile_placeholder)));

            } else {
                //disconnected user
                setElementIcon();
            }
        }
    }
}
