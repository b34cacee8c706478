/*
 * Maps a widget id to a loader object that builds that widget. The public entry point reads the
 * widget's numeric type and template from WidgetsSettings, picks one type-specific helper by the
 * type, and that helper picks a concrete loader class by the template. Each helper either
 * constructs a new loader with the same context, id and listener, or returns null. A null from the
 * type switch, whether from an unlisted type or from a helper that declined the template or
 * section, sends the request to the Commerce bridge module and then to the Ads bridge module, each
 * only while it reports itself activated.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.v2.core.widgets.content.articles.loaders.WidgetLoaderArticleBannerClassic;
import com.obvizo.v2.core.widgets.content.articles.loaders.WidgetLoaderArticleBannerMinimal;
import com.obvizo.v2.core.widgets.content.articles.loaders.WidgetLoaderArticleBannerPolaroid;
import com.obvizo.v2.core.widgets.content.articles.loaders.WidgetLoaderArticleBannerVisual;
import com.obvizo.v2.core.widgets.content.articles.loaders.WidgetLoaderArticleHighlightGrid;
import com.obvizo.v2.core.widgets.content.articles.loaders.WidgetLoaderArticleHighlightUneGrid;
import com.obvizo.v2.core.widgets.content.articles.loaders.WidgetLoaderArticleListCard;
import com.obvizo.v2.core.widgets.content.articles.loaders.WidgetLoaderArticleListClassic;
import com.obvizo.v2.core.widgets.content.articles.loaders.WidgetLoaderArticleListSplit;
import com.obvizo.v2.core.widgets.content.articles.loaders.WidgetLoaderArticleListUneClassic;
import com.obvizo.v2.core.widgets.content.events.loaders.BaseWidgetLoaderEvent;
import com.obvizo.v2.core.widgets.content.events.loaders.WidgetLoaderEventBannerMinimal;
import com.obvizo.v2.core.widgets.content.events.loaders.WidgetLoaderEventBannerPolaroid;
import com.obvizo.v2.core.widgets.content.events.loaders.WidgetLoaderEventBannerVisual;
import com.obvizo.v2.core.widgets.content.events.loaders.WidgetLoaderEventHighlightGrid;
import com.obvizo.v2.core.widgets.content.events.loaders.WidgetLoaderEventHighlightUneGrid;
import com.obvizo.v2.core.widgets.content.events.loaders.WidgetLoaderEventListCard;
import com.obvizo.v2.core.widgets.content.events.loaders.WidgetLoaderEventListClassic;
import com.obvizo.v2.core.widgets.content.events.loaders.WidgetLoaderEventListSplit;
import com.obvizo.v2.core.widgets.content.events.loaders.WidgetLoaderEventListUneClassic;
import com.obvizo.v2.core.widgets.content.live.loaders.WidgetLoaderLiveBannerClassic;
import com.obvizo.v2.core.widgets.content.live.loaders.WidgetLoaderLiveBannerMinimal;
import com.obvizo.v2.core.widgets.content.maps.loaders.WidgetLoaderMapBannerMinimal;
import com.obvizo.v2.core.widgets.content.maps.loaders.WidgetLoaderMapBannerPolaroid;
import com.obvizo.v2.core.widgets.content.maps.loaders.WidgetLoaderMapBannerVisual;
import com.obvizo.v2.core.widgets.content.maps.loaders.WidgetLoaderMapHighlightGrid;
import com.obvizo.v2.core.widgets.content.maps.loaders.WidgetLoaderMapHighlightUneGrid;
import com.obvizo.v2.core.widgets.content.maps.loaders.WidgetLoaderMapListCard;
import com.obvizo.v2.core.widgets.content.maps.loaders.WidgetLoaderMapListClassic;
import com.obvizo.v2.core.widgets.content.maps.loaders.WidgetLoaderMapListSplit;
import com.obvizo.v2.core.widgets.content.maps.loaders.WidgetLoaderMapListVisual;
import com.obvizo.v2.core.widgets.content.maps.loaders.WidgetLoaderMapView;
import com.obvizo.v2.core.widgets.content.newsletter.loaders.WidgetLoaderNewsletterClassic;
import com.obvizo.v2.core.widgets.content.photos.loaders.WidgetLoaderPhotosBannerClassic;
import com.obvizo.v2.core.widgets.content.photos.loaders.WidgetLoaderPhotosBannerMinimal;
import com.obvizo.v2.core.widgets.content.photos.loaders.WidgetLoaderPhotosBannerPolaroid;
import com.obvizo.v2.core.widgets.content.photos.loaders.WidgetLoaderPhotosBannerVisual;
import com.obvizo.v2.core.widgets.content.photos.loaders.WidgetLoaderPhotosHighlightGrid;
import com.obvizo.v2.core.widgets.content.photos.loaders.WidgetLoaderPhotosHighlightUneGrid;
import com.obvizo.v2.core.widgets.content.photos.loaders.WidgetLoaderPhotosListEdgeToEdge;
import com.obvizo.v2.core.widgets.content.photos.loaders.WidgetLoaderPhotosListGrid;
import com.obvizo.v2.core.widgets.content.podcast.loaders.WidgetLoaderPodcastBannerMinimal;
import com.obvizo.v2.core.widgets.content.podcast.loaders.WidgetLoaderPodcastBannerPolaroid;
import com.obvizo.v2.core.widgets.content.podcast.loaders.WidgetLoaderPodcastBannerVisual;
import com.obvizo.v2.core.widgets.content.podcast.loaders.WidgetLoaderPodcastHighlightGrid;
import com.obvizo.v2.core.widgets.content.podcast.loaders.WidgetLoaderPodcastHighlightUneGrid;
import com.obvizo.v2.core.widgets.content.podcast.loaders.WidgetLoaderPodcastListCard;
import com.obvizo.v2.core.widgets.content.podcast.loaders.WidgetLoaderPodcastListCardSplit;
import com.obvizo.v2.core.widgets.content.podcast.loaders.WidgetLoaderPodcastListClassic;
import com.obvizo.v2.core.widgets.content.podcast.loaders.WidgetLoaderPodcastListUneClassic;
import com.obvizo.v2.core.widgets.content.separator.loaders.WidgetLoaderSeparator;
import com.obvizo.v2.core.widgets.content.users.loaders.WidgetLoaderUserBannerClassicRounded;
import com.obvizo.v2.core.widgets.content.users.loaders.WidgetLoaderUsersListClassic;
import com.obvizo.v2.core.widgets.content.videos.loaders.WidgetLoaderVideoBannerClassic;
import com.obvizo.v2.core.widgets.content.videos.loaders.WidgetLoaderVideoBannerMinimal;
import com.obvizo.v2.core.widgets.content.videos.loaders.WidgetLoaderVideoBannerPolaroid;
import com.obvizo.v2.core.widgets.content.videos.loaders.WidgetLoaderVideoBannerVisual;
import com.obvizo.v2.core.widgets.content.videos.loaders.WidgetLoaderVideoHighlightGrid;
import com.obvizo.v2.core.widgets.content.videos.loaders.WidgetLoaderVideoHighlightUneGrid;
import com.obvizo.v2.core.widgets.content.videos.loaders.WidgetLoaderVideoListCard;
import com.obvizo.v2.core.widgets.content.videos.loaders.WidgetLoaderVideoListClassic;
import com.obvizo.v2.core.widgets.content.videos.loaders.WidgetLoaderVideoListSplit;
import com.obvizo.v2.core.widgets.content.videos.loaders.WidgetLoaderVideoListUneClassic;
import com.obvizo.v2.core.widgets.custom.loaders.WidgetLoaderHtmlClassic;
import com.obvizo.v2.core.widgets.navigation.loaders.WidgetLoaderBannerNavigationBigCarousel;
import com.obvizo.v2.core.widgets.navigation.loaders.WidgetLoaderBannerNavigationBigSlideshow;
import com.obvizo.v2.core.widgets.navigation.loaders.WidgetLoaderBannerNavigationSmallCarousel;
import com.obvizo.v2.core.widgets.navigation.loaders.WidgetLoaderBannerNavigationSmallSlideshow;
import com.obvizo.v2.core.widgets.navigation.loaders.WidgetLoaderListNavigationGrid;
import com.obvizo.v2.core.widgets.navigation.loaders.WidgetLoaderListNavigationGridIcon;
import com.obvizo.v2.core.widgets.navigation.loaders.WidgetLoaderListNavigationShortcuts;
import com.obvizo.v2.core.widgets.navigation.loaders.WidgetLoaderListNavigationVisual;
import com.obvizo.v2.core.widgets.navigation.loaders.WidgetLoaderListNavigationVisualIcon;
import com.obvizo.v2.core.widgets.navigation.loaders.WidgetLoaderRemoteNavigationGrid;
import com.obvizo.v2.core.widgets.search.loaders.WidgetLoaderSearchClassic;
import com.obvizo.v2.core.widgets.social.loaders.WidgetLoaderSocial;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager;

/**
 * Has only static methods and no fields, so no instance is needed and the class keeps no state of
 * its own between calls.
 */
