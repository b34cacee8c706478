/*
 * Turns a widget's list of items into the matching list of recycler indicators, one new indicator
 * per item that can be matched. getGBWidgetIndicatorsList walks the items in order and asks
 * getWidgetIndicator for each one, dropping null answers, so the result keeps the items' order but
 * can be shorter. getWidgetIndicator tries a fixed order: the item's class, then its item type
 * number, then the commerce module bridge, then the ads module bridge. No state is kept between
 * calls.
 */
package com.obvizo.v2.core.widgets;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.widgets.common.header.data.GBWidgetHeader;
import com.obvizo.v2.core.widgets.common.header.indicators.GBWidgetHeaderIndicator;
import com.obvizo.v2.core.widgets.content.indicators.GBWidgetContentHighlightIndicator;
import com.obvizo.v2.core.widgets.content.indicators.GBWidgetContentIndicator;
import com.obvizo.v2.core.widgets.content.indicators.GBWidgetHighlightStaticIndicator;
import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;
import com.obvizo.v2.core.widgets.content.maps.indicators.GBWidgetMapViewIndicator;
import com.obvizo.v2.core.widgets.content.newsletter.indicators.GBWidgetNewsletterIndicator;
import com.obvizo.v2.core.widgets.content.photos.indicators.GBWidgetPhotoBannerClassicIndicator;
import com.obvizo.v2.core.widgets.content.photos.indicators.GBWidgetPhotoBannerMinimalIndicator;
import com.obvizo.v2.core.widgets.content.photos.indicators.GBWidgetPhotoBannerPolaroidIndicator;
import com.obvizo.v2.core.widgets.content.photos.indicators.GBWidgetPhotoBannerVisualIndicator;
import com.obvizo.v2.core.widgets.content.photos.indicators.GBWidgetPhotoEdgeToEdgeIndicator;
import com.obvizo.v2.core.widgets.content.separator.indicators.GBWidgetSeparatorIndicator;
import com.obvizo.v2.core.widgets.content.users.indicators.GBWidgetUserBannerClassicIndicator;
import com.obvizo.v2.core.widgets.content.users.indicators.GBWidgetUserListClassicIndicator;
import com.obvizo.v2.core.widgets.custom.indicators.GBWidgetHtmlIndicator;
import com.obvizo.v2.core.widgets.navigation.indicators.GBWidgetNavigationIndicator;
import com.obvizo.v2.core.widgets.navigation.indicators.GBWidgetRemoteGridNavigationIndicator;
import com.obvizo.v2.core.widgets.search.indicators.GBWidgetSearchIndicator;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives each widget item the indicator of its type: the header, the banner and the app's own item types, else the
 * commerce module's, then the ads module's; an item no one knows is left out.
 */
public class WidgetIndicatorFactory {

    /**
     * Item type of separator items. Case labels in the switch below must be distinct constants, so
     * this value may not equal any other item type constant listed there, or the class won't
     * compile.
     */
    public static final int SEPARATOR = 90;

    /**
     * Returns a new list on every call: an empty items list gives an empty result, and a null list
     * throws on the for-each.
     */
    public static List<GBRecyclerViewIndicator> getGBWidgetIndicatorsList(List<GBWidgetItem> items) {
        List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
        for (GBWidgetItem item : items) {
            // A null indicator means neither the built-in types nor an active module knows the
            // item, so the item gets no cell.
            WidgetBaseIndicator indicator = getWidgetIndicator(item);
            if (indicator != null) {
                indicators.add(indicator);
            }
        }
        return indicators;
    }

