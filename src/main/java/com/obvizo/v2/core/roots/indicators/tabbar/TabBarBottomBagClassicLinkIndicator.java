/*
 * Bottom tab bar link that adds a bullet counter showing how many variants are in the bag.
 * initCell lets the parent build the cell, then sizes and colors the bullet from the shared UI
 * parameters. refreshCell does the parent's styling, then reapplies the bullet colors from the
 * element itself when it is overridable. If the commerce module is active, it observes the bag's
 * live variant list and writes the current count into the bullet on each change.
 */
package com.obvizo.v2.core.roots.indicators.tabbar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.data.commerce.models.GBBagVariant;
import com.obvizo.v2.core.roots.elements.tabbar.TabBarBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.views.tabbar.TabBarBaseElementUIParams;
import com.obvizo.v2.core.roots.views.tabbar.TabBarBottomMenuItemView;
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager;

import java.util.List;

/**
 * Bag link displayed in the bottom TabBar, with a bullet showing the number of items in the bag
 */
public class TabBarBottomBagClassicLinkIndicator extends TabBarBottomClassicLinkIndicator {

    public TabBarBottomBagClassicLinkIndicator(TabBarBrowsingElementClassicLink objectToDisplay) {
        super(objectToDisplay);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<TabBarBottomMenuItemView> viewToInit, TabBarBaseElementUIParams extras) {
        super.initCell(viewToInit, extras);
        // The bullet text size comes from a dimension resource, converted to pixels.
        int bulleTextSize = viewToInit.getView().getResources().getDimensionPixelSize(R.dimen.browsing_tabbar_bullet_textsize);
        viewToInit.getView().getViewBulletCounter().initUI(bulleTextSize, extras.bulletColor, extras.bulletBackgroundColor);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<TabBarBottomMenuItemView> viewHolder, final GBBaseRecyclerAdapter adapter, final TabBarBaseElementUIParams extras, int indexinGroup, int groupElementsCount) {
        super.refreshCell(viewHolder, adapter, extras, indexinGroup, groupElementsCount);

        // Element colors replace the extras colors set in initCell, but only for overridable
        // elements.
        if (getObjectData().isOverridable()) {
            int bulleTextSize = viewHolder.getView().getResources().getDimensionPixelSize(R.dimen.browsing_tabbar_bullet_textsize);
            viewHolder.getView().getViewBulletCounter().initUI(bulleTextSize, getObjectData().bulletColor, getObjectData().bulletBackgroundColor);
        }

        // The view's context is cast to LifecycleOwner, so a host that is not one throws
        // ClassCastException. Each refresh registers a new observer on the same live data.
        if (GBCommerceModuleManager.getInstance().isModuleActivated())
            GBCommerceModuleManager.getInstance().getBridgeImplementation().getBagModule().getLiveBagListVariants().observe((LifecycleOwner) viewHolder.getView().getContext(), new Observer<List<GBBagVariant>>() {
                @Override
                public void onChanged(List<GBBagVariant> bagVariantResources) {
                    // The count is read from the bag module, not taken from the size of the list
                    // passed in.
                    int nbOfArticles = GBCommerceModuleManager.getInstance().getBridgeImplementation().getBagModule().getBagVariantsCount();
                    viewHolder.getView().getViewBulletCounter().setBulletValue(nbOfArticles, false);
                }
            });
    }
}
