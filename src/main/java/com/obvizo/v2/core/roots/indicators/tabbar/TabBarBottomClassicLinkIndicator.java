/*
 * Renders a classic link as one item of the bottom tab bar: icon, title, background and a right
 * separator. refreshCell styles the cell from one of two sources. When the element is overridden,
 * it uses the element's own fonts, textures, colors and background image. Otherwise it uses the
 * shared TabBarBaseElementUIParams that getUIParameters builds from the browsing mode and the
 * element's location. Selection state chooses between normal and selected values throughout. Title
 * visibility and the separator are then set from the extras and the item's place in its group.
 */
package com.obvizo.v2.core.roots.indicators.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.tabbar.TabBarBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.tabbar.TabBarBaseElementUIParams;
import com.obvizo.v2.core.roots.views.tabbar.TabBarBottomMenuItemView;

/**
 * Classic link displayed in the bottom TabBar
 */
public class TabBarBottomClassicLinkIndicator extends GBBaseBrowsingElementIndicator<TabBarBottomMenuItemView, TabBarBrowsingElementClassicLink, TabBarBaseElementUIParams> {

    /**
     * The browsing mode is always tab bar, whatever the caller.
     */
    public TabBarBottomClassicLinkIndicator(TabBarBrowsingElementClassicLink objectToDisplay) {
        super(objectToDisplay, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_TABBAR);
    }

