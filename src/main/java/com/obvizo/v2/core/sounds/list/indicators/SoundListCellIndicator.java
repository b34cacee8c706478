/*
 * A shared recycler row for playable items. It creates a SoundListClassicCell, styles it in
 * initCell, and on each bind passes the id, title, subtitle, thumbnail and a media controller to
 * the cell's refresh. Subclasses only supply getSubtitle and getThumbnail. SoundDetailBaseActivity
 * calls the same cell refresh directly with its own values.
 */
package com.obvizo.v2.core.sounds.list.indicators;

import android.app.Activity;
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

    /**
     * This may be null; refreshCell then falls back to the activity's controller.
     */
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
        // made before the screen connected to the music service, the indicator takes the screen's controller when it binds
        MediaControllerCompat controller = mMediaController != null ? mMediaController
                : MediaControllerCompat.getMediaController((Activity) holder.getView().getContext());
        // The fallback above casts the cell's context to Activity, so the cell must be created
        // with an Activity context. The arguments follow the cell's order: id, title, subtitle,
        // thumbnail, controller, parameters. The subtitle is worked out for the section carried in
        // uiParams.
        holder.getView().refresh(getObjectData().getId(), getObjectData().getTitle(), getSubtitle(uiParams.mSectionId), getThumbnail(),
                controller, uiParams);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        // A new parameters object is generated from the section id on each call.
        return new CommonListCellBaseUIParameters().generateParameters(sectionId);
    }
}
