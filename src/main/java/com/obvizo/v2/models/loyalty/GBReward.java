package com.obvizo.v2.models.loyalty;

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

    /**
     * The date time as a String of when the reward will expire
     */
    private String willExpireAt;
    /**
     * The required number of punches in the gbReward to be able to activate it
     */
    private int requiredPunches;
    /**
     * The gbReward title
     */
    private String title;

    /**
     * The gbReward Subtitle
     */
    private String subTitle;
    /**
     * The gbReward id on the server
     */
    private int id;
    /**
     * will expire after
     */
    private int willExpireAfter;
    /**
     * The link between the application and the current loyalty program
     */
    private int webzineId;
    /**
     * The gbReward description
     */
    private String description;
    /**
     * The gbReward type
     */
    private GBRewardType type;
    /**
     * The gbReward object name like ( free hamburger , free candies ... )
     */
    private String reward;

    /**
     * The gbReward average value like 5€ if the user the your gbReward he can save
     * 5€.
     */
    private float averageValue;
    /**
     * The gbReward validation manual latitude if it depends only on location
     */
    private float manualLat;
    /**
     * The gbReward validation manual longitude if it depends only on location
     */
    private float manualLng;
    /**
     * The gbReward validation manual radius if it depends only on location
     */
    private float manualRadius;
    /**
     * The gbReward manual checking delay if it depends only on location
     */
    private int manualCheckingDelay;

    /**
     * The gbReward validation automatic UUID if the gbReward depend on the automatic a
     * BluetoothLE Beacon
     */
    private String automaticUUID;
    /**
     * The gbReward validation automatic major id if the gbReward depend on the
     * automatic a BluetoothLE Beacon
     */
    private String automaticMajorId;

    /**
     * The gbReward validation automatic minor id if the gbReward depend on the
     * automatic a BluetoothLE Beacon
     */
    private String automaticMinorId;
    /**
     * The gbReward validation automatic checking delay if the gbReward depend on the
     * automatic a BluetoothLE Beacon
     */
    private String automaticCheckingDelay;

    /**
     * The webpage to open on social sharing Validation
     */
    private String socialSharingUrl;

    /**
     * The gbReward summary for social sharing
     */
    private String socialSharingTitle;

    /**
     * URL to call for QRCode validation
     */
    private String qrcodeValidationUrl;

    /**
     * The URL of the image to use as background of the punch card detail
     */
    private String backgroundImageLandscapeUrl;

    /**
     * URL of the icon to display in the punch card related views
     */
    private String iconUrl;

    /**
     * Whether or not the icon for this punch card is enabled or not.
     */
    private int iconEnabled;

    /**
     * URL of the background to use for the visual effect.
     */
    private String effectBackgroundImageUrl;

    /**
     * URL of the background image to use in portrait mode
     */
    private String backgroundImagePortraitUrl;

    /**
     * The Gift validation process type
     */
    private GBRewardValidationType validationType;

    /**
     * The gift type
     */
    public enum GBRewardType {

        /**
         * Constants are matched to server strings by exact, case-sensitive name through valueOf.
         * Renaming one changes which server values parse.
         */
        PUNCH_CARD_GIFT(), WELCOME_GIFT(), REMINDER_GIFT(), HAPPY_HOUR_GIFT(), GEO_TARGET_GIFT(), ONE_TIME_GIFT(),

        UNKNOWN;

        /**
         * Get the enum instance associated with its name.
         * @param type The type of the punch card creation to parse
         * @return The matching type, or UNKNOWN if there is none
         */
        public static GBRewardType getType(String type) {
            // Null or unmatched names resolve to UNKNOWN and never throw. An unmatched name is
            // logged, a null one is not.
            GBRewardType rewardType = UNKNOWN;

            if(type != null) {
                try {
                    rewardType = GBRewardType.valueOf(type);
                } catch (IllegalArgumentException iae) {
                    // Just set it to UNKNOWN
                    GBLog.e(TAG, iae.getMessage(), iae);
                }
            }

            return rewardType;
        }
    }

    /**
     * The gbReward validation process type
     */
    public enum GBRewardValidationType {

        QRCODE_VALIDATION(), AUTO_CHECK_IN_VALIDATION(), MANUAL_CHECK_IN_VALIDATION(), SOCIAL_SHARING_VALIDATION(),

        UNKNOWN;

        /**
         * Same rule as GBRewardType.getType: a null or unmatched name gives UNKNOWN, and only the
         * unmatched case is logged.
         */
        public static GBRewardValidationType getType(String type) {
            GBRewardValidationType rewardValidationType = UNKNOWN;
            if (type != null) {
                try {
                    rewardValidationType = GBRewardValidationType.valueOf(type);
                } catch (IllegalArgumentException iae) {
                    // Just set it to UNKNOWN
                    GBLog.e(TAG, iae.getMessage(), iae);
                }
            }
            return rewardValidationType;
        }
    }

    private List<HappyHourRewardTimeFrame> listHappyHourRewardTimeFrames;

    public static class HappyHourRewardTimeFrame implements Serializable {

        /**
         * Format used to turn a time of day into a comparable HHmm number.
         */
        private final static SimpleDateFormat COMPARING_DATE_FORMAT = new SimpleDateFormat("HHmm");

        private int dayOfWeek;
        private String startTime;
        private String endTime;
        private long startTimeInLong;
        private long endTimeInLong;

        public HappyHourRewardTimeFrame(JSONObject json) {
            // -1 marks a missing day and disables the frame in isOnTimeFrame.
            this.dayOfWeek = json.optInt("day_of_week", -1);
            this.startTime = LoyaltyApiUtils.retrieveStringValueFromJsonObject(json, "start", null);
            this.endTime = LoyaltyApiUtils.retrieveStringValueFromJsonObject(json, "end", null);

            if (Utils.isStringValid(startTime) && Utils.isStringValid(endTime)) {
                // Start and end must be numeric HHmm strings, for example "0930" parses to 930. A
                // non-numeric value throws NumberFormatException out of this constructor. If
                // either value is missing, both longs stay 0.
                this.startTimeInLong = Long.parseLong(startTime);
                this.endTimeInLong = Long.parseLong(endTime);
            }
        }

        /**
         * The start is inclusive and the end is exclusive. With start 1200 and end 1400, 13:59
         * (1359) matches but 14:00 (1400) does not. A frame whose end is not after its start never
         * matches, so a slot crossing midnight needs two entries.
         */
        public boolean isOnTimeFrame(Calendar calendar) {
            boolean isOnTimeFrame = false;
            // A missing day (-1) or a missing start or end means the frame never matches.
            if (dayOfWeek >= 0 && Utils.isStringValid(startTime) && Utils.isStringValid(endTime)) {
                if (calendar.get(Calendar.DAY_OF_WEEK) == getDayOfWeekJava()) {
                    // The calendar's time is rendered as HHmm and read as a number, so 09:05
                    // becomes 905. This is the same form as startTimeInLong and endTimeInLong.
                    long currentHoursAndMinutes = Long.parseLong(COMPARING_DATE_FORMAT
                            .format(new Date(calendar.getTimeInMillis())));
                    isOnTimeFrame = currentHoursAndMinutes >= this.startTimeInLong
                            && currentHoursAndMinutes < this.endTimeInLong;
                }
            }
            return isOnTimeFrame;
        }

        public int getDayOfWeekJava() {
            // Converts the 0-based day sent by the server to Calendar's 1-based DAY_OF_WEEK, so 0
            // becomes 1 (Calendar.SUNDAY) and 6 becomes 7 (Calendar.SATURDAY). Negative values
            // pass through unchanged and never match a Calendar day.
            return getDayOfWeek() >= 0 ? getDayOfWeek() + 1 : getDayOfWeek();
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

    public GBReward() {
        super();
    }

    public GBReward(JSONObject jsonObject) {
        super(jsonObject);
        // With a null object, every field keeps its Java default (0 or null) instead of the -1
        // sentinels used below. type and validationType then stay null rather than UNKNOWN.
        if (jsonObject != null) {

        this.willExpireAt = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "will_expire_at", null);

        // -1 marks a missing value for this and the other numeric fields below, unless another
        // default is given.
        this.requiredPunches = jsonObject.optInt("required_punches", -1);

        this.title = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "title", null);

        this.subTitle = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "subtitle", null);

        this.id = jsonObject.optInt("reward_id", -1);

        this.willExpireAfter = jsonObject.optInt("will_expire_after", -1);

        // Unlike the other ids, a missing webzine_id defaults to 0, not -1.
        this.webzineId = jsonObject.optInt("webzine_id");

        this.description = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "description", null);

        this.type = GBRewardType.getType(LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "type", null));

        this.reward = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "reward", null);

        // A missing value gives -1 through optDouble's default, so -1 marks an absent coordinate,
        // radius or value.
        this.averageValue = BigDecimal.valueOf(jsonObject.optDouble("average_value", -1)).floatValue();

        this.manualLat = BigDecimal.valueOf(jsonObject.optDouble("manual_lat", -1)).floatValue();

        this.manualLng = BigDecimal.valueOf(jsonObject.optDouble("manual_lng", -1)).floatValue();

        this.manualRadius = BigDecimal.valueOf(jsonObject.optDouble("manual_radius", -1)).floatValue();

        // A missing delay defaults to 0, which getManualCheckingDelayInMillis keeps as 0.
        this.manualCheckingDelay = jsonObject.optInt("manual_checking_delay", 0);

        this.automaticUUID = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "automatic_uuid", null);

        this.automaticMajorId = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "automatic_majorid", null);

        this.automaticMinorId = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "automatic_minorid", null);

        this.automaticCheckingDelay = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "automatic_checking_delay", null);

        this.socialSharingUrl = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "social_sharing_url", null);

        this.socialSharingTitle = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "social_sharing_title", null);

        this.qrcodeValidationUrl = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "qrcode_validation_url", null);

        this.backgroundImageLandscapeUrl = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "backgroundImageLandscape", null);

        this.iconUrl = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "icon", null);

        // Defaults to 1, so the icon counts as enabled unless the server sends another value.
        this.iconEnabled = jsonObject.optInt("iconEnabled", 1);

        this.effectBackgroundImageUrl = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "effectBackgroundImage", null);

        this.backgroundImagePortraitUrl = LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "backgroundImagePortrait", null);

        this.validationType = GBRewardValidationType.getType(LoyaltyApiUtils.retrieveStringValueFromJsonObject(jsonObject, "validation_process", null));


        // Time frames are read only for HAPPY_HOUR_GIFT. A missing "happy_hours" key makes
        // getJSONArray throw, which is logged and leaves the list null.
        try {
            if (getType() == GBRewardType.HAPPY_HOUR_GIFT) {
                JSONArray happyHoursTimeSlots = jsonObject.getJSONArray("happy_hours");
                if (happyHoursTimeSlots != null && happyHoursTimeSlots.length() > 0) {
                    // The list is created only for a non-empty array, so callers must handle null.
                    // If an element fails to parse, the loop stops and the frames added so far are
                    // kept.
                    listHappyHourRewardTimeFrames = new ArrayList<HappyHourRewardTimeFrame>();
                    for (int i = 0; i < happyHoursTimeSlots.length(); i++) {
                        HappyHourRewardTimeFrame happyHourRewardTimeFrame = new HappyHourRewardTimeFrame(happyHoursTimeSlots.getJSONObject(i));
                        listHappyHourRewardTimeFrames.add(happyHourRewardTimeFrame);
                    }
                }
            }
        } catch (JSONException je) {
            GBLog.e(TAG, je.getMessage(), je);
        }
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

    /**
     * @return the willExpireAfter
     */
    public int getWillExpireAfter() {
        return willExpireAfter;
    }

    /**
     * @param willExpireAfter the willExpireAfter to set
     */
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
     * Values below 1000 are taken as seconds and scaled, so 30 becomes 30000 ms. Values of 1000 or
     * more are kept as milliseconds, so 1500 stays 1500 ms. 0 stays 0.
     */
    public long getManualCheckingDelayInMillis() {
        long manualCheckingDelayMills = 0;
        try {
            manualCheckingDelayMills = getManualCheckingDelay();
            if (manualCheckingDelayMills < 1000) {
                manualCheckingDelayMills *= 1000;
            }
        } catch (NumberFormatException nfe) {
            GBLog.e(TAG, nfe.getMessage(), nfe);
            manualCheckingDelayMills = 0;
        }
        return manualCheckingDelayMills;
    }

    public void setManualCheckingDelay(int manualCheckingDelay) {
        this.manualCheckingDelay = manualCheckingDelay;
    }

    public String getAutomaticUUID() {
        return automaticUUID;
    }

    public void setAutomaticUUID(String automaticUUID) {
        this.automaticUUID = automaticUUID;
    }

    public String getAutomaticMajorId() {
        return automaticMajorId;
    }

    public void setAutomaticMajorId(String automaticMajorId) {
        this.automaticMajorId = automaticMajorId;

    }

    public String getAutomaticMinorId() {
        return automaticMinorId;
    }

    public void setAutomaticMinorId(String automaticMinorId) {
        this.automaticMinorId = automaticMinorId;
    }

    public String getAutomaticCheckingDelay() {
        return automaticCheckingDelay;
    }

    /**
     * Unlike the manual delay, this value is stored as a String. A null or non-numeric value makes
     * Long.valueOf throw NumberFormatException, which is logged and yields 0. Numbers use the same
     * seconds-below-1000 rule, so "20" becomes 20000.
     */
    public long getAutomaticCheckingDelayInMillis() {

        long automaticCheckingDelay = 0;
        try {
            automaticCheckingDelay = Long.valueOf(getAutomaticCheckingDelay());
            if (automaticCheckingDelay < 1000) {
                automaticCheckingDelay *= 1000; // Value is send in seconds but compared in milliseconds
            }
        } catch (NumberFormatException nfe) {
            GBLog.e(TAG, nfe.getMessage(), nfe);
            automaticCheckingDelay = 0;
        }

        return automaticCheckingDelay;
    }

    public void setAutomaticCheckingDelay(String automaticCheckingDelay) {
        this.automaticCheckingDelay = automaticCheckingDelay;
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

    /**
     * @return the qrcodeValidationUrl
     */
    public String getQrcodeValidationUrl() {
        return qrcodeValidationUrl;
    }

    /**
     * @param qrcodeValidationUrl the qrcodeValidationUrl to set
     */
    public void setQrcodeValidationUrl(String qrcodeValidationUrl) {
        this.qrcodeValidationUrl = qrcodeValidationUrl;
    }

    /**
     * @return the backgroundImageLandscapeUrl
     */
    public String getBackgroundImageLandscapeUrl() {
        return backgroundImageLandscapeUrl;
    }

    /**
     * @param backgroundImageLandscapeUrl the backgroundImageLandscapeUrl to set
     */
    public void setBackgroundImageLandscapeUrl(String backgroundImageLandscapeUrl) {
        this.backgroundImageLandscapeUrl = backgroundImageLandscapeUrl;
    }

    /**
     * @return the iconUrl
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * @param iconUrl the iconUrl to set
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isIconColored() {
        // Colored icons are recognised only by the "icons/color" segment in their URL.
        return getIconUrl() != null && getIconUrl().contains("icons/color");
    }

    public boolean isIconEnabled() {
        // Both the flag must be exactly 1 and a usable icon URL must be present. Any other flag
        // value disables the icon.
        return getIconEnabled() == 1 && Utils.isStringValid(getIconUrl());
    }

    /**
     * @return the iconEnabled
     */
    public int getIconEnabled() {
        return iconEnabled;
    }

    /**
     * @param iconEnabled the iconEnabled to set
     */
    public void setIconEnabled(int iconEnabled) {
        this.iconEnabled = iconEnabled;
    }

    /**
     * @return the subTitle
     */
    public String getSubTitle() {
        return subTitle;
    }

    /**
     * @param subTitle the subTitle to set
     */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * @return the effectBackgroundImageUrl
     */
    public String getEffectBackgroundImageUrl() {
        return effectBackgroundImageUrl;
    }

    /**
     * @param effectBackgroundImageUrl the effectBackgroundImageUrl to set
     */
    public void setEffectBackgroundImageUrl(String effectBackgroundImageUrl) {
        this.effectBackgroundImageUrl = effectBackgroundImageUrl;
    }

    /**
     * @return the backgroundImagePortraitUrl
     */
    public String getBackgroundImagePortraitUrl() {
        return backgroundImagePortraitUrl;
    }

    /**
     * @param backgroundImagePortraitUrl the backgroundImagePortraitUrl to set
     */
    public void setBackgroundImagePortraitUrl(String backgroundImagePortraitUrl) {
        this.backgroundImagePortraitUrl = backgroundImagePortraitUrl;
    }

    /**
     * @return the listHappyHourRewardTimeFrames
     */
    public List<HappyHourRewardTimeFrame> getListHappyHourRewardTimeFrames() {
        return listHappyHourRewardTimeFrames;
    }

    /**
     * @param listHappyHourRewardTimeFrames the listHappyHourRewardTimeFrames to set
     */
    public void setListHappyHourRewardTimeFrames(
            List<HappyHourRewardTimeFrame> listHappyHourRewardTimeFrames) {
        this.listHappyHourRewardTimeFrames = listHappyHourRewardTimeFrames;
    }

    /**
     * The detail background is the effect background image, not the landscape or portrait image.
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
}
