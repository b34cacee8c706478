/*
 * Holds page-level information for a SoundCloud listing, read from JSON on top of the GBPageinfos
 * fields. It keeps the content text and the cover and thumbnail URLs, which are null when absent,
 * and like and track counts, which are 0 when absent.
 */
package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

public class GBSoundCloudPageinfo  extends GBPageinfos {

	private static final long serialVersionUID = -3880487844194624174L;

	private String content;
	private String cover;
	private int nbLikes;
	private int nbTracks;
	private String thumbnail;
	
	
	public static final String PAGEINFO_CONTENT = "content";
	public static final String PAGEINFO_COVER = "cover";
	public static final String PAGEINFO_NBLIKES = "nbLikes";
	public static final String PAGEINFO_NBTRACKS = "nbTracks";
	public static final String PAGEINFO_THUMBNAIL = "thumbnail";

	
	public GBSoundCloudPageinfo(JSONObject json){
		super(json);

		content = json.optString(PAGEINFO_CONTENT, null);
		cover = json.optString(PAGEINFO_COVER, null);
		nbLikes = json.optInt(PAGEINFO_NBLIKES);
		nbTracks = json.optInt(PAGEINFO_NBTRACKS);
		thumbnail = json.optString(PAGEINFO_THUMBNAIL, null);
	}

	public String getContent() {
		return content;
	}

	public String getCover() {
		return cover;
	}

	public int getNbLikes() {
		return nbLikes;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public int getNbTracks(){
	    return nbTracks;
	}
	
	
	
}
