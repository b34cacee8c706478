/*
 * Draws one classic link on the TabBar's fullscreen page as a title and an icon, with a background
 * tint when the link is the selected item. Each styling value comes from the link itself when its
 * override flag is set, or else from the shared TabBar UI parameters that getUIParameters builds.
 * All styling happens in refreshCell and initCell sets nothing, so every value is rewritten on
 * each refresh.
 */
package com.obvizo.v2.core.roots.indicators.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.tabbar.TabBarBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.tabbar.TabBarBaseElementUIParams;
import com.obvizo.v2.core.roots.views.tabbar.TabBarFullscreenElementView;

/**
 * Classic link displayed on the TabBar's fullscreen "other" page
 */
public class TabBarFullscreenClassicLinkIndicator extends GBBaseBrowsingElementIndicator<TabBarFullscreenElementView, TabBarBrowsingElementClassicLink, TabBarBaseElementUIParams> {

    public TabBarFullscreenClassicLinkIndicator(TabBarBrowsingElementClassicLink objectToDisplay) {
        super(objectToDisplay, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_TABBAR);
    }

    @Override
    public TabBarFullscreenElementView getViewCell(Context context, ViewGroup parent) {
        return new TabBarFullscreenElementView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<TabBarFullscreenElementView> viewToInit, TabBarBaseElementUIParams extras) {
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<TabBarFullscreenElementView> viewHolder, GBBaseRecyclerAdapter adapter, TabBarBaseElementUIParams extras, int indexinGroup, int groupElementsCount) {
        super.refreshCell(viewHolder, adapter, extras, indexinGroup, groupElementsCount);
        TabBarBrowsingElementClassicLink link = getObjectData();
        // The font is the link's own when it is overridden, else the mode-wide fallback.
        viewHolder.getView().getViewTextTitle().setGBSettingsFont(link.isOverride() ? link.getOverridableTitlefont() : extras.overridableTitlefont);
        // The selected state is passed to the title so that it can switch colour.
        viewHolder.getView().getViewTextTitle().useSelectedColor(isSelectedItem());
        viewHolder.getView().getViewTextTitle().setText(link.getTitleText());
        // Picks one of four colours. For example, an overridden link that is selected uses its own
        // selected icon colour, while a non-overridden unselected link uses the params' normal
        // icon colour.
        int iconColor = link.isOverride() ? (isSelectedItem() ? link.getOverridableIconSelectedcolor() : link.getOverridableIconNormalcolor())
                : (isSelectedItem() ? extras.overridableIconSelectedColor : extras.overridableIconNormalColor);
        // The icon bitmap is built from the link's icon image and the colour chosen above.
        viewHolder.getView().getViewImageIcon().setImageBitmap(UiUtils.generateSettingsImageBitmap(link.getIcon().getImage(), iconColor));
        // Unselected cells are set to transparent rather than left as they were, so a reused cell
        // drops an earlier selected background. The background ignores the override flag.
        viewHolder.getView().setBackgroundColor(isSelectedItem() ? extras.overridableSelectedBackgroundColor : Color.TRANSPARENT);
    }

    @Override
    public TabBarBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType browsingModeType) {
        return new TabBarBaseElementUIParams().generateParameters(browsingModeType, getObjectData().getBrowsingElementLocation());
    }
}