public class WidgetsFactory {

    /**
     * Returns a new loader for widgetId, or null when neither the core switch nor an activated
     * bridge module produces one, so callers must handle null. Example: type 6 with template 5
     * goes to createPhotoWidget and returns a WidgetLoaderPhotosListEdgeToEdge. Type 19 with
     * template 3 gets null from createSocialWidget, so Commerce is asked if activated, then Ads if
     * the result is still null and Ads is activated, and null comes back when both are off.
     */
    public static WidgetLoader createWidgetLoader(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener) {
        // Both values are read before dispatch, but the template only matters inside the helper
        // for the chosen type. The same template number can mean different loaders across types: 8
        // is the navigation grid for type 9 but the photo grid for type 6.
        int widgetType = WidgetsSettings.getGbsettingsWidgetsType(widgetId);
        int widgetTemplate = WidgetsSettings.getGbsettingsWidgetsTemplate(widgetId);

        // Starts as null so that any type with no case below, such as 11 to 16, negative values or
        // values above 20, falls through to the module fallbacks.
        WidgetLoader widget = null;

        // Types 1 to 10 and 17 to 20 each map to exactly one helper. The helpers for types 3, 7,
        // 9, 10, 17, 18 and 19 can return null. Those for types 1, 2, 4, 5, 6, 8 and 20 always end
        // in a constructed loader.
        switch (widgetType) {
            case 1:
                widget = createArticleWidget(context, widgetId, listener, widgetTemplate);
                break;

            case 2:
                widget = createVideoWidget(context, widgetId, listener, widgetTemplate);
                break;

            case 3:
                widget = createLiveWidget(context, widgetId, listener, widgetTemplate);
                break;

            case 4:
                widget = createMapWidget(context, widgetId, listener, widgetTemplate);
                break;

            case 5:
                widget = createEventWidget(context, widgetId, listener, widgetTemplate);
                break;

            case 6:
                widget = createPhotoWidget(context, widgetId, listener, widgetTemplate);
                break;

            case 7:
                widget = createSoundWidget(context, widgetId, listener, widgetTemplate);
                break;

            case 8:
                widget = createUserWidget(context, widgetId, listener, widgetTemplate);
                break;

            case 9:
                widget = createNavigationWidget(context, widgetId, listener, widgetTemplate);
                break;

            case 10:
                widget = createNewsletterWidget(context, widgetId, listener, widgetTemplate);
                break;

            case 17:
                widget = createSearchWidget(context, widgetId, listener, widgetTemplate);
                break;

            case 18:
                widget = createSeparatorWidget(context, widgetId, listener, widgetTemplate);
                break;

            case 19:
                widget = createSocialWidget(context, widgetId, listener, widgetTemplate);
                break;

            case 20:
                widget = createHtmlWidget(context, widgetId, listener, widgetTemplate);
                break;

            // Type 0 is listed only to make its route explicit; it behaves the same as any
            // unlisted type and leaves widget null.
            case 0:
                // "unknown" handled after the switch statement as commerce / ads modules json widgets
                break;
        }

        //Try create widget in Commerce bridge module, if it has not been handled above
        if (widget == null && GBCommerceModuleManager.getInstance().isModuleActivated()) {
            // Commerce gets the first claim on unhandled widgets, and whatever it returns,
            // including null, stands unless Ads is consulted next. Only the original context, id
            // and listener are passed on; the type and template read above are not.
            widget = GBCommerceModuleManager.getInstance().getBridgeImplementation().getWidgetsFactoryModule().createWidgetLoader(context, widgetId, listener);
        }

        //Try create widget in Ads bridge module, if neither core nor Commerce widgets has been handled above
        if (widget == null && AdsModuleManager.getInstance().isModuleActivated()) {
            // Reached only when widget is still null after the Commerce step, so an activated Ads
            // module never replaces a core or Commerce loader. Its result is returned as is,
            // possibly null.
            widget = AdsModuleManager.getInstance().getBridgeImplementation().getWidgetFactory().createWidgetLoader(context, widgetId, listener);
        }

        return widget;
    }

