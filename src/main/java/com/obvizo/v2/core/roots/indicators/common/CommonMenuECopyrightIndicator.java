package com.obvizo.v2.core.roots.indicators.common;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementCopyright;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.swipe.SwipeBaseElementUIParams;
import com.obvizo.v2.core.roots.views.swipe.SwipeMenuECopyrightView;

/**
 * The copyright line of the Swipe, LittleSwipe and Slate menus.
 */
public class CommonMenuECopyrightIndicator<E extends GBBaseBrowsingElementCopyright>
        extends GBBaseBrowsingElementIndicator<SwipeMenuECopyrightView, E, SwipeBaseElementUIParams> {

    public CommonMenuECopyrightIndicator(E element, BrowsingSettings.GBBrowsingModeType browsingModeType) {
        super(element, browsingModeType);
        setClickable(false);
    }

    @Override
    public SwipeMenuECopyrightView getViewCell(Context context, ViewGroup parent) {
        return new SwipeMenuECopyrightView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<SwipeMenuECopyrightView> holder, SwipeBaseElementUIParams params) {
        holder.getView().initUI(params, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<SwipeMenuECopyrightView> holder, GBBaseRecyclerAdapter adapter, SwipeBaseElementUIParams params, int position, int offset) {
        // The base refresh runs first, so the font and text set here are applied after it.
        super.refreshCell(holder, adapter, params, position, offset);
        holder.getView().getViewTextTitle().setGBSettingsFont(getObjectData().getTitleFont());
        holder.getView().getViewTextTitle().setText(getObjectData().getTitle());
    }

    @Override
    public SwipeBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType browsingModeType) {
        return new SwipeBaseElementUIParams().generateParameters(browsingModeType, getObjectData().getBrowsingElementLocation());
    }
}
