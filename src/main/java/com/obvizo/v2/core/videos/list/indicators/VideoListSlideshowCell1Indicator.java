/*
 * Puts a list of videos into one slideshow cell for the recycler adapter. Each refresh wraps every
 * video in a VideoListVisuelCellIndicator page and hands the pages to the slideshow. Taps on a
 * page go to the listener given at construction, and the slideshow UI parameters decide the
 * borders.
 */
package com.obvizo.v2.core.videos.list.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell;
import com.obvizo.v2.core.data.models.content.GBVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * The slideshow at the head of the slideshow template: its first videos as visuals swiped one at a time.
 */
public class VideoListSlideshowCell1Indicator extends GBRecyclerViewIndicator<CommonListSlideshowCell, List<GBVideo>,
        CommonListSlideshowCell.CommonSlideshowCellUIParameters> {

    /**
     * VideosListSlideshowFragment opens the index reported by this listener directly, so slideshow
     * page indices must match list indices.
     */
    private final CommonListSlideshowCell.OnSlideshowClickListener mListener;

    public VideoListSlideshowCell1Indicator(List<GBVideo> videos, CommonListSlideshowCell.OnSlideshowClickListener listener) {
        super(videos);
        mListener = listener;
    }

    @Override
    public CommonListSlideshowCell getViewCell(Context context, ViewGroup parent) {
        return new CommonListSlideshowCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<CommonListSlideshowCell> holder, CommonListSlideshowCell.CommonSlideshowCellUIParameters uiParams) {
        holder.getView().initUI(mListener, uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<CommonListSlideshowCell> holder, GBBaseRecyclerAdapter adapter,
                            CommonListSlideshowCell.CommonSlideshowCellUIParameters uiParams, int position, int column) {
        // A new list of page indicators is built on every refresh, one visual page for each video,
        // in the list's order.
        List<GBRecyclerViewIndicator> pages = new ArrayList<>();
        for (GBVideo video : getObjectData()) {
            pages.add(new VideoListVisuelCellIndicator(video));
        }
        holder.getView().addIndicators(pages);
        // The first three borders show only when the border colour is set, and the fourth never
        // does. For example, with mBorderColor 0 all four are hidden.
        holder.getView().showBorders(uiParams.mBorderColor != 0, uiParams.mBorderColor != 0, uiParams.mBorderColor != 0, false);
        // The divider shows only on the adapter's last item. For example, with 5 items only
        // position 4 shows it.
        holder.getView().showDivider(position == adapter.getGBItemsCount() - 1);
    }

    @Override
    public CommonListSlideshowCell.CommonSlideshowCellUIParameters getUIParameters(String sectionId) {
        // The UI parameters come from generateParameters_2 for the section.
        return new CommonListSlideshowCell.CommonSlideshowCellUIParameters().generateParameters_2(sectionId);
    }
}