    /**
     * Social widgets are built only for template 2. Any other template returns null, which hands
     * the widget to the module fallbacks in createWidgetLoader.
     */
    private static WidgetLoader createSocialWidget(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener, int widgetTemplate) {
        WidgetLoader widget;
        switch (widgetTemplate) {
            case 2:
                widget = new WidgetLoaderSocial(context, widgetId, listener);
                break;

            default:
                widget = null;
                break;
        }

        return widget;
    }

    /**
     * Templates 2 and 22 both build the same classic newsletter loader. Any other template returns
     * null and falls through to the module fallbacks.
     */
    private static WidgetLoader createNewsletterWidget(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener, int widgetTemplate) {
        WidgetLoader widget;
        switch (widgetTemplate) {
            case 2:
            case 22:
                widget = new WidgetLoaderNewsletterClassic(context, widgetId, listener);
                break;

            default:
                widget = null;
                break;
        }

        return widget;
    }

    /**
     * Only template 2 yields a separator loader; every other template returns null.
     */
    private static WidgetLoader createSeparatorWidget(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener, int widgetTemplate) {
        WidgetLoader widget;
        switch (widgetTemplate) {
            case 2:
                widget = new WidgetLoaderSeparator(context, widgetId, listener);
                break;

            default:
                widget = null;
                break;
        }

        return widget;
    }

