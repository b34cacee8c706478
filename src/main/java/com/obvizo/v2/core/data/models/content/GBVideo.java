package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A video item.
 */
public class GBVideo extends GBItem {

    private static final long serialVersionUID = -1204528842208931513L;

    private String thumbnail;

    public GBVideo(JSONObject json) {
        super(json);
        thumbnail = json.optString("thumbnail", "");
    }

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
        thumbnail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(thumbnail);
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
