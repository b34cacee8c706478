/*
 * Models one photo item: its caption, like and comment counts, comment URLs, coordinates, tags and
 * a set of sized image variants, built from a server JSON object, copied through Android Parcels
 * and turned back into JSON. The image variants are kept in a list whose positions follow
 * PHOTO_IMAGES_TYPES, and PhotoSizes ordinals index into that same order. The display getters read
 * the screen density from the application resources and choose the variant for it. The parcel read
 * and write methods must keep the same field order, after the fields handled by GBItem.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBPhoto extends GBItem
{
	private static final String TAG = GBPhoto.class.getSimpleName();
	private static final long serialVersionUID = -1553277870691323529L;
	
	public static final String PHOTO_CONTENT = "content";
	public static final String PHOTO_NBLIKES = "likes";
	public static final String PHOTO_NBCOMMENTS = "nbcomments";
	public static final String PHOTO_COMMENTSENABLED = "commentsEnabled";
	public static final String PHOTO_COMMENTSURL = "commentsUrl";
	public static final String PHOTO_COMMENTSPOSTURL = "commentsPostUrl";
	public static final String PHOTO_LONGITUDE = "longitude";
	public static final String PHOTO_LATITUDE = "latitude";
	public static final String PHOTO_URLPHOTO = "urlPhoto";
	
	public static final String PHOTO_SMALL = "small";
	public static final String PHOTO_MEDIUM = "medium";
	public static final String PHOTO_LARGE = "large";
	public static final String PHOTO_LARGESQUARE = "largesquare";
	public static final String PHOTO_SQUARE = "square";
	public static final String PHOTO_VERYLARGE = "veryLarge";
	public static final String PHOTO_ORIGINAL = "original";
	public static final String PHOTO_TAGS = "tags";
	
	public static final String PHOTO_IMAGES = "images";
	/**
	 * The order here fixes each variant's position in images, in createJsonObject's output keys
	 * and in PhotoSizes; reordering one without the others makes the getters return the wrong
	 * size.
	 */
	public static final String[] PHOTO_IMAGES_TYPES = new String[]{PHOTO_LARGE, PHOTO_LARGESQUARE, PHOTO_MEDIUM, PHOTO_SMALL, PHOTO_SQUARE, PHOTO_VERYLARGE, PHOTO_ORIGINAL};
	
	private String content;
	/**
	 * Built from JSON, the list holds exactly one entry per PHOTO_IMAGES_TYPES key, seven in all,
	 * with null where a size is missing, so callers of the getters must handle a null result.
	 */
	private List<GBPhotoImage> images;
	private int nbLikes;
	private int nbComments;
	private boolean commentsEnabled;
	private String commentsUrl;
	private String commentsPostUrl;
	private String longitude;
	private String latitude;
	private List<String> tags;
	
	private String urlPhoto;

	public GBPhoto(JSONObject json)
	{
		super(json);
				
		content = json.optString(PHOTO_CONTENT, "");
		// A JSON value that comes out as the literal text "null" is treated as no caption.
		content = "null".equals(content)? "" : content;
		nbLikes = json.optInt(PHOTO_NBLIKES);
		nbComments = json.optInt(PHOTO_NBCOMMENTS);
		commentsEnabled = json.optBoolean(PHOTO_COMMENTSENABLED);
		// These optional string fields default to null when the key is absent, unlike content,
		// which defaults to the empty string.
		commentsUrl = json.optString(PHOTO_COMMENTSURL, null);
		commentsPostUrl = json.optString(PHOTO_COMMENTSPOSTURL, null);
		longitude = json.optString(PHOTO_LONGITUDE, null);
		latitude = json.optString(PHOTO_LATITUDE, null);
		
		urlPhoto = json.optString(PHOTO_URLPHOTO, null);
		
		//Tags
		JSONArray tagsJsonArray = json.optJSONArray(PHOTO_TAGS);
		// Without a tags array the field stays null rather than empty, and an array element that
		// cannot be read as a string is stored as null.
		if(tagsJsonArray != null)
		{
			tags = new ArrayList<String>(tagsJsonArray.length());
			for(int i = 0; i < tagsJsonArray.length(); i++)
			{
				tags.add(tagsJsonArray.optString(i, null));
			}
		}
		
		//Images
		images = new ArrayList<GBPhotoImage>();
		JSONObject imagesJson = json.optJSONObject(PHOTO_IMAGES);
		if(imagesJson != null)
		{
			for(String photoType : PHOTO_IMAGES_TYPES)
			{
				addPhotoImage(imagesJson, photoType);
			}
		}
		else
		{
			// With no images object the list is still padded to seven nulls, so the index lookups
			// in the density getters stay inside the list and return null instead of throwing.
			for(int i = 0; i < PHOTO_IMAGES_TYPES.length; i++)
			{
				images.add(null);
			}
		}
		
	}
	
	protected GBPhoto(Parcel in)
	{
		super(in);
	}
	
	
	@Override
	public void getFromParcel(Parcel in)
	{
		// Reads must follow the exact order writeToParcel uses, starting after the base class
		// fields; moving one read shifts every later field.
		super.getFromParcel(in);
		nbComments = in.readInt();
		commentsEnabled = in.readByte()==1?true:false;
		commentsUrl = in.readString();
		commentsPostUrl = in.readString();
		// The caption is sent as a length prefix followed by its bytes, using the platform default
		// charset on both the encoding and decoding sides.
		final byte[] contentByte = new byte[in.readInt()];
		in.readByteArray(contentByte);
		content = new String(contentByte);
		images = in.createTypedArrayList(GBPhotoImage.CREATOR);
		// Guards against a null list so later calls on images do not fail.
		if (images==null)
			images = new ArrayList<GBPhotoImage>();
		urlPhoto = in.readString();
		nbLikes = in.readInt();
		longitude = in.readString();
		latitude = in.readString();
		tags = in.createStringArrayList();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		super.writeToParcel(dest, flags);
		dest.writeInt(nbComments);
		dest.writeByte((byte) (commentsEnabled?1:0));
		dest.writeString(commentsUrl);
		dest.writeString(commentsPostUrl);
		// content must be non-null here; the JSON constructor guarantees that by defaulting it to
		// the empty string.
		final byte[] contentBytes = content.getBytes();
		dest.writeInt(contentBytes.length);
		dest.writeByteArray(contentBytes);
		dest.writeTypedList(images);
		dest.writeString(urlPhoto);
		dest.writeInt(nbLikes);
		dest.writeString(longitude);
		dest.writeString(latitude);
		dest.writeStringList(tags);
	}	
	
	public static final Parcelable.Creator<GBPhoto> CREATOR = new Parcelable.Creator<GBPhoto>()
	{
		public GBPhoto createFromParcel(Parcel in)
		{
			return new GBPhoto(in);
		}
		
		public GBPhoto[] newArray(int size)
		{
			return new GBPhoto[size];
		}
	};
	
	/**
	 * Appends exactly one entry per call, an image or null, which keeps each list position aligned
	 * with its type key.
	 */
	private void addPhotoImage(JSONObject imagesJson, String key)
	{
		JSONObject imageObj = imagesJson.optJSONObject(key);
		if (imageObj != null)
		{
			// Height and width are read as strings and stored as given, without parsing.
			String url = imageObj.optString(GBPhotoImage.PHOTO_IMAGE_URL, null);
			String height = imageObj.optString(GBPhotoImage.PHOTO_IMAGE_HEIGHT, null);
			String width = imageObj.optString(GBPhotoImage.PHOTO_IMAGE_WIDTH, null);
			
			images.add(new GBPhotoImage(url, height, width));
		}
		else
		{
			images.add(null);
		}
	}
	
	public String getContent()
	{
		return content;
	}

	public List<GBPhotoImage> getImages()
	{
		return images;
	}

	public int getNbLikes()
	{
		return nbLikes;
	}

	public int getNbComments() {
		return nbComments;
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

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}
	public List<String> getTags()
	{
		return tags;
	}
	/**
	 * Low and medium density screens get the square variant (position 4), and every other density
	 * gets largesquare (position 1).
	 */
	public GBPhotoImage getPhotoImageSquare()
	{
		int densityDpi = GBApplication.getAppResources().getDisplayMetrics().densityDpi;
		switch (densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
		case DisplayMetrics.DENSITY_MEDIUM:
			return images.get(PhotoSizes.SQUARE.ordinal());
		default:
			return images.get(PhotoSizes.LARGESQUARE.ordinal());
		}
	}
	
	
	public GBPhotoImage getPhotoImage()
	{
		// Low density maps to small, medium to medium, and any other density, including ones above
		// high, to large.
		int densityDpi = GBApplication.getAppResources().getDisplayMetrics().densityDpi;
		switch (densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				return images.get(PhotoSizes.SMALL.ordinal());
			case DisplayMetrics.DENSITY_MEDIUM:
				return images.get(PhotoSizes.MEDIUM.ordinal());
			default:
				return images.get(PhotoSizes.LARGE.ordinal());
		}
	}
	
	/**
	 * Method that can be used to get the best displayable image for Pinterest
	 */
	public GBPhotoImage getPhotoImagePinterest()
	{
		// Only low density steps down to small; every other density, however high, gets medium.
		int densityDpi = GBApplication.getAppResources().getDisplayMetrics().densityDpi;
		if (densityDpi == DisplayMetrics.DENSITY_LOW){
			return images.get(PhotoSizes.SMALL.ordinal());
		}
		
		return images.get(PhotoSizes.MEDIUM.ordinal());
	}
	
	public GBPhotoImage getOriginalImage()
	{
		// Each density gets a variant one or more steps bigger than in getPhotoImage: low to
		// large, medium to veryLarge, and all others to original.
		int densityDpi = GBApplication.getAppResources().getDisplayMetrics().densityDpi;
		switch (densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			return images.get(PhotoSizes.LARGE.ordinal());
		case DisplayMetrics.DENSITY_MEDIUM:
			return images.get(PhotoSizes.VERYLARGE.ordinal());
		default:
			return images.get(PhotoSizes.ORIGINAL.ordinal());
		}
	}

	public GBPhotoImage getVerylargeImage()
	{
		// Only low density falls back to large; every other density gets veryLarge.
		int densityDpi = GBApplication.getAppResources().getDisplayMetrics().densityDpi;
		switch (densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			return images.get(PhotoSizes.LARGE.ordinal());
		default:
			return images.get(PhotoSizes.VERYLARGE.ordinal());
		}
	}
	
	public String getUrlPhoto() {
		return urlPhoto;
	}
	
	@Override
	public GBItemType getItemType()
	{
		return GBItemType.PHOTO;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public JSONObject createJsonObject() 
	{
		JSONObject itemJson = super.createJsonObject();
		
		try 
		{
			// The type key is always written as "photo" on top of whatever the base class put in.
			itemJson.put("type", "photo");
			itemJson.put(PHOTO_NBCOMMENTS, nbComments);
			itemJson.put(PHOTO_COMMENTSENABLED, commentsEnabled);
			// org.json's put removes a key whose value is null, so absent URLs or coordinates are
			// left out of the output.
			itemJson.put(PHOTO_COMMENTSURL, commentsUrl);
			itemJson.put(PHOTO_COMMENTSPOSTURL, commentsPostUrl);
			itemJson.put(PHOTO_NBLIKES, nbLikes);
			itemJson.put(PHOTO_CONTENT, content);
			itemJson.put(PHOTO_LONGITUDE, longitude);
			itemJson.put(PHOTO_LATITUDE, latitude);
			itemJson.put(PHOTO_URLPHOTO, urlPhoto);
			if(images != null)
			{
				JSONObject imagesJson = new JSONObject();
				for(int i = 0; i < images.size(); i++)
				{
					// Missing sizes are stored as null entries
					if (images.get(i) == null)
						continue;
					JSONObject imageObj = new JSONObject();
					imageObj.put(GBPhotoImage.PHOTO_IMAGE_URL, images.get(i).getUrl());
					imageObj.put(GBPhotoImage.PHOTO_IMAGE_HEIGHT, images.get(i).getHeight());
					imageObj.put(GBPhotoImage.PHOTO_IMAGE_WIDTH, images.get(i).getWidth());
					// Position i in the list is written under key PHOTO_IMAGES_TYPES[i]; for
					// example, a non-null entry at position 2 becomes the "medium" object.
					imagesJson.put(PHOTO_IMAGES_TYPES[i], imageObj);
				}
				itemJson.put(PHOTO_IMAGES, imagesJson);
			}
		} 
		catch (JSONException e) 
		{
			// The exception is only logged, and the object is returned with whatever keys were
			// added before the failure.
			GBLog.important(TAG, "problem creating json");
		}
		
	    return itemJson;
	}
	
	/**
	 * Holds one image variant's URL and its dimensions, kept as strings exactly as they came from
	 * JSON.
	 */
	public static class GBPhotoImage implements Serializable,Parcelable
	{
		private static final long serialVersionUID = 21L;

		public static final String PHOTO_IMAGE_URL = "url";
		public static final String PHOTO_IMAGE_HEIGHT = "height";
		public static final String PHOTO_IMAGE_WIDTH = "width";
		private String url;
		private String height;
		private String width;
		
		public GBPhotoImage(Parcel in)
		{
			getFromParcel(in);
		}
		/**
		 * The three strings are read in the order writeToParcel writes them: url, height, width.
		 */
		public void getFromParcel(Parcel in)
		{
			url = in.readString();
			height = in.readString();
			width= in.readString();
		}
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeString(url);
			dest.writeString(height);
			dest.writeString(width);
		}	

		public static final Parcelable.Creator<GBPhotoImage> CREATOR = new Parcelable.Creator<GBPhotoImage>()
		{
			public GBPhotoImage createFromParcel(Parcel in)
			{
				return new GBPhotoImage(in);
			}
			
			public GBPhotoImage[] newArray(int size)
			{
				return new GBPhotoImage[size];
			}
		};
		
		public GBPhotoImage(String url, String height, String width)
		{
			super();
			this.url = url;
			this.height = height;
			this.width = width;
		}

		public String getHeight() {
			return height;
		}

		public void setHeight(String height) {
			this.height = height;
		}

		public String getWidth() {
			return width;
		}

		public void setWidth(String width) {
			this.width = width;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
		
		@Override
		public String toString()
		{
			return "URL "+url+" SIZE : "+width+"/"+height;
		}
		@Override
		public int describeContents() {
			return 0;
		}
		
		
	}
	
	// Ordinals match the order of PHOTO_IMAGES_TYPES
	public enum PhotoSizes
	{
		LARGE,
		LARGESQUARE,
		MEDIUM,
		SMALL,
		SQUARE,
		VERYLARGE,
		ORIGINAL
	}

	/**
	 * @return the pattern with the photo's values for its tags, or nothing without a pattern
	 */
	public String formatSubtitleWithInfosContentType(String pattern) {
		// An invalid pattern, as judged by Utils.isStringValid, yields the empty string instead of
		// calling the tag replacement.
		return Utils.isStringValid(pattern) ? replaceTagsInString(pattern) : "";
	}
}