    private static WidgetBaseIndicator getWidgetIndicator(GBWidgetItem item) {
        // The class checks run before the type switch, so a header or banner item gets its own
        // indicator whatever type number it carries, and never reaches the modules.
        if (item instanceof GBWidgetHeader) {
            return new GBWidgetHeaderIndicator(item);
        }
        if (item instanceof GBWidgetBannerItem) {
            return new GBWidgetBannerIndicator(item);
        }
        // Several type numbers fall through to the same indicator. For example, every navigation
        // layout from VISUAL to SHORTCUT shares GBWidgetNavigationIndicator, and ROW, CARD, BLOCK
        // and BANNER_PAGE share GBWidgetContentIndicator.
        switch (item.getWidgetItemType()) {
            case GBWidgetNavigationIndicator.VISUAL:
            case GBWidgetNavigationIndicator.GRID:
            case GBWidgetNavigationIndicator.VISUAL_ICON:
            case GBWidgetNavigationIndicator.GRID_ICON:
            case GBWidgetNavigationIndicator.BANNER_PAGE:
            case GBWidgetNavigationIndicator.SHORTCUT:
                return new GBWidgetNavigationIndicator(item);
            case GBWidgetRemoteGridNavigationIndicator.REMOTE_GRID:
                return new GBWidgetRemoteGridNavigationIndicator(item);
            case SEPARATOR:
                return new GBWidgetSeparatorIndicator(item);
            case WidgetLoaderContentShape.ROW:
            case WidgetLoaderContentShape.CARD:
            case WidgetLoaderContentShape.BLOCK:
            case WidgetLoaderContentShape.BANNER_PAGE:
                return new GBWidgetContentIndicator(item);
            case WidgetLoaderContentShape.MAP_VIEW:
                return new GBWidgetMapViewIndicator(item);
            case WidgetLoaderContentShape.HIGHLIGHT_STATIC:
            case WidgetLoaderContentShape.HIGHLIGHT_STATIC_UNE:
                return new GBWidgetHighlightStaticIndicator(item);
            case WidgetLoaderContentShape.HIGHLIGHT:
                return new GBWidgetContentHighlightIndicator(item);
            case WidgetLoaderContentShape.PHOTO_BANNER_CLASSIC:
                return new GBWidgetPhotoBannerClassicIndicator(item);
            case WidgetLoaderContentShape.PHOTO_BANNER_MINIMAL:
                return new GBWidgetPhotoBannerMinimalIndicator(item);
            case WidgetLoaderContentShape.PHOTO_BANNER_POLAROID:
                return new GBWidgetPhotoBannerPolaroidIndicator(item);
            case WidgetLoaderContentShape.PHOTO_BANNER_VISUAL:
                return new GBWidgetPhotoBannerVisualIndicator(item);
            case WidgetLoaderContentShape.PHOTO_EDGE_TO_EDGE:
                return new GBWidgetPhotoEdgeToEdgeIndicator(item);
            case WidgetLoaderContentShape.USER_BANNER_CLASSIC:
                // The user banner also gets the ordinal of the widget's thumb format, which is
                // SQUARE's ordinal when the setting is absent. An ordinal follows the enum's
                // declaration order, so reordering ThumbFormat changes this number.
                return new GBWidgetUserBannerClassicIndicator(item, WidgetsSettings.getGbsettingsWidgetsThumbformat(item.getWidgetId()).ordinal());
            case WidgetLoaderContentShape.USER_LIST:
                return new GBWidgetUserListClassicIndicator(item);
            case GBWidgetSearchIndicator.SEARCH:
                return new GBWidgetSearchIndicator(item);
            case GBWidgetHtmlIndicator.HTML:
                return new GBWidgetHtmlIndicator(item);
            case GBWidgetNewsletterIndicator.NEWSLETTER:
                return new GBWidgetNewsletterIndicator(item);
            // Unknown types leave the switch rather than returning, so the module bridges below
            // get a chance at them.
            default:
                break;
        }
        WidgetBaseIndicator indicator = null;
        // The commerce module is asked first, and only when it is activated.
        if (GBCommerceModuleManager.getInstance().isModuleActivated()) {
            indicator = GBCommerceModuleManager.getInstance().getBridgeImplementation().getWidgetsFactoryModule().getWidgetIndicator(item);
        }
        // The ads module is asked only when commerce is off or returned null for this item, so
        // commerce wins if both know the type.
        if (indicator == null && AdsModuleManager.getInstance().isModuleActivated()) {
            indicator = AdsModuleManager.getInstance().getBridgeImplementation().getWidgetFactory().getWidgetIndicator(item);
        }
        // May be null, which the list builder above filters out.
        return indicator;
    }
}
