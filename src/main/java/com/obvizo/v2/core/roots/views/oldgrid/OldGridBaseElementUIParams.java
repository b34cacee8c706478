/*
 * Collects the styling values an old-grid browsing element needs from BrowsingSettings for one
 * browsing mode: title font, icon colors and texture URLs, bullet colors, and header and footer
 * switches. Views in this package read the public fields after generateParameters has filled them,
 * so a fresh instance holds only Java defaults (null, 0, false) until then.
 */
package com.obvizo.v2.core.roots.views.oldgrid;

import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

public class OldGridBaseElementUIParams extends GBBaseBrowsingElementIndicator.AbsBrowsingIndicatorUIParameters {


    public GBSettingsFont mOverridableTitleFont;
    public int mOverridableIconSelectedcolor;
    public int mOverridableIconNormalcolor;
    public String mOverridableIconSelectedtexture;
    public String mOverridableIconNormaltexture;

    public int bulletColor;
    public int bulletBackgroundColor;

    public boolean mHeaderEnabled;
    public boolean mFooterEnabled;

    /**
     * Overwrites every field from the settings of browsingMode on each call and returns this, so
     * creating and filling an instance can be chained; browsingLocation is not read here. For each
     * icon texture only its image URL is kept, not the texture object itself.
     */
    public OldGridBaseElementUIParams generateParameters(BrowsingSettings.GBBrowsingModeType browsingMode, GBBaseBrowsingElementItem.BrowsingElementLocation browsingLocation) {
        mOverridableTitleFont = BrowsingSettings.getGBSettingsRootBrowsingOverridableTitlefont(browsingMode);
        mOverridableIconSelectedcolor = BrowsingSettings.getGBSettingsRootBrowsingOverridableIconSelectedcolor(browsingMode);
        mOverridableIconNormalcolor = BrowsingSettings.getGBSettingsRootBrowsingOverridableIconNormalcolor(browsingMode);
        mOverridableIconSelectedtexture = BrowsingSettings.getGBSettingsRootBrowsingOverridableIconSelectedtexture(browsingMode).getImageUrl();
        mOverridableIconNormaltexture = BrowsingSettings.getGBSettingsRootBrowsingOverridableIconNormaltexture(browsingMode).getImageUrl();
        bulletBackgroundColor = BrowsingSettings.getGBSettingsRootBrowsingOverridableBulletbackgroundcolor(browsingMode);
        bulletColor = BrowsingSettings.getGBSettingsRootBrowsingOverridableBulletcolor(browsingMode);
        mHeaderEnabled = BrowsingSettings.getGBSettingsRootBrowsingHeaderEnabled(browsingMode);
        mFooterEnabled = BrowsingSettings.getGBSettingsRootBrowsingFooterEnabled(browsingMode);
        return this;
    }

}
