/*
 * Layout settings for an adapter, built with the nested Builder; only the orientation can be set,
 * and it stays vertical unless changed.
 */
package com.obvizo.recyclerindicator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The settings of an adapter's layout.
 */
public class GBBaseAdapterConfigs {

    private int mLayoutManagerOrientation = RecyclerView.VERTICAL;

    public int getLayoutManagerOrientation() {
        return mLayoutManagerOrientation;
    }

    public static class Builder {
        /**
         * Each builder wraps one configs object and build returns that same instance, so setters
         * called after build still change it.
         */
        private final GBBaseAdapterConfigs mConfigs = new GBBaseAdapterConfigs();

        /**
         * @param orientation RecyclerView.VERTICAL (the default) or RecyclerView.HORIZONTAL
         */
        public Builder setLayoutManagerOrientation(int orientation) {
            mConfigs.mLayoutManagerOrientation = orientation;
            return this;
        }

        public GBBaseAdapterConfigs build() {
            return mConfigs;
        }
    }
}
