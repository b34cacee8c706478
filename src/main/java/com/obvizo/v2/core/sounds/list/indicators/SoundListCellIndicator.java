package com.obvizo.v2.core.sounds.list.indicators;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.sounds.list.views.SoundListClassicCell;

/**
 * A track of a sounds list, with its play/pause button; the subclasses give its subtitle and thumbnail.
 */
public abstract class SoundListCellIndicator<T extends GBItem> extends GBRecyclerViewIndicator<SoundListClassicCell, T, CommonListCellBaseUIParameters> {

    private final MediaControllerCompat mMediaController;

    protected SoundListCellIndicator(T track, MediaControllerCompat mediaController) {
        super(track);
        mMediaController = mediaController;
    }

    protected abstract String getSubtitle(String sectionId);

    protected abstract String getThumbnail();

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
        holder.getView().refresh(getObjectData().getId(), getObjectData().getTitle(), getSubtitle(uiParams.mSectionId), getThumbnail(),
                mMediaController, uiParams);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        return new CommonListCellBaseUIParameters().generateParameters(sectionId);
    }
}
