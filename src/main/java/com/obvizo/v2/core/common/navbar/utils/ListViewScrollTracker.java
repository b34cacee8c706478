/*
 * Turns successive ListView scroll callbacks into a pixel delta by remembering where each visible
 * item's top was on the previous call.
 */
package com.obvizo.v2.core.common.navbar.utils;

import android.util.SparseArray;
import android.widget.AbsListView;

public class ListViewScrollTracker
{

    private AbsListView mListView;
    private SparseArray<Integer> mPositions;

    public ListViewScrollTracker(AbsListView listView)
    {
        this.mListView = listView;
    }

    /**
     * Snapshots child tops keyed by adapter position, then uses the first position (lowest key)
     * present in both snapshots: if item 5's top moved from 100 to 60, the offset is 40. The first
     * call, or no shared item, gives 0.
     */
    public int calculateIncrementalOffset(int currentFirstVisible, int currentVisibleChild)
    {
        int offset = 0;
        int anchorPosition = currentFirstVisible;
        SparseArray<Integer> old = mPositions;
        mPositions = new SparseArray<Integer>();
        for (int i = 0; i < currentVisibleChild; i++) {
            mPositions.put(anchorPosition + i, mListView.getChildAt(i).getTop());
        }
        if (old != null) {
            for (int i = 0; i < old.size(); i++) {
                final int key = old.keyAt(i);
                final int oldTop = old.get(key);
                Integer newPos = mPositions.get(key);
                if (newPos != null) {
                    offset = oldTop - newPos.intValue();
                    break;
                }
            }
        }
        return offset;
    }
}