    /**
     * Navigation has its own template set and no default loader. Templates 14 to 17 choose the
     * slideshow and carousel banners, 6 to 9 the visual and grid lists with and without icons, 25
     * the shortcuts list and 20 the remote grid. Any other value, including 2, returns null.
     */
    private static WidgetLoader createNavigationWidget(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener, int widgetTemplate) {
        WidgetLoader widget;
        switch (widgetTemplate) {
            case 14:
                widget = new WidgetLoaderBannerNavigationSmallSlideshow(context, widgetId, listener);
                break;

            case 15:
                widget = new WidgetLoaderBannerNavigationBigSlideshow(context, widgetId, listener);
                break;

            case 16:
                widget = new WidgetLoaderBannerNavigationSmallCarousel(context, widgetId, listener);
                break;

            case 17:
                widget = new WidgetLoaderBannerNavigationBigCarousel(context, widgetId, listener);
                break;

            case 6:
                widget = new WidgetLoaderListNavigationVisual(context, widgetId, listener);
                break;

            case 7:
                widget = new WidgetLoaderListNavigationVisualIcon(context, widgetId, listener);
                break;

            case 8:
                widget = new WidgetLoaderListNavigationGrid(context, widgetId, listener);
                break;

            case 9:
                widget = new WidgetLoaderListNavigationGridIcon(context, widgetId, listener);
                break;

            case 25:
                widget = new WidgetLoaderListNavigationShortcuts(context, widgetId, listener);
                break;

            case 20:
                widget = new WidgetLoaderRemoteNavigationGrid(context, widgetId, listener);
                break;

            // Returning null here, rather than a fallback layout, means an unknown navigation
            // template is still offered to the Commerce and Ads factories.
            default:
                widget = null;
                break;
        }

        return widget;
    }

