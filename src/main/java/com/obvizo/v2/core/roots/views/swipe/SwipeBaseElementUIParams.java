/*
 * Collects the settings that style the swipe browsing menu into one object that the swipe views
 * read. generateParameters overwrites each field declared here with values from BrowsingSettings
 * for the given mode type and returns the same object. SwipeMenuEClassicLinkView reads the bullet
 * colors from it. SwipeMenuECopyrightView reads the alignment, cell height and background colors
 * for the header, body or footer. The public fields can be read before generateParameters runs,
 * and then they hold Java defaults such as 0, false and null.
 */
package com.obvizo.v2.core.roots.views.swipe;

import android.view.Gravity;

import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.data.Settings;

public class SwipeBaseElementUIParams extends GBBaseBrowsingElementIndicator.AbsBrowsingIndicatorUIParameters {

	/**
	 * Passed with bulletBackgroundColor to BulletCounterView.initUI in SwipeMenuEClassicLinkView.
	 */
	public int bulletColor;
	public int bulletBackgroundColor;
	
	
	// Background
	public int mBackgroundcolor;
	public GBSettingsGradient mBackgroundgradient;
    public GBSettingsImage mBackgroundimage;
	public GBSettingsImage mSelectedBackgroundimage;
	
	public int mOverridableSelectedBackgroundcolor;
	public GBSettingsFont mOverridableTitleFont;
    public int mOverridableIconNormalcolor;
    public int mOverridableIconSelectedcolor;
    
    public boolean mOverridableShowIcon;

    // Body
    public int mBodyCellheight;
    /**
     * Holds an android.view.Gravity value converted from the body vertical align setting.
     */
    public int mBodyVerticalAlignGravity;
    public int mBodyHorizontalAlignGravity;
    public int mBodyMarginLeft;
    
    // Header
    public boolean mHeaderEnabled;
    public int mHeaderBackgroundcolor;
    public int mHeaderHorizontalAlignGravity;
    public int mHeaderMarginLeft;
    public boolean mHeaderFloating;
    
    // Footer
    public boolean mFooterEnabled;
    public int mFooterBackgroundcolor;
    public int mFooterHorizontalAlignGravity;
    public int mFooterMarginLeft;
    public boolean mFooterFloating;


	/**
	 * Fills every field of this class from the settings of the given mode type, so calling it
	 * again with another type replaces all earlier values. It returns this, so a caller can
	 * create, fill and pass the object in one expression.
	 */
	public SwipeBaseElementUIParams generateParameters(BrowsingSettings.GBBrowsingModeType type, GBBaseBrowsingElementItem.BrowsingElementLocation location) {

		mBackgroundcolor = BrowsingSettings.getGBSettingsRootBrowsingBackgroundcolor(type);
		mBackgroundimage = BrowsingSettings.getGBSettingsRootBrowsingBackgroundimage(type);
		mBackgroundgradient = BrowsingSettings.getGBSettingsRootBrowsingBackgroundcolorgradient(type);
		mOverridableSelectedBackgroundcolor = BrowsingSettings.getGBSettingsRootBrowsingOverridableSelectedbackgroundcolor(type);
		mSelectedBackgroundimage = BrowsingSettings.getGBSettingsRootBrowsingBodySelectedbackgroundimage(type);
		mOverridableTitleFont = BrowsingSettings.getGBSettingsRootBrowsingOverridableTitlefont(type);
		mOverridableShowIcon = BrowsingSettings.getGBSettingsRootBrowsingOverridableShowicon(type);
		mOverridableIconSelectedcolor = BrowsingSettings.getGBSettingsRootBrowsingOverridableIconSelectedcolor(type);
		mOverridableIconNormalcolor = BrowsingSettings.getGBSettingsRootBrowsingOverridableIconNormalcolor(type);
		BrowsingSettings.getGBSettingsRootBrowsingOverridableIconSelectedtexture(type);
		BrowsingSettings.getGBSettingsRootBrowsingOverridableIconNormaltexture(type);

		// The converter gets CENTER_VERTICAL as its second argument. The horizontal conversion
		// below gets CENTER_HORIZONTAL.
		mBodyVerticalAlignGravity = Settings.convertVerticalSettingsAlignToGravity(BrowsingSettings.getGBSettingsRootBrowsingBodyVerticalalign(type), Gravity.CENTER_VERTICAL);
		mBodyCellheight = BrowsingSettings.getGBSettingsRootBrowsingBodyCellheight(type);
		// This must run before the header and footer conversions, which pass this field as their
		// second argument. If it ran later, they would get the value from a previous call, or 0 on
		// the first call.
		mBodyHorizontalAlignGravity = Settings.convertHorizontalSettingsAlignToGravity(BrowsingSettings.getGBSettingsRootBrowsingBodyHorizontalalign(type), Gravity.CENTER_HORIZONTAL);
		// Only the left margin is kept from the margin object. The header and footer do the same.
		mBodyMarginLeft = BrowsingSettings.getGBSettingsRootBrowsingBodyMargin(type).getLeftMargin();

        bulletBackgroundColor = BrowsingSettings.getGBSettingsRootBrowsingOverridableBulletbackgroundcolor(type);
        bulletColor = BrowsingSettings.getGBSettingsRootBrowsingOverridableBulletcolor(type);

        mHeaderEnabled = BrowsingSettings.getGBSettingsRootBrowsingHeaderEnabled(type);
        mHeaderBackgroundcolor = BrowsingSettings.getGBSettingsRootBrowsingHeaderBackgroundColor(type);
        mHeaderFloating = BrowsingSettings.getGBSettingsRootBrowsingHeaderFloating(type);
        // The body horizontal gravity computed above is passed as the second argument here. The
        // footer conversion below does the same.
        mHeaderHorizontalAlignGravity = Settings.convertHorizontalSettingsAlignToGravity(BrowsingSettings.getGBSettingsRootBrowsingHeaderHotizontalalign(type), mBodyHorizontalAlignGravity);
        mHeaderMarginLeft = BrowsingSettings.getGBSettingsRootBrowsingHeaderMargin(type).getLeftMargin();

        mFooterEnabled = BrowsingSettings.getGBSettingsRootBrowsingFooterEnabled(type);
        mFooterBackgroundcolor = BrowsingSettings.getGBSettingsRootBrowsingFooterBackgroundcolor(type);
        mFooterFloating = BrowsingSettings.getGBSettingsRootBrowsingFooterFloating(type);
        mFooterHorizontalAlignGravity = Settings.convertHorizontalSettingsAlignToGravity(BrowsingSettings.getGBSettingsRootBrowsingFooterHorizontalalign(type), mBodyHorizontalAlignGravity);
        mFooterMarginLeft = BrowsingSettings.getGBSettingsRootBrowsingFooterMargin(type).getLeftMargin();

        BrowsingSettings.getGBSettingsRootBrowsingAlwaysopen(type);
		BrowsingSettings.getGBSettingsRootBrowsingShowshadow(type);
        BrowsingSettings.getGBSettingsRootBrowsingContentopacity(type);

		return this;
	}

}
