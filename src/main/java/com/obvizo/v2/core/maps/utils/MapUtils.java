/*
 * Turns KML text and GeoJSON feature collections into NavigationDataSet placemarks and styles, and
 * builds Google Maps polyline, polygon and marker options from point lists. Both parsers record
 * icon urls in the static iconsUrls set and divert placemarks that need an icon into the static
 * mMarkerWithIcons set instead of the returned set. LoadGeojsonAsyncTask ties this together: in
 * the background it parses the section's KML and then its GeoJSON, hands both results to a
 * listener, then fetches each diverted placemark's icon and hands those placemarks over in further
 * batches. The KML parser empties mMarkerWithIcons, so it has to run before the GeoJSON parser
 * adds to it, and the parse flags are static, so they persist between calls.
 */
package com.obvizo.v2.core.maps.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;

import com.cocoahero.android.geojson.Feature;
import com.cocoahero.android.geojson.FeatureCollection;
import com.cocoahero.android.geojson.LineString;
import com.cocoahero.android.geojson.MultiLineString;
import com.cocoahero.android.geojson.MultiPoint;
import com.cocoahero.android.geojson.MultiPolygon;
import com.cocoahero.android.geojson.Point;
import com.cocoahero.android.geojson.Polygon;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.data.Settings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.IOException;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds only static members; the parse flags and both icon collections are static, so every call
 * and every task share one copy of them.
 */
public class MapUtils {

    public static final String TAG = "MapUtils";

    /**
     * Set by a MultiGeometry start tag and cleared only when its Placemark ends, so each geometry
     * start inside that placemark checks it to decide whether to split the placemark.
     */
    private static boolean isMultiGeometry = false;
    /**
     * isLineStyle, isPolyStyle and isIconStyle pick which style a color element feeds; each is
     * cleared by its own end tag, and all three again when a Style ends.
     */
    private static boolean isLineStyle = false;
    private static boolean isIconStyle = false;
    private static boolean isPolyStyle = false;
    /**
     * True only between an Icon start tag and its end tag, so an href anywhere else is ignored.
     */
    private static boolean isIconUrl = false;

    /**
     * Every icon url seen by either parser, kept in first-seen order without duplicates; nothing
     * in this class removes entries, so it grows across parses.
     */
    final static LinkedHashSet<String> iconsUrls = new LinkedHashSet<String>();

    /**
     * Placemarks waiting for an icon download, plus the KML styles; filled by both parsers and
     * drained by the icon callbacks in LoadGeojsonAsyncTask.
     */
    final static NavigationDataSet mMarkerWithIcons = new NavigationDataSet();