    /**
     * Articles never return null. Known templates pick a banner (10 to 13), the une list (1), the
     * card list (4), the split list (3) or one of the highlight grids (18, 19), and template 2
     * shares its branch with every unmatched value. So an article widget with template 21 becomes
     * a WidgetLoaderArticleListClassic and never reaches the module fallbacks.
     */
    private static WidgetLoader createArticleWidget(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener, int widgetTemplate) {
        // Declared as WidgetLoaderContent, so every class assigned below must be of that type; the
        // method still returns it as a plain WidgetLoader.
        WidgetLoaderContent widget;
        switch (widgetTemplate) {
            case 10:
                widget = new WidgetLoaderArticleBannerVisual(context, widgetId, listener);
                break;

            case 11:
                widget = new WidgetLoaderArticleBannerMinimal(context, widgetId, listener);
                break;

            case 12:
                widget = new WidgetLoaderArticleBannerPolaroid(context, widgetId, listener);
                break;

            case 13:
                widget = new WidgetLoaderArticleBannerClassic(context, widgetId, listener);
                break;

            case 1:
                widget = new WidgetLoaderArticleListUneClassic(context, widgetId, listener);
                break;

            case 4:
                widget = new WidgetLoaderArticleListCard(context, widgetId, listener);
                break;

            case 18:
                widget = new WidgetLoaderArticleHighlightUneGrid(context, widgetId, listener);
                break;

            case 19:
                widget = new WidgetLoaderArticleHighlightGrid(context, widgetId, listener);
                break;

            case 3:
                widget = new WidgetLoaderArticleListSplit(context, widgetId, listener);
                break;

            // The case 2 label marks the classic list as both an explicit choice and the fallback;
            // removing that label alone would not change the result for template 2.
            case 2:
            default:
                widget = new WidgetLoaderArticleListClassic(context, widgetId, listener);
                break;
        }

        return widget;
    }

    /**
     * Uses the same template numbering as articles, case for case, with each article loader
     * swapped for its video counterpart. As with articles, unmatched templates fall to the classic
     * list, so this never returns null.
     */
    private static WidgetLoader createVideoWidget(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener, int widgetTemplate) {
        WidgetLoaderContent widget;
        switch (widgetTemplate) {
            case 10:
                widget = new WidgetLoaderVideoBannerVisual(context, widgetId, listener);
                break;

            case 11:
                widget = new WidgetLoaderVideoBannerMinimal(context, widgetId, listener);
                break;

            case 12:
                widget = new WidgetLoaderVideoBannerPolaroid(context, widgetId, listener);
                break;

            case 13:
                widget = new WidgetLoaderVideoBannerClassic(context, widgetId, listener);
                break;

            case 1:
                widget = new WidgetLoaderVideoListUneClassic(context, widgetId, listener);
                break;

            case 4:
                widget = new WidgetLoaderVideoListCard(context, widgetId, listener);
                break;

            case 18:
                widget = new WidgetLoaderVideoHighlightUneGrid(context, widgetId, listener);
                break;

            case 19:
                widget = new WidgetLoaderVideoHighlightGrid(context, widgetId, listener);
                break;

            case 3:
                widget = new WidgetLoaderVideoListSplit(context, widgetId, listener);
                break;

            case 2:
            default:
                widget = new WidgetLoaderVideoListClassic(context, widgetId, listener);
                break;
        }

        return widget;
    }

    /**
     * Events follow the article numbering except that template 13 has no classic banner case.
     * Unmatched templates, 13 included, fall back to the minimal banner rather than the classic
     * list. Template 2 has its own case here, so changing the default would not affect it.
     */
    private static WidgetLoader createEventWidget(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener, int widgetTemplate) {
        // Typed as BaseWidgetLoaderEvent rather than WidgetLoaderContent, so each event loader
        // assigned below must be of that type.
        BaseWidgetLoaderEvent widget;
        switch (widgetTemplate) {
            case 10:
                widget = new WidgetLoaderEventBannerVisual(context, widgetId, listener);
                break;

            case 11:
                widget = new WidgetLoaderEventBannerMinimal(context, widgetId, listener);
                break;

            case 12:
                widget = new WidgetLoaderEventBannerPolaroid(context, widgetId, listener);
                break;

            case 1:
                widget = new WidgetLoaderEventListUneClassic(context, widgetId, listener);
                break;

            case 4:
                widget = new WidgetLoaderEventListCard(context, widgetId, listener);
                break;

            case 18:
                widget = new WidgetLoaderEventHighlightUneGrid(context, widgetId, listener);
                break;

            case 19:
                widget = new WidgetLoaderEventHighlightGrid(context, widgetId, listener);
                break;

            case 3:
                widget = new WidgetLoaderEventListSplit(context, widgetId, listener);
                break;

            case 2:
                widget = new WidgetLoaderEventListClassic(context, widgetId, listener);
                break;

            // Example: template 11 and an unknown template such as 21 both produce
            // WidgetLoaderEventBannerMinimal, so an event widget never returns null.
            default:
                widget = new WidgetLoaderEventBannerMinimal(context, widgetId, listener);
                break;
        }

        return widget;
    }

