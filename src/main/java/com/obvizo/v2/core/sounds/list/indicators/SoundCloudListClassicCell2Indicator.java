package com.obvizo.v2.core.sounds.list.indicators;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.models.content.GBSoundCloud;
import com.obvizo.v2.core.sounds.list.views.SoundListClassicCell;

/**
 * A track of a SoundCloud list.
 */
public class SoundCloudListClassicCell2Indicator extends GBRecyclerViewIndicator<SoundListClassicCell, GBSoundCloud, CommonListCellBaseUIParameters> {

    private final MediaControllerCompat mMediaController;

    public SoundCloudListClassicCell2Indicator(GBSoundCloud track, MediaControllerCompat mediaController) {
        super(track);
        mMediaController = mediaController;
    }

    @Override
    public SoundListClassicCell getViewCell(Context context, ViewGroup parent) {
        return new SoundListClassicCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<SoundListClassicCell> holder, CommonListCellBaseUIParameters uiParams) {
        holder.getView().initUI(uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<SoundListClassicCell> holder, GBBaseRecyclerAdapter adapter,
                            CommonListCellBaseUIParameters uiParams, int position, int column) {
        GBSoundCloud track = getObjectData();
        holder.getView().refresh(track.getId(), track.getTitle(), track.getAuthor(), track.getThumbnail(), mMediaController, uiParams);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        return new CommonListCellBaseUIParameters().generateParameters(sectionId);
    }
}
