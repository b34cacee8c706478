/*
 * Parses the profile data of a Twitter account (banner, bio, names, counts, thumbnails, id) from a
 * JSON object through the GBPageinfos superclass constructor. The three counters are stored as
 * decimal strings and offered in two forms: locale-formatted for display, and raw through the
 * WithoutFormat getters. The public PAGEINFO_ constants are the JSON keys the constructor reads.
 */
package com.obvizo.v2.core.data.models.content;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.GBLog;

import java.text.NumberFormat;

import org.json.JSONObject;

public class GBTwitterPageInfos extends GBPageinfos {

    /**
     * JSON key names read by the constructor; "screen_name" is the only key written in snake case,
     * so a renamed server field must be changed here.
     */
    public static final String PAGEINFO_BANNERIMAGE = "bannerImage";
    public static final String PAGEINFO_BIO = "bio";
    public static final String PAGEINFO_FULLNAME = "fullname";
    public static final String PAGEINFO_NBFOLLOWERS = "nbFollowers";
    public static final String PAGEINFO_NBFOLLOWINGS = "nbFollowings";
    public static final String PAGEINFO_NBTWEETS = "nbTweets";
    public static final String PAGEINFO_SCREENNAME = "screen_name";
    public static final String PAGEINFO_THUMBNAIL = "thumbnail";
    public static final String PAGEINFO_THUMBNAILLARGE = "thumbnailLarge";
    public static final String PAGEINFO_ID = "id";

    private static final String TAG = GBTwitterPageInfos.class.getSimpleName();
	private static final long serialVersionUID = -2992833098242330217L;
	private String bannerImage;
    private String bio;
    private String fullname;
    private String nbFollowers;
    private String nbFollowings;
    private String nbTweets;
    private String screenName;
    private String thumbnail;
    private String thumbnailLarge;
    private String id;


	/**
	 * A missing string key leaves its field null, while a missing count becomes "0" because optInt
	 * falls back to 0 before String.valueOf.
	 */
	public GBTwitterPageInfos(JSONObject jsonObj) {
		super(jsonObj);
		try {

			this.bannerImage = jsonObj.optString(PAGEINFO_BANNERIMAGE, null);
			this.bio = jsonObj.optString(PAGEINFO_BIO, null);
			this.fullname = jsonObj.optString(PAGEINFO_FULLNAME, null);
			this.nbFollowers = String.valueOf(jsonObj.optInt(PAGEINFO_NBFOLLOWERS));
			this.nbFollowings = String.valueOf(jsonObj.optInt(PAGEINFO_NBFOLLOWINGS));
			this.nbTweets = String.valueOf(jsonObj.optInt(PAGEINFO_NBTWEETS));
			this.screenName = jsonObj.optString(PAGEINFO_SCREENNAME, null);
			this.thumbnail = jsonObj.optString(PAGEINFO_THUMBNAIL, null);
			this.thumbnailLarge = jsonObj.optString(PAGEINFO_THUMBNAILLARGE, null);
            this.id = jsonObj.optString(PAGEINFO_ID, null);

		} catch (Exception e) {
			GBLog.e(TAG, "Error while parsing JSON", e);
		}
	}

	/**
	 * Getters
	 */

	public String getBannerImage() {
		return bannerImage;
	}

	public String getBio() {
		return bio;
	}

	public String getFullName() {
		return fullname;
	}

	public String getNbFollowers() {
        try {
            // Re-parses the stored decimal string and formats it with the app locale's grouping,
            // for example "12345" becomes "12,345" under an English locale; if parsing or
            // formatting throws, the error is logged and the unformatted string is returned
            // instead.
            return NumberFormat.getInstance(CommonConstants.getAppLocale()).format(Integer.parseInt(nbFollowers));
        } catch (Exception e) {
            GBLog.e(TAG, "problem in getting nbTweets with locale", e);
        }
        return nbFollowers;
	}

	public String getNbFollowing() {
        try {
            // Same locale formatting as getNbFollowers, applied to the following count; on any
            // failure the raw stored string comes back.
            return NumberFormat.getInstance(CommonConstants.getAppLocale()).format(Integer.parseInt(nbFollowings));
        } catch (Exception e) {
            GBLog.e(TAG, "problem in getting nbTweets with locale", e);
        }
		return nbFollowings;
	}

	public String getNbTweets() {
        try {
            // Same locale formatting as getNbFollowers, applied to the tweet count; on any failure
            // the raw stored string comes back.
            return NumberFormat.getInstance(CommonConstants.getAppLocale()).format(Integer.parseInt(nbTweets));
        } catch (Exception e) {
            GBLog.e(TAG, "problem in getting nbTweets with locale", e);
        }
		return nbTweets;
	}

    /**
     * Returns the plain decimal string, "0" when the key was absent, for callers that need a
     * parseable number rather than display text.
     */
    public String getNbFollowersWithoutFormat() {
                    return nbFollowers;
            }

    public String getNbFollowingWithoutFormat() {
                    return nbFollowings;
            }

    public String getNbTweetsWithoutFormat() {
                    return nbTweets;
            }

	public String getScreenName() {
		return screenName;
	}

	public String getThumbnail() {
		return thumbnail;
	}

    public String getLargethumbnail() {
        return thumbnailLarge;
    }

    public String getUserId() {
        return id;
    }

}
