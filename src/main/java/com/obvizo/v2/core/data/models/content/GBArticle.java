/*
 * Builds a news item from its backend JSON or from a Parcel and gives screens its texts and
 * addresses. The thumbnail getters fall back to a smaller size when a larger one is empty. The
 * JSON constructor fills missing text fields with empty strings but leaves both comment addresses
 * null when absent, so a null check shows whether the feed gave them. Parcel reading and writing
 * extend GBItem's own, with this class's fields following the inherited ones.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.data.Settings;

import org.json.JSONObject;

/**
 * A news item: its summary, its HTML content, its thumbnail in several sizes and its comments' addresses.
 */
public class GBArticle extends GBItem {

    private static final long serialVersionUID = 2630254012961361771L;

    private String summary;
    private String thumbnail;
    private String largeThumbnail;
    private String xLargeThumbnail;
    private String content;
    private String commentsUrl;
    private String commentsPostUrl;

    public GBArticle(JSONObject json) {
        super(json);
        summary = json.optString("summary", "");
        thumbnail = json.optString("thumbnail", "");
        largeThumbnail = json.optString("largeThumbnail", "");
        xLargeThumbnail = json.optString("xLargeThumbnail", "");
        content = json.optString("content", "");
        commentsUrl = json.optString("commentsUrl", null);
        commentsPostUrl = json.optString("commentsPostUrl", null);
    }

    public GBArticle(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GBArticle> CREATOR = new Parcelable.Creator<GBArticle>() {
        @Override
        public GBArticle createFromParcel(Parcel in) {
            return new GBArticle(in);
        }

        @Override
        public GBArticle[] newArray(int size) {
            return new GBArticle[size];
        }
    };

    @Override
    public GBItemType getItemType() {
        return GBItemType.ARTICLE;
    }

    @Override
    public void getFromParcel(Parcel in) {
        super.getFromParcel(in);
        // The reads must follow writeToParcel's order exactly, after the inherited part. Swapping
        // two reads would, for instance, put the thumbnail address into summary.
        summary = in.readString();
        thumbnail = in.readString();
        largeThumbnail = in.readString();
        xLargeThumbnail = in.readString();
        content = in.readString();
        commentsUrl = in.readString();
        commentsPostUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(summary);
        dest.writeString(thumbnail);
        dest.writeString(largeThumbnail);
        dest.writeString(xLargeThumbnail);
        dest.writeString(content);
        dest.writeString(commentsUrl);
        dest.writeString(commentsPostUrl);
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

    public String getSummary() {
        return summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLargeThumbnail() {
        // When Utils.isStringValid rejects the large thumbnail, the plain thumbnail is returned,
        // and that may itself be empty.
        return Utils.isStringValid(largeThumbnail) ? largeThumbnail : getThumbnail();
    }

    /**
     * @return the extra large thumbnail on screens denser than 400 dpi, else the large one
     */
    public String getXLargeThumbnailByDensity() {
        // The check is strictly above 400 dpi. A 400 dpi screen gets the large size, while a 480
        // dpi screen gets the extra large one when it is set.
        if (GBApplication.getAppResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_400
                && Utils.isStringValid(xLargeThumbnail)) {
            return xLargeThumbnail;
        }
        return getLargeThumbnail();
    }

    /**
     * @return the section's infos template (gbsettings.sections.&lt;id&gt;.infosContentType) with the article's tags replaced
     */
    public String formatSubtitle(String sectionId) {
        // "[AUTHOR]" is passed as the template to use when the section sets none. The tags are
        // replaced by the inherited replaceTagsInString.
        String format = Settings.getGbsettingsSectionsInfoscontenttype(sectionId, "[AUTHOR]");
        return replaceTagsInString(format);
    }
}
