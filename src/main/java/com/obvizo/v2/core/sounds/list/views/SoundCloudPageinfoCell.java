/*
 * A full-width header view inflated from its own layout. refresh sets the description text in the
 * parameters' subtitle font and loads the cover through DataManager, with the parameters' default
 * bitmap as its fallback.
 */
package com.obvizo.v2.core.sounds.list.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBSoundCloudPageinfo;

/**
 * The head of a SoundCloud list: the account's cover and its description.
 */
public class SoundCloudPageinfoCell extends LinearLayout {

    private final ImageView mCover;
    private final GBTextView mContent;

    public SoundCloudPageinfoCell(Context context) {
        super(context);
        // The layout params are set before inflating: full parent width, height wrapping the
        // content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.soundcloud_pageinfo_cell, this);
        mCover = findViewById(R.id.soundcloud_cover);
        mContent = findViewById(R.id.soundcloud_content);
    }

    public void refresh(GBSoundCloudPageinfo pageinfo, CommonListCellBaseUIParameters uiParameters) {
        // The font is reapplied on every refresh, since the indicator's initCell leaves the cell
        // unstyled.
        mContent.setGBSettingsFont(uiParameters.mSubtitleFont);
        mContent.setText(pageinfo.getContent());
        // The cover is loaded only when its string is valid; otherwise the ImageView keeps
        // whatever it showed before.
        if (Utils.isStringValid(pageinfo.getCover())) {
            DataManager.instance().loadItemImage(pageinfo.getCover(), mCover, uiParameters.mDefaultBitmap);
        }
    }
}
