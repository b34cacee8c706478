/*
 * Turns a mixed list of SoundCloud page info and track objects into cells for a one-column linear
 * recycler list. addListData fetches the activity's media controller the first time it can, builds
 * a header cell for any page info and a track cell for each track, and hands the cells to the base
 * adapter. Each track cell gets the same cached controller.
 */
package com.obvizo.v2.core.sounds.list.adapters;

import android.app.Activity;
import android.support.v4.media.session.MediaControllerCompat;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBSoundCloud;
import com.obvizo.v2.core.data.models.content.GBSoundCloudPageinfo;
import com.obvizo.v2.core.sounds.list.indicators.SoundCloudListClassicCell1Indicator;
import com.obvizo.v2.core.sounds.list.indicators.SoundCloudListClassicCell2Indicator;

import java.util.ArrayList;
import java.util.List;

public class SoundCloudListClassicRecyclerAdapter extends GBBaseRecyclerAdapter<Object> {

    private Activity mActivity;
    /**
     * Looked up from the activity on the first addListData call. If the activity has no controller
     * yet it stays null, and the lookup is retried on each later call.
     */
    private MediaControllerCompat mediaControllerCompat;

    public SoundCloudListClassicRecyclerAdapter(Activity context, String sectionId) {
        super(context, sectionId);
        mActivity = context;
    }

    @Override
    public void addListData(List<Object> itemsList, boolean clearPreviousItems) {
        List<GBRecyclerViewIndicator> indicators = new ArrayList<>();

        if (mediaControllerCompat == null)
        {
            mediaControllerCompat = MediaControllerCompat.getMediaController(mActivity);
        }

        for (final Object object : itemsList)
        {
            // Page info is inserted at index 0, so the header cell comes first even though the
            // fragment appends it at the end of the list. Objects of any other type, including
            // null, match neither branch and are skipped.
            if (object instanceof GBSoundCloudPageinfo)
            {
                indicators.add(0, new SoundCloudListClassicCell1Indicator(
                        (GBSoundCloudPageinfo) object));
            }
            else if (object instanceof GBSoundCloud)
            {
                indicators.add(new SoundCloudListClassicCell2Indicator(
                        (GBSoundCloud) object, mediaControllerCompat));
            }
        }
        this.addGBListIndicators(indicators, clearPreviousItems);
    }

    @Override
    public int getGBColumnsCount() {
        return 1;
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }

}
