/*
 * Holds the TabBar settings shared by tab cells, as public fields filled from the browsing
 * settings for one browsing mode. generateParameters sets every field and returns the same
 * instance, so it can be chained after the constructor, as the fullscreen link indicator does.
 * Before that call the fields keep their Java defaults: zero or null.
 */
package com.obvizo.v2.core.roots.views.tabbar;

import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

/**
 * The overridable fields are fallbacks used when a link has no override. For example, the
 * fullscreen link indicator swaps them for the link's own font and icon colours.
 */
public class TabBarBaseElementUIParams extends GBBaseBrowsingElementIndicator.AbsBrowsingIndicatorUIParameters {

    /**
     * When a tab shows its title.
     */
    public enum ShowTitleType {
        ALWAYS, NEVER, SELECTED
    }

    public int bulletColor;
    public int bulletBackgroundColor;
    public int overridableIconSelectedColor;
    public int overridableIconNormalColor;
    /**
     * Background of the selected fullscreen link cell; unselected cells are made transparent
     * instead.
     */
    public int overridableSelectedBackgroundColor;
    public int separatorColor;
    public GBSettingsFont overridableTitlefont;
    public GBSettingsImage overridableSelectedBackgroundImage;
    public ShowTitleType showTitleType;

    /**
     * Each field is read from the browsing settings for the given mode type, and the instance
     * itself is returned for chaining.
     */
    public TabBarBaseElementUIParams generateParameters(BrowsingSettings.GBBrowsingModeType type, GBBaseBrowsingElementItem.BrowsingElementLocation location) {
        bulletColor = BrowsingSettings.getGBSettingsRootBrowsingOverridableBulletcolor(type);
        bulletBackgroundColor = BrowsingSettings.getGBSettingsRootBrowsingOverridableBulletbackgroundcolor(type);
        overridableIconSelectedColor = BrowsingSettings.getGBSettingsRootBrowsingOverridableIconSelectedcolor(type);
        overridableIconNormalColor = BrowsingSettings.getGBSettingsRootBrowsingOverridableIconNormalcolor(type);
        overridableSelectedBackgroundColor = BrowsingSettings.getGBSettingsRootBrowsingOverridableSelectedbackgroundcolor(type);
        separatorColor = BrowsingSettings.getGBSettingsRootBrowsingSeparatorcolor(type);
        overridableTitlefont = BrowsingSettings.getGBSettingsRootBrowsingOverridableTitlefont(type);
        overridableSelectedBackgroundImage = BrowsingSettings.getGBSettingsRootBrowsingOverridableSelectedbackgroundimage(type);
        showTitleType = BrowsingSettings.getGBSettingsRootBrowsingShowtitletype(type);
        return this;
    }
}
