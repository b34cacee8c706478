/*
 * Holds the now-playing track parsed from an ICY StreamTitle, plus cover art, duration and
 * purchase link filled in later, and travels between components as a Parcelable. parseMetadata
 * splits the raw text into artist and title; isNull and equals look only at those two fields,
 * which is how the data source decides whether a block is new. The cover URL is kept as a template
 * whose size is picked from the screen density when read.
 */
package com.obvizo.v2.core.common.music.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.GBApplication;

public class IceCastMetadata implements Parcelable {

    private String title;
    private String artist;
    /**
     * Expected to hold a {SIZE}x{SIZE} placeholder, as ItunesQuery produces; read it through
     * getCoverartUrl for a concrete size.
     */
    private String covertArtUrl;
    private int duration;
    private String purchaseUrl;
    private String streamTitle;

    public IceCastMetadata() {
    }

    public final String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public final String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setCoverartUrl(String url) {
        this.covertArtUrl = url;
    }

    /**
     * Never returns null: an unset URL gives an empty string.
     */
    public final String getCoverartUrl() {
        return getBestCoverArtUrl();
    }

    public final int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public final String getPurchaseUrl() {
        return purchaseUrl;
    }

    public void setPurchaseUrl(String purchaseUrl) {
        this.purchaseUrl = purchaseUrl;
    }

    public final String getStreamTitle() {
        return streamTitle;
    }

    public void setStreamTitle(String streamTitle) {
        this.streamTitle = streamTitle;
    }

    private boolean isTitleNull() {
        String title = getTitle();
        // Empty or whitespace-only text counts as null.
        return title == null || title.equals("") || title.trim().length() == 0;
    }

    private boolean isArtistNull() {
        String artist = getArtist();
        return artist == null || artist.equals("") || artist.trim().length() == 0;
    }

    /**
     * True only when both artist and title are blank; one filled field is enough to report.
     */
    public boolean isNull() {
        return (isArtistNull() && isTitleNull());
    }

    // Picks the cover size matching the screen density
    private String getBestCoverArtUrl() {
        if (covertArtUrl != null) {
            int dpi = GBApplication.getAppResources().getDisplayMetrics().densityDpi;
            // Thresholds follow Android's density buckets (160, 320, 480 dpi), e.g. a 420 dpi
            // screen gets 400x400.
            if (dpi < 160) {
                return covertArtUrl.replace("{SIZE}x{SIZE}", "100x100");
            } else if (dpi < 320) {
                return covertArtUrl.replace("{SIZE}x{SIZE}", "200x200");
            } else if (dpi < 480) {
                return covertArtUrl.replace("{SIZE}x{SIZE}", "400x400");
            } else {
                return covertArtUrl.replace("{SIZE}x{SIZE}", "600x600");
            }
        }
        return "";

    }

    /**
     * Reads fields in the exact order writeToParcel writes them; changing one needs the same
     * change in the other.
     */
    public IceCastMetadata(Parcel in) {
        this.title = in.readString();
        this.artist = in.readString();
        this.covertArtUrl = in.readString();
        this.duration = in.readInt();
        this.purchaseUrl = in.readString();
        this.streamTitle = in.readString();
    }

    public static IceCastMetadata parseMetadata(String metadata) {

        IceCastMetadata tmp = new IceCastMetadata();

        // Expects text like StreamTitle='A - B'; and keeps what precedes the first semicolon,
        // drops the prefix and the closing quote, then removes tags such as title=, titre=,
        // artist= or artiste= anywhere in it.
        int to = metadata.indexOf(';');
        String subMeta = metadata.substring(0, to).replace("StreamTitle='", "");
        subMeta = subMeta.substring(0, subMeta.length() - 1);
        subMeta = subMeta.replaceAll("tit[rl]e=", "").replaceAll("artist(e)?=", "");

        // find first dash char in data
        int firstDashChar = subMeta.indexOf('-');
        int lastDashChar = subMeta.lastIndexOf('-');

        tmp.setStreamTitle(subMeta);

        // Exactly one dash splits artist from title, e.g. 'A - B' gives artist A and title B; no
        // dash or several dashes put the whole text in title with an empty artist.
        if (firstDashChar != lastDashChar) {
            tmp.setArtist("");
            tmp.setTitle(subMeta);
        } else if (firstDashChar >= 0) {
            tmp.setArtist(subMeta.substring(0, firstDashChar).trim());
            tmp.setTitle(subMeta.substring(firstDashChar + 1).trim());
        } else {
            tmp.setArtist("");
            tmp.setTitle(subMeta);
        }

        return tmp;
    }

    @Override
    public boolean equals(Object that) {
        if (that == this)
            return true;
        if (that == null)
            return false;
        if (!(that instanceof IceCastMetadata)) {
            return false;
        }
        IceCastMetadata other = (IceCastMetadata) that;
        // Only artist and title are compared; cover, duration and links do not affect equality.
        if (!other.getArtist().equals(getArtist()) || !other.getTitle().equals(getTitle())) {
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.title);
        dest.writeString(this.artist);
        dest.writeString(this.covertArtUrl);
        dest.writeInt(this.duration);
        dest.writeString(this.purchaseUrl);
        dest.writeString(this.streamTitle);
    }

    public static final Creator<IceCastMetadata> CREATOR =
            new Creator<IceCastMetadata>() {
                @Override
                public IceCastMetadata createFromParcel(Parcel parcel) {
                    return new IceCastMetadata(parcel);
                }

                @Override
                public IceCastMetadata[] newArray(int size) {
                    return new IceCastMetadata[size];
                }
            };
}
