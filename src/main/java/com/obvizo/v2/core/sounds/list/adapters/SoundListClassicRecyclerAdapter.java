/*
 * Builds one classic sound-list cell per sound for a one-column linear recycler list. Every cell
 * shares the activity's media controller, which is looked up lazily on the first call that can
 * reach it.
 */
package com.obvizo.v2.core.sounds.list.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.sounds.list.indicators.SoundListClassicIndicator;

import java.util.ArrayList;
import java.util.List;

public class SoundListClassicRecyclerAdapter extends GBBaseRecyclerAdapter<GBSound> {

    private MediaControllerCompat mediaControllerCompat;

    public SoundListClassicRecyclerAdapter(Context context, String sectionId) {
        super(context, sectionId);
    }

    @Override
    public void addListData(List<GBSound> itemsList, boolean clearPreviousItems) {
        List<GBRecyclerViewIndicator> indicators = new ArrayList<>();

        // A media controller can only be looked up from an Activity. With a plain Context it stays
        // null and cells are built with a null controller. The lookup is retried on each call
        // until a controller is found.
        if (mediaControllerCompat == null && mContext instanceof Activity)
        {
            mediaControllerCompat = MediaControllerCompat.getMediaController((Activity)mContext);
        }

        // The sounds keep their order and no header cell is added, so each cell's position equals
        // that sound's index in the list.
        for (final GBSound song : itemsList)
        {
            indicators.add(new SoundListClassicIndicator(song, mediaControllerCompat));
        }

        this.addGBListIndicators(indicators, clearPreviousItems);
    }
    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }

    @Override
    public int getGBColumnsCount() {
        return 1;
    }

}