    /**
     * Walks the KML with a pull parser: start tags open placemarks, styles and flags, end tags
     * store and reset them. The current placemark and current style live on the result set and are
     * filled in place by inner elements until their end tag stores them. Any exception ends the
     * walk and is only logged, so a malformed document yields the placemarks collected up to that
     * point.
     */
    public static NavigationDataSet getNavigationDataSetFromKml(String pKml) {

        NavigationDataSet result = new NavigationDataSet();

        // clean before use
        mMarkerWithIcons.getPlacemarks().removeAll(mMarkerWithIcons.getPlacemarks());
        // Both the placemarks and the styles of the shared icon set are emptied, so icon
        // placemarks left from an earlier call are dropped; this call's styles are added back as
        // each Style closes.
        mMarkerWithIcons.getStyleMap().clear();


        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            // With namespace handling off, the switch below matches the raw tag name as written in
            // the document.
            pullParserFactory.setNamespaceAware(false);
            XmlPullParser parser = pullParserFactory.newPullParser();
            parser.setInput(new StringReader(pKml));
            int eventType = parser.getEventType();

            // Each pass handles one event. Handlers that read text leave the parser on the
            // element's end tag, and the next() at the bottom moves past it, so those end tags
            // never reach the END_TAG branch.
            while (eventType != XmlPullParser.END_DOCUMENT) {

                if (eventType == XmlPullParser.START_TAG) {
                    switch (parser.getName()) {
                    case "kml":
                        break;

                    case "Document":
                        break;

                    case "Placemark":
                        // Opens a placemark; name, description, styleUrl, geometry, coordinates
                        // and Data elements fill it until its end tag stores it.
                        result.setCurrentPlacemark(new Placemark());
                        break;

                    case "MultiGeometry":
                        isMultiGeometry = true;
                        break;

                    case "name":
                        // name only applies inside a placemark, so a Document or Style name is
                        // skipped because the current placemark is null there.
                        if (result.getCurrentPlacemark() != null) {
                            result.getCurrentPlacemark().setTitle(readAttribute(parser, "name"));
                        }
                        break;

                    case "description":
                        if (result.getCurrentPlacemark() != null) {
                            result.getCurrentPlacemark().setDescription(readAttribute(parser, "description"));
                        }
                        break;

                    case "styleUrl":
                        if (result.getCurrentPlacemark() != null) {
                            // Strips the first '#', so '#red' becomes 'red', which matches the id
                            // a Style stores from its id attribute.
                            result.getCurrentPlacemark().setStyleUrl(readAttribute(parser, "styleUrl").replaceFirst("#", ""));
                        }
                        break;

                    case "LineString":
                        if (result.getCurrentPlacemark() != null) {
                            // Inside a MultiGeometry, a new geometry after one that already has
                            // points ends that part: the part is stored and a copy with its
                            // coordinates reset carries on for the new geometry.
                            if (isMultiGeometry && !result.getCurrentPlacemark().getmPointsList().isEmpty()) {
                                result.addCurrentPlacemark();
                                result.setCurrentPlacemark(result.getCurrentPlacemark().copyPlacemark());
                                result.getCurrentPlacemark().resetCoordinates();
                            }
                            // The type is set after any split, so the stored part keeps its own
                            // type and only the copy becomes a line.
                            result.getCurrentPlacemark().setType("line");
                        }
                        break;

                    case "Polygon":
                        if (result.getCurrentPlacemark() != null) {
                            if (isMultiGeometry && !result.getCurrentPlacemark().getmPointsList().isEmpty()) {
                                result.addCurrentPlacemark();
                                result.setCurrentPlacemark(result.getCurrentPlacemark().copyPlacemark());
                                result.getCurrentPlacemark().resetCoordinates();
                            }
                            result.getCurrentPlacemark().setType("polygon");
                            // Only the polygon branch sets the filled flag.
                            result.getCurrentPlacemark().setIsFilled(true);
                        }
                        break;

                    case "Style":
                        // A new style takes its id from the id attribute; a Style without one gets
                        // a null id, since getAttributeValue returns null for a missing attribute.
                        result.setCurrentStyle(new NavigationDataSetStyle());
                        result.getCurrentStyle().setId(parser.getAttributeValue(null, "id"));
                        break;

                    case "LineStyle":
                        isLineStyle = true;
                        break;

                    case "PolyStyle":
                        isPolyStyle = true;
                        break;

                    case "color":
                        String color = readAttribute(parser, "color");

                        // KML colors are aabbggrr, reorder them to aarrggbb
                        if (Utils.isStringValid(color) && color.length() == 8) {
                            // Example: 'ff0000ff' becomes '#' + 'ff' + 'ff' + '00' + '00' =
                            // '#ffff0000', opaque red. A value of any other length is only
                            // prefixed with '#', so six digits pass through as #rrggbb.
                            color = "#" + color.substring(0, 2) + color.substring(6, 8) + color.substring(4, 6) + color.substring(2, 4);
                        } else {
                            color = "#" + color;
                        }

                        // used for converting int 0-255 to float 0-1
                        float floatAlpha = 255;
                        // Alpha is read back from the reordered color: 'ff' gives 255 / 255f = 1.0
                        // and '7f' gives 127 / 255f ≈ 0.498. A string that Color.parseColor
                        // rejects throws here, and the outer catch then ends the whole parse.
                        int alpha = Color.alpha(Color.parseColor(color));

                        // Colors only apply inside a Style; when that Style sits inside the
                        // current placemark, the placemark also gets the color and opacity
                        // directly. If more than one flag is set, LineStyle wins, then PolyStyle.
                        if (result.getCurrentStyle() != null) {
                            if (isLineStyle) {
                                result.getCurrentStyle().getLineStyle().setLineStyleColor(color);

                                if (result.getCurrentPlacemark() != null) {
                                    result.getCurrentPlacemark().setStroke(color);
                                    result.getCurrentPlacemark().setStrokeopacity(String.valueOf(alpha / floatAlpha));
                                }

                            } else if (isPolyStyle) {
                                result.getCurrentStyle().getPolyStyle().setPolyStyleColor(color);

                                if (result.getCurrentPlacemark() != null) {
                                    result.getCurrentPlacemark().setFill(color);
                                    result.getCurrentPlacemark().setFillOpacity(String.valueOf(alpha / floatAlpha));
                                }
                            } else if (isIconStyle) {
                                result.getCurrentStyle().getIconStyle().setIconStyleColor(color);

                                // An icon color is written to the placemark's stroke, with no
                                // opacity.
                                if (result.getCurrentPlacemark() != null) {
                                    result.getCurrentPlacemark().setStroke(color);
                                }
                            }
                        }
                        break;

                    case "width":
                        // Expects an enclosing Style, since the current style is used directly;
                        // the width is stored as its raw text.
                        result.getCurrentStyle().getLineStyle().setLineStyleWidth(readAttribute(parser, "width"));
                        break;

                    case "IconStyle":
                        isIconStyle = true;
                        break;

                    case "Icon":
                        isIconUrl = true;
                        break;

                    case "href":
                        String href = readAttribute(parser, "href");
                        // Only an href inside Icon with non-empty text counts; it becomes the
                        // style's icon url and joins iconsUrls. Like width, it expects an open
                        // Style.
                        if (isIconUrl && Utils.isStringValid(href)) {
                            result.getCurrentStyle().getIconStyle().setIconStyleUrl(href);

                            iconsUrls.add(href);
                        }
                        break;

                    case "Point":
                        if (result.getCurrentPlacemark() != null) {
                            // Same split as for LineString and Polygon, so a MultiGeometry of
                            // several points yields one placemark per point.
                            if (isMultiGeometry && !result.getCurrentPlacemark().getmPointsList().isEmpty()) {
                                result.addCurrentPlacemark();
                                result.setCurrentPlacemark(result.getCurrentPlacemark().copyPlacemark());
                                result.getCurrentPlacemark().resetCoordinates();
                            }
                            result.getCurrentPlacemark().setType("point");
                            result.getCurrentPlacemark().setIsPoint(true);
                        }
                        break;

                    case "coordinates":

                        if (result.getCurrentPlacemark() != null) {
                            Placemark cuurentPlacemark = result.getCurrentPlacemark();
                            // A placemark may hold several coordinates elements. If the working
                            // one already has coordinates it is stored first, to the icon set when
                            // its style has an icon url and otherwise to the result, and a copy
                            // takes the new coordinates.
                            if (Utils.isStringValid(cuurentPlacemark.getCoordinates())) {

                                // Styles enter the style map only as each Style closes, so a Style
                                // that appears after this placemark is not found and the placemark
                                // goes to the result.
                                if (result.getStyleMap().get(result.getCurrentPlacemark().getStyleUrl()) != null && Utils.isStringValid(result.getStyleMap().get(result.getCurrentPlacemark().getStyleUrl()).getIconStyle().getIconStyleUrl())) {
                                    // placemarks whose style has an icon url are kept apart until their icon is loaded
                                    mMarkerWithIcons.setCurrentPlacemark(result.getCurrentPlacemark());
                                    mMarkerWithIcons.getCurrentPlacemark().setMarkersymbol(result.getStyleMap().get(result.getCurrentPlacemark().getStyleUrl()).getIconStyle().getIconStyleUrl());
                                    mMarkerWithIcons.addCurrentPlacemark();
                                } else {
                                    result.addCurrentPlacemark();
                                }
                                cuurentPlacemark = cuurentPlacemark.copyPlacemark();
                            }

                            // The new text replaces the working placemark's coordinates; that
                            // placemark is stored later, at its end tag or at the next coordinates
                            // element.
                            cuurentPlacemark.setCoordinates(readAttribute(parser, "coordinates"));
                            result.setCurrentPlacemark(cuurentPlacemark);
                        }
                        break;
                    case "Data":
                        // Data keeps its key in the name attribute; keys not listed below are
                        // ignored. A Data without a name attribute yields null, which a string
                        // switch cannot take, so the exception ends the parse.
                        String attributeName = parser.getAttributeValue(null, "name");
                        switch (attributeName) {
                        case "title":
                            if (result.getCurrentPlacemark() != null) {
                                // A Data title and a name element both call setTitle, so whichever
                                // comes later in the placemark wins.
                                result.getCurrentPlacemark().setTitle(readAttribute(parser, "Data"));
                            }
                            break;

                        case "description":
                            if (result.getCurrentPlacemark() != null) {
                                result.getCurrentPlacemark().setDescription(readAttribute(parser, "Data"));
                            }
                            break;

                        case "id":
                            if (result.getCurrentPlacemark() != null) {
                                result.getCurrentPlacemark().setId(readAttribute(parser, "Data"));
                            }
                            break;

                        case "marker-size":
                            if (result.getCurrentPlacemark() != null) {
                                result.getCurrentPlacemark().setMarkersize(readAttribute(parser, "Data"));
                            }
                            break;

                        case "marker-color":
                            if (result.getCurrentPlacemark() != null) {
                                result.getCurrentPlacemark().setMarkercolor(readAttribute(parser, "Data"));
                            }
                            break;

                        case "marker-symbol":
                            if (result.getCurrentPlacemark() != null) {
                                result.getCurrentPlacemark().setMarkersymbol(readAttribute(parser, "Data"));
                            }
                            break;

                        case "stroke":
                            if (result.getCurrentPlacemark() != null) {
                                result.getCurrentPlacemark().setStroke(readAttribute(parser, "Data"));
                            }
                            break;

                        case "stroke-opacity":
                            if (result.getCurrentPlacemark() != null) {
                                result.getCurrentPlacemark().setStrokeopacity(readAttribute(parser, "Data"));
                            }
                            break;

                        case "stroke-width":
                            if (result.getCurrentPlacemark() != null) {
                                result.getCurrentPlacemark().setStrokewidth(readAttribute(parser, "Data"));
                            }
                            break;
                        }
                        break;
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    switch (parser.getName()) {
                    case "Placemark":
                        // Expects the current placemark set by the matching start tag; routing to
                        // the icon set or the result follows the same rule as the coordinates
                        // case.
                        if (result.getStyleMap().get(result.getCurrentPlacemark().getStyleUrl()) != null && Utils.isStringValid(result.getStyleMap().get(result.getCurrentPlacemark().getStyleUrl()).getIconStyle().getIconStyleUrl())) {
                            // placemarks whose style has an icon url are kept apart until their icon is loaded
                            mMarkerWithIcons.setCurrentPlacemark(result.getCurrentPlacemark());
                            mMarkerWithIcons.getCurrentPlacemark().setMarkersymbol(result.getStyleMap().get(result.getCurrentPlacemark().getStyleUrl()).getIconStyle().getIconStyleUrl());
                            mMarkerWithIcons.addCurrentPlacemark();
                        } else {
                            result.addCurrentPlacemark();
                        }

                        // Clearing the placemark makes name, description and coordinates elements
                        // outside any placemark be ignored, and ends the MultiGeometry split for
                        // the next placemark.
                        isMultiGeometry = false;
                        result.setCurrentPlacemark(null);
                        break;

                    case "Style":
                        // The same style object is handed to both the result's style map and the
                        // icon set's style map.
                        result.addCurrentStyle();

                        mMarkerWithIcons.setCurrentStyle(result.getCurrentStyle());
                        mMarkerWithIcons.addCurrentStyle();

                        // Resetting all three flags means a color after this Style is not assigned
                        // to any style kind until a new style element opens.
                        isLineStyle = false;
                        isPolyStyle = false;
                        isIconStyle = false;

                        result.setCurrentStyle(null);
                        break;

                    case "LineStyle":
                        isLineStyle = false;
                        break;

                    case "PolyStyle":
                        isPolyStyle = false;
                        break;

                    case "IconStyle":
                        isIconStyle = false;
                        break;

                    case "Icon":
                        isIconUrl = false;
                        break;
                    }
                }

                eventType = parser.next();
            }

        } catch (Exception e) {
            // Any failure, from XML errors to a rejected color, is logged and the set built so far
            // is returned.
            GBLog.e(TAG, e.toString());
        }

        return result;
    }

