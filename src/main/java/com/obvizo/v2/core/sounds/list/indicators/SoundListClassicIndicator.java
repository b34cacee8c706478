package com.obvizo.v2.core.sounds.list.indicators;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.sounds.list.views.SoundListClassicCell;

/**
 * A podcast episode of a sounds list.
 */
public class SoundListClassicIndicator extends GBRecyclerViewIndicator<SoundListClassicCell, GBSound, CommonListCellBaseUIParameters> {

    private final MediaControllerCompat mMediaController;

    public SoundListClassicIndicator(GBSound sound, MediaControllerCompat mediaController) {
        super(sound);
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
        GBSound sound = getObjectData();
        holder.getView().refresh(sound.getId(), sound.getTitle(), sound.formatSubtitle(uiParams.mSectionId), sound.getThumbnail(),
                mMediaController, uiParams);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        return new CommonListCellBaseUIParameters().generateParameters(sectionId);
    }
}
