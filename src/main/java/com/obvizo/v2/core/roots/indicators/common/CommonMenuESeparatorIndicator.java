/*
 * Draws a non-clickable line between menu elements as a bare View. Its height is fixed once, when
 * the cell view is built, while its colour is applied on each refresh. Both values come from the
 * element data, but at different stages of the recycler lifecycle. UI parameters are the generic
 * swipe ones for the element's location.
 */
package com.obvizo.v2.core.roots.indicators.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementSeparator;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.swipe.SwipeBaseElementUIParams;

/**
 * A line between a menu's elements, in its colour and height.
 */
public class CommonMenuESeparatorIndicator<E extends GBBaseBrowsingElementSeparator> extends GBBaseBrowsingElementIndicator<View, E, SwipeBaseElementUIParams> {

    public CommonMenuESeparatorIndicator(E element, BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(element, browsingModeType);
        // Cleared here so the separator is not treated as a tappable element.
        setClickable(false);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        View separator = new View(context);
        // RecyclerView.LayoutParams are used because the view sits directly in the recycler. The
        // element's height is passed as the pixel height of the layout params.
        separator.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getObjectData().getHeight()));
        return separator;
    }

    /**
     * Nothing to set up once, since the view has no children.
     */
    @Override
    public void initCell(GBRecyclerViewHolder<View> holder, SwipeBaseElementUIParams params) {
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, SwipeBaseElementUIParams params, int position, int offset) {
        super.refreshCell(holder, adapter, params, position, offset);
        holder.getView().setBackgroundColor(getObjectData().getColor());
    }

    @Override
    public SwipeBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType browsingModeType) {
        return new SwipeBaseElementUIParams().generateParameters(browsingModeType, getObjectData().getBrowsingElementLocation());
    }
}
