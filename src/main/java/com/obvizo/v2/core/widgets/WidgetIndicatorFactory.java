package com.obvizo.v2.core.widgets;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.widgets.common.header.data.GBWidgetHeader;
import com.obvizo.v2.core.widgets.common.header.indicators.GBWidgetHeaderIndicator;
import com.obvizo.v2.core.widgets.content.separator.indicators.GBWidgetSeparatorIndicator;
import com.obvizo.v2.core.widgets.navigation.indicators.GBWidgetNavigationIndicator;
import com.obvizo.v2.core.widgets.navigation.indicators.GBWidgetRemoteGridNavigationIndicator;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives each widget item the indicator of its type: the header, the banner and the app's own item types, else the
 * commerce module's, then the ads module's; an item no one knows is left out.
 */
public class WidgetIndicatorFactory {

    public static final int SEPARATOR = 90;

    public static List<GBRecyclerViewIndicator> getGBWidgetIndicatorsList(List<GBWidgetItem> items) {
        List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
        for (GBWidgetItem item : items) {
            WidgetBaseIndicator indicator = getWidgetIndicator(item);
            if (indicator != null) {
                indicators.add(indicator);
            }
        }
        return indicators;
    }

    private static WidgetBaseIndicator getWidgetIndicator(GBWidgetItem item) {
        if (item instanceof GBWidgetHeader) {
            return new GBWidgetHeaderIndicator(item);
        }
        if (item instanceof GBWidgetBannerItem) {
            return new GBWidgetBannerIndicator(item);
        }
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
            default:
                break;
        }
        WidgetBaseIndicator indicator = null;
        if (GBCommerceModuleManager.getInstance().isModuleActivated()) {
            indicator = GBCommerceModuleManager.getInstance().getBridgeImplementation().getWidgetsFactoryModule().getWidgetIndicator(item);
        }
        if (indicator == null && AdsModuleManager.getInstance().isModuleActivated()) {
            indicator = AdsModuleManager.getInstance().getBridgeImplementation().getWidgetFactory().getWidgetIndicator(item);
        }
        return indicator;
    }
}
