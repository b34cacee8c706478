/*
 * Models one loyalty reward read from a JSON object. The constructor copies each key into a field
 * and uses -1, 0, 1 or null when a key is absent. It maps the type and validation-process strings
 * to enums, which fall back to UNKNOWN. A list of weekly happy-hour frames is built only for
 * happy-hour rewards, after the type field is set. Check-in delays are stored raw and converted to
 * milliseconds when asked for. Each frame decides whether a Calendar instant falls inside it by
 * matching the weekday and comparing the HHmm clock time against numeric bounds.
 */
package com.obvizo.v2.core.data.models.loyalty;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.loyalty.data.LoyaltyApiUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBReward extends GBBaseModel {

    private static final String TAG = GBReward.class.getSimpleName();


    private String willExpireAt;

    /**
     * -1 when the JSON has no "required_punches" key.
     */
    private int requiredPunches;

    private String title;

    private int id;

    private int webzineId;

    private String description;

    private GBRewardType type;

    private String reward;

    private int willExpireAfter;

    private float averageValue;

    //Manual check-in
    private float manualLat;

    private float manualLng;

    private float manualRadius;

    private int manualCheckingDelay;

    //Auto check-in
    private String automaticUUID;

    private String automaticMajorId;

    private String automaticMinorId;

    private String automaticCheckingDelay;

    //Social Sharing
    private String socialSharingTitle;

    private String socialSharingUrl;

    private GBRewardValidationType validationType;

    //QR-Code validation
    private String qrcodeValidationUrl;

    private String backgroundImageLandscapeUrl;

    private String iconUrl;

    /**
     * 1 means the icon may be shown. It defaults to 1 when the key is absent, so only an explicit
     * other value hides the icon.
     */
    private int iconEnabled;

    private String effectBackgroundImageUrl;

    private String backgroundImagePortraitUrl;

    private String subTitle;

    /**
     * Stays null unless the reward is a happy-hour gift with a non-empty "happy_hours" array, so
     * callers must handle null as well as a list.
     */
    private List<HappyHourRewardTimeFrame> listHappyHourRewardTimeFrames;

    public GBReward() {
    }

    public GBReward(JSONObject jObject) {
        super(jObject);
        // With a null object, every field keeps its Java default (0, 0f or null) rather than the
        // -1 sentinels below.
        if (null != jObject) {
            this.willExpireAt = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "will_expire_at", null);
            this.requiredPunches = jObject.optInt("required_punches", -1);
            this.title = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "title", null);
            this.subTitle = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "subtitle", null);
            this.id = jObject.optInt("reward_id", -1);
            this.willExpireAfter = jObject.optInt("will_expire_after", -1);
            // There is no explicit fallback here, so optInt gives 0 when the key is missing.
            this.webzineId = jObject.optInt("webzine_id");
            this.description = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "description", null);
            // The type must be set before the happy-hours block below, because that block reads
            // getType() to decide whether to parse frames.
            this.type = GBRewardType.getType(LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "type", null));
            this.reward = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "reward", null);

            // Each optDouble falls back to -1.0, which then narrows to float. For example, 48.8566
            // is stored as the nearest float value.
            this.averageValue = BigDecimal.valueOf(jObject.optDouble("average_value", -1.0d)).floatValue();
            this.manualLat = BigDecimal.valueOf(jObject.optDouble("manual_lat", -1.0d)).floatValue();
            this.manualLng = BigDecimal.valueOf(jObject.optDouble("manual_lng", -1.0d)).floatValue();
            this.manualRadius = BigDecimal.valueOf(jObject.optDouble("manual_radius", -1.0d)).floatValue();

            // Stored as given. The seconds-or-milliseconds reading happens only in
            // getManualCheckingDelayInMillis.
            this.manualCheckingDelay = jObject.optInt("manual_checking_delay", 0);

            this.automaticUUID = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "automatic_uuid", null);
            this.automaticMajorId = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "automatic_majorid", null);
            this.automaticMinorId = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "automatic_minorid", null);
            this.automaticCheckingDelay = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "automatic_checking_delay", null);

            this.socialSharingUrl = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "social_sharing_url", null);
            this.socialSharingTitle = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "social_sharing_title", null);

            this.qrcodeValidationUrl = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "qrcode_validation_url", null);

            this.backgroundImageLandscapeUrl = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "backgroundImageLandscape", null);
            this.iconUrl = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "icon", null);
            this.iconEnabled = jObject.optInt("iconEnabled",1);
            this.effectBackgroundImageUrl = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "effectBackgroundImage", null);
            this.backgroundImagePortraitUrl = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "backgroundImagePortrait", null);

            this.validationType = GBRewardValidationType.getType(LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "validation_process", null));


            // getJSONArray throws JSONException when "happy_hours" is missing or not an array. The
            // catch logs it and leaves the list null. If a later element is not an object, the
            // frames added before it stay in the list.
            try {
                if (this.getType() == GBRewardType.HAPPY_HOUR_GIFT) {
                    JSONArray jArray = jObject.getJSONArray("happy_hours");
                    // An empty array leaves the list null rather than empty.
                    if (!(jArray == null || jArray.length() <= 0)) {
                        listHappyHourRewardTimeFrames = new ArrayList<HappyHourRewardTimeFrame>();
                        for (int i = 0; i < jArray.length(); i++) {
                            final HappyHourRewardTimeFrame timeFrame = new HappyHourRewardTimeFrame(jArray.getJSONObject(i));
                            listHappyHourRewardTimeFrames.add(timeFrame);
                        }
                    }
                }
            }catch (JSONException e){GBLog.e(TAG, e.getMessage(), e);}


        }
    }

    public String getWillExpireAt() {
        return willExpireAt;
    }

    public void setWillExpireAt(String willExpireAt) {
        this.willExpireAt = willExpireAt;
    }

    public int getRequiredPunches() {
        return requiredPunches;
    }

    public void setRequiredPunches(int requiredPunches) {
        this.requiredPunches = requiredPunches;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWebzineId() {
        return webzineId;
    }

    public void setWebzineId(int webzineId) {
        this.webzineId = webzineId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public GBRewardType getType() {
        return type;
    }

    public void setType(GBRewardType type) {
        this.type = type;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public int getWillExpireAfter() {
        return willExpireAfter;
    }

    public void setWillExpireAfter(int willExpireAfter) {
        this.willExpireAfter = willExpireAfter;
    }

    public float getAverageValue() {
        return averageValue;
    }

    public void setAverageValue(float averageValue) {
        this.averageValue = averageValue;
    }

    public float getManualLat() {
        return manualLat;
    }

    public void setManualLat(float manualLat) {
        this.manualLat = manualLat;
    }

    public float getManualLng() {
        return manualLng;
    }

    public void setManualLng(float manualLng) {
        this.manualLng = manualLng;
    }

    public float getManualRadius() {
        return manualRadius;
    }

    public void setManualRadius(float manualRadius) {
        this.manualRadius = manualRadius;
    }

    public int getManualCheckingDelay() {
        return manualCheckingDelay;
    }

    /**
     * Reads the int field and scales it. For example, 30 becomes 30000 and 1500 stays 1500. Zero
     * stays 0, and negative values are also multiplied, so -1 gives -1000.
     */
    public long getManualCheckingDelayInMillis() {
        long delay = 0;
        try {
            delay = (long)this.getManualCheckingDelay();
            // values below 1000 are treated as seconds
            if (delay < 1000) {
                delay = delay * 1000;
            }
        } catch (NumberFormatException e) {
            GBLog.e(TAG, e.getMessage(), e);
        }

        return delay;
    }

    public void setManualCheckingDelay(int manualCheckingDelay) {
        this.manualCheckingDelay = manualCheckingDelay;
    }

    public String getAutomaticUUID() {
        return automaticUUID;
    }

    public void setAutomaticUUID(String iBeaconUUID) {
        this.automaticUUID = iBeaconUUID;
    }

    public String getAutomaticMajorId() {
        return automaticMajorId;
    }

    public void setAutomaticMajorId(String iBeaconMajorId) {
        this.automaticMajorId = iBeaconMajorId;
    }

    public String getAutomaticMinorId() {
        return automaticMinorId;
    }

    public void setAutomaticMinorId(String iBeaconMinorId) {
        this.automaticMinorId = iBeaconMinorId;
    }

    public String getAutomaticCheckingDelay() {
        return automaticCheckingDelay;
    }

    /**
     * Parses the stored string. If it is null or not a number, Long.valueOf throws
     * NumberFormatException; the catch logs it and the method returns 0. For example, "45" gives
     * 45000 and "2500" gives 2500.
     */
    public long getAutomaticCheckingDelayInMillis() {
        long delay = 0;
        try {
            delay = Long.valueOf(this.getAutomaticCheckingDelay()).longValue();
            // values below 1000 are treated as seconds
            if (delay < 1000) {
                delay = delay * 1000;
            }
        } catch (NumberFormatException e) {
            GBLog.e(TAG, e.getMessage(), e);
        }

        return delay;
    }

    public void setAutomaticCheckingDelay(String iBeaconCheckingDelay) {
        this.automaticCheckingDelay = iBeaconCheckingDelay;
    }

    public String getSocialSharingUrl() {
        return socialSharingUrl;
    }

    public void setSocialSharingUrl(String socialSharingUrl) {
        this.socialSharingUrl = socialSharingUrl;
    }

    public GBRewardValidationType getValidationType() {
        return validationType;
    }

    public void setValidationType(GBRewardValidationType validationType) {
        this.validationType = validationType;
    }

    public String getQrcodeValidationUrl() {
        return qrcodeValidationUrl;
    }

    public void setQrcodeValidationUrl(String qrcodeValidationUrl) {
        this.qrcodeValidationUrl = qrcodeValidationUrl;
    }

    public String getBackgroundImageLandscapeUrl() {
        return backgroundImageLandscapeUrl;
    }

    public void setBackgroundImageLandscapeUrl(String backgroundImageLandscapeUrl) {
        this.backgroundImageLandscapeUrl = backgroundImageLandscapeUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Decided by a substring check on the icon URL, not by any stored flag.
     */
    public boolean isIconColored(){
        if (getIconUrl() == null) return false;
        return getIconUrl().contains("icons/color");
    }

    /**
     * True only when the flag equals 1 and Utils.isStringValid accepts the icon URL, so a flag of
     * 1 with no URL still yields false.
     */
    public boolean isIconEnabled(){
        return  (getIconEnabled() == 1) && Utils.isStringValid(getIconUrl());
    }

    public int getIconEnabled(){
        return iconEnabled;
    }

    public void setIconEnabled(int iconEnabled){
        this.iconEnabled = iconEnabled;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getEffectBackgroundImageUrl() {
        return effectBackgroundImageUrl;
    }

    public void setEffectBackgroundImageUrl(String effectBackgroundImageUrl) {
        this.effectBackgroundImageUrl = effectBackgroundImageUrl;
    }

    public String getBackgroundImagePortraitUrl() {
        return backgroundImagePortraitUrl;
    }

    public void setBackgroundImagePortraitUrl(String backgroundImagePortraitUrl) {
        this.backgroundImagePortraitUrl = backgroundImagePortraitUrl;
    }

    public List<HappyHourRewardTimeFrame> getListHappyHourRewardTimeFrames() {
        return listHappyHourRewardTimeFrames;
    }

    public void setListHappyHourRewardTimeFrames(List<HappyHourRewardTimeFrame> listHappyHourRewardTimeFrames) {
        this.listHappyHourRewardTimeFrames = listHappyHourRewardTimeFrames;
    }

    /**
     * Has no field of its own; it returns the effect background image URL.
     */
    public String getDetailBackgroundImageUrl() {
        return getEffectBackgroundImageUrl();
    }

    public String getSocialSharingTitle() {
        return socialSharingTitle;
    }

    public void setSocialSharingTitle(String socialSharingTitle) {
        this.socialSharingTitle = socialSharingTitle;
    }

    /**
     * One weekday-and-clock window for a happy-hour reward. The start and end strings are kept as
     * text and also parsed into longs, which are what the comparison uses.
     */
    public static class HappyHourRewardTimeFrame implements Serializable {

        /**
         * "HHmm" turns an instant into a four-digit 24-hour clock string. For example, 09:05
         * becomes "0905", which parses to 905 and is comparable with the parsed start and end.
         */
        private static final SimpleDateFormat COMPARING_DATE_FORMAT = new SimpleDateFormat("HHmm");

        private int dayOfWeek;

        private String startTime;

        private String endTime;

        /**
         * Stays 0 when either string fails the validity check. isOnTimeFrame rechecks the strings
         * first, so that 0 is never compared.
         */
        private long startTimeInLong;

        private long endTimeInLong;

        public HappyHourRewardTimeFrame(JSONObject jObject) {
            this.dayOfWeek = jObject.optInt("day_of_week", -1);
            this.startTime = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "start", null);
            this.endTime = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jObject, "end", null);

            // Both bounds are parsed only when both strings are valid, so a frame never has just
            // one bound set.
            if (Utils.isStringValid(startTime) && Utils.isStringValid(endTime)) {
                this.startTimeInLong = Long.parseLong(startTime);
                this.endTimeInLong = Long.parseLong(endTime);

            }

        }

        /**
         * Returns false when the day is negative, either bound string is invalid, or the weekday
         * differs from the calendar's. Otherwise it compares the calendar's clock time against the
         * bounds.
         */
        public boolean isOnTimeFrame(Calendar calendar) {
            boolean isOnTimeFrame = false;
            if (this.dayOfWeek >= 0) {
                if (Utils.isStringValid(startTime) && Utils.isStringValid(endTime)) {

                    if (calendar.get(Calendar.DAY_OF_WEEK) == this.getDayOfWeekJava()) {
                        // Formats the calendar's instant as HHmm and parses it. For example, 17:29
                        // becomes 1729.
                        final long currentTime = Long.parseLong(COMPARING_DATE_FORMAT.format(new Date(calendar.getTimeInMillis())));
                        // The start is inclusive and the end exclusive. With start "0900" and end
                        // "1730", 09:00 (900) matches, 17:29 (1729) matches, and 17:30 (1730) does
                        // not.
                        if (currentTime >= this.startTimeInLong && currentTime < this.endTimeInLong) {
                            isOnTimeFrame = true;
                        }
                    } else {
                        return false;
                    }

                }
            }
            return isOnTimeFrame;
        }

        // Shifts the 0-based day to Calendar.DAY_OF_WEEK numbering
        public int getDayOfWeekJava() {
            // Day 0 becomes 1, which is Calendar.SUNDAY. Negative days are returned unchanged and
            // never equal Calendar's 1 to 7, so such frames never match.
            if (this.getDayOfWeek() >= 0) {
                return this.getDayOfWeek() + 1;
            } else {
                return this.getDayOfWeek();
            }
        }

        public int getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(int dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    public enum GBRewardType {PUNCH_CARD_GIFT, WELCOME_GIFT, REMINDER_GIFT, HAPPY_HOUR_GIFT, GEO_TARGET_GIFT, ONE_TIME_GIFT, UNKNOWN;

        /**
         * Matches the exact constant name, case included. Null gives UNKNOWN without logging. Any
         * other unmatched string is logged and also gives UNKNOWN, so this never throws for bad
         * input.
         */
        public static GBRewardType getType(String rewardTypeStr) {
            GBRewardType type = UNKNOWN;
            try {
                if (rewardTypeStr != null) type = GBRewardType.valueOf(rewardTypeStr);
            } catch (IllegalArgumentException e) {
                GBLog.e(TAG, e.getMessage(), e);
            }
            return type;
        }
    }


    public enum GBRewardValidationType {QRCODE_VALIDATION, AUTO_CHECK_IN_VALIDATION, MANUAL_CHECK_IN_VALIDATION, SOCIAL_SHARING_VALIDATION, UNKNOWN;

        /**
         * Same rule as GBRewardType.getType: exact constant names only, UNKNOWN for null or
         * unmatched input, with only the unmatched case logged.
         */
        public static GBRewardValidationType getType(String rewardTypeStr) {
            GBRewardValidationType type = UNKNOWN;
            try {
                if (rewardTypeStr != null) type = GBRewardValidationType.valueOf(rewardTypeStr);
            } catch (IllegalArgumentException e) {
                GBLog.e(TAG, e.getMessage(), e);
            }
            return type;
        }
    }
}
