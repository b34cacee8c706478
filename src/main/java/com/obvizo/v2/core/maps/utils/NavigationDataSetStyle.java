/*
 * Holds one KML style as plain strings, read from the file and not parsed here. The style owns
 * exactly one line, one polygon and one icon sub-style, created with it. Callers fill or read
 * these through the getters, so a sub-style lives as long as its style.
 */
package com.obvizo.v2.core.maps.utils;

/**
 * A KML style (its id is what a placemark's styleUrl names): the colour and width of lines, the colour of
 * polygons, the colour and picture of points. Colours are #aarrggbb.
 */
public class NavigationDataSetStyle {

    /**
     * The key that placemarks match through their styleUrl; it stays null until setId is called.
     */
    private String mId;
    /**
     * These final instances are handed out by the getters, so a setter called on a returned
     * sub-style changes this style itself.
     */
    private final LineStyle mLineStyle = new LineStyle();
    private final PolyStyle mPolyStyle = new PolyStyle();
    private final IconStyle mIconStyle = new IconStyle();

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public LineStyle getLineStyle() {
        return mLineStyle;
    }

    public PolyStyle getPolyStyle() {
        return mPolyStyle;
    }

    public IconStyle getIconStyle() {
        return mIconStyle;
    }

    /**
     * Both values stay as the raw text from the file; nothing here checks the colour format or
     * turns the width into a number.
     */
    public static class LineStyle {
        private String mLineStyleColor;
        private String mLineStyleWidth;

        public String getLineStyleColor() {
            return mLineStyleColor;
        }

        public void setLineStyleColor(String color) {
            mLineStyleColor = color;
        }

        public String getLineStyleWidth() {
            return mLineStyleWidth;
        }

        public void setLineStyleWidth(String width) {
            mLineStyleWidth = width;
        }
    }

    /**
     * Only the fill colour is kept for polygons.
     */
    public static class PolyStyle {
        private String mPolyStyleColor;

        public String getPolyStyleColor() {
            return mPolyStyleColor;
        }

        public void setPolyStyleColor(String color) {
            mPolyStyleColor = color;
        }
    }

    /**
     * The colour has a setter but no getter here, so only the picture's URL can be read back.
     */
    public static class IconStyle {
        private String mIconStyleColor;
        private String mIconStyleUrl;

        public void setIconStyleColor(String color) {
            mIconStyleColor = color;
        }

        public String getIconStyleUrl() {
            return mIconStyleUrl;
        }

        public void setIconStyleUrl(String url) {
            mIconStyleUrl = url;
        }
    }
}
