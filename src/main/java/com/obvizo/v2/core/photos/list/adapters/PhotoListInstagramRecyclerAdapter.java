/*
 * Feeds photos to the shared recycler base adapter as a single linear column of Instagram-style
 * indicators, and also holds the index of the one cell whose toolbar is shown, with -1 meaning
 * none.
 */
package com.obvizo.v2.core.photos.list.adapters;

import android.app.Activity;
import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.photos.list.indicators.PhotoListInstagramIndicator;

import java.util.ArrayList;
import java.util.List;

public class PhotoListInstagramRecyclerAdapter extends GBBaseRecyclerAdapter<GBPhoto> {
    
    
    // ---------------------------------
    // Variables
    
    private int mToolbarShownAtIndex = -1;
    
    
    // ---------------------------------
    // Constructors
    
    public PhotoListInstagramRecyclerAdapter(Context mContext, String mSectionId) {
        super(mContext, mSectionId);
    }
    
    
    // ---------------------------------
    // GBBaseRecyclerAdapter override methods

    @Override
    public void addListData(List<GBPhoto> gbItems, boolean shouldClear) {
        
        List<GBRecyclerViewIndicator> newGBItems = new ArrayList<GBRecyclerViewIndicator>();
        
        for(GBPhoto photo : gbItems) {
            
            // mContext is cast to Activity, so this adapter must be built with an Activity context
            // or adding data throws ClassCastException; each indicator also gets the section id.
            newGBItems.add(new PhotoListInstagramIndicator(photo, (Activity)mContext, mSectionId));
        }
        
        addGBListIndicators(newGBItems, shouldClear);
    }
    
    
    // ---------------------------------
    // Instagram layout toolbars manager
    
    /**
     * Set the index of the cell to show the toolbar. A value of -1 means no cell is editing
     * @param index index of the cell showing the toolbar
     */
    public void setToolbarShownIndex(int index) {
        // The value is stored as given with no range check, so only callers keep it within the
        // item positions or at -1.
        mToolbarShownAtIndex = index;
    }
    
    public int getToolbarShownAtIndex() {
        // Stays -1 until setToolbarShownIndex is called.
        return mToolbarShownAtIndex;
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
