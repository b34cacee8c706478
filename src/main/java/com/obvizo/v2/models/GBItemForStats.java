/*
 * Wraps one item with its section id, thumbnail URL and four usage counters for statistics.
 * Identity, title, URL and date are read from the wrapped item each time, while the counters live
 * here and grow by one per call.
 */
package com.obvizo.v2.models;

import java.io.Serializable;

/**
 * Specific object to used for Stats purpose
 */
public class GBItemForStats implements Serializable{

	private static final long serialVersionUID = 8534774460720897071L;

	private GBItem mItem;
	private String sectionId;
	private String mUrlThumbnail;
	private int nbViews;
	private int nbSharings;
	private int nbComments;
	private int nbFavorites;
	
	
	
	/**
	 * Views start at 1, so creating the record counts as its first view; sharings, comments and
	 * favorites start at 0.
	 */
	public GBItemForStats(GBItem item, String sectionId, String urlThumbnail) {
		super();
		this.mItem = item;
		this.sectionId = sectionId;
		this.mUrlThumbnail = urlThumbnail;
		this.nbViews = 1;
		this.nbSharings = 0;
		this.nbComments = 0;
		this.nbFavorites = 0;
	}
	
	public void addItemNbViews () {
		nbViews += 1;
	}
	
	public void addItemNbSharings () {
		nbSharings += 1;
	}
	
	public void addItemNbFavorites () {
		nbFavorites += 1;
	}
	
	public void addItemNbComments () {
		nbComments += 1;
	}

	/**
	 * Returns the item's unformatted id, without the type prefix that getId adds.
	 */
	public String getGBItemId () {
		return mItem.getUnformattedId();
	}
	
	public String getItemSectionId () {
		return sectionId;
	}
	
	public String getGBItemTitle () {
		return mItem.getTitle();
	}
	
	public String getGBItemUrl () {
		return mItem.getUrl();
	}
	
	public String getGBItemThumbUrl () {
		return mUrlThumbnail;
	}
	
	public String getGBItemDate () {
		return mItem.getDate();
	}
	
	public int getItemNbViews () {
		return nbViews;
	}
	
	public int getItemNbSharings () {
		return nbSharings;
	}
	
	
	public int getItemNbComments () {
		return nbComments;
	}
	
	public int getItemNbFavorites () {
		return nbFavorites;
	}
	
}
