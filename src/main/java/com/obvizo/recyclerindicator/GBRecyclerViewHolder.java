/*
 * A view holder typed by its cell view, so getView returns the item view already cast.
 */
package com.obvizo.recyclerindicator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a cell view of an indicator.
 */
public class GBRecyclerViewHolder<V extends View> extends RecyclerView.ViewHolder {

    public GBRecyclerViewHolder(V view) {
        super(view);
    }

    /**
     * The cast holds because the constructor only accepts a V.
     */
    @SuppressWarnings("unchecked")
    public V getView() {
        return (V) itemView;
    }
}
