/*
 * Holds a Twitter profile's page information parsed from JSON: banner, bio, names, avatar URLs,
 * user id and three counters. The counters are read as ints and stored as their decimal strings.
 * The getNb accessors format these strings for the app locale, while the WithoutFormat accessors
 * return the stored strings as they are.
 */
package com.obvizo.v2.models;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.GBLog;

import java.text.NumberFormat;

import org.json.JSONObject;

public class GBTwitterPageInfos extends GBPageinfos {

	private static final String TAG = GBTwitterPageInfos.class.getSimpleName();

	private static final long serialVersionUID = -2992833098242330217L;
	
	public static final String PAGEINFO_BANNERIMAGE = "bannerImage";
	public static final String PAGEINFO_BIO = "bio";
	public static final String PAGEINFO_FULLNAME = "fullname";
	public static final String PAGEINFO_NBFOLLOWERS = "nbFollowers";
	public static final String PAGEINFO_NBFOLLOWINGS = "nbFollowings";
	public static final String PAGEINFO_NBTWEETS = "nbTweets";
	/**
	 * This key uses an underscore, unlike the other keys here.
	 */
	public static final String PAGEINFO_SCREENNAME = "screen_name";
	public static final String PAGEINFO_THUMBNAIL = "thumbnail";
	public static final String PAGEINFO_THUMBNAILLARGE = "thumbnailLarge";
	public static final String PAGEINFO_ID = "id";
	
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
	
	
	public GBTwitterPageInfos(JSONObject json){
		super(json);
		// Any exception while reading is logged. Fields set before it keep their values, and the
		// rest stay null.
		try{
			bannerImage = json.optString(PAGEINFO_BANNERIMAGE, null);
			bio = json.optString(PAGEINFO_BIO, null);
			fullname = json.optString(PAGEINFO_FULLNAME, null);
			// optInt yields 0 for a missing or non-numeric value, so the stored string is then 0.
			nbFollowers = String.valueOf(json.optInt(PAGEINFO_NBFOLLOWERS));
			nbFollowings = String.valueOf(json.optInt(PAGEINFO_NBFOLLOWINGS));
			nbTweets = String.valueOf(json.optInt(PAGEINFO_NBTWEETS));
			screenName = json.optString(PAGEINFO_SCREENNAME, null);
			thumbnail = json.optString(PAGEINFO_THUMBNAIL, null);
			thumbnailLarge = json.optString(PAGEINFO_THUMBNAILLARGE, null);
			id = json.optString(PAGEINFO_ID, null);
		}catch(Exception ex){
			GBLog.e(TAG, "Error while parsing JSON", ex);
		}
	}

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
			// Parses the stored count and groups its digits for the app locale; for example, 12345
			// gives 12,345 in an English locale. If parsing or formatting throws, the unformatted
			// string is returned.
			int number = Integer.parseInt(nbFollowers);
			return NumberFormat.getInstance(CommonConstants.getAppLocale())
					.format(number);
		} catch (Exception e) {
			GBLog.e(TAG, "problem in getting nbTweets with locale", e);
			return nbFollowers;
		}
	}

	/**
	 * Same formatting as getNbFollowers, applied to the following count.
	 */
	public String getNbFollowing() {
		try {
			int number = Integer.parseInt(nbFollowings);
			return NumberFormat.getInstance(CommonConstants.getAppLocale())
					.format(number);
		} catch (Exception e) {
			GBLog.e(TAG, "problem in getting nbTweets with locale", e);
			return nbFollowings;
		}
	}

	/**
	 * Same formatting again, for the tweet count.
	 */
	public String getNbTweets() {
		try {
			int number = Integer.parseInt(nbTweets);
			return NumberFormat.getInstance(CommonConstants.getAppLocale())
					.format(number);
		} catch (Exception e) {
			GBLog.e(TAG, "problem in getting nbTweets with locale", e);
			return nbTweets;
		}
	}

	/**
	 * Returns the plain decimal string, such as 12345, for callers that need the number without
	 * grouping.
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

	/**
	 * Returns the value read from the id key, kept as a string.
	 */
	public String getUserId() {
		return id;
	}
	
}
