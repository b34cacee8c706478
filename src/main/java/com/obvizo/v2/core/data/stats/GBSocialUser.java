/*
 * Builds a serializable profile of a signed-in Facebook or Twitter user by copying each service's
 * profile fields into one common shape, with annotated fields mapped to JSON keys. Each
 * constructor reports the user to StatsManager and starts a background download of the profile
 * picture into mProfilePicture, which stays null until that download finishes.
 */
package com.obvizo.v2.core.data.stats;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.obvizo.v2.core.data.sharing.FacebookManager;
import com.obvizo.v2.core.data.sharing.TwitterSharer;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

public class GBSocialUser implements Serializable {

	/**
	 * These values go into mSocialServiceType, and the Twitter one is also the name under which
	 * the Twitter constructor registers itself with StatsManager.
	 */
	public static String SERVICE_TYPE_FACEBOOK = "facebook";
	public static String SERVICE_TYPE_TWITTER = "twitter";

	@JsonProperty("id")
	public String mUserId;
	@JsonProperty("serviceType")
	public String mSocialServiceType; // facebook, twitter
	@JsonProperty("username")
	public String mUsername;
	@JsonProperty("name")
	public String mName;

	@JsonProperty("profileUrl")
	public String mProfileUrl;
	@JsonProperty("profilePictureUrl")
	public String mProfilePictureUrl;

	@JsonProperty("gender")
	public String mGender;
	@JsonProperty("birthdate")
	public String mBirthdate;
	public String mEmail;
	@JsonProperty("location")
	public String mLocalization;
	@JsonProperty("language")
	public String mLanguage;
	@JsonProperty("nbConnections")
	public int mNbConnections;

	// non mapped
	public String mProfilePictureUrlBig;
	public String mProfilePictureUrlOriginal;

	/**
	 * Because this field is transient, the decoded picture is not serialized, and a deserialized
	 * copy holds null here.
	 */
	public transient Bitmap mProfilePicture;

	public String mNumber;

	public interface OnCreateSocialUserListener {
		public void onFinishSocialUser();
	}

	/**
	 * Username and the small and original picture URLs, which Facebook does not supply here,
	 * become empty strings, and the picture is fetched from the big URL.
	 */
	public GBSocialUser(FacebookManager.GBUserFacebookProfile profile) {
		mSocialServiceType = SERVICE_TYPE_FACEBOOK;
		mUserId = profile.getId();
		mProfileUrl = profile.getProfileUrl();
		mUsername = "";
		mName = profile.getName();
		mProfilePictureUrl = "";
		mProfilePictureUrlBig = profile.getPicturBigUrl();
		mProfilePictureUrlOriginal = "";
		mGender = profile.getGender();
		mEmail = profile.getEmail();
		mBirthdate = profile.getBirthday();
		mLanguage = profile.getLanguage();
		mLocalization = profile.getLocation();
		downloadAndSetBitmap(profile.getPicturBigUrl());

		mSocialServiceType = SERVICE_TYPE_FACEBOOK;
		StatsManager.getInstance().setGotFbSocialUser(true);
		
	}

	/**
	 * A null person leaves every field at its default (null strings, zero connections) and skips
	 * both StatsManager registration and the download.
	 */
	public GBSocialUser(TwitterSharer.TwitterPerson person) {
		if (person != null) {
			mSocialServiceType = SERVICE_TYPE_TWITTER;
			mUserId = person.getId();
			mUsername = person.getScreenName();
			mProfileUrl = "https://twitter.com/" + mUsername;
			mName = person.getName();
			mProfilePictureUrl = person.getProfileImageURL();
			mProfilePictureUrlBig = person.getBiggerProfileImageURL();
			mProfilePictureUrlOriginal = person.getOriginalProfileImageURL();
			mGender = "";
			mBirthdate = "";
			mEmail = "";
			mLanguage = person.getLang();
			mLocalization = person.getLocation();
			// parseInt throws NumberFormatException when the follower count is not a plain
			// integer, which aborts construction.
			mNbConnections = Integer.parseInt(person.getFollowersCount());
			
			StatsManager.setSocialUserWithServiceName(SERVICE_TYPE_TWITTER, this);
			downloadAndSetBitmap(mProfilePictureUrl);
		}
	}

	/**
	 * Downloads and sets the social user's bitmap.
	 * @param url bitmap's url.
	 */
	private void downloadAndSetBitmap(String url) {
		DownloadAsyncTask task = new DownloadAsyncTask();
		// This returns at once and the decode runs on a worker thread, so mProfilePicture read
		// right after construction is null.
		task.execute(url);
	}

	private class DownloadAsyncTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			try {
				URL url = new URL(params[0]);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				InputStream in = connection.getInputStream();
	            // decodeStream returns null for undecodable data, so the picture can stay null
	            // without an exception, and on IOException the field is left unchanged.
	            mProfilePicture = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
