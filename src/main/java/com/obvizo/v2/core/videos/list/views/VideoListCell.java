/*
 * A single FrameLayout view draws one video in every videos list template, with the Style chosen
 * at construction deciding its layout. The constructor inflates a row or block layout and then
 * adjusts the picture. initUI applies the section's colours and fonts. refresh sets the title,
 * date and thumbnail on each bind, so the same cell can be reused for another video.
 */
package com.obvizo.v2.core.videos.list.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBVideo;

/**
 * A video of a videos list, in one of the templates' shapes: a row (picture beside the texts), a headline (large
 * picture above them), a grid block (small picture above them), a visual (texts over the picture) or text only.
 */
public class VideoListCell extends FrameLayout {

    /**
     * ROW and TEXT use the row layout, while HEADLINE, GRID and VISUAL use the block layout.
     */
    public enum Style {
        ROW, HEADLINE, GRID, VISUAL, TEXT
    }

    /**
     * These views are looked up once in the constructor and must exist in both layouts.
     */
    private final ImageView mThumbnail;
    private final GBTextView mTitle;
    private final GBTextView mSubtitle;

    public VideoListCell(Context context, Style style) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The inflated layout becomes this FrameLayout's child.
        inflate(context, style == Style.ROW || style == Style.TEXT ? R.layout.video_list_row_cell : R.layout.video_list_block_cell, this);
        mThumbnail = findViewById(R.id.video_cell_thumbnail);
        mTitle = findViewById(R.id.video_cell_title);
        mSubtitle = findViewById(R.id.video_cell_subtitle);
        // TEXT hides the picture container with GONE, so the texts take its space.
        if (style == Style.TEXT) {
            findViewById(R.id.video_cell_picture).setVisibility(GONE);
        } else if (style != Style.ROW) {
            // GRID gets the grid height, while HEADLINE and VISUAL get the headline height. ROW
            // keeps the height set in the layout.
            int height = getResources().getDimensionPixelSize(style == Style.GRID ? R.dimen.video_cell_grid_height : R.dimen.video_cell_headline_height);
            findViewById(R.id.video_cell_picture).getLayoutParams().height = height;
        }
        if (style == Style.VISUAL) {
            // The texts are detached from their parent first, because a view that already has a
            // parent cannot be added elsewhere. They are then laid over the bottom of the picture,
            // which must be a FrameLayout in the block layout.
            View texts = findViewById(R.id.video_cell_texts);
            ((ViewGroup) texts.getParent()).removeView(texts);
            ((FrameLayout) findViewById(R.id.video_cell_picture)).addView(texts,
                    new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        }
    }

    /**
     * Called once with the section's parameters. Per-video data is set in refresh.
     */
    public void initUI(CommonListCellBaseUIParameters uiParameters) {
        setBackgroundColor(uiParameters.mCellBackgroundColor);
        mTitle.setGBSettingsFont(uiParameters.mTitleFont);
        mSubtitle.setGBSettingsFont(uiParameters.mSubtitleFont);
    }

    /**
     * Runs on every bind and overwrites everything a previous video set.
     */
    public void refresh(GBVideo video, CommonListCellBaseUIParameters uiParameters) {
        mTitle.setText(video.getTitle());
        mSubtitle.setText(video.getFormattedDate());
        // Without a thumbnail the drawable is cleared, so a reused cell does not keep the previous
        // video's picture.
        if (Utils.isStringValid(video.getThumbnail())) {
            // The section's default bitmap is shown while the image loads.
            DataManager.instance().loadItemImage(video.getThumbnail(), mThumbnail, uiParameters.mDefaultBitmap);
        } else {
            mThumbnail.setImageDrawable(null);
        }
    }
}
