/*
 * Models a SoundCloud item. The JSON constructor reads comment settings, counters, stream and
 * purchase URLs, thumbnails, several cover sizes and track metadata. writeToParcel and
 * getFromParcel carry the same fields across an Android Parcel, in one fixed order after the
 * GBItem fields. Unlike GBSound, the accessors return stored values without fallbacks, and content
 * stays null when its key is missing.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GBSoundCloud extends GBItem{

	private static final long serialVersionUID = 7907403855411249345L;

    private boolean commentsEnabled;
    private String commentsUrl;
    private String commentsPostUrl;
    private String content;
    private int nbFavoritings;
    private int nbcomments;
    private String purchaseUrl;
    private String streamUrl;
    private String thumbnail;
    private String smallThumbnail;
    private String largeThumbnail;
    private String image;
    
    //soundcloud data
    private String cover100;
    private String cover300;
    private String cover500;
    private String coverOriginal; 
    private int duration;
    private String genre;
    private String label;
    private int playbackCount;
    
    public static final String SOUND_COMMENTSENABLED = "commentsEnabled";
    public static final String SOUND_COMMENTSURL = "commentsUrl";
    public static final String SOUND_COMMENTSPOSTURL = "commentsPostUrl";
    public static final String SOUND_CONTENT = "content";
    public static final String SOUND_NBFAVORITINGS = "nbFavoritings";
    public static final String SOUND_NBCOMMENTS = "nbcomments";
    public static final String SOUND_PURCHASEURL = "purchaseUrl";
    public static final String SOUND_STREAMURL = "streamUrl";
    public static final String SOUND_THUMBNAIL = "thumbnail";
    public static final String SOUND_SMALLTHUMBNAIL = "smallThumbnail";
    public static final String SOUND_LARGETHUMBNAIL = "largeThumbnail";
    public static final String SOUND_COVERORIGINAL = "coverOriginal";
    public static final String SOUND_IMAGE = "image";
    
    //soundcloud informations
    public static final String SOUND_COVER100 = "cover100";
    public static final String SOUND_COVER300 = "cover300";
    public static final String SOUND_COVER500 = "cover500";
    public static final String SOUND_DURATION = "duration";
    public static final String SOUND_GENRE = "genre";
    public static final String SOUND_LABEL = "label";
    public static final String SOUND_PLAYBACKCOUNT = "playbackCount";
    
    
    /**
     * Missing keys leave the strings null, including content. duration, playbackCount and the two
     * counters stay at 0, and commentsEnabled stays false. duration is kept as whatever integer
     * the JSON holds, with no unit conversion here.
     */
    public GBSoundCloud(JSONObject json) {
        super(json);
        commentsEnabled = json.optBoolean(SOUND_COMMENTSENABLED);
        commentsUrl = json.optString(SOUND_COMMENTSURL, null);
        commentsPostUrl = json.optString(SOUND_COMMENTSPOSTURL, null);
        content = json.optString(SOUND_CONTENT, null);
        nbFavoritings = json.optInt(SOUND_NBFAVORITINGS);
        nbcomments = json.optInt(SOUND_NBCOMMENTS);
        purchaseUrl = json.optString(SOUND_PURCHASEURL, null);
        streamUrl = json.optString(SOUND_STREAMURL, null);
        thumbnail = json.optString(SOUND_THUMBNAIL, null);
        smallThumbnail = json.optString(SOUND_SMALLTHUMBNAIL, null);
        largeThumbnail = json.optString(SOUND_LARGETHUMBNAIL, null);
        image = json.optString(SOUND_IMAGE, null);
        cover100 = json.optString(SOUND_COVER100, null);
        cover300 = json.optString(SOUND_COVER300, null);
        cover500 = json.optString(SOUND_COVER500, null);
        coverOriginal = json.optString(SOUND_COVERORIGINAL, null);
        duration = json.optInt(SOUND_DURATION);
        genre = json.optString(SOUND_GENRE, null);
        label = json.optString(SOUND_LABEL, null);
        playbackCount = json.optInt(SOUND_PLAYBACKCOUNT);
    }

    /**
     * Parcel factory for the Android framework, building each instance through the protected
     * parcel constructor.
     */
    public static final Parcelable.Creator<GBSoundCloud> CREATOR = new Parcelable.Creator<GBSoundCloud>() {
        @Override
        public GBSoundCloud createFromParcel(Parcel in) {
            return new GBSoundCloud(in);
        }
        @Override
        public GBSoundCloud[] newArray(int size) {
            return new GBSoundCloud[size];
        }
    };

    /**
     * Delegates to GBItem; the fields of this class are filled in getFromParcel.
     */
    protected GBSoundCloud(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void getFromParcel(Parcel in) {
        // Reads must mirror writeToParcel field for field. Changing the order in one method
        // without the other misaligns every following value.
        super.getFromParcel(in);

        commentsEnabled = in.readByte() == 1 ? true : false;
        commentsUrl = in.readString();
        commentsPostUrl = in.readString();
        // The explicit length sizes the array before readByteArray fills it. Content written as
        // null arrives as zero bytes and comes back as an empty string, not null.
        byte[] bytes = new byte[in.readInt()];
        in.readByteArray(bytes);
        content = new String(bytes);
        nbFavoritings = in.readInt();
        nbcomments = in.readInt();
        purchaseUrl = in.readString();
        streamUrl = in.readString();
        thumbnail = in.readString();
        smallThumbnail = in.readString();
        largeThumbnail = in.readString();
        image = in.readString();
        cover100 = in.readString();
        cover300 = in.readString();
        cover500 = in.readString();
        coverOriginal = in.readString();
        // duration and playbackCount are read as ints here and written as ints in writeToParcel,
        // so both sides must keep the same type.
        duration = in.readInt();
        genre = in.readString();
        label = in.readString();
        playbackCount = in.readInt();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The boolean is stored as a byte, 1 for true, and getFromParcel compares it against 1.
        dest.writeByte((byte) (commentsEnabled ? 1 : 0));
        dest.writeString(commentsUrl);
        dest.writeString(commentsPostUrl);
        // content may be missing from the JSON, written as empty then
        byte[] bytes = content != null ? content.getBytes() : new byte[0];
        dest.writeInt(bytes.length);
        dest.writeByteArray(bytes);
        dest.writeInt(nbFavoritings);
        dest.writeInt(nbcomments);
        dest.writeString(purchaseUrl);
        dest.writeString(streamUrl);
        dest.writeString(thumbnail);
        dest.writeString(smallThumbnail);
        dest.writeString(largeThumbnail);
        dest.writeString(image);
        dest.writeString(cover100);
        dest.writeString(cover300);
        dest.writeString(cover500);
        dest.writeString(coverOriginal);
        dest.writeInt(duration);
        dest.writeString(genre);
        dest.writeString(label);
        dest.writeInt(playbackCount);
    }
    
    public boolean isCommentsEnabled() {
        return commentsEnabled;
    }


    public String getContent() {
        return content;
    }


    public int getNbFavoritings() {
        return nbFavoritings;
    }


    public int getNbcomments() {
        return nbcomments;
    }


    public String getPurchaseUrl() {
        return purchaseUrl;
    }


    public String getStreamUrl() {
        return streamUrl;
    }


    public String getThumbnail() {
        return thumbnail;
    }


    public String getSmallThumbnail() {
        return smallThumbnail;
    }


    public String getLargeThumbnail() {
        return largeThumbnail;
    }
    
    public String getImage() {
        return image;
    }

    public String getCover100() {
        return cover100;
    }

    public String getCover300() {
        return cover300;
    }

    public String getCover500() {
        return cover500;
    }

    public String getCoverOriginal(){
        return coverOriginal;
    }

    public int getDuration(){
        return duration;
    }
    public String getGenre(){
        return genre;
    }
    public String getLabel(){
        return label;
    }
    public int getPlaybackCount(){
        return playbackCount;
    }
    
    /**
     * Lets callers tell this item apart from a plain GBSound, which reports GBItemType.SOUND.
     */
    public GBItemType getItemType(){
    	return GBItemType.SOUNDCLOUD;
    }
    
 
}
