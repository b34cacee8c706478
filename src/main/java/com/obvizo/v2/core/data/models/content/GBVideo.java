/*
 * Holds a video item parsed from its JSON object and carried between screens in a Parcel, on top
 * of the fields its parent GBItem reads and writes. The JSON constructor reads five keys, and
 * getFromParcel and writeToParcel move the same five strings after the parent's own, in one fixed
 * order.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A video item: its thumbnail, the address of the video itself, its HTML content and its comments' addresses.
 */
public class GBVideo extends GBItem {

    private static final long serialVersionUID = -1204528842208931513L;

    private String thumbnail;
    private String videoUrl;
    private String content;
    private String commentsUrl;
    private String commentsPostUrl;

    public GBVideo(JSONObject json) {
        super(json);
        // A missing thumbnail or content becomes an empty string, while the three addresses stay
        // null when absent, so callers must check those for null.
        thumbnail = json.optString("thumbnail", "");
        videoUrl = json.optString("videoUrl", null);
        content = json.optString("content", "");
        commentsUrl = json.optString("commentsUrl", null);
        commentsPostUrl = json.optString("commentsPostUrl", null);
    }

    /**
     * Only passes the parcel to the parent; the five fields declared here are read by
     * getFromParcel.
     */
    public GBVideo(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GBVideo> CREATOR = new Parcelable.Creator<GBVideo>() {
        @Override
        public GBVideo createFromParcel(Parcel in) {
            return new GBVideo(in);
        }

        @Override
        public GBVideo[] newArray(int size) {
            return new GBVideo[size];
        }
    };

    @Override
    public GBItemType getItemType() {
        return GBItemType.VIDEO;
    }

    @Override
    public void getFromParcel(Parcel in) {
        super.getFromParcel(in);
        // Reads in exactly the order writeToParcel writes; changing one order without the other
        // shifts every value into the wrong field.
        thumbnail = in.readString();
        videoUrl = in.readString();
        content = in.readString();
        commentsUrl = in.readString();
        commentsPostUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(thumbnail);
        dest.writeString(videoUrl);
        dest.writeString(content);
        dest.writeString(commentsUrl);
        dest.writeString(commentsPostUrl);
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCommentsUrl() {
        return commentsUrl;
    }

    public String getCommentsPostUrl() {
        return commentsPostUrl;
    }
}