    @Override
    public TabBarBottomMenuItemView getViewCell(Context context, ViewGroup parent) {
        // A new item view is made for each cell, and initCell then prepares its UI.
        return new TabBarBottomMenuItemView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<TabBarBottomMenuItemView> viewToInit, TabBarBaseElementUIParams extras) {
        viewToInit.getView().initUI();
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<TabBarBottomMenuItemView> viewHolder, final GBBaseRecyclerAdapter adapter, final TabBarBaseElementUIParams extras, int indexinGroup, int groupElementsCount) {
        // The base refresh runs first, and the styling below is applied over it.
        super.refreshCell(viewHolder, adapter, extras, indexinGroup, groupElementsCount);

        //Title
        viewHolder.getView().getViewTextTitle().setText(getObjectData().getTitleText());

        // Overridden elements take every style value from the element, and the else branch takes
        // them from the shared extras.
        if (getObjectData().isOverride()) {//override
            viewHolder.getView().getViewTextTitle().setGBSettingsFont(getObjectData().getOverridableTitlefont());
            if (isSelectedItem()) {
                // A valid selected texture is loaded as a bitmap from its URL. Otherwise the
                // element's icon image is tinted with the selected color.
                if (getObjectData().getOverridableIconSelectedTexture().isValid())
                    viewHolder.getView().getViewImageIcon().setImageBitmap(DataManager.instance().getSettingsBitmap(getObjectData().getOverridableIconSelectedTexture().getImage().getImageUrl()));
                else
                    viewHolder.getView().getViewImageIcon().setImageBitmap(UiUtils.generateSettingsImageBitmap(getObjectData().getIcon().getImage(), getObjectData().getOverridableIconSelectedcolor()));
                // Null is checked before isValid, and the background image is shown only when it
                // exists and is valid.
                if (getObjectData().getOverridableSelectedBackgroundimage() != null && getObjectData().getOverridableSelectedBackgroundimage().isValid()) {
                    viewHolder.getView().getViewImageBackground().setVisibility(View.VISIBLE);
                    viewHolder.getView().getViewImageBackground().setImageBitmap(DataManager.instance().getSettingsBitmap(getObjectData().getOverridableSelectedBackgroundimage().getImageUrl()));
                } else {
                    // Clearing and hiding the background stop a recycled view from keeping a
                    // previous item's image.
                    viewHolder.getView().getViewImageBackground().setBackground(null);
                    viewHolder.getView().getViewImageBackground().setVisibility(View.GONE);
                }
            } else {
                // Unselected items make the same choice between texture and tint with the normal
                // values. The background image is hidden in every case.
                if (getObjectData().getOverridableIconNormalTexture().isValid())
                    viewHolder.getView().getViewImageIcon().setImageBitmap(DataManager.instance().getSettingsBitmap(getObjectData().getOverridableIconNormalTexture().getImage().getImageUrl()));
                else
                    viewHolder.getView().getViewImageIcon().setImageBitmap(UiUtils.generateSettingsImageBitmap(getObjectData().getIcon().getImage(), getObjectData().getOverridableIconNormalcolor()));
                viewHolder.getView().getViewImageBackground().setBackground(null);
                viewHolder.getView().getViewImageBackground().setVisibility(View.GONE);
            }
            // Picks the element's selected or normal background color by selection state.
            viewHolder.getView().setBackgroundColor(isSelectedItem() ? getObjectData().getOverridableSelectedBackgroundcolor() : getObjectData().getOverridableBackgroundcolor());
        } else {//Not override
            //Icon
            viewHolder.getView().getViewImageIcon().setImageBitmap(UiUtils.generateSettingsImageBitmap(getObjectData().getIcon().getImage(), isSelectedItem() ? extras.overridableIconSelectedColor : extras.overridableIconNormalColor));
            // In the shared style, the icon tint and font come from extras. The unselected
            // background is always transparent.
            viewHolder.getView().getViewTextTitle().setGBSettingsFont(extras.overridableTitlefont);
            //Background Color
            viewHolder.getView().setBackgroundColor(isSelectedItem() ? extras.overridableSelectedBackgroundColor : Color.TRANSPARENT);
            //Background image
            GBSettingsImage overridableSelectedBackgroundImage = extras.overridableSelectedBackgroundImage;
            // A background image appears only for the selected item with a non-null, valid image.
            // Every other case clears and hides it.
            if (isSelectedItem() && overridableSelectedBackgroundImage != null && overridableSelectedBackgroundImage.isValid()) {
                viewHolder.getView().getViewImageBackground().setVisibility(View.VISIBLE);
                viewHolder.getView().getViewImageBackground().setImageBitmap(DataManager.instance().getSettingsBitmap(extras.overridableSelectedBackgroundImage.getImageUrl()));
            } else {
                viewHolder.getView().getViewImageBackground().setBackground(null);
                viewHolder.getView().getViewImageBackground().setVisibility(View.GONE);
            }
        }

        //HIGHLIGHT
        viewHolder.getView().getViewTextTitle().useSelectedColor(isSelectedItem());

        // ALWAYS and NEVER fix the title's visibility, and SELECTED shows it only on the selected
        // item. Any other value leaves visibility as it was.
        switch (extras.showTitleType) {
            case ALWAYS:
                viewHolder.getView().getViewTextTitle().setVisibility(View.VISIBLE);
                break;
            case NEVER:
                viewHolder.getView().getViewTextTitle().setVisibility(View.GONE);
                break;
            case SELECTED:
                if (isSelectedItem())
                    viewHolder.getView().getViewTextTitle().setVisibility(View.VISIBLE);
                else
                    viewHolder.getView().getViewTextTitle().setVisibility(View.GONE);
                break;
        }

        // Every item but the last in its group gets a right separator in extras.separatorColor.
        // For example, in a group of four, the first three show it and the fourth hides it.
        if (!isTheLastInTheGroup()) {
            viewHolder.getView().getViewRightSeparator().setVisibility(View.VISIBLE);
            viewHolder.getView().getViewRightSeparator().setBackgroundColor(extras.separatorColor);
        } else {
            viewHolder.getView().getViewRightSeparator().setVisibility(View.GONE);
        }
    }

    @Override
    public TabBarBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType browsingModeType) {
        // A fresh parameter object is built on each call from the mode and the element's location.
        TabBarBaseElementUIParams uiParameters = new TabBarBaseElementUIParams();
        uiParameters.generateParameters(browsingModeType, getObjectData().getBrowsingElementLocation());
        return uiParameters;
    }
}
