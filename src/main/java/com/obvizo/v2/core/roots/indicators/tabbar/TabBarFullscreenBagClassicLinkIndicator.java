/*
 * Fullscreen tab bar counterpart of the bottom bag link, adding a bag item counter to the
 * fullscreen link. It has no initCell override, so the bullet is sized and colored here only when
 * the element is overridable. If the commerce module is active, refreshCell observes the bag's
 * live variant list and writes the bag module's variant count into the bullet each time it
 * changes.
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
import com.obvizo.v2.core.roots.views.tabbar.TabBarFullscreenElementView;
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager;

import java.util.List;

/**
 * Bag link displayed on Fullscreen TabBar
 */
public class TabBarFullscreenBagClassicLinkIndicator extends TabBarFullscreenClassicLinkIndicator {

    public TabBarFullscreenBagClassicLinkIndicator(TabBarBrowsingElementClassicLink objectToDisplay) {
        super(objectToDisplay);
    }

    @Override
    public void refreshCell(final GBRecyclerViewHolder<TabBarFullscreenElementView> viewHolder, GBBaseRecyclerAdapter adapter, final TabBarBaseElementUIParams extras, int indexinGroup, int groupElementsCount) {
        super.refreshCell(viewHolder, adapter, extras, indexinGroup, groupElementsCount);

        if (getObjectData().isOverridable()) {
            // The text size comes from the same dimension resource the bottom bag link uses.
            int bulleTextSize = viewHolder.getView().getResources().getDimensionPixelSize(R.dimen.browsing_tabbar_bullet_textsize);
            viewHolder.getView().getViewBulletCounter().initUI(bulleTextSize, ((TabBarBrowsingElementClassicLink) getObjectData()).bulletColor, ((TabBarBrowsingElementClassicLink) getObjectData()).bulletBackgroundColor);
        }

        // The view's context must be a LifecycleOwner, or the cast throws. Each refresh adds
        // another observer to the same live data.
        if (GBCommerceModuleManager.getInstance().isModuleActivated())
            GBCommerceModuleManager.getInstance().getBridgeImplementation().getBagModule().getLiveBagListVariants().observe((LifecycleOwner) viewHolder.getView().getContext(), new Observer<List<GBBagVariant>>() {
                @Override
                public void onChanged(List<GBBagVariant> bagVariantResources) {
                    // The count is read from the bag module rather than from the list passed to
                    // onChanged.
                    int nbOfArticles = GBCommerceModuleManager.getInstance().getBridgeImplementation().getBagModule().getBagVariantsCount();
                    viewHolder.getView().getViewBulletCounter().setBulletValue(nbOfArticles, false);
                }
            });
    }
}
