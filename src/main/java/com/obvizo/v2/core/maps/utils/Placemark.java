/*
 * Holds one parsed map shape: its texts, its raw coordinate string and the style values taken from
 * the file. Every setCoordinates call, and resetCoordinates and copyPlacemark through it, parses
 * the coordinate text again into a list of LatLng, so the text and the point list always come from
 * the same call. The style values stay strings for the drawing code to read.
 */
package com.obvizo.v2.core.maps.utils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A shape of a KML or GeoJSON file: a point, a line or a polygon ("point", "line", "polygon"), its coordinates
 * ("lng,lat[,alt]" separated by blanks), its texts and its simplestyle values (colours, opacities from 0 to 1, width,
 * marker size and symbol: a picture's URL, then its local file once downloaded).
 */
public class Placemark {

    private String mTitle;
    private String mDescription;
    private String mId;
    private String mStyleUrl;
    /**
     * Raw coordinate text exactly as given, kept next to the parsed list so a copy can rebuild its
     * own points from it.
     */
    private String mCoordinates;
    /**
     * Derived from mCoordinates by setCoordinates; it is replaced, not cleared, on each parse.
     */
    private List<LatLng> mPointsList = new ArrayList<>();
    private String mType;
    private boolean mIsFilled;
    private boolean mIsPoint;
    private String mStroke;
    private String mStrokeopacity;
    private String mStrokewidth;
    private String mFill;
    private String mFillOpacity;
    private String mMarkercolor;
    private String mMarkersize;
    private String mMarkersymbol;

    /**
     * @return a placemark with the same values, its own list of points
     */
    public Placemark copyPlacemark() {
        // Fields are set one by one; any new field must be added here too, or copies will lose it.
        Placemark copy = new Placemark();
        copy.mTitle = mTitle;
        copy.mDescription = mDescription;
        copy.mId = mId;
        copy.mStyleUrl = mStyleUrl;
        copy.mType = mType;
        copy.mIsFilled = mIsFilled;
        copy.mIsPoint = mIsPoint;
        copy.mStroke = mStroke;
        copy.mStrokeopacity = mStrokeopacity;
        copy.mStrokewidth = mStrokewidth;
        copy.mFill = mFill;
        copy.mFillOpacity = mFillOpacity;
        copy.mMarkercolor = mMarkercolor;
        copy.mMarkersize = mMarkersize;
        copy.mMarkersymbol = mMarkersymbol;
        // Passes the raw text back through the parser instead of sharing mPointsList, so changes
        // to one list never reach the other placemark's list.
        copy.setCoordinates(mCoordinates);
        return copy;
    }

    /**
     * Leaves mCoordinates null and the point list empty.
     */
    public void resetCoordinates() {
        setCoordinates(null);
    }

    public String getCoordinates() {
        return mCoordinates;
    }

    /**
     * Parses "lng,lat[,alt]" tuples separated by blanks into LatLng values; for example
     * "2.35,48.85,0 2.36,48.86" gives LatLng(48.85, 2.35) and then LatLng(48.86, 2.36), and the
     * altitude is dropped.
     */
    public void setCoordinates(String coordinates) {
        mCoordinates = coordinates;
        // A fresh list is made before parsing, so a list returned by an earlier getmPointsList
        // call keeps its old points.
        mPointsList = new ArrayList<>();
        if (coordinates != null) {
            // Trimming first stops leading or trailing blanks from making empty tokens; an
            // all-blank string still yields one empty token, which the length check below skips.
            for (String point : coordinates.trim().split("\\s+")) {
                String[] values = point.split(",");
                // Tuples with fewer than two values are skipped without an error; a non-numeric
                // value makes parseDouble throw NumberFormatException, and mCoordinates has
                // already been set by then.
                if (values.length >= 2) {
                    // Longitude comes first in the text but second in LatLng, so the indexes are
                    // swapped.
                    mPointsList.add(new LatLng(Double.parseDouble(values[1]), Double.parseDouble(values[0])));
                }
            }
        }
    }

    /**
     * Returns the live list itself; each later setCoordinates swaps in a new one.
     */
    public List<LatLng> getmPointsList() {
        return mPointsList;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getStyleUrl() {
        return mStyleUrl;
    }

    public void setStyleUrl(String styleUrl) {
        mStyleUrl = styleUrl;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setIsFilled(boolean isFilled) {
        mIsFilled = isFilled;
    }

    public void setIsPoint(boolean isPoint) {
        mIsPoint = isPoint;
    }

    public String getStroke() {
        return mStroke;
    }

    public void setStroke(String stroke) {
        mStroke = stroke;
    }

    public String getStrokeopacity() {
        return mStrokeopacity;
    }

    public void setStrokeopacity(String strokeopacity) {
        mStrokeopacity = strokeopacity;
    }

    public String getStrokewidth() {
        return mStrokewidth;
    }

    public void setStrokewidth(String strokewidth) {
        mStrokewidth = strokewidth;
    }

    public String getFill() {
        return mFill;
    }

    public void setFill(String fill) {
        mFill = fill;
    }

    public String getFillOpacity() {
        return mFillOpacity;
    }

    public void setFillOpacity(String fillOpacity) {
        mFillOpacity = fillOpacity;
    }

    public String getMarkercolor() {
        return mMarkercolor;
    }

    public void setMarkercolor(String markercolor) {
        mMarkercolor = markercolor;
    }

    public String getMarkersize() {
        return mMarkersize;
    }

    public void setMarkersize(String markersize) {
        mMarkersize = markersize;
    }

    public String getMarkersymbol() {
        return mMarkersymbol;
    }

    public void setMarkersymbol(String markersymbol) {
        mMarkersymbol = markersymbol;
    }
}