    /**
     * Reads the text of a simple element whose start tag is current and leaves the parser on its
     * end tag; require throws if the parser is not on the named start tag, or if a child element
     * appears before the end tag.
     */
    private static String readAttribute(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, tag);
        String value = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, tag);
        return value;
    }

    /**
     * Returns the element's text and moves on to the next tag; an empty element yields "" and
     * leaves the parser on its end tag, which readAttribute then checks.
     */
    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    /**
     * Builds placemarks from each feature's geometry and copies styling keys such as marker-color,
     * stroke and fill from the feature's properties. Coordinates are stored as "lng,lat" pairs
     * separated by spaces, the order KML uses. Each property read has its own try, so a missing
     * key only logs and leaves that field unset; any other failure ends the loop through the outer
     * catch and returns the placemarks so far. pCloseDrawing only gates LineString features.
     */
    public static NavigationDataSet getNavigationDataSetFromGeoJson(FeatureCollection pFeatureCollection, boolean pCloseDrawing) {
        NavigationDataSet result = new NavigationDataSet();

        try {
            for (Feature feature : pFeatureCollection.getFeatures()) {

                if (feature.getGeometry() instanceof Point) {
                    Point point = (Point) feature.getGeometry();
                    JSONObject object = point.toJSON();
                    JSONArray array = (JSONArray) object.get("coordinates");
                    double lng = (double) array.get(0);
                    double lat = (double) array.get(1);

                    result.setCurrentPlacemark(new Placemark());
                    // Example: lng 35.2 and lat 31.7 give "35.2,31.7", longitude first.
                    result.getCurrentPlacemark().setCoordinates(lng + "," + lat);

                    try {
                        // getString throws JSONException when the key is absent, so only that one
                        // field is skipped.
                        result.getCurrentPlacemark().setMarkercolor(feature.getProperties().getString("marker-color"));
                    } catch (Exception e) {
                        GBLog.e(TAG, e.toString());
                    }

                    try {
                        result.getCurrentPlacemark().setMarkersize(feature.getProperties().getString("marker-size"));
                    } catch (Exception e) {
                        GBLog.e(TAG, e.toString());
                    }

                    try {
                        result.getCurrentPlacemark().setMarkersymbol(feature.getProperties().getString("marker-symbol"));
                        // The url is added only after setMarkersymbol succeeds, so a missing key
                        // adds nothing to iconsUrls.
                        iconsUrls.add(feature.getProperties().getString("marker-symbol"));
                    } catch (Exception e) {
                        GBLog.e(TAG, e.toString());
                    }

                    try {
                        result.getCurrentPlacemark().setIsPoint(true);
                    } catch (Exception e) {
                        GBLog.e(TAG, e.toString());
                    }

                    result.getCurrentPlacemark().setType("point");

                    // Points with a non-empty symbol wait in the shared icon set;
                    // LoadGeojsonAsyncTask draws them once their icon file arrives.
                    if (Utils.isStringValid(result.getCurrentPlacemark().getMarkersymbol())) {
                        mMarkerWithIcons.setCurrentPlacemark(result.getCurrentPlacemark());
                        mMarkerWithIcons.addCurrentPlacemark();
                    } else {
                        result.addCurrentPlacemark();
                    }

                } else if (feature.getGeometry() instanceof MultiPoint) {
                    // Every point of a MultiPoint becomes its own placemark, each with the same
                    // properties.
                    MultiPoint points = (MultiPoint) feature.getGeometry();
                    JSONObject allPoints = points.toJSON();
                    JSONArray coordinates = (JSONArray) allPoints.get("coordinates");

                    int coordinatesSize = coordinates.length();
                    for (int i = 0; i < coordinatesSize; i++) {
                        JSONArray array = (JSONArray) coordinates.get(i);
                        double lng = (double) array.get(0);
                        double lat = (double) array.get(1);

                        result.setCurrentPlacemark(new Placemark());
                        result.getCurrentPlacemark().setCoordinates(lng + "," + lat);

                        try {
                            result.getCurrentPlacemark().setMarkercolor(feature.getProperties().getString("marker-color"));
                        } catch (Exception e) {
                            GBLog.e(TAG, e.toString());
                        }

                        try {
                            result.getCurrentPlacemark().setMarkersize(feature.getProperties().getString("marker-size"));
                        } catch (Exception e) {
                            GBLog.e(TAG, e.toString());
                        }

                        try {
                            result.getCurrentPlacemark().setMarkersymbol(feature.getProperties().getString("marker-symbol"));
                            iconsUrls.add(feature.getProperties().getString("marker-symbol"));
                        } catch (Exception e) {
                            GBLog.e(TAG, e.toString());
                        }

                        try {
                            result.getCurrentPlacemark().setIsPoint(true);
                        } catch (Exception e) {
                            GBLog.e(TAG, e.toString());
                        }

                        result.getCurrentPlacemark().setType("point");

                        if (Utils.isStringValid(result.getCurrentPlacemark().getMarkersymbol())) {
                            mMarkerWithIcons.setCurrentPlacemark(result.getCurrentPlacemark());
                            mMarkerWithIcons.addCurrentPlacemark();
                        } else {
                            result.addCurrentPlacemark();
                        }
                    }

                } else if (feature.getGeometry() instanceof LineString) {
                    JSONObject object = feature.getGeometry().toJSON();
                    JSONArray coordinates = (JSONArray) object.get("coordinates");

                    result.setCurrentPlacemark(new Placemark());

                    String coordinateToAddBy = "";

                    // Bounds start at the sentinels -160 and 160 and are compared with them after
                    // the loop; a LineString with no coordinates keeps all four and is dropped.
                    double jsonXmax = -160;
                    double jsonXmin = 160;
                    double jsonYmax = -160;
                    double jsonYmin = 160;

                    int coordinatesSize = coordinates.length();
                    for (int i = 0; i < coordinatesSize; i++) {

                        // get each double array from the jsonarray
                        JSONArray array = (JSONArray) coordinates.get(i);

                        // in index zero in the array you have x value
                        double lng = (double) array.get(0);

                        // in index one in the array you have y value
                        double lat = (double) array.get(1);

                        // Example: points (10, 20) and (12, 21) as lng, lat give Xmin 10, Xmax 12,
                        // Ymin 20, Ymax 21, all changed. Longitudes all at or above 160, or all at
                        // or below -160, leave Xmin or Xmax on its sentinel, so such a line is
                        // dropped too.
                        jsonYmax = java.lang.Math.max(lat, jsonYmax);
                        jsonYmin = java.lang.Math.min(lat, jsonYmin);

                        jsonXmax = java.lang.Math.max(lng, jsonXmax);
                        jsonXmin = java.lang.Math.min(lng, jsonXmin);

                        coordinateToAddBy += lng + "," + lat + " ";
                    }
                    // Coordinates are set before the check, but a line that fails it is never
                    // added, and the next feature replaces the current placemark.
                    result.getCurrentPlacemark().setCoordinates(coordinateToAddBy);

                    // the line is only added when its bounds were updated and pCloseDrawing is set
                    if (jsonYmin != 160
                            && jsonYmax != -160
                            && jsonXmin != 160
                            && jsonXmax != -160
                            && pCloseDrawing) {
                        try {
                            result.getCurrentPlacemark().setStroke(feature.getProperties().getString("stroke"));
                        } catch (Exception e) {
                            GBLog.e(TAG, e.toString());
                        }

                        try {
                            result.getCurrentPlacemark().setStrokewidth(feature.getProperties().getString("stroke-width"));
                        } catch (Exception e) {
                            GBLog.e(TAG, e.toString());
                        }

                        try {
                            result.getCurrentPlacemark().setStrokeopacity(feature.getProperties().getString("stroke-opacity"));
                        } catch (Exception e) {
                            GBLog.e(TAG, e.toString());
                        }

                        result.getCurrentPlacemark().setType("line");

                        result.addCurrentPlacemark();
                    }
                } else if (feature.getGeometry() instanceof MultiLineString) {
                    MultiLineString lines = (MultiLineString) feature.getGeometry();
                    JSONObject allPoints = lines.toJSON();
                    JSONArray coordinates = (JSONArray) allPoints.get("coordinates");

                    int coordinatesSize = coordinates.length();
                    // Each line of a MultiLineString becomes its own line placemark sharing the
                    // feature's stroke properties; no bounds check or pCloseDrawing test applies
                    // here.
                    for (int i = 0; i < coordinatesSize; i++) {
                        JSONArray array = (JSONArray) coordinates.get(i);

                        result.setCurrentPlacemark(new Placemark());

                        String coordinateToAddBy = "";

                        int laninesSize = array.length();
                        for (int y = 0; y < laninesSize; y++) {
                            JSONArray lanined = (JSONArray) array.get(y);
                            double x = (double) lanined.get(0);
                            double t = (double) lanined.get(1);
                            coordinateToAddBy += x + "," + t + " ";
                        }

                        try {
                            result.getCurrentPlacemark().setStroke(feature.getProperties().getString("stroke"));
                        } catch (Exception e) {
                            GBLog.e(TAG, e.toString());
                        }

                        try {
                            result.getCurrentPlacemark().setStrokewidth(feature.getProperties().getString("stroke-width"));
                        } catch (Exception e) {
                            GBLog.e(TAG, e.toString());
                        }

                        try {
                            result.getCurrentPlacemark().setStrokeopacity(feature.getProperties().getString("stroke-opacity"));
                        } catch (Exception e) {
                            GBLog.e(TAG, e.toString());
                        }

                        result.getCurrentPlacemark().setType("line");
                        result.getCurrentPlacemark().setCoordinates(coordinateToAddBy);

                        result.addCurrentPlacemark();
                    }
                } else if (feature.getGeometry() instanceof Polygon) {
                    Polygon polygon = (Polygon) feature.getGeometry();
                    JSONObject object = polygon.toJSON();
                    JSONArray coordinates = (JSONArray) object.get("coordinates");

                    int coordinatesSize = coordinates.length();
                    // Ring 0 is the outer boundary and later rings are holes; each ring becomes a
                    // separate filled polygon placemark with the feature's stroke and fill.
                    for (int i = 0; i < coordinatesSize; i++) {
                        JSONArray array = (JSONArray) coordinates.get(i);

                        result.setCurrentPlacemark(new Placemark());

                        String pointsToAdd = "";

                        // the outer ring and the holes are read in opposite winding orders
                        if ((i == 0 && windingOrder(array)) || (i != 0 && !windingOrder(array))) {
                            // An outer ring is reversed when windingOrder is true and a hole when
                            // it is false, so outer rings leave counterclockwise and holes
                            // clockwise; a ring whose sum is zero stays as given.
                            int revereArrayeSize = array.length() - 1;
                            for (int x = revereArrayeSize; x >= 0; x--) {
                                JSONArray revereArraye = (JSONArray) array.get(x);
                                pointsToAdd += (double) revereArraye.get(0) + "," + (double) revereArraye.get(1) + " ";
                            }
                        } else {
                            int arraySize = array.length();
                            for (int y = 0; y < arraySize; y++) {
                                JSONArray arraye = (JSONArray) array.get(y);
                                pointsToAdd += (double) arraye.get(0) + "," + (double) arraye.get(1) + " ";
                            }
                        }

                        try {
                            result.getCurrentPlacemark().setStroke(feature.getProperties().getString("stroke"));
                        } catch (Exception e) {
                            GBLog.e(TAG, e.toString());
                        }

                        try {
                            result.getCurrentPlacemark().setStrokewidth(feature.getProperties().getString("stroke-width"));
                        } catch (Exception e) {
                            GBLog.e(TAG, e.toString());
                        }

                        try {
                            result.getCurrentPlacemark().setStrokeopacity(feature.getProperties().getString("stroke-opacity"));
                        } catch (Exception e) {
                            GBLog.e(TAG, e.toString());
                        }

                        try {
                            result.getCurrentPlacemark().setFill(feature.getProperties().getString("fill"));
                        } catch (Exception e) {
                            GBLog.e(TAG, e.toString());
                        }

                        try {
                            result.getCurrentPlacemark().setFillOpacity(feature.getProperties().getString("fill-opacity"));
                        } catch (Exception e) {
                            GBLog.e(TAG, e.toString());
                        }

                        try {
                            result.getCurrentPlacemark().setIsFilled(true);
                        } catch (Exception e) {
                            GBLog.e(TAG, e.toString());
                        }

                        result.getCurrentPlacemark().setType("polygon");
                        result.getCurrentPlacemark().setCoordinates(pointsToAdd);
                        result.addCurrentPlacemark();
                    }
                } else if (feature.getGeometry() instanceof MultiPolygon) {
                    MultiPolygon polygons = (MultiPolygon) feature.getGeometry();
                    JSONObject object = polygons.toJSON();
                    JSONArray coordinates = (JSONArray) object.get("coordinates");

                    int coordinatesLaninesSize = coordinates.length();
                    // Each polygon of the MultiPolygon is handled as in the Polygon case, one
                    // placemark per ring.
                    for (int j = 0; j < coordinatesLaninesSize; j++) {
                        JSONArray lanine = (JSONArray) coordinates.get(j);
                        int laninesArray = lanine.length();
                        for (int i = 0; i < laninesArray; i++) {
                            JSONArray array = (JSONArray) lanine.get(i);

                            result.setCurrentPlacemark(new Placemark());

                            String pointsToAdd = "";

                            // the outer ring and the holes are read in opposite winding orders
                            if ((i == 0 && windingOrder(array)) || (i != 0 && !windingOrder(array))) {
                                int arraySize = array.length() - 1;
                                for (int x = arraySize; x >= 0; x--) {
                                    JSONArray revereArraye = (JSONArray) array.get(x);
                                    pointsToAdd += (double) revereArraye.get(0) + "," + (double) revereArraye.get(1) + " ";
                                }
                            } else {
                                int arraySize = array.length();
                                for (int y = 0; y < arraySize; y++) {
                                    JSONArray arraye = (JSONArray) array.get(y);
                                    pointsToAdd += (double) arraye.get(0) + "," + (double) arraye.get(1) + " ";
                                }
                            }

                            try {
                                result.getCurrentPlacemark().setStroke(feature.getProperties().getString("stroke"));
                            } catch (Exception e) {
                                GBLog.e(TAG, e.toString());
                            }

                            try {
                                result.getCurrentPlacemark().setStrokewidth(feature.getProperties().getString("stroke-width"));
                            } catch (Exception e) {
                                GBLog.e(TAG, e.toString());
                            }

                            try {
                                result.getCurrentPlacemark().setStrokeopacity(feature.getProperties().getString("stroke-opacity"));
                            } catch (Exception e) {
                                GBLog.e(TAG, e.toString());
                            }

                            try {
                                result.getCurrentPlacemark().setFill(feature.getProperties().getString("fill"));
                            } catch (Exception e) {
                                GBLog.e(TAG, e.toString());
                            }

                            try {
                                result.getCurrentPlacemark().setFillOpacity(feature.getProperties().getString("fill-opacity"));
                            } catch (Exception e) {
                                GBLog.e(TAG, e.toString());
                            }

                            try {
                                result.getCurrentPlacemark().setIsFilled(true);
                            } catch (Exception e) {
                                GBLog.e(TAG, e.toString());
                            }

                            result.getCurrentPlacemark().setType("polygon");
                            result.getCurrentPlacemark().setCoordinates(pointsToAdd);
                            result.addCurrentPlacemark();
                        }
                    }
                }
            }
        } catch (Exception e) {
            GBLog.e(TAG, e.toString());
        }

        return result;
    }

    /**
     * Sums, over consecutive vertex pairs, the longitude step in radians times 2 + sin(lat1) +
     * sin(lat2); the sign gives the orientation. Example: square (0,0),(1,0),(1,1),(0,1),(0,0) as
     * lng,lat gives 0.0349 + 0 − 0.0355 + 0 ≈ −0.0006, so counterclockwise rings return false and
     * clockwise ones true. It does not wrap from the last point to the first, so it expects a
     * closed ring with the first point repeated; rings of under three points return false.
     */
    private static boolean windingOrder(JSONArray pThisArrayPolygon) throws JSONException {
        float sum = 0;

        if (pThisArrayPolygon.length() > 2) {
            for (int i = 0; i < pThisArrayPolygon.length() - 1; i++) {
                JSONArray p1 = (JSONArray) pThisArrayPolygon.get(i);
                JSONArray p2 = (JSONArray) pThisArrayPolygon.get(i + 1);
                sum += rad((double) p2.get(0) - (double) p1.get(0)) * (2 + Math.sin(rad((double) p1.get(1))) + Math.sin(rad((double) p2.get(1))));
            }
        }

        return sum > 0;
    }

    /**
     * Degrees to radians: 180 gives π and 1 gives about 0.01745.
     */
    private static double rad(double pbilatiral) {
        return (pbilatiral * Math.PI / 180);
    }

    /**
     * Copies the points into new LatLng objects and applies width and color. Opacity is a 0 to 1
     * fraction that replaces the color's own alpha, so 0.5 gives alpha (int) 127.5 = 127; -1 keeps
     * pPolyLineColor unchanged, its alpha included.
     */
    public static PolylineOptions generatePolyline(List<LatLng> pPointsList, int pPolyLineColor, int pPolyLineWidth, float pPolyLineOpacity) {
        PolylineOptions polyLine = new PolylineOptions();
        int pointsSize = pPointsList.size();
        for (int j = 0; j < pointsSize; j++) {
            LatLng latLng = new LatLng(pPointsList.get(j).latitude, pPointsList.get(j).longitude);
            polyLine.add(latLng);
        }

        // The alpha color is computed even for -1 but only applied when an opacity was given.
        int color = Color.argb((int) (pPolyLineOpacity * 255), Color.red(pPolyLineColor), Color.green(pPolyLineColor), Color.blue(pPolyLineColor));
        if (pPolyLineOpacity != -1) {
            polyLine.color(color);
        } else {
            polyLine.color(pPolyLineColor);
        }

        polyLine.width(pPolyLineWidth);

        return polyLine;
    }

    /**
     * Stroke and fill each get their opacity through UiUtils.addOpacity; the points are copied
     * into new LatLng objects as for polylines.
     */
    public static PolygonOptions generatePolygon(List<LatLng> pPointsList, int pPolyStrokeColor, float pPolyStrokeOpacity, int pPolyStrokeWidth, int pPolyFillColor, float pPolyFillOpacity) {
        PolygonOptions polygon = new PolygonOptions();
        int pointsSize = pPointsList.size();
        for (int j = 0; j < pointsSize; j++) {
            LatLng latLng = new LatLng(pPointsList.get(j).latitude, pPointsList.get(j).longitude);
            polygon.add(latLng);
        }

        int strokeColor = UiUtils.addOpacity(pPolyStrokeColor, pPolyStrokeOpacity);
        int fillColor = UiUtils.addOpacity(pPolyFillColor, pPolyFillOpacity);

        polygon.strokeColor(strokeColor);
        polygon.strokeWidth(pPolyStrokeWidth);
        polygon.fillColor(fillColor);

        return polygon;
    }

    /**
     * Builds one marker per point, all sharing title, snippet and look. The default pin is tinted
     * by the hue of pMarkerColor alone: red gives 0, green 120, blue 240, and saturation and
     * brightness are dropped. A non-empty pImagePath replaces that pin with the decoded file,
     * scaled by createScaledPin and centred on the position.
     */
    public static ArrayList<MarkerOptions> generateMarkers(List<LatLng> pPointsList, int pMarkerColor, String pImagePath, String pTitle, String pSnippet, float dSizeFactor) {
        ArrayList<MarkerOptions> markers = new ArrayList<>();
        int pointsSize = pPointsList.size();
        for (int i = 0; i < pointsSize; i++) {
            MarkerOptions markerOptions = new MarkerOptions();
            LatLng position = new LatLng(pPointsList.get(i).latitude, pPointsList.get(i).longitude);

            markerOptions.position(position);
            markerOptions.alpha(1);


            markerOptions.title(pTitle);
            markerOptions.snippet(pSnippet);

            float[] hsv = new float[3];
            Color.RGBToHSV(Color.red(pMarkerColor), Color.green(pMarkerColor), Color.blue(pMarkerColor), hsv);

            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(hsv[0]));

            if (Utils.isStringValid(pImagePath)) {
                // The image file is decoded again for every point.
                Bitmap pin = BitmapFactory.decodeFile(pImagePath);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createScaledPin(pin, dSizeFactor)));
                markerOptions.anchor(0.5f, 0.5f);
            }

            markers.add(markerOptions);
        }
        return markers;
    }

    /**
     * Scales to a square of 28 times dSizeFactor pixels, truncated: factor 1.5 gives 42 x 42 and
     * 2.75 gives 77 x 77, so the source's aspect ratio is not kept.
     */
    public static Bitmap createScaledPin(Bitmap image, float dSizeFactor) {
        int sizeInDp = 28;
        final int density = (int) (sizeInDp * dSizeFactor);
        final int scaleWidth = density;
        final int scaleHeight = scaleWidth;
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(image, scaleWidth, scaleHeight, true);
        return resizedBitmap;
    }


    /**
     * Loads one section's KML and GeoJSON off the main thread behind a spinner, passes the parsed
     * sets to the listener, then downloads each waiting icon and passes the placemarks using it in
     * further listener calls. It reads and drains the static mMarkerWithIcons that the parsers
     * fill.
     */
    public static class LoadGeojsonAsyncTask extends AsyncTask<Void, Void, ArrayList<NavigationDataSet>> {

        private String mSectionId;
        ProgressDialog mLoadingGeojsonDialog;
        /**
         * A weak reference does not keep the activity from being collected while the task runs.
         */
        private WeakReference<Activity> mapActivity;
        /**
         * Called from onPostExecute with the parsed sets and again from each icon callback.
         */
        private OnReadyToDrawListener pListener;

        /**
         * Starts false on each task and is set true only when no icon url had been collected.
         */
        boolean iconsDoawnloaded = false;


        /**
         * drawOnMap may receive the parsed KML and GeoJSON sets, fewer if loading failed, or a
         * single set of placemarks whose icons just arrived.
         */
        public interface OnReadyToDrawListener {
            void drawOnMap(ArrayList<NavigationDataSet> pNavigationDataSets);
        }

        public LoadGeojsonAsyncTask(String pSectionId, OnReadyToDrawListener pListener, Activity activity) {
            mapActivity = new WeakReference<Activity>(activity);
            this.pListener = pListener;
            mSectionId = pSectionId;
        }

        @Override
        protected void onPreExecute() {
            // The dialog is only created while the activity is still alive.
            if (mapActivity.get() != null) {
                mLoadingGeojsonDialog = new ProgressDialog(mapActivity.get());
            }

            mLoadingGeojsonDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mLoadingGeojsonDialog.setIndeterminate(true);
            // Not cancelable, so the spinner stays until onPostExecute dismisses it.
            mLoadingGeojsonDialog.setCancelable(false);
            mLoadingGeojsonDialog.setMessage("Loading map...");
            mLoadingGeojsonDialog.show();
        }

        @Override
        protected ArrayList<NavigationDataSet> doInBackground(Void... arg0) {
            // The list holds the KML set first and the GeoJSON set second; if fetching or parsing
            // throws, the later entries are missing and the list may be empty.
            ArrayList<NavigationDataSet> navigationDataSets = new ArrayList<>();
            try {
                // The KML parse runs first because it empties mMarkerWithIcons; the GeoJSON parse
                // after it only adds, so its icon placemarks survive.
                navigationDataSets.add(getNavigationDataSetFromKml(DataManager.instance().getKml(Settings.getGbsettingsSectionsKmlUrl(mSectionId))));
                // The geojson result is cast to FeatureCollection; passing true lets LineString
                // features through.
                navigationDataSets.add(getNavigationDataSetFromGeoJson((FeatureCollection) DataManager.instance().getGeojson(Settings.getGbsettingsSectionGeojsonurl(mSectionId)), true));
            } catch (Exception e) {
                GBLog.e(TAG, e.getMessage(), e);
            }
            return navigationDataSets;
        }

        @Override
        protected void onPostExecute(final ArrayList<NavigationDataSet> pNavigationDataSets) {
            // Sets without icons are drawn before the dialog closes; icon placemarks follow as
            // downloads finish.
            pListener.drawOnMap(pNavigationDataSets);

            mLoadingGeojsonDialog.dismiss();


            if (!iconsDoawnloaded) {

                // size snapshots iconsUrls; only its zero check is used below.
                int size = iconsUrls.size();
                int placemarksize = mMarkerWithIcons.getPlacemarks().size();

                // One download is requested per waiting placemark, so placemarks sharing a url
                // trigger repeated requests for the same file.
                for (int i = 0; i < placemarksize; i++) {
                    final String markerIconUrl = mMarkerWithIcons.getPlacemarks().get(i).getMarkersymbol();

                    DataManager.instance().getItemPhoto(markerIconUrl, markerIconUrl, new IDataManager.ImageListener() {
                        @Override
                        public void imageRetrieved(String photoId, String photoPath) {

                            // Each callback collects the waiting placemarks whose symbol equals
                            // the returned id or path, points their symbol at the local file,
                            // types them as points and draws them as one set.
                            ArrayList<NavigationDataSet> pNavigationDataSets = new ArrayList<>();
                            NavigationDataSet navigationDataSet = new NavigationDataSet();
                            ArrayList<Placemark> placemarks = mMarkerWithIcons.getPlacemarks();
                            int s = mMarkerWithIcons.getPlacemarks().size();
                            for (int b = 0; b < s; b++) {

                                if (placemarks.get(b).getMarkersymbol().equals(photoId) || placemarks.get(b).getMarkersymbol().equals(photoPath)) {
                                    navigationDataSet.setCurrentPlacemark(placemarks.get(b));
                                    navigationDataSet.getCurrentPlacemark().setMarkersymbol(photoPath);
                                    navigationDataSet.getCurrentPlacemark().setType("point");
                                    navigationDataSet.addCurrentPlacemark();
                                    // Matched placemarks leave the shared list, so a later
                                    // callback for the same url no longer finds them.
                                    placemarks.remove(b);
                                    s--;
                                }
                            }

                            pNavigationDataSets.add(navigationDataSet);

                            pListener.drawOnMap(pNavigationDataSets);
                        }
                    }, 40, 40);
                }

                // With icons present the flag stays false; it becomes true only when iconsUrls is
                // empty.
                if (size == 0) {
                    iconsDoawnloaded = true;
                }
            } else {
                iconsDoawnloaded = true;
            }
        }
    }
}