    /**
     * Looks up the widget's section id and that section's service, and returns null whenever the
     * service is not LIVEPLUS, whatever the template. That null sends the widget on to the module
     * fallbacks; for LIVEPLUS sections the method always returns a loader.
     */
    private static WidgetLoader createLiveWidget(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener, int widgetTemplate) {
        // Starts as null because the switch that assigns it runs only inside the service check.
        WidgetLoader widget = null;

        // Only LIVEPLUS sections get a live widget
        if (Settings.getGbsettingsSectionsService(WidgetsSettings.getGbsettingsWidgetsSectionid(widgetId)) == SettingsConstants.Service.LIVEPLUS) {

            // Only template 11 chooses the minimal banner; 13 and every other template produce the
            // classic live banner.
            switch (widgetTemplate) {
                case 13:
                    widget = new WidgetLoaderLiveBannerClassic(context, widgetId, listener);
                    break;

                case 11:
                    widget = new WidgetLoaderLiveBannerMinimal(context, widgetId, listener);
                    break;

                default:
                    widget = new WidgetLoaderLiveBannerClassic(context, widgetId, listener);
                    break;
            }

        }

        return widget;
    }

    /**
     * Maps share the article numbers for banners 10 to 12, card 4, split 3 and highlight grids 18
     * and 19. Template 6 selects the visual map list and 21 the map view. Unmatched templates fall
     * to the classic list, so this never returns null.
     */
    private static WidgetLoader createMapWidget(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener, int widgetTemplate) {
        WidgetLoaderContent widget;
        switch (widgetTemplate) {
            case 10:
                widget = new WidgetLoaderMapBannerVisual(context, widgetId, listener);
                break;

            case 11:
                widget = new WidgetLoaderMapBannerMinimal(context, widgetId, listener);
                break;

            case 12:
                widget = new WidgetLoaderMapBannerPolaroid(context, widgetId, listener);
                break;

            case 4:
                widget = new WidgetLoaderMapListCard(context, widgetId, listener);
                break;

            case 3:
                widget = new WidgetLoaderMapListSplit(context, widgetId, listener);
                break;

            case 18:
                widget = new WidgetLoaderMapHighlightUneGrid(context, widgetId, listener);
                break;

            case 19:
                widget = new WidgetLoaderMapHighlightGrid(context, widgetId, listener);
                break;

            case 6:
                widget = new WidgetLoaderMapListVisual(context, widgetId, listener);
                break;

            // Among all the template switches in this class, 21 appears only here.
            case 21:
                widget = new WidgetLoaderMapView(context, widgetId, listener);
                break;

            // Unmatched templates, including 1 and 13, which have their own cases for articles and
            // videos, build WidgetLoaderMapListClassic.
            case 2:
            default:
                widget = new WidgetLoaderMapListClassic(context, widgetId, listener);
                break;
        }

        return widget;
    }

    /**
     * Photos use the shared banner numbers 10 to 13 and the highlight grids 18 and 19, plus 5 for
     * the edge-to-edge list. There is no une list, card or split case, so 1, 3 and 4 land on the
     * grid list, and the method never returns null.
     */
    private static WidgetLoader createPhotoWidget(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener, int widgetTemplate) {
        WidgetLoaderContent widget;
        switch (widgetTemplate) {
            case 10:
                widget = new WidgetLoaderPhotosBannerVisual(context, widgetId, listener);
                break;

            case 11:
                widget = new WidgetLoaderPhotosBannerMinimal(context, widgetId, listener);
                break;

            case 12:
                widget = new WidgetLoaderPhotosBannerPolaroid(context, widgetId, listener);
                break;

            case 13:
                widget = new WidgetLoaderPhotosBannerClassic(context, widgetId, listener);
                break;

            case 5:
                widget = new WidgetLoaderPhotosListEdgeToEdge(context, widgetId, listener);
                break;

            case 18:
                widget = new WidgetLoaderPhotosHighlightUneGrid(context, widgetId, listener);
                break;

            case 19:
                widget = new WidgetLoaderPhotosHighlightGrid(context, widgetId, listener);
                break;

            // Template 8 is the named grid choice and the default shares it, so a photo widget
            // with an unknown template becomes the grid list instead of falling back to a module.
            case 8:
            default:
                widget = new WidgetLoaderPhotosListGrid(context, widgetId, listener);
                break;
        }

        return widget;
    }

