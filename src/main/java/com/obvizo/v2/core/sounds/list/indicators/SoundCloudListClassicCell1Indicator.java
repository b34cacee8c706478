/*
 * A recycler row for a GBSoundCloudPageinfo: it builds a SoundCloudPageinfoCell and, on each bind,
 * hands the cell the page info with parameters generated for the section. initCell does nothing,
 * so the fonts and the default image are applied in the cell's refresh on every bind.
 */
package com.obvizo.v2.core.sounds.list.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.models.content.GBSoundCloudPageinfo;
import com.obvizo.v2.core.sounds.list.views.SoundCloudPageinfoCell;

/**
 * The head of a SoundCloud list: the account's cover and description.
 */
public class SoundCloudListClassicCell1Indicator extends GBRecyclerViewIndicator<SoundCloudPageinfoCell, GBSoundCloudPageinfo, CommonListCellBaseUIParameters> {

    public SoundCloudListClassicCell1Indicator(GBSoundCloudPageinfo pageinfo) {
        super(pageinfo);
    }

    @Override
    public SoundCloudPageinfoCell getViewCell(Context context, ViewGroup parent) {
        return new SoundCloudPageinfoCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<SoundCloudPageinfoCell> holder, CommonListCellBaseUIParameters uiParams) {
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<SoundCloudPageinfoCell> holder, GBBaseRecyclerAdapter adapter,
                            CommonListCellBaseUIParameters uiParams, int position, int column) {
        // The uiParams handed to the cell are the ones getUIParameters generated from the section
        // id.
        holder.getView().refresh(getObjectData(), uiParams);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        // A new parameters object is generated from the section id on each call.
        return new CommonListCellBaseUIParameters().generateParameters(sectionId);
    }
}
