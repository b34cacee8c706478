/*
 * Feeds photos to the shared recycler base adapter as a four-column grid, wrapping each photo in a
 * grid-cell indicator.
 */
package com.obvizo.v2.core.photos.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.photos.list.indicators.PhotoListGridCellIndicator;

import java.util.ArrayList;
import java.util.List;

public class PhotoListGridRecyclerAdapter extends GBBaseRecyclerAdapter<GBPhoto> {
    
    // ---------------------------------
	// Constructors
    
    public PhotoListGridRecyclerAdapter(Context mContext, String mSectionId) {
        super(mContext, mSectionId);
    }
	
	// ---------------------------------
	// GBBaseRecyclerAdapter override methods
	
    @Override
    public void addListData(List<GBPhoto> gbItems, boolean shouldClear) {
        
        List<GBRecyclerViewIndicator> newGBItems = new ArrayList<GBRecyclerViewIndicator>();

        // Photos are wrapped one to one in input order, and the full batch is passed on in a
        // single addGBListIndicators call with shouldClear unchanged.
        for(GBPhoto photo : gbItems) {
            newGBItems.add(new PhotoListGridCellIndicator(photo));
        }
        
        addGBListIndicators(newGBItems, shouldClear);
    }

	@Override
	public GBRecyclerLayoutManagerType getLayoutManagerType() {
		return GBRecyclerLayoutManagerType.GRID_LAYOUT;
	}

	@Override
	public int getGBColumnsCount() {
		// Column count paired with GRID_LAYOUT; the square adapter uses the same layout type with
		// 2.
		return 4;
	}
}
