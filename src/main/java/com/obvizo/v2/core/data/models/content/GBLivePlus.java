/*
 * Models a live item built from JSON, holding a duration, a purchase URL and artwork URLs in four
 * sizes, and picks an artwork URL to match the screen density. writeToParcel and getFromParcel
 * carry the same fields in the same order after the parent's own data, so the two must be edited
 * together.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GBLivePlus extends GBItem {
    private int duration;
    private String purchaseUrl;
    private String artworkUrl600;
    private String artworkUrl400;
    private String artworkUrl200;
    private String artworkUrl100;

    public GBLivePlus(JSONObject json) {
        super(json);

        // A missing duration gives 0 and a missing purchaseUrl gives null. Artwork keys likewise
        // give null, which the artwork fallback chain relies on.
        duration = json.optInt("duration");
        purchaseUrl = json.optString("purchaseUrl", null);
        // Falls back to the root json when there is no images object
        JSONObject images = json;

        // getJSONObject throws when "images" is absent or not an object. The exception is only
        // logged and images keeps pointing at the root, so the artwork keys are then looked up
        // there.
        try {
            images = json.getJSONObject("images");
        } catch (JSONException e) {
            GBLog.w("GBLivePLus", e.getMessage());
        }
        artworkUrl600 = images.optString("artworkUrl600", null);
        artworkUrl400 = images.optString("artworkUrl400", null);
        artworkUrl200 = images.optString("artworkUrl200", null);
        artworkUrl100 = images.optString("artworkUrl100", null);
    }

    /**
     * Only the parent's parcel constructor runs here; no field of this class is read in this
     * constructor.
     */
    protected GBLivePlus(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GBLivePlus> CREATOR
            = new Parcelable.Creator<GBLivePlus>() {
        @Override
        public GBLivePlus createFromParcel(Parcel in) {
            return new GBLivePlus(in);
        }

        @Override
        public GBLivePlus[] newArray(int size) {
            return new GBLivePlus[size];
        }
    };

    @Override
    public GBItemType getItemType() {
        return GBItemType.LIVE;
    }

    @Override
    public void getFromParcel(Parcel source) {
        super.getFromParcel(source);

        duration = source.readInt();
        purchaseUrl = source.readString();
        artworkUrl600 = source.readString();
        artworkUrl400 = source.readString();
        artworkUrl200 = source.readString();
        artworkUrl100 = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(duration);
        dest.writeString(purchaseUrl);
        dest.writeString(artworkUrl600);
        dest.writeString(artworkUrl400);
        dest.writeString(artworkUrl200);
        dest.writeString(artworkUrl100);
    }

    public String getSongImage() {
        String image;

        // Low density starts at the 100 size, medium at 200 and every other density at 600. Each
        // getter falls back only to the next smaller size when its URL is null. Example: a
        // high-density screen with only artworkUrl200 set finds 600 and 400 null and returns the
        // 200 URL, while a low-density screen with only artworkUrl600 set gets null.
        switch (GBApplication.getAppResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                image = getArtwork100();
                break;

            case DisplayMetrics.DENSITY_MEDIUM:
                image = getArtwork200();
                break;

            default:
                image = getArtwork600();
                break;
        }
        return image;
    }

    private String getArtwork600() {
        return artworkUrl600 != null ? artworkUrl600 : getArtwork400();
    }

    private String getArtwork400() {
        return artworkUrl400 != null ? artworkUrl400 : getArtwork200();
    }

    private String getArtwork200() {
        return artworkUrl200 != null ? artworkUrl200 : getArtwork100();
    }

    private String getArtwork100() {
        return artworkUrl100 != null ? artworkUrl100 : null;
    }
}
