/*
 * Static entry point that picks the indicator factory for a browsing mode and returns its
 * indicator lists. Each call creates a new factory for the given mode. For header, body and footer
 * lists it also marks the final indicator as the last in its group. A null or unsupported mode
 * yields an empty list.
 */
package com.obvizo.v2.core.roots.indicators;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.indicators.little_swipe.LittleSwipeBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.oldgrid.OldGridBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.slate.SlateBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.swipe.SwipeBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.tabbar.TabBarBrowsingIndicatorFactory;

import java.util.ArrayList;
import java.util.List;

public class BrowsingIndicatorsManager {

    /**
     * Maps each supported mode to a new factory; null or any mode not listed returns null.
     */
    private static AbsBrowsingIndicatorFactory getIndicatorFactoryByBrowsingModeType(final BrowsingSettings.GBBrowsingModeType pGBBrowsingModeType) {
        if (pGBBrowsingModeType != null) {
            switch (pGBBrowsingModeType) {
                case BROWSING_MODE_SLATE:
                    return new SlateBrowsingIndicatorFactory(pGBBrowsingModeType);
                case BROWSING_MODE_TABBAR:
                    return new TabBarBrowsingIndicatorFactory(pGBBrowsingModeType);
                case BROWSING_MODE_SWIPE:
                    return new SwipeBrowsingIndicatorFactory(pGBBrowsingModeType);
                case BROWSING_MODE_OLDGRID:
                    return new OldGridBrowsingIndicatorFactory(pGBBrowsingModeType);
                case BROWSING_MODE_LITTLE_SWIPE:
                    return new LittleSwipeBrowsingIndicatorFactory(pGBBrowsingModeType);
                default:
                    break;
            }
        }
        return null;
    }

    public static List<GBBaseBrowsingElementIndicator> getHeaderListIndicators(final BrowsingSettings.GBBrowsingModeType pGBBrowsingModeType) {
        // A new factory is created per call, so no state carries over between calls.
        AbsBrowsingIndicatorFactory indicatorFactory = getIndicatorFactoryByBrowsingModeType(pGBBrowsingModeType);

        if (indicatorFactory != null) {
            List<GBBaseBrowsingElementIndicator> list = indicatorFactory.getHeaderListIndicators();
            // The empty check avoids indexing at -1 when a group has no elements.
            if (!list.isEmpty()) {
                // Example: with three header indicators, only the one at index 2 gets the flag.
                list.get(list.size() - 1).setTheLastInTheGroup(true);
            }
            return list;
        }
        // A null or unsupported mode gives a new empty list rather than null.
        return new ArrayList<>();
    }

    public static List<GBBaseBrowsingElementIndicator> getBodyListIndicators(final BrowsingSettings.GBBrowsingModeType pGBBrowsingModeType) {
        AbsBrowsingIndicatorFactory indicatorFactory = getIndicatorFactoryByBrowsingModeType(pGBBrowsingModeType);

        if (indicatorFactory != null) {
            List<GBBaseBrowsingElementIndicator> list = indicatorFactory.getBodyListIndicators();
            if (!list.isEmpty()) {
                list.get(list.size() - 1).setTheLastInTheGroup(true);
            }
            return list;
        }
        return new ArrayList<>();
    }

    public static List<GBBaseBrowsingElementIndicator> getFooterListIndicators(final BrowsingSettings.GBBrowsingModeType pGBBrowsingModeType) {
        AbsBrowsingIndicatorFactory indicatorFactory = getIndicatorFactoryByBrowsingModeType(pGBBrowsingModeType);

        if (indicatorFactory != null) {
            List<GBBaseBrowsingElementIndicator> list = indicatorFactory.getFooterListIndicators();
            if (!list.isEmpty()) {
                list.get(list.size() - 1).setTheLastInTheGroup(true);
            }
            return list;
        }
        return new ArrayList<>();
    }

    public static List<GBBaseBrowsingElementIndicator> getRootListIndicators(final BrowsingSettings.GBBrowsingModeType pGBBrowsingModeType) {
        AbsBrowsingIndicatorFactory indicatorFactory = getIndicatorFactoryByBrowsingModeType(pGBBrowsingModeType);

        if (indicatorFactory != null) {
            // Unlike the other groups, root lists get no last-in-group flag.
            return indicatorFactory.getRootListIndicators();
        }
        return new ArrayList<>();
    }
}
