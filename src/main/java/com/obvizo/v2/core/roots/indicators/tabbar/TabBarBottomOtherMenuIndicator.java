/*
 * Reuses the bottom classic link rendering for the other-menu link element. After the parent's
 * refresh it hides the right separator, so this item never shows one, whatever its place in the
 * group.
 */
package com.obvizo.v2.core.roots.indicators.tabbar;

import android.view.View;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.elements.tabbar.TabBarBrowsingElementOtherMenuLink;
import com.obvizo.v2.core.roots.views.tabbar.TabBarBaseElementUIParams;
import com.obvizo.v2.core.roots.views.tabbar.TabBarBottomMenuItemView;

/**
 * "Other menu" link displayed in the bottom TabBar, without right separator
 */
public class TabBarBottomOtherMenuIndicator extends TabBarBottomClassicLinkIndicator {

    public TabBarBottomOtherMenuIndicator(TabBarBrowsingElementOtherMenuLink objectToDisplay) {
        super(objectToDisplay);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<TabBarBottomMenuItemView> viewHolder, final GBBaseRecyclerAdapter adapter, final TabBarBaseElementUIParams extras, int indexinGroup, int groupElementsCount) {
        super.refreshCell(viewHolder, adapter, extras, indexinGroup, groupElementsCount);
        // This must come after super.refreshCell, which makes the separator visible on any item
        // that is not last in its group.
        viewHolder.getView().getViewRightSeparator().setVisibility(View.GONE);
    }
}
