/*
 * Supplies the shared cell handling for image-over-title menu elements. Every subclass gets a
 * CommonMenuEElementView cell and UI parameters built from the mode and the element's location.
 * initCell does nothing, so subclasses fill the cell in refreshCell.
 */
package com.obvizo.v2.core.roots.indicators.common;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.common.CommonMenuEElementView;
import com.obvizo.v2.core.roots.views.swipe.SwipeBaseElementUIParams;

/**
 * An element of the Swipe, LittleSwipe and Slate menus shown as an image over a title; subclasses fill them.
 */
public abstract class CommonMenuEElementIndicator<E extends GBBaseBrowsingElementItem>
        extends GBBaseBrowsingElementIndicator<CommonMenuEElementView, E, SwipeBaseElementUIParams> {

    public CommonMenuEElementIndicator(E element, BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(element, browsingModeType);
    }

    @Override
    public CommonMenuEElementView getViewCell(Context context, ViewGroup parent) {
        return new CommonMenuEElementView(context);
    }

    /**
     * Left empty: the view needs no setup before refreshCell, where subclasses such as the login
     * indicator set the image and title.
     */
    @Override
    public void initCell(GBRecyclerViewHolder<CommonMenuEElementView> holder, SwipeBaseElementUIParams params) {
    }

    @Override
    public SwipeBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType browsingModeType) {
        return new SwipeBaseElementUIParams().generateParameters(browsingModeType, getObjectData().getBrowsingElementLocation());
    }
}
