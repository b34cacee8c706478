/*
 * Shows a plain section title between menu links, reusing the common menu element view with its
 * image hidden. Font, text, background colour and minimum height are all reapplied from the
 * element data on each refresh, after the base refresh has run.
 */
package com.obvizo.v2.core.roots.indicators.common;

import android.view.View;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementTitleBreak;
import com.obvizo.v2.core.roots.views.common.CommonMenuEElementView;
import com.obvizo.v2.core.roots.views.swipe.SwipeBaseElementUIParams;

/**
 * A menu's title between its links: not a link.
 */
public class CommonMenuETitleBreakIndicator<E extends GBBaseBrowsingElementTitleBreak> extends CommonMenuEElementIndicator<E> {

    public CommonMenuETitleBreakIndicator(E element, BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(element, browsingModeType);
        // A title break is a heading, not a link, so it is made non-clickable.
        setClickable(false);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<CommonMenuEElementView> holder, GBBaseRecyclerAdapter adapter, SwipeBaseElementUIParams params, int position, int offset) {
        super.refreshCell(holder, adapter, params, position, offset);
        holder.getView().getViewImage().setVisibility(View.GONE);
        holder.getView().getViewTextTitle().setGBSettingsFont(getObjectData().getTitleFont());
        holder.getView().getViewTextTitle().setText(getObjectData().getTitle());
        holder.getView().setBackgroundColor(getObjectData().getBackgroundColor());
        // Only a minimum: a longer title can still make the cell taller.
        holder.getView().setMinimumHeight(getObjectData().getCellHeight());
    }
}
