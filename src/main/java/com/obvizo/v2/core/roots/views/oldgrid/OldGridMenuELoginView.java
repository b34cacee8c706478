/*
 * Profile block for the old-grid menu showing a rounded user photo and a user name. Each
 * constructor inflates the login layout into this view. initUI then binds the photo and name views
 * and applies fixed styling. The getters return those views, or null if initUI has not been called
 * yet.
 */
package com.obvizo.v2.core.roots.views.oldgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.RoundedImageView;

public class OldGridMenuELoginView extends RelativeLayout {


	private RoundedImageView viewImageProfile;
    private GBTextView viewTextProfileName;

    public OldGridMenuELoginView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.browsing_oldgrid_login_layout, this, true);
    }

    public OldGridMenuELoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.browsing_oldgrid_login_layout, this, true);
    }

    public OldGridMenuELoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.browsing_oldgrid_login_layout, this, true);
    }

    /**
     * Must run after construction, since the views it looks up exist only once the layout has been
     * inflated into this view. The name takes the overridable title font from params, so params
     * should already have been filled by generateParameters; otherwise the font passed is null.
     */
    public void initUI(OldGridBaseElementUIParams params) {
        
        final LinearLayout layout = (LinearLayout) findViewById(R.id.layout_browsing_element_container);

        // get the profile views
        viewImageProfile = (RoundedImageView) findViewById(R.id.iv_browsing_element_user_photo);
        viewTextProfileName = (GBTextView) findViewById(R.id.tv_browsing_element_user_name);

        // force some properties
        viewImageProfile.setImageRadius(1f);
        viewTextProfileName.setGBSettingsFont(params.mOverridableTitleFont);

    }


    public RoundedImageView getViewImageProfile() {
        return viewImageProfile;
    }

    public GBTextView getViewTextProfileName() {
        return viewTextProfileName;
    }

}
