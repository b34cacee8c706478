/*
 * Carries a Twitter user's profile as a nested value class whose nine fields are all strings
 * exposed only through getters, with no other behaviour.
 */
package com.obvizo.v2.core.data.sharing;

/**
 * The app's use of Twitter: the profile of the user who shares.
 */
public class TwitterSharer {

    /**
     * A Twitter user's profile.
     */
    public static class TwitterPerson {
        private String mId;
        private String mScreenName;
        private String mName;
        /**
         * Three separate image addresses are held, default, bigger and original, each as its own
         * string.
         */
        private String mProfileImageURL;
        private String mBiggerProfileImageURL;
        private String mOriginalProfileImageURL;
        private String mLang;
        private String mLocation;
        /**
         * The follower count is held as a String like every other field here, so callers must
         * parse it before any arithmetic or comparison.
         */
        private String mFollowersCount;

        public String getId() {
            return mId;
        }

        public String getScreenName() {
            return mScreenName;
        }

        public String getName() {
            return mName;
        }

        public String getProfileImageURL() {
            return mProfileImageURL;
        }

        public String getBiggerProfileImageURL() {
            return mBiggerProfileImageURL;
        }

        public String getOriginalProfileImageURL() {
            return mOriginalProfileImageURL;
        }

        public String getLang() {
            return mLang;
        }

        public String getLocation() {
            return mLocation;
        }

        public String getFollowersCount() {
            return mFollowersCount;
        }
    }
}
