/*
 * Opens the home section against the stub backend and checks the home list as a whole. It covers
 * which widgets appear and in what order, that a refresh does not add items twice, and how
 * navigation cells are sized and padded. It also covers how banner carousels and slideshows start,
 * and that navigation widgets still show when the backend is down. One test calls the data
 * manager's aggregated request directly. The helpers read the adapter's indicators in position
 * order, collapse them into widget ids, and fetch a bound cell by scrolling to its position.
 */
package com.obvizo.v2.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.home.fragments.HomeListFragment;
import com.obvizo.v2.core.widgets.GBWidgetBannerIndicator;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.common.header.data.GBWidgetHeader;
import com.obvizo.v2.core.widgets.navigation.indicators.GBWidgetNavigationIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeListFragmentTest {

    /**
     * Widget ids in the order the settings place them, one entry per widget however many items it
     * adds; the list rebuilt from the adapter must equal it.
     */
    private static final List<String> SHOWN = List.of("w_articles", "w_links", "w_nav_icons", "w_nav_grid", "w_nav_grid_icons", "w_nav_shortcuts",
            "w_nav_remote", "w_banner_small_slideshow", "w_banner_big_slideshow", "w_banner_small_carousel", "w_banner_big_carousel", "w_ad", "w_separator",
            "w_articles_highlight", "w_articles_banner", "w_videos", "w_places_map", "w_events", "w_photos_grid", "w_photos_banner", "w_podcasts",
            "w_users", "w_live", "w_search", "w_social", "w_html", "w_newsletter");

    private BackendServer mBackend;

    @Before
    public void startBackend() throws Exception {
        mBackend = RobolectricHost.startBackend();
    }

    @After
    public void stopBackend() {
        RobolectricHost.stopBackend(mBackend);
    }

    private static RecyclerView list(Fragment home) {
        return home.getView().findViewById(R.id.list);
    }

    /**
     * Copies every adapter indicator in position order; the other helpers all start from this
     * snapshot.
     */
    private static List<GBRecyclerViewIndicator> indicators(Fragment home) {
        GBBaseRecyclerAdapter adapter = (GBBaseRecyclerAdapter) list(home).getAdapter();
        List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
        for (int i = 0; i < adapter.getGBItemsCount(); i++) {
            indicators.add(adapter.getGBRecycleViewIndicator(i));
        }
        return indicators;
    }

    /**
     * Collapses each run of items with the same widget id into one entry, so items a, a, b, b, c
     * give [a, b, c]; a widget that reappeared after another would be listed twice.
     */
    private static List<String> widgets(Fragment home) {
        List<String> widgets = new ArrayList<>();
        for (GBRecyclerViewIndicator indicator : indicators(home)) {
            String widgetId = ((GBWidgetItem) indicator.getObjectData()).getWidgetId();
            if (widgets.isEmpty() || !widgets.get(widgets.size() - 1).equals(widgetId)) {
                widgets.add(widgetId);
            }
        }
        return widgets;
    }

    private static List<GBRecyclerViewIndicator> of(Fragment home, String widgetId) {
        List<GBRecyclerViewIndicator> of = new ArrayList<>();
        for (GBRecyclerViewIndicator indicator : indicators(home)) {
            if (((GBWidgetItem) indicator.getObjectData()).getWidgetId().equals(widgetId)) {
                of.add(indicator);
            }
        }
        return of;
    }

    /**
     * Scrolls the indicator's position into view and waits for a bound holder, which only exists
     * for laid-out positions.
     */
    private static View cell(Fragment home, GBRecyclerViewIndicator indicator) throws InterruptedException {
        int position = indicators(home).indexOf(indicator);
        list(home).scrollToPosition(position);
        RobolectricHost.await(() -> list(home).findViewHolderForAdapterPosition(position) != null);
        return list(home).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theHomeShowsItsWidgetsInTheSettingsOrderAndARefreshDoesNotDoubleThem() throws Exception {
        Fragment home = RobolectricHost.openSection("home");
        assertTrue(home instanceof HomeListFragment);
        // the invalid and unknown widgets are left out
        RobolectricHost.await(() -> widgets(home).equals(SHOWN));
        // The item count before the refresh, compared afterwards to show that the reload replaced
        // the items instead of appending to them.
        int count = indicators(home).size();
        ((HomeListFragment) home).onRefresh();
        // There is no state to wait for when nothing should change, so the main looper is idled
        // for a fixed spell of about one second to let the refresh finish before checking.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(SHOWN, widgets(home));
        assertEquals(count, indicators(home).size());
    }

    @Test
    public void theAggregatedRequestGivesEachWidgetThePageItsRequestNames() throws Exception {
        // Each answer is the map from request key to its items, as handed to itemsRetrieved.
        List<Map<String, List<com.obvizo.v2.core.data.models.content.GBItem>>> answers = new ArrayList<>();
        DataManager.instance().getAggregatedItems(new IDataManager.ItemsAggregatListener() {
            @Override
            public void itemsRetrieved(IDataManager.ItemsAggregatedContainer container) {
                answers.add(container.itemsByIdMap);
            }

            @Override
            public void itemsNotRetrieved() {
            }
        }, "https://app.obvizo.example/feeds/home", Map.of("a", "https://app.obvizo.example/feeds/articles?perpage=2",
                "b", "https://app.obvizo.example/feeds/nothing"), false, true, true);
        RobolectricHost.await(() -> !answers.isEmpty());
        // Key a asked for two items per page and gets exactly two; key b gets an empty list rather
        // than a missing entry.
        assertEquals(2, answers.get(0).get("a").size());
        assertTrue(answers.get(0).get("b").isEmpty());
    }

    @Test
    public void theHeaderAndNavigationShapesWithTheGridRowMarginsAndATapOpensTheSection() throws Exception {
        Fragment home = RobolectricHost.openSection("home");
        RobolectricHost.await(() -> widgets(home).equals(SHOWN));
        assertEquals("Latest news", ((GBWidgetHeader) of(home, "w_articles").get(0).getObjectData()).getTitle());

        for (String widget : List.of("w_links", "w_nav_icons", "w_nav_shortcuts")) {
            // A full view width gives one cell per row for these three navigation layouts.
            assertEquals(1f, of(home, widget).get(0).getViewWidth(), 0);
        }
        List<GBRecyclerViewIndicator> grid = of(home, "w_nav_grid");
        assertEquals(0.5f, grid.get(0).getViewWidth(), 0);
        // 8 dp margins: the sides outside, half of them between the columns, top on the first row, bottom on the last
        View first = cell(home, grid.get(0));
        // The first cell is the left column of the first row, so it gets 8 on the outer left and
        // top, 4 toward the second column, and 0 at the bottom because another row follows.
        assertEquals(List.of(8, 8, 4, 0), List.of(first.getPaddingLeft(), first.getPaddingTop(), first.getPaddingRight(), first.getPaddingBottom()));
        View second = cell(home, grid.get(1));
        assertEquals(List.of(4, 8, 8, 0), List.of(second.getPaddingLeft(), second.getPaddingTop(), second.getPaddingRight(), second.getPaddingBottom()));
        View last = cell(home, grid.get(2));
        // The third cell starts the second and last row: left-column sides again, no top, and the
        // 8 bottom margin that closes the grid.
        assertEquals(List.of(8, 0, 4, 8), List.of(last.getPaddingLeft(), last.getPaddingTop(), last.getPaddingRight(), last.getPaddingBottom()));

        View icon = cell(home, of(home, "w_nav_icons").get(0));
        assertEquals(View.VISIBLE, icon.findViewById(R.id.w_navigation_icon).getVisibility());
        // The icon layout shows the icon view and hides the picture view.
        assertEquals(View.GONE, icon.findViewById(R.id.w_navigation_picture).getVisibility());
        cell(home, of(home, "w_links").get(0)).performClick();
        // Tapping the links widget's first item starts an activity for the events section.
        assertEquals("events", shadowOf(home.getActivity()).getNextStartedActivity().getStringExtra("sectionId"));
    }

    @Test
    public void aCarouselLoopsOverItsPagesWithADotEachAndASlideshowDoesNot() throws Exception {
        Fragment home = RobolectricHost.openSection("home");
        RobolectricHost.await(() -> widgets(home).equals(SHOWN));
        GBWidgetBannerIndicator carousel = (GBWidgetBannerIndicator) of(home, "w_banner_big_carousel").get(0);
        // Pages are repeated into at least 1000 items, and the start is a positive multiple of 3,
        // the page count the modulo implies. The carousel therefore opens on its first page with
        // items before it as well.
        assertTrue(carousel.getObjectData().getWidgetItemsList().size() >= 1000);
        assertTrue(carousel.getObjectData().getInitialItemPositionSelection() > 0);
        assertEquals(0, carousel.getObjectData().getInitialItemPositionSelection() % 3);
        View cell = cell(home, carousel);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.layoutPagerIndicatorDotsContainer).getVisibility());
        GBWidgetBannerIndicator slideshow = (GBWidgetBannerIndicator) of(home, "w_banner_small_slideshow").get(0);
        // The slideshow keeps its three pages as they are and starts at position 0.
        assertEquals(3, slideshow.getObjectData().getWidgetItemsList().size());
        assertEquals(0, slideshow.getObjectData().getInitialItemPositionSelection());
    }

    @Test
    public void withoutTheBackendTheNavigationWidgetsStillShow() throws Exception {
        // The server is restarted and then stopped, so requests fail while mBackend still refers
        // to a server for the @After step to stop.
        RobolectricHost.stopBackend(mBackend);
        mBackend = RobolectricHost.startBackend();
        mBackend.stop();
        Fragment home = RobolectricHost.openSection("home");
        RobolectricHost.await(() -> widgets(home).contains("w_newsletter"));
        // Widgets that need backend content are left out, while the grid still shows, built as a
        // navigation indicator.
        assertTrue(!widgets(home).contains("w_articles_banner"));
        assertTrue(of(home, "w_nav_grid").get(0) instanceof GBWidgetNavigationIndicator);
    }
}
