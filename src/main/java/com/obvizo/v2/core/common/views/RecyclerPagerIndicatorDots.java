/*
 * Drives the base indicator dots from a GBRecyclerView. A scroll listener reselects the dot of the
 * first visible item, and an adapter observer rebuilds the dots when the data changes. The dot
 * count is the number of distinct data objects, so a carousel that repeats objects gets one dot
 * per object, and positions are folded onto that count with modulo.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The dots under a horizontal GBRecyclerView: one per item, the first visible one marked as the list scrolls. A
 * carousel repeats its items: the dots count them once.
 */
public class RecyclerPagerIndicatorDots extends PagerBaseIndicatorDots {

    private GBRecyclerView mRecyclerView;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Fires on every scroll step, so the selected dot follows the list while it moves.
            selectOnDotPageSelected(getFirstVisibleItemPosition());
        }
    };

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateUIDotsContainer();
        }
    };

    public RecyclerPagerIndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(GBRecyclerView recyclerView, IndicatorDotDesignType designType, int selectedColor, int unselectedColor) {
        // Detaches from any previous list first, so one indicator never listens to two lists.
        removeRecyclerView();
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(mScrollListener);
        // The adapter must be set before this call, because the observer is registered only on the
        // adapter present now.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().registerAdapterDataObserver(mDataObserver);
        }
        setupDotsColors(designType, selectedColor, unselectedColor);
    }

    public void removeRecyclerView() {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().unregisterAdapterDataObserver(mDataObserver);
            }
            mRecyclerView = null;
        }
    }

    @Override
    protected int getFirstVisibleItemPosition() {
        int total = getTotalItems();
        // Falls back to 0 when there is no list, no item, or a layout manager that cannot report
        // visible positions.
        if (mRecyclerView == null || total == 0 || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return 0;
        }
        LinearLayoutManager layout = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Prefers a fully visible item; if none is fully visible, it takes the first partly
        // visible one, and max turns a remaining -1 into 0.
        int position = layout.findFirstCompletelyVisibleItemPosition();
        if (position < 0) {
            position = layout.findFirstVisibleItemPosition();
        }
        // Folds repeated carousel positions onto the dots: with 3 distinct items spread over 9
        // positions, position 7 gives 7 % 3 = 1, the second dot.
        return Math.max(position, 0) % total;
    }

    @Override
    protected int getTotalItems() {
        if (mRecyclerView == null || !(mRecyclerView.getAdapter() instanceof GBBaseRecyclerAdapter)) {
            return 0;
        }
        GBBaseRecyclerAdapter adapter = (GBBaseRecyclerAdapter) mRecyclerView.getAdapter();
        // The identity set compares references, not equals, so a repeat counts once only when the
        // adapter returns the very same instance.
        Set<Object> items = Collections.newSetFromMap(new IdentityHashMap<>());
        for (int i = 0; i < adapter.getGBItemsCount(); i++) {
            items.add(adapter.getGBRecycleViewIndicator(i).getObjectData());
        }
        return items.size();
    }
}
