package com.obvizo.recyclerindicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that lays out the cells of a GBBaseRecyclerAdapter, and that can snap one cell in
 * the middle after each horizontal swipe.
 */
public class GBRecyclerView extends RecyclerView {

    public enum SwipeHorizontalEffect {
        NONE,
        // one cell at a time, centred
        PAGER_EFFECT,
        // the same, on a list long enough to seem endless
        CAROUSEL_PAGER_EFFECT
    }

    private SwipeHorizontalEffect mSwipeHorizontalEffect = SwipeHorizontalEffect.NONE;
    private PagerSnapHelper mSnapHelper;

    public GBRecyclerView(Context context) {
        super(context);
    }

    public GBRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the adapter's cells with the layout the adapter asks for, in place of the current one.
     */
    public void setGBAdapter(GBBaseRecyclerAdapter adapter) {
        // The layout manager is set before the adapter, so the adapter's kept layout is the one in
        // use when the first cells are bound. Each call builds a new layout.
        setLayoutManager(adapter.getLayoutManager());
        setAdapter(adapter);
    }

    public SwipeHorizontalEffect getSwipeHorizontalEffect() {
        return mSwipeHorizontalEffect;
    }

    public void setSwipeHorizontalEffect(SwipeHorizontalEffect effect) {
        mSwipeHorizontalEffect = effect;
        // Attaching to null removes the snap helper's fling and scroll listeners from this view.
        if (effect == SwipeHorizontalEffect.NONE) {
            if (mSnapHelper != null) {
                mSnapHelper.attachToRecyclerView(null);
                mSnapHelper = null;
            }
        } else if (mSnapHelper == null) {
            mSnapHelper = new PagerSnapHelper();
            mSnapHelper.attachToRecyclerView(this);
        }
    }
}
