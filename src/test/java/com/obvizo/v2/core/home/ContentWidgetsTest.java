/*
 * Opens the home section against the stub backend and checks the content widgets. Each widget's
 * items are found in the home list adapter by widget id. Their item types show the template shape
 * each one was laid out in. Real cells are reached by scrolling the RecyclerView until a view
 * holder is bound. The second test drives bound cells: the map's markers, the intents started by a
 * content tap and by a search, and the address the newsletter form sends to the backend.
 */
package com.obvizo.v2.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.searchv4.activities.SearchActivityClassic;
import com.obvizo.v2.core.widgets.GBWidgetBannerItem;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.content.loaders.WidgetLoaderContentShape;
import com.obvizo.v2.core.widgets.content.maps.views.WMapViewCell;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentWidgetsTest {

    /**
     * Started before each test and stopped after it, so every test gets a fresh stub server.
     */
    private BackendServer mBackend;
    private Fragment mHome;

    @Before
    public void openHome() throws Exception {
        mBackend = RobolectricHost.startBackend();
        mHome = RobolectricHost.openSection("home");
        // Waits until the users, videos, map and ad widgets all have items in the adapter, because
        // the list may still be filling when the section opens and the tests read these widgets.
        RobolectricHost.await(() -> !types("w_users").isEmpty() && !types("w_videos").isEmpty() && !types("w_places_map").isEmpty()
                && !types("w_ad").isEmpty());
    }

    @After
    public void stopBackend() {
        RobolectricHost.stopBackend(mBackend);
    }

    private RecyclerView list() {
        return mHome.getView().findViewById(R.id.list);
    }

    /**
     * Scans every adapter position and keeps, in list order, the indicators whose widget item
     * carries this id; an unknown id gives an empty list.
     */
    private List<GBRecyclerViewIndicator> of(String widgetId) {
        GBBaseRecyclerAdapter adapter = (GBBaseRecyclerAdapter) list().getAdapter();
        List<GBRecyclerViewIndicator> of = new ArrayList<>();
        for (int i = 0; i < adapter.getGBItemsCount(); i++) {
            if (((GBWidgetItem) adapter.getGBRecycleViewIndicator(i).getObjectData()).getWidgetId().equals(widgetId)) {
                of.add(adapter.getGBRecycleViewIndicator(i));
            }
        }
        return of;
    }

    /**
     * Maps each of the widget's indicators to its item type, which the tests compare with the
     * shape constants; a header counts as 1.
     */
    private List<Integer> types(String widgetId) {
        List<Integer> types = new ArrayList<>();
        for (GBRecyclerViewIndicator indicator : of(widgetId)) {
            types.add(((GBWidgetItem) indicator.getObjectData()).getWidgetItemType());
        }
        return types;
    }

    /**
     * Finds the adapter position that holds this exact indicator, compared by identity, then
     * scrolls there. It waits for a bound holder because findViewHolderForAdapterPosition gives
     * null for positions that have no laid-out view.
     */
    private View cell(GBRecyclerViewIndicator indicator) throws InterruptedException {
        int position = ((GBBaseRecyclerAdapter) list().getAdapter()).getItemCount();
        for (int i = 0; i < position; i++) {
            if (((GBBaseRecyclerAdapter) list().getAdapter()).getGBRecycleViewIndicator(i) == indicator) {
                position = i;
            }
        }
        // Copied into an effectively final local so the lambda below can read it.
        int found = position;
        list().scrollToPosition(found);
        RobolectricHost.await(() -> list().findViewHolderForAdapterPosition(found) != null);
        return list().findViewHolderForAdapterPosition(found).itemView;
    }

    @Test
    public void eachFamilyShowsItsItemsInItsTemplatesShape() {
        // a header, then the une's card and rows
        assertEquals(List.of(1, WidgetLoaderContentShape.CARD, WidgetLoaderContentShape.ROW, WidgetLoaderContentShape.ROW), types("w_articles"));
        // the static block, then the items two a row
        assertEquals(List.of(WidgetLoaderContentShape.HIGHLIGHT_STATIC, WidgetLoaderContentShape.HIGHLIGHT, WidgetLoaderContentShape.HIGHLIGHT,
                WidgetLoaderContentShape.HIGHLIGHT, WidgetLoaderContentShape.HIGHLIGHT), types("w_articles_highlight"));
        // A view width of 0.5 puts two highlight items side by side in one row.
        assertEquals(0.5f, of("w_articles_highlight").get(0).getViewWidth(), 0);
        GBWidgetBannerItem banner = (GBWidgetBannerItem) of("w_articles_banner").get(0).getObjectData();
        assertEquals(WidgetLoaderContentShape.BANNER_PAGE, banner.getWidgetItemsList().get(0).getWidgetItemType());
        // The banner's pages carry the borders of the whole block: the first page shows the top
        // border and the fourth shows the bottom one.
        assertTrue(banner.getWidgetItemsList().get(0).showBorderTop() && banner.getWidgetItemsList().get(3).showBorderBottom());
        GBWidgetBannerItem photos = (GBWidgetBannerItem) of("w_photos_banner").get(0).getObjectData();
        assertEquals(WidgetLoaderContentShape.PHOTO_BANNER_CLASSIC, photos.getWidgetItemsList().get(0).getWidgetItemType());
        assertEquals(List.of(WidgetLoaderContentShape.BLOCK), types("w_photos_grid").subList(0, 1));
        // the standalone widget from its own request, with its header
        assertEquals(List.of(1, WidgetLoaderContentShape.ROW), types("w_videos").subList(0, 2));
        assertEquals(List.of(WidgetLoaderContentShape.USER_LIST), types("w_users").subList(0, 1));
        assertEquals(List.of(WidgetLoaderContentShape.ROW), types("w_podcasts").subList(0, 1));
        assertEquals(List.of(WidgetLoaderContentShape.ROW), types("w_events").subList(0, 1));
    }

    @Test
    public void theMapShowsThePlacesAContentTapOpensTheDetailASearchTheSearchSectionAndTheNewsletterPostsTheAddress() throws Exception {
        WMapViewCell map = (WMapViewCell) cell(of("w_places_map").get(0));
        List<GoogleMap> maps = new ArrayList<>();
        // The GoogleMap is only handed over asynchronously, so the callback stores it in a list
        // the wait condition can poll; two markers mean both places were drawn.
        map.getMapView().getMapAsync(maps::add);
        RobolectricHost.await(() -> !maps.isEmpty() && maps.get(0).getMarkers().size() == 2);

        // Index 1 skips the articles header and taps the first content item, which must start a
        // detail activity whose sectionIndex names the articles section.
        cell(of("w_articles").get(1)).performClick();
        Intent detail = shadowOf(mHome.getActivity()).getNextStartedActivity();
        assertEquals("articles", detail.getStringExtra("sectionIndex"));

        // The search form is the first child inside cell_content, with the text field at child 0
        // and the submit button at child 1.
        ViewGroup search = (ViewGroup) ((ViewGroup) ((ViewGroup) cell(of("w_search").get(0)).findViewById(R.id.cell_content)).getChildAt(0));
        ((EditText) search.getChildAt(0)).setText("harbour");
        search.getChildAt(1).performClick();
        Intent searching = shadowOf(mHome.getActivity()).getNextStartedActivity();
        assertEquals(SearchActivityClassic.class.getName(), searching.getComponent().getClassName());
        assertEquals("harbour", searching.getStringExtra("keyword"));

        ViewGroup newsletter = (ViewGroup) ((ViewGroup) cell(of("w_newsletter").get(0)).findViewById(R.id.cell_content)).getChildAt(0);
        ((EditText) newsletter.getChildAt(0)).setText("ann@obvizo.example");
        newsletter.getChildAt(1).performClick();
        // The form posts over the network to the stub, so the test polls the addresses the backend
        // recorded until they are exactly the typed one.
        RobolectricHost.await(() -> mBackend.getNewsletterAddresses().equals(List.of("ann@obvizo.example")));
    }
}
