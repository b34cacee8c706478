/*
 * Feeds KML text and a GeoJSON feature collection to MapUtils and checks the placemarks each one
 * yields, summarised by shapes as the type and point count of each. The KML test covers the colour
 * byte order of styles and how multi geometries and polygon rings split into separate shapes. It
 * also checks that a point with an icon style is held in MapUtils' static mMarkerWithIcons instead
 * of the result. The GeoJSON test covers the point, line and polygon types and their multi forms,
 * the style properties copied to placemarks, and the winding of polygon rings.
 */
package com.obvizo.v2.core.maps.utils;

import static org.junit.Assert.assertEquals;

import com.cocoahero.android.geojson.FeatureCollection;
import com.cocoahero.android.geojson.GeoJSON;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapUtilsTest {

    private static List<String> shapes(NavigationDataSet dataSet) {
        List<String> shapes = new ArrayList<>();
        for (Placemark placemark : dataSet.getPlacemarks()) {
            shapes.add(placemark.getType() + " " + placemark.getmPointsList().size());
        }
        return shapes;
    }

    @Test
    public void aKmlGivesItsStylesInArgbItsGeometriesApartAndHoldsBackItsIconPoints() {
        NavigationDataSet kml = MapUtils.getNavigationDataSetFromKml("<kml><Document>"
                + "<Style id=\"pin\"><IconStyle><Icon><href>https://app.obvizo.example/maps/pin.png</href></Icon></IconStyle></Style>"
                + "<Style id=\"route\"><LineStyle><color>ff0000ff</color><width>3</width></LineStyle><PolyStyle><color>7f00ff00</color></PolyStyle></Style>"
                + "<Placemark><name>Pinned</name><styleUrl>#pin</styleUrl><Point><coordinates>2,48</coordinates></Point></Placemark>"
                + "<Placemark><name>Route</name><styleUrl>#route</styleUrl><MultiGeometry><Point><coordinates>2.1,48.1</coordinates></Point>"
                + "<LineString><coordinates>2.1,48.1,0 2.2,48.2,0</coordinates></LineString></MultiGeometry></Placemark>"
                + "<Placemark><name>Yard</name><Polygon><outerBoundaryIs><LinearRing><coordinates>0,0 1,0 1,1 0,0</coordinates></LinearRing></outerBoundaryIs>"
                + "<innerBoundaryIs><LinearRing><coordinates>0.2,0.1 0.8,0.1 0.8,0.7 0.5,0.6 0.2,0.1</coordinates></LinearRing></innerBoundaryIs></Polygon></Placemark>"
                + "</Document></kml>");
        // aabbggrr read as aarrggbb
        assertEquals("#ffff0000", kml.getStyleMap().get("route").getLineStyle().getLineStyleColor());
        // Through the swap, ff0000ff has alpha ff, blue 00, green 00 and red ff, which gives
        // #ffff0000; 7f00ff00 reads the same either way.
        assertEquals("#7f00ff00", kml.getStyleMap().get("route").getPolyStyle().getPolyStyleColor());
        // the point with an icon waits for it; the multi geometry and the polygon's rings are shapes of their own
        assertEquals(List.of("point 1", "line 2", "polygon 4", "polygon 5"), shapes(kml));
        // Index 1 is the Route line, because the held-back pin is not in the list and Route's own
        // point comes first.
        assertEquals("Route", kml.getPlacemarks().get(1).getTitle());
        // KML coordinates are longitude,latitude, so the second point 2.2,48.2 has latitude 48.2.
        assertEquals(48.2, kml.getPlacemarks().get(1).getmPointsList().get(1).latitude, 1e-9);
        assertEquals("https://app.obvizo.example/maps/pin.png", MapUtils.mMarkerWithIcons.getPlacemarks().get(0).getMarkersymbol());
    }

    @Test
    public void eachGeoJsonGeometryGivesItsShapesAndPolygonsTurnOneWay() throws Exception {
        NavigationDataSet geojson = MapUtils.getNavigationDataSetFromGeoJson((FeatureCollection) GeoJSON.parse("{\"type\":\"FeatureCollection\",\"features\":["
                + "{\"type\":\"Feature\",\"properties\":{\"marker-color\":\"#00ff00\"},\"geometry\":{\"type\":\"Point\",\"coordinates\":[2,48]}},"
                + "{\"type\":\"Feature\",\"properties\":{\"marker-symbol\":\"https://app.obvizo.example/maps/pin.png\"},\"geometry\":{\"type\":\"Point\",\"coordinates\":[2,48]}},"
                + "{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"MultiPoint\",\"coordinates\":[[2,48],[3,49]]}},"
                + "{\"type\":\"Feature\",\"properties\":{\"stroke\":\"#ff0000\"},\"geometry\":{\"type\":\"LineString\",\"coordinates\":[[2,48],[3,49],[4,49]]}},"
                + "{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"MultiLineString\",\"coordinates\":[[[2,48],[3,49]],[[4,50],[5,51]]]}},"
                + "{\"type\":\"Feature\",\"properties\":{\"fill\":\"#0000ff\"},\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[0,0],[0,1],[1,1],[1,0],[0,0]]]}},"
                + "{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"MultiPolygon\",\"coordinates\":[[[[0,0],[1,0],[1,1],[0,1],[0,0]]]]}}"
                + "]}"), true);
        // Seven features give eight shapes because the MultiLineString splits into two lines of
        // two points each.
        assertEquals(List.of("point 1", "point 1", "point 1", "line 3", "line 2", "line 2", "polygon 5", "polygon 5"), shapes(geojson));
        assertEquals("#00ff00", geojson.getPlacemarks().get(0).getMarkercolor());
        assertEquals("#ff0000", geojson.getPlacemarks().get(3).getStroke());
        assertEquals("#0000ff", geojson.getPlacemarks().get(6).getFill());
        // the clockwise outer ring is turned the other way, the counter-clockwise one is kept
        for (Placemark polygon : geojson.getPlacemarks().subList(6, 8)) {
            // As lng,lat pairs, the first polygon goes (0,0), (0,1), (1,1), (1,0): up, right, then
            // down, which is clockwise, so once reversed its second point is (1,0). The
            // multipolygon's ring already goes (0,0), (1,0), so both polygons have longitude 1 and
            // latitude 0 at their second point.
            assertEquals(0, polygon.getmPointsList().get(1).latitude, 0);
            assertEquals(1, polygon.getmPointsList().get(1).longitude, 0);
        }
    }
}
