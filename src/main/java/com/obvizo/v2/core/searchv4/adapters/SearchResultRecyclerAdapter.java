/*
 * Builds the rows of one search result tab. Every item delivered, of any type, is kept in
 * listResultItems. On each addListData call the whole row list is rebuilt from those items,
 * keeping only items whose type matches the tab's SearchType. Event rows need grouping, so the
 * group info is recomputed from all kept events before any row is made. Photo tabs use a
 * two-column grid and every other tab uses a single-column linear list. Sound rows share the media
 * controller passed at construction.
 */
package com.obvizo.v2.core.searchv4.adapters;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.events.list.indicator.EventListCardIndicator;
import com.obvizo.v2.core.maps.list.indicators.MapsListClassicCellIndicator;
import com.obvizo.v2.core.photos.list.indicators.PhotoListSquareIndicator;
import com.obvizo.v2.core.searchv4.data.SearchType;
import com.obvizo.v2.core.searchv4.indicators.SearchResultsArticleIndicator;
import com.obvizo.v2.core.searchv4.indicators.SearchResultsSoundIndicator;
import com.obvizo.v2.core.searchv4.indicators.SearchResultsVideoIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultRecyclerAdapter extends GBBaseRecyclerAdapter<GBItem> {
    /**
     * Fixed at construction. It sets the column count, the layout type and which item type becomes
     * rows.
     */
    private SearchType searchType;
    /**
     * Holds all items received since the last clear, including items of other types.
     * getListResultItems returns this list itself.
     */
    private List<GBItem> listResultItems;
    private MediaControllerCompat mMediaControllerCompat;
    /**
     * Maps an event id to its group info and is recomputed on every addListData call.
     */
    private HashMap<String, EventListCardIndicator.GroupInfo> mEventsGroupInfo;


    public SearchResultRecyclerAdapter(Context context, String sectionId, SearchType recyclerType, MediaControllerCompat mediaControllerCompat) {
        super(context, sectionId);
        searchType = recyclerType;
        mMediaControllerCompat = mediaControllerCompat;
        listResultItems = new ArrayList<>();
    }

    @Override
    public int getGBColumnsCount() {
        switch (searchType) {
            case SEARCH_PHOTO:
                return 2;
            default:
                return 1;
        }
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        switch (searchType) {
            case SEARCH_PHOTO:
                return GBRecyclerLayoutManagerType.GRID_LAYOUT;
            default:
                return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
        }
    }

    @Override
    public void addListData(List<GBItem> items, boolean bClear) {
        // Without bClear, new items are appended; for example 10 items followed by 5 more leave 15
        // in the list.
        if (bClear) { listResultItems.clear(); }

        if (items != null) { listResultItems.addAll(items); }

        final List<GBRecyclerViewIndicator> listIndicator = new ArrayList<>();
        // the tab's events are grouped by day once, among its items of all types
        List<GBEvent> events = new ArrayList<>();
        for (GBItem item : listResultItems) {
            if (item instanceof GBEvent) {
                events.add((GBEvent) item);
            }
        }
        // Grouping uses every event kept so far, not only the new ones, so groups stay consistent
        // across appended pages.
        mEventsGroupInfo = Utils.createEventsGroupInfo(mSectionId, events);

        for (int i = 0 ; i < listResultItems.size() ; i++) {

            final GBItem item = listResultItems.get(i);

            // Items of another type stay in listResultItems but get no row. For example, in a
            // SEARCH_PHOTO tab an article is kept but not shown.
            if (item.getItemType() == searchType.getItemType()) {
                switch (searchType.getItemType()) {
                    case ARTICLE:
                        listIndicator.add(new SearchResultsArticleIndicator((GBArticle) item));
                        break;

                    case EVENT:
                        // Takes the group computed above for this event's id.
                        listIndicator.add(new EventListCardIndicator((GBEvent) item, mEventsGroupInfo.get(item.getId()), false));
                        break;

                    case PHOTO:
                        listIndicator.add(new PhotoListSquareIndicator((GBPhoto) item));
                        break;

                    case SOUNDCLOUD:
                    case SOUND: 
                        listIndicator.add(new SearchResultsSoundIndicator((GBSound) item, mMediaControllerCompat));
                        break;

                    case VIDEO:
                        listIndicator.add(new SearchResultsVideoIndicator((GBVideo) item));
                        break;

                    case MAPS:
                        listIndicator.add(new MapsListClassicCellIndicator((GBMaps) item));
                        break;

                    default: break;
                }
            }
        }

        // Always true, because the indicator list was rebuilt from all kept items and must replace
        // the old rows rather than follow them.
        addGBListIndicators(listIndicator, true);
    }

    /**
     * Changes made by a caller to this list affect what the next addListData call rebuilds.
     */
    public List<GBItem> getListResultItems() {
        return listResultItems;
    }
}
