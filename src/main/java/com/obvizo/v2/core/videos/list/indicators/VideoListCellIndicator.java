/*
 * Binds one GBVideo to a VideoListCell for the recycler adapter. The view is created with the
 * style fixed by the subclass, styled from the section's list UI parameters, then filled with the
 * video's title, date and thumbnail on each refresh.
 */
package com.obvizo.v2.core.videos.list.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.views.VideoListCell;

/**
 * A video of a videos list; the subclasses give the template's shape and width.
 */
public abstract class VideoListCellIndicator extends GBRecyclerViewIndicator<VideoListCell, GBVideo, CommonListCellBaseUIParameters> {

    /**
     * The style is fixed at construction and used only when the view is created.
     */
    private final VideoListCell.Style mStyle;

    protected VideoListCellIndicator(GBVideo video, VideoListCell.Style style) {
        super(video);
        mStyle = style;
    }

    @Override
    public VideoListCell getViewCell(Context context, ViewGroup parent) {
        // A new cell is built for each view creation, and its layout depends on mStyle.
        return new VideoListCell(context, mStyle);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<VideoListCell> holder, CommonListCellBaseUIParameters uiParams) {
        // Applies the section's background and fonts. The video's data is set only in refreshCell.
        holder.getView().initUI(uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<VideoListCell> holder, GBBaseRecyclerAdapter adapter,
                            CommonListCellBaseUIParameters uiParams, int position, int column) {
        // getObjectData is the video given to the constructor. Position and column do not change
        // the cell.
        holder.getView().refresh(getObjectData(), uiParams);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        // The parameters are generated from the section id on every call.
        return new CommonListCellBaseUIParameters().generateParameters(sectionId);
    }
}
