/*
 * Displays one user in a list, in the row or the grid layout chosen at construction; both layouts
 * are read through the same three view ids. initUI applies the section's colour and fonts once,
 * and refresh fills in the name, one information line and the picture each time the cell shows a
 * user.
 */
package com.obvizo.v2.core.users.v1.list.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBUser;

/**
 * A member of a users list: the picture, the name and one line of information (the distance when sorted by distance,
 * the date when sorted by date, else the section's information line). In a row (classic) or in a column (grid).
 */
public class UsersListCell extends LinearLayout {

    private final ImageView mPicture;
    private final GBTextView mName;
    private final GBTextView mInfos;

    public UsersListCell(Context context, boolean grid) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, grid ? R.layout.users_list_grid_cell : R.layout.users_list_classic_cell, this);
        mPicture = findViewById(R.id.user_cell_picture);
        mName = findViewById(R.id.user_cell_name);
        mInfos = findViewById(R.id.user_cell_infos);
    }

    public void initUI(CommonListCellBaseUIParameters uiParameters) {
        setBackgroundColor(uiParameters.mCellBackgroundColor);
        mName.setGBSettingsFont(uiParameters.mTitleFont);
        mInfos.setGBSettingsFont(uiParameters.mSubtitleFont);
    }

    public void refresh(GBUser user, boolean showDistance, boolean showDate, CommonListCellBaseUIParameters uiParameters) {
        mName.setText(user.getDisplayName());
        // Distance wins over date: with both flags true only the distance is shown, and with both
        // false the line is the user's subtitle as formatted for the section.
        mInfos.setText(showDistance ? user.getDistanceString() : showDate ? user.getFormattedDate() : user.formatSubtitle(uiParameters.mSectionId));
        // The placeholder bitmap is rebuilt from the drawable at every refresh.
        Bitmap placeholder = UiUtils.drawableToBitmap(getResources().getDrawable(R.drawable.userprofile_placeholder));
        // The placeholder goes in first, so a cell shown for another user does not keep the
        // previous user's photo while the new one loads, and it stays when the user has no photo
        // URL.
        mPicture.setImageBitmap(placeholder);
        if (Utils.isStringValid(user.getUrlPhoto())) {
            DataManager.instance().loadItemImage(user.getUrlPhoto(), mPicture, placeholder);
        }
    }
}