    /**
     * Builds podcast loaders for type 7 unless the widget's section uses the SOUNDCLOUD service.
     * For such sections it returns null, and createWidgetLoader moves on to the Commerce and Ads
     * factories. Inside the check the numbering follows articles, except that 13 has no case and
     * lands on the classic podcast list.
     */
    private static WidgetLoader createSoundWidget(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener, int widgetTemplate) {
        // A null result means only the SOUNDCLOUD case, because the switch's default covers every
        // template.
        WidgetLoaderContent widget = null;

        //Soundcloud sections get no sound widget here
        if (Settings.getGbsettingsSectionsService(WidgetsSettings.getGbsettingsWidgetsSectionid(widgetId)) != SettingsConstants.Service.SOUNDCLOUD) {
            switch (widgetTemplate) {
                case 10:
                    widget = new WidgetLoaderPodcastBannerVisual(context, widgetId, listener);
                    break;

                case 11:
                    widget = new WidgetLoaderPodcastBannerMinimal(context, widgetId, listener);
                    break;

                case 12:
                    widget = new WidgetLoaderPodcastBannerPolaroid(context, widgetId, listener);
                    break;

                case 1:
                    widget = new WidgetLoaderPodcastListUneClassic(context, widgetId, listener);
                    break;

                case 4:
                    widget = new WidgetLoaderPodcastListCard(context, widgetId, listener);
                    break;

                case 18:
                    widget = new WidgetLoaderPodcastHighlightUneGrid(context, widgetId, listener);
                    break;

                case 19:
                    widget = new WidgetLoaderPodcastHighlightGrid(context, widgetId, listener);
                    break;

                // Template 3 maps to the card-split podcast loader, whereas articles, videos,
                // events and maps use a plain split list for 3.
                case 3:
                    widget = new WidgetLoaderPodcastListCardSplit(context, widgetId, listener);
                    break;

                case 2:
                default:
                    widget = new WidgetLoaderPodcastListClassic(context, widgetId, listener);
                    break;
            }
        }

        return widget;
    }

    /**
     * Template 13 gives the rounded classic user banner; 2 and every other template give the
     * classic users list, so this never returns null.
     */
    private static WidgetLoader createUserWidget(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener, int widgetTemplate) {
        WidgetLoader widget;
        switch (widgetTemplate) {
            case 13:
                widget = new WidgetLoaderUserBannerClassicRounded(context, widgetId, listener);
                break;

            case 2:
                widget = new WidgetLoaderUsersListClassic(context, widgetId, listener);
                break;

            // The default repeats the case 2 construction, so merging the two branches would not
            // change the result.
            default:
                widget = new WidgetLoaderUsersListClassic(context, widgetId, listener);
                break;
        }

        return widget;
    }

    /**
     * Only template 2 yields a search loader; any other template returns null and is left to the
     * module fallbacks.
     */
    private static WidgetLoader createSearchWidget(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener, int widgetTemplate) {
        WidgetLoader widget;
        switch (widgetTemplate) {
            case 2:
                widget = new WidgetLoaderSearchClassic(context, widgetId, listener);
                break;

            default:
                widget = null;
                break;
        }

        return widget;
    }

    /**
     * Every template, 26 or anything else, builds WidgetLoaderHtmlClassic. The template read in
     * createWidgetLoader therefore has no effect for type 20, and this never returns null.
     */
    private static WidgetLoader createHtmlWidget(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener, int widgetTemplate) {
        WidgetLoader widget;
        switch (widgetTemplate) {
            case 26:
            default:
                widget = new WidgetLoaderHtmlClassic(context, widgetId, listener);
                break;
        }

        return widget;
    }
}
