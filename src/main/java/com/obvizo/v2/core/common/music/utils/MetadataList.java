/*
 * Keeps a bounded, ordered history of stream metadata, oldest first, and add evicts the oldest
 * entry once capacity is reached. Null entries and entries reporting isNull are never stored, and
 * reads past the end return null.
 */
package com.obvizo.v2.core.common.music.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A buffered list to store information about the stream such as cover art url, artist, album,
 * title and remaining time.
 */

public final class MetadataList {
    private int mMaxSize;
    private List<IceCastMetadata> mData;

    public MetadataList(int maxSize){
        mMaxSize  = maxSize;
        mData = new ArrayList<>(mMaxSize);
    }

    public MetadataList(IceCastMetadata metadata){
        mData = new ArrayList<>(1);
        mMaxSize = 1;
        add(metadata);
    }

    public final IceCastMetadata get(int index){
        return mData.size() > index ? mData.get(index) : null;
    }

    public final IceCastMetadata getLatest(){
        return mData.size() > 0 ? get(mData.size()-1) : null;
    }
    public final IceCastMetadata getFirst(){
        return mData.size() > 0 ? mData.get(0) : null;
    }

    public void add(IceCastMetadata metadata){
        if ( metadata != null && ! metadata.isNull() )
        {
            // Clear old history
            if(mData.size() == mMaxSize){
                // With capacity 3 holding A, B, C, adding D removes A, so the list becomes B, C, D
                // and getLatest returns D.
                mData.remove(0);
            }
            mData.add(metadata);
        }
    }

    public void addAll(MetadataList list){
        // Unlike add, this only fills free slots and never evicts. With capacity 3, one entry held
        // and a 5-item list, only the first two items are looked at, and a rejected item still
        // counts toward those two.
        int space = mMaxSize - mData.size();
        for (int i = 0; i < Math.min(space, list.size()); i++){
            IceCastMetadata metada = list.get(i);
            if ( metada != null && ! metada.isNull() )
                mData.add(metada);
        }
    }

    public final int size(){
        return mData.size();
    }

    public final boolean isEmpty(){
        return mData.isEmpty();
    }

    public final void clear(){
        mData.clear();
    }
}
