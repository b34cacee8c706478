/*
 * Shows a row of shortcut links inside a single recycler cell, using the OldGrid shortcut view.
 * The cell as a whole is not clickable. Instead, initCell hands the view the element data and the
 * indicator's click listener, so the links inside report taps to that listener.
 */
package com.obvizo.v2.core.roots.indicators.common;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementShortcuts;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.oldgrid.OldGridMenuEShortcutView;

/**
 * The shortcuts of the Swipe and Slate menus: a row of links, each told to the menu's click listener.
 */
public class CommonMenuEShortcutsIndicator<E extends GBBaseBrowsingElementShortcuts>
        extends GBBaseBrowsingElementIndicator<OldGridMenuEShortcutView, E, OldGridMenuEShortcutView.OldGridShortcutUIParams> {

    public CommonMenuEShortcutsIndicator(E element, BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(element, browsingModeType);
        // The whole row is not a tap target; taps go to the links inside it.
        setClickable(false);
    }

    @Override
    public OldGridMenuEShortcutView getViewCell(Context context, ViewGroup parent) {
        return new OldGridMenuEShortcutView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<OldGridMenuEShortcutView> holder, OldGridMenuEShortcutView.OldGridShortcutUIParams params) {
        holder.getView().initUI(params, getObjectData(), onElementIndicatorClickListener);
    }

    @Override
    public OldGridMenuEShortcutView.OldGridShortcutUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType browsingModeType) {
        // The params object is built around the element data first, then filled for this browsing
        // mode and the element's location.
        return new OldGridMenuEShortcutView.OldGridShortcutUIParams(getObjectData())
                .generateParameters_2(browsingModeType, getObjectData().getBrowsingElementLocation());
    }
}
