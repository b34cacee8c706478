/*
 * Feeds photos to the shared recycler base adapter as a staggered grid whose column count comes
 * from a shared static field, wrapping each photo in a Pinterest-style cell indicator.
 */
package com.obvizo.v2.core.photos.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.photos.list.indicators.PhotoListPinterestCellIndicator;

import java.util.ArrayList;
import java.util.List;

public class PhotoListPinterestRecyclerAdapter extends GBBaseRecyclerAdapter<GBPhoto> {
    
    /**
     * Public, static and not final, so assigning it changes the column count reported by every
     * instance on its next getGBColumnsCount call; it starts at 2.
     */
    public static int PHOTO_PINTEREST_COLUMNS_NUMBER = 2;

    
    // ---------------------------------
    // Constructors
    
    public PhotoListPinterestRecyclerAdapter(Context mContext, String mSectionId) {
        super(mContext, mSectionId);
    }
    
    
    // ---------------------------------
    // GBBaseRecyclerAdapter override methods
    
    @Override
    public void addListData(List<GBPhoto> gbItems, boolean shouldClear) {
        
        List<GBRecyclerViewIndicator> newGBItems = new ArrayList<GBRecyclerViewIndicator>();
        
        for(GBPhoto photo : gbItems) {
            
            // Photos are wrapped one to one in input order before the single batch is passed on.
            newGBItems.add(new PhotoListPinterestCellIndicator(photo));
        }
        
        addGBListIndicators(newGBItems, shouldClear);
        
    }
    
    @Override
    public int getGBColumnsCount() {
        return PHOTO_PINTEREST_COLUMNS_NUMBER;
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.STAGGERED_GRID_LAYOUT;
    }
}
