/*
 * Models a sound content item. The JSON constructor reads comment settings, URLs, counters,
 * thumbnails and a list of image entries from a server object. writeToParcel and getFromParcel
 * move the same fields across an Android Parcel in a fixed order, and createJsonObject writes them
 * back under the same keys. Accessors add fallbacks: they prefer the Android purchase link over
 * the generic one and step down the thumbnail sizes when a larger one is absent. formatSubtitle
 * builds display text from a per-section or default template, filling in this item's content and
 * summary before the base class handles its own tags.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBSound extends GBItem{
    

	
	/**
	 * Passes the parcel to the GBItem constructor. The fields declared in this class are restored
	 * in getFromParcel, not in this body.
	 */
	protected GBSound(Parcel in) {
		super(in);
	}

	private static final long serialVersionUID = 63160726530977009L;

    private boolean commentsEnabled;
    private String commentsUrl;
    private String commentsPostUrl;
    private String content;
    private String downloadUrl;
    private int length;
    private int nbFavoritings;
    private int nbcomments;
    private String purchaseUrl;
    private String purchaseUrlAndroid;
    private String streamUrl;
    private String summary;
    private String thumbnail;
    private String smallThumbnail;
    private String largeThumbnail;
    private String originalThumbnail;
    private String disqusUrl;
    private String disqusIdentifier;
    private List<GBItemPhoto> images;

    public static final String SOUND_COMMENTSENABLED = "commentsEnabled";
    public static final String SOUND_COMMENTSURL = "commentsUrl";
    public static final String SOUND_COMMENTSPOSTURL = "commentsPostUrl";
    public static final String SOUND_CONTENT = "content";
    public static final String SOUND_DOWNLOADURL = "downloadUrl";
    public static final String SOUND_LENGTH = "length";
    public static final String SOUND_NBFAVORITINGS = "nbFavoritings";
    public static final String SOUND_NBCOMMENTS = "nbcomments";
    public static final String SOUND_PURCHASEURL = "purchaseUrl";
    public static final String SOUND_PURCHASEURLANDROID = "purchaseUrlAndroid";
    public static final String SOUND_STREAMURL = "streamUrl";
    public static final String SOUND_SUMMARY = "summary";
    public static final String SOUND_THUMBNAIL = "thumbnail";
    public static final String SOUND_SMALLTHUMBNAIL = "smallThumbnail";
    public static final String SOUND_LARGETHUMBNAIL = "largeThumbnail";
    public static final String SOUND_ORIGINALTHUMBNAIL = "originalThumbnail";
    public static final String SOUND_DISQUSURL = "disqusUrl";
    public static final String SOUND_DISQUSIDENTIFIER = "disqusIdentifier";
    public static final String SOUND_IMAGES = "images";
    
    /**
     * Missing keys fall back by type. The nullable string fields become null, while content and
     * summary become empty strings. The two Disqus fields become empty strings through the
     * one-argument optString. The counters and length become 0, and commentsEnabled becomes false.
     */
    public GBSound(JSONObject json) {
        super(json);
        commentsEnabled = json.optBoolean(SOUND_COMMENTSENABLED);
        commentsUrl = json.optString(SOUND_COMMENTSURL, null);
        commentsPostUrl = json.optString(SOUND_COMMENTSPOSTURL, null);
        content = json.optString(SOUND_CONTENT, "");
        downloadUrl = json.optString(SOUND_DOWNLOADURL, null);
        length = json.optInt(SOUND_LENGTH);
        nbFavoritings = json.optInt(SOUND_NBFAVORITINGS);
        nbcomments = json.optInt(SOUND_NBCOMMENTS);
        purchaseUrl = json.optString(SOUND_PURCHASEURL, null);
        purchaseUrlAndroid = json.optString(SOUND_PURCHASEURLANDROID, null);
        streamUrl = json.optString(SOUND_STREAMURL, null);
        summary = json.optString(SOUND_SUMMARY, "");
        thumbnail = json.optString(SOUND_THUMBNAIL, null);
        smallThumbnail = json.optString(SOUND_SMALLTHUMBNAIL, null);
        largeThumbnail = json.optString(SOUND_LARGETHUMBNAIL, null);
        originalThumbnail = json.optString(SOUND_ORIGINALTHUMBNAIL, null);
        disqusUrl = json.optString(SOUND_DISQUSURL);
        disqusIdentifier = json.optString(SOUND_DISQUSIDENTIFIER);
        images = new ArrayList<GBItemPhoto>();
        // Entries of the images array that are not JSON objects are skipped. An object lacking url
        // or id still yields a GBItemPhoto, with that value null.
        JSONArray jsonImages = json.optJSONArray(SOUND_IMAGES);
        if(jsonImages != null){
        	for (int i=0;i< jsonImages.length();i++) {
        		JSONObject obImage = jsonImages.optJSONObject(i);
        		if(obImage != null){
        			String url = obImage.optString("url", null);
        			String id = obImage.optString("id", null);
        			images.add(new GBItemPhoto(id,url));
        		}
        	}
        }
    }

    /**
     * Used by the Android parcel framework to rebuild instances through the protected parcel
     * constructor.
     */
    public static final Parcelable.Creator<GBSound> CREATOR = new Parcelable.Creator<GBSound>() {
        @Override
        public GBSound createFromParcel(Parcel in) {
            return new GBSound(in);
        }
        @Override
        public GBSound[] newArray(int size) {
            return new GBSound[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void getFromParcel(Parcel in){
        
        // The base class fields come first, so the reads below must match the write order in
        // writeToParcel exactly, field for field. Inserting or reordering a field on one side
        // alone shifts every later read.
        super.getFromParcel(in);
        
        commentsEnabled = in.readByte() == 1 ? true : false;
        commentsUrl = in.readString();
        commentsPostUrl = in.readString();
        // content travels as an explicit length followed by the bytes, so the array can be sized
        // before readByteArray, which expects the array length to match what was written. The
        // bytes are decoded with the platform default charset, the same one getBytes uses when
        // writing.
        byte[] bytes = new byte[in.readInt()];
        in.readByteArray(bytes);
        content = new String(bytes);
        downloadUrl = in.readString();
        length = in.readInt();
        nbFavoritings = in.readInt();
        nbcomments = in.readInt();
        purchaseUrl = in.readString();
        purchaseUrlAndroid = in.readString();
        streamUrl = in.readString();
        summary = in.readString();
        thumbnail = in.readString();
        smallThumbnail = in.readString();
        largeThumbnail = in.readString();
        originalThumbnail = in.readString();
        disqusUrl = in.readString();
        disqusIdentifier = in.readString();
        images = in.createTypedArrayList(GBItemPhoto.CREATOR);
        // Keeps getImages returning a list rather than null after unparcelling.
        if (images == null) images = new ArrayList<GBItemPhoto>();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        
        dest.writeByte((byte) (commentsEnabled ? 1 : 0));
        dest.writeString(commentsUrl);
        dest.writeString(commentsPostUrl);
        // Written as a length prefix plus bytes rather than with writeString, matching the read in
        // getFromParcel.
        byte[] bytes = content.getBytes();
        dest.writeInt(bytes.length);
        dest.writeByteArray(bytes);
        dest.writeString(downloadUrl);
        dest.writeInt(length);
        dest.writeInt(nbFavoritings);
        dest.writeInt(nbcomments);
        dest.writeString(purchaseUrl);
        dest.writeString(purchaseUrlAndroid);
        dest.writeString(streamUrl);
        dest.writeString(summary);
        dest.writeString(thumbnail);
        dest.writeString(smallThumbnail);
        dest.writeString(largeThumbnail);
        dest.writeString(originalThumbnail);
        dest.writeString(disqusUrl);
        dest.writeString(disqusIdentifier);
        // Each GBItemPhoto writes itself, and getFromParcel reads them back with
        // GBItemPhoto.CREATOR.
        dest.writeTypedList(images);
    }


    /**
     * Looks up the template configured for sectionId, passing the sound-wide setting as its
     * default. Falls back to the localized sound subtitle when that lookup returns null, then
     * fills in tags through replaceTagsInString.
     */
    public String formatSubtitle(String sectionId) {
    	String subtitleFormat = Settings.getGbsettingsSectionsInfoscontenttype(sectionId, Settings.getGbsettingsSoundinfoscontenttype());
    	// default value
    	if (subtitleFormat == null) {
    		subtitleFormat = Languages.getSoundSubtitle();
    	}

		subtitleFormat = replaceTagsInString(subtitleFormat);
		return subtitleFormat;
	}
    
    @Override
    public String replaceTagsInString(String in) {
		// [CONTENT] and [SUMMARY] are replaced before the base class sees the string. For example,
		// with summary Live and content Set, the template [SUMMARY] - [CONTENT] becomes Live -
		// Set, and any other tags are left for GBItem.
		return super.replaceTagsInString(in.replace("[CONTENT]", getContent()).replace("[SUMMARY]", getSummary()));
    }

    public boolean isCommentsEnabled() {
        return commentsEnabled;
    }

    public String getCommentsUrl() {
        return commentsUrl;
    }

    public String getCommentsPostUrl() {
        return commentsPostUrl;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
    
    public int getLength() {
        return length;
    }

    public int getNbFavoritings() {
        return nbFavoritings;
    }

    public int getNbcomments() {
        return nbcomments;
    }

    public String getPurchaseUrl() {
        // Prefers the Android-specific link whenever Utils.isStringValid accepts it. Otherwise
        // returns purchaseUrl, which may itself be null.
        return Utils.isStringValid(purchaseUrlAndroid) ? purchaseUrlAndroid : purchaseUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLargeThumbnail() {
        // Falls back to the plain thumbnail when no large one was given.
        return largeThumbnail == null ? getThumbnail() : largeThumbnail;
    }

    public String getSmallThumbnail() {
        return smallThumbnail;
    }

    public String getOriginalThumbnail() {
        // Chains through the fallbacks: with only thumbnail set, both the large and the original
        // thumbnail requests return it.
        return originalThumbnail == null ? getLargeThumbnail() : originalThumbnail;
    }
    
    public String getDisqusUrl() {
        return disqusUrl;
    }

    public String getDisqusIdentifier() {
        return disqusIdentifier;
    }
    
    public List<GBItemPhoto> getImages(){
    	return images;
    }
    
    public GBItemType getItemType(){
    	return GBItemType.SOUND;
    }
    
    @Override
    public JSONObject createJsonObject(){
    	JSONObject json = super.createJsonObject();
    	try{
	    	json.put("type", "sound");
	        json.put(SOUND_NBCOMMENTS, nbcomments);
	        json.put(SOUND_COMMENTSENABLED, commentsEnabled);
	        json.put(SOUND_COMMENTSURL, commentsUrl);
	        json.put(SOUND_COMMENTSPOSTURL, commentsPostUrl);
	        json.put(SOUND_LENGTH, length);
	        json.put(SOUND_DOWNLOADURL, downloadUrl);
	        json.put(SOUND_CONTENT, content);
	        json.put(SOUND_SMALLTHUMBNAIL, smallThumbnail);
	        json.put(SOUND_THUMBNAIL, thumbnail);
	        json.put(SOUND_LARGETHUMBNAIL, largeThumbnail);
	        json.put(SOUND_ORIGINALTHUMBNAIL, originalThumbnail);
	        json.put(SOUND_SUMMARY, summary);
	        json.put(SOUND_DISQUSURL, disqusUrl);
	        json.put(SOUND_DISQUSIDENTIFIER, disqusIdentifier);
	        json.put(SOUND_PURCHASEURL, purchaseUrl);
	        json.put(SOUND_PURCHASEURLANDROID, purchaseUrlAndroid);
	        json.put(SOUND_STREAMURL, streamUrl);

	        if(images != null){
	        	JSONArray jsonimages = new JSONArray();
	        	// Each image becomes an object with url and id, the shape the constructor parses.
	        	for(GBItemPhoto img : images){
	        		JSONObject jsonimg = new JSONObject();
	        		jsonimg.put("url", img.getUrl());
	        		jsonimg.put("id", img.getId());
	        		jsonimages.put(jsonimg);
	        	}
	        	json.put("images", jsonimages);
	        }

    	}catch(JSONException e){
    		// On a JSONException, the object is returned with whatever keys were written before
    		// the failure.
    		GBLog.important("GBSOUND OLD","problem creating json");
    	}
    	return json;
    }
    
    
}
