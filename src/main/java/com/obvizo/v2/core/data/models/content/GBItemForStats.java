/*
 * Holds a per-item statistics record. The constructor takes identifying values from a GBItem plus
 * a section id and thumbnail URL. The add methods raise the view, sharing, favorite and comment
 * counters that the getters read back. Being Serializable with a fixed serialVersionUID, instances
 * can be written out and read back as long as the field set stays compatible.
 */
package com.obvizo.v2.core.data.models.content;

import java.io.Serializable;

public class GBItemForStats implements Serializable {
    private static final long serialVersionUID = 8534774460720897071L;

    private String id;
    private String title;
    private String url;
    private String date;

    private int nbViews;
    private int nbSharings;
    private int nbComments;
    private int nbFavorites;

    private String mUrlThumbnail;
    private String sectionId;

    /**
     * Reads the id, title, URL and date from the item once. The view count starts at 1 and the
     * others at 0, so a new record reports one view before any addItemNbViews call.
     */
    public GBItemForStats(GBItem item, String sectionId, String urlThumbnail) {
        this.sectionId = sectionId;
        mUrlThumbnail = urlThumbnail;

        nbViews = 1;
        nbSharings = 0;
        nbComments = 0;
        nbFavorites = 0;

        id = item.getUnformattedId();
        title = item.getTitle();
        url = item.getUrl();
        date = item.getDate();
    }

    public void addItemNbViews() {
        nbViews++;
    }

    public void addItemNbSharings() {
        nbSharings++;
    }

    public void addItemNbFavorites() {
        nbFavorites++;
    }

    public void addItemNbComments() {
        nbComments++;
    }

    public String getGBItemId() {
        return id;
    }

    public String getItemSectionId() {
        return sectionId;
    }

    public String getGBItemTitle() {
        return title;
    }

    public String getGBItemUrl() {
        return url;
    }

    public String getGBItemThumbUrl() {
        return mUrlThumbnail;
    }

    public String getGBItemDate() {
        return date;
    }

    public int getItemNbViews() {
        return nbViews;
    }

    public int getItemNbSharings() {
        return nbSharings;
    }

    public int getItemNbComments() {
        return nbComments;
    }

    public int getItemNbFavorites() {
        return nbFavorites;
    }
}
