/*
 * Holds one tweet-like content item built from a JSON object and passed between Android components
 * as a Parcelable. The JSON constructor fills the author account, timestamp, text and two
 * thumbnail URLs, and a missing string key leaves its field null. writeToParcel and getFromParcel
 * serialize the same fields after the superclass's own data. getLargeThumbnail gives callers one
 * image URL even when only the small thumbnail was supplied.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GBTwitter extends GBItem {

    private String  authorAccount;
    private double  since;
    private String  content;
    private String  thumbnail;
    private String  largeThumbnail;

    public GBTwitter(JSONObject twitterJson) {
        super(twitterJson);

        authorAccount = twitterJson.optString("authorAccount", null);
        since = twitterJson.optDouble("since");
        content = twitterJson.optString("content", null);
        thumbnail = twitterJson.optString("thumbnail", null);
        largeThumbnail = twitterJson.optString("thumbnailLarge", null);
    }

    private GBTwitter(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GBTwitter> CREATOR = new Parcelable.Creator<GBTwitter>() {
        @Override
        public GBTwitter createFromParcel(Parcel in) {
            return new GBTwitter(in);
        }

        @Override
        public GBTwitter[] newArray(int size) {
            return new GBTwitter[size];
        }
    };

    @Override
    public void getFromParcel(Parcel in) {
        super.getFromParcel(in);
        authorAccount = in.readString();
        since = in.readDouble();
        content = in.readString();
        thumbnail = in.readString();
        largeThumbnail = in.readString();
    }

    @Override
        public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(authorAccount);
        dest.writeDouble(since);
        dest.writeString(content);
        dest.writeString(thumbnail);
        dest.writeString(largeThumbnail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAuthorAccount() {
        return authorAccount;
    }

    public String getContent() {
        return content;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLargeThumbnail() {
        // Falls back to the small thumbnail, so a tweet whose JSON has only "thumbnail" still
        // yields an image URL; it is null only when both keys are missing.
        return largeThumbnail == null ? thumbnail : largeThumbnail;
    }

    @Override
    public GBItemType getItemType() {
        return GBItemType.TWITTER;
    }
}
