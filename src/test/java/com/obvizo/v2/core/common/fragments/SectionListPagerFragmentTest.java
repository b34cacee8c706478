/*
 * Opens list sections served by the stub backend and checks the cells each template draws, the
 * agenda's day bullets and the maps built for places and events. Each section is opened through
 * RobolectricHost and read once its first view appears, because items arrive asynchronously. The
 * map tests get the GoogleMap from the section's SupportMapFragment child. They wait on marker and
 * shape counts before reading titles and colours.
 */
package com.obvizo.v2.core.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.events.list.fragments.EventListMapPagerFragment;
import com.obvizo.v2.core.photos.list.views.PhotoListSquareImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SectionListPagerFragmentTest {

    private BackendServer mBackend;

    @Before
    public void startBackend() throws Exception {
        mBackend = RobolectricHost.startBackend();
    }

    @After
    public void stopBackend() {
        RobolectricHost.stopBackend(mBackend);
    }

    /**
     * Opens a section, checks that it is a list pager and returns the text of the first view with
     * the given id once that view exists.
     */
    private static String firstText(String sectionId, int id) throws InterruptedException {
        Fragment section = RobolectricHost.openSection(sectionId);
        assertTrue(section instanceof SectionListPagerFragment);
        return RobolectricHost.<TextView>awaitView(section, id).getText().toString();
    }

    @Test
    public void eachListSectionShowsItsItemsInItsTemplate() throws Exception {
        assertEquals("Ann", firstText("users", R.id.user_cell_name));
        assertEquals("City museum", firstText("places", R.id.maps_cell_title));
        assertEquals("Harbour at dawn", firstText("videos", R.id.video_cell_title));

        // Photo cells are square image views with no text, so the class of the first child is
        // checked instead.
        RecyclerView photos = RobolectricHost.awaitView(RobolectricHost.openSection("photos"), R.id.list);
        RobolectricHost.await(() -> photos.getChildCount() > 0);
        assertTrue(photos.getChildAt(0) instanceof PhotoListSquareImageView);
    }

    @Test
    public void anAgendaShowsTheEventsUnderTheirStartDay() throws Exception {
        Fragment section = RobolectricHost.openSection("events");
        // Waiting for an event title means the list has bound its first rows.
        RobolectricHost.awaitView(section, R.id.event_cell_title);
        RecyclerView list = section.getView().findViewById(R.id.list);

        View first = list.getChildAt(0);
        assertEquals("Spring fair", ((TextView) first.findViewById(R.id.event_cell_title)).getText().toString());
        // The first event shows its start day, 10, in its bullet.
        assertEquals("10", ((TextView) first.findViewById(R.id.event_cell_bullet_day)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.event_cell_bullet).getVisibility());
    }

    /**
     * Waits for the section to add a SupportMapFragment, asks it for its map and waits until the
     * callback has stored it; the list only serves as a holder the lambda can fill.
     */
    private static GoogleMap map(Fragment section) throws InterruptedException {
        List<GoogleMap> map = new ArrayList<>();
        RobolectricHost.await(() -> section.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SupportMapFragment));
        section.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof SupportMapFragment)
                .forEach(f -> ((SupportMapFragment) f).getMapAsync(map::add));
        RobolectricHost.await(() -> !map.isEmpty());
        return map.get(0);
    }

    /**
     * Returns the marker titles in the map's order; markers without a title give null entries.
     */
    private static List<String> markers(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    @Test
    public void aPlacesSectionMapsItsPlacesItsKmlAndGeoJsonShapesAndIconPointOnceLoaded() throws Exception {
        GoogleMap map = map(RobolectricHost.openSection("places"));
        // Three markers and two polygons mean the places, the icon point and both shapes have
        // loaded; containsAll checks the place titles in any order.
        RobolectricHost.await(() -> map.getMarkers().size() == 3 && map.getPolygons().size() == 2);
        assertTrue(markers(map).containsAll(List.of("City museum", "Old lighthouse")));
        // the icon point comes once its picture is downloaded
        assertEquals(48.858, map.getMarkers().stream().filter(marker -> marker.getTitle() == null).findFirst().get().getPosition().latitude, 1e-9);

        List<Integer> lines = new ArrayList<>();
        for (Polyline line : map.getPolylines()) {
            lines.add(line.getColor());
        }
        // the KML line in its style's colour, the GeoJSON's blue at 0.8
        assertEquals(List.of(0xffff0000, 0xcc0000ff), lines);
        // Fill colours are ARGB ints in the map's order; their top bytes are the alphas, 0x7f for
        // the first polygon and 0x66 for the second.
        List<Integer> fills = new ArrayList<>();
        for (Polygon polygon : map.getPolygons()) {
            fills.add(polygon.getFillColor());
        }
        assertEquals(List.of(0x7f00ff00, 0x66ffcc00), fills);
    }

    @Test
    public void anAgendaWithItsMapShowsThePageEventsAsMarkers() throws Exception {
        // The eventsmap section is the agenda type that has a map.
        Fragment section = RobolectricHost.openSection("eventsmap");
        assertTrue(section instanceof EventListMapPagerFragment);
        GoogleMap map = map(section);
        RobolectricHost.await(() -> map.getMarkers().size() == 2);
        // Only the current page's events become markers, in list order.
        assertEquals(List.of("Spring fair", "Harbour run"), markers(map));

        ((ViewPager) section.getView().findViewById(R.id.multicat_pager)).setCurrentItem(1);
        // Moving the pager to its second page leaves one marker, so the map must follow the
        // selected page.
        RobolectricHost.await(() -> map.getMarkers().size() == 1);
        assertEquals(List.of("Spring fair"), markers(map));
    }
}
