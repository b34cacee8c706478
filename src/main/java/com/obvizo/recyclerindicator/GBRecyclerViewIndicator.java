package com.obvizo.recyclerindicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One cell of a list: its data, the view that shows it, and the UI parameters of its kind of cell.
 * The adapter creates a view with getViewCell, calls initCell once for that view, then refreshCell at
 * every bind.
 *
 * @param <V> the cell view
 * @param <O> the data of the cell
 * @param <P> the UI parameters of the cells of this kind
 */
public abstract class GBRecyclerViewIndicator<V extends View, O, P extends BaseUIParameters> {

    /**
     * Null when built with the no-argument constructor.
     */
    private O mObjectData;

    public GBRecyclerViewIndicator() {
    }

    public GBRecyclerViewIndicator(O objectData) {
        mObjectData = objectData;
    }

    public O getObjectData() {
        return mObjectData;
    }

    public abstract V getViewCell(Context context, ViewGroup parent);

    /**
     * Styles a view just created by getViewCell.
     */
    public abstract void initCell(GBRecyclerViewHolder<V> holder, P uiParams);

    /**
     * Binds the data to the view.
     *
     * @param adapter  the adapter of the list, or null for a view shown outside a list
     * @param position the position of the indicator in the adapter
     * @param column   the column of the cell in a grid, 0 in a linear list
     */
    public abstract void refreshCell(GBRecyclerViewHolder<V> holder, GBBaseRecyclerAdapter adapter, P uiParams, int position, int column);

    /**
     * @param name the adapter's name (the section, widget or menu the list shows)
     */
    public abstract P getUIParameters(String name);

    /**
     * @return the id under which the adapter keeps this indicator's UI parameters, and groups the views it may reuse
     */
    public String getUIParamsId() {
        // By default, all indicators of one class share UI parameters and view types; override
        // this to split them.
        return getClass().getName();
    }

    /**
     * @return the width of the cell as a part of the row: 1 fills it, 0.5 takes one column of two
     */
    public float getViewWidth() {
        // The adapter clamps this to 1..columns in a grid. A staggered grid gives a full row only
        // at 1 or more.
        return 1f;
    }

    /**
     * @return false when this indicator's view may not be bound to another indicator
     */
    public boolean isViewAllowedReuse() {
        // When false, this indicator gets a view type of its own, so its views never go to another
        // indicator.
        return true;
    }

    public GBRecyclerViewHolder<V> getRecycleViewHolder(V view) {
        return new GBRecyclerViewHolder<>(view);
    }
}
