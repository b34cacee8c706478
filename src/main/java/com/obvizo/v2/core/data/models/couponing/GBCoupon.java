/*
 * Models one coupon parsed from a JSON object and works out from it whether the coupon can be
 * shown, used or redeemed, how many uses remain, and the text shown for it. The constructor runs
 * the base parse first and reads its own keys only if that succeeded. It then sets the correctness
 * flag again from title, description, nb_uses, author_id and state. The validity checks build on
 * each other: isValidDisplayredeem uses isValidToUse, which uses haveOffersAvailable and
 * getNumberOfUsesAvailable. The share URL and info text are built on first request and stored in
 * fields; later calls return the stored string, and the info text can be reset through
 * setInfosText.
 */
package com.obvizo.v2.core.data.models.couponing;

import android.location.Location;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.data.models.GBLocation;
import com.obvizo.v2.data.Settings;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GBCoupon extends GBBaseCoupon {

	/**
	 * Fixes the serialized form's version, since the class is Serializable through its base.
	 */
	private static final long serialVersionUID = 3927514038361021425L;

	// Information providing from API

	private String sharedUrl;
	private String title;
	private String description;
	private String subtitle;
	private String address;
	private GBLocation location;
	private GBLocation userLocation;
	private String thumbnail;
	private String photo;
	private String redeemButton;
	private String redeemButtonLabel;
	/**
	 * Raw date strings from the API; the parsed Date forms live in validityStartDate and
	 * validityEndDate.
	 */
	private String validity_start;
	private String validity_end;
	/**
	 * Use counters default to -1 when the key is absent, except customerNbUses, which defaults to
	 * 0; a maximum of 0 or below means no limit of that kind.
	 */
	private Integer maxUsesGlobal;
	private Integer maxUsesByUser;
	private Integer nbUses;
	private Integer customerNbUses;
	private Integer authorId;
	private Integer state;
	private String shopName;
	private String effectBackgroundImage;
	private String backgroundImagePortrait;
	private String backgroundImageLandscape;
	private ValidationProcessModeType validationProcessModeType;
	private String promoCodeLabel;


	/**
	 * Maps each key of the JSON images object to its string value; stays null when that object is
	 * absent or has no keys.
	 */
	private Map<String,String> images;

	private Date lastRedeemDate;

	// Information From the phone or from processing

	// DistanceMeter in meter from location
	private int distanceMeters = -1;

	/**
	 * Stored info text; getDefaultInfosText builds it only while this is null.
	 */
	private String infosText;

	private Date validityStartDate;
	private Date validityEndDate;

	/**
	 * Not read from JSON; set only through its setter, like sortRequested and userLocation.
	 */
	private List<String> listCategories;
	private String sortRequested;

    /**
     * Maps the API's validation_processmode string to a mode.
     */
    public enum ValidationProcessModeType{

        PROMO_CODE("code"),
        REDEEM("redeem"),
        UNKNOWN("unknown");

        String typeValue;

        ValidationProcessModeType(String typeText){
            typeValue = typeText;
        }

        public String getTypeValue() {
            return typeValue;
        }

        /**
         * Matches case-insensitively, so "CODE" gives PROMO_CODE; null, empty or any other string
         * gives UNKNOWN.
         */
        public static ValidationProcessModeType getTypeByValue(String type){
            if(type != null){
                if(type.equalsIgnoreCase(ValidationProcessModeType.PROMO_CODE.getTypeValue()))
                    return ValidationProcessModeType.PROMO_CODE;
                else if(type.equalsIgnoreCase(ValidationProcessModeType.REDEEM.getTypeValue()))
                    return ValidationProcessModeType.REDEEM;
            }
            return ValidationProcessModeType.UNKNOWN;
        }
    }

    public GBCoupon(JSONObject jsonObject) {
        super(jsonObject);
        // Own keys are read only when the base parse succeeded; otherwise every field keeps its
        // default and the flag is forced false.
        if (jsonObject != null && isCorrectlyGenerated()) {
            title = jsonObject.optString("title", "");
            description = jsonObject.optString("description", "");
            subtitle = jsonObject.optString("subtitle", "");
            shopName = jsonObject.optString("shop_name", "");
            address = jsonObject.optString("address", "");
            location = new GBLocation(jsonObject.optJSONObject("location"));
            thumbnail = jsonObject.optString("thumbnail", "");
            photo = jsonObject.optString("photo", "");
            redeemButton = jsonObject.optString("redeem_button", "");
            redeemButtonLabel = jsonObject.optString("redeem_button_label", "");
            validity_start = jsonObject.optString("validity_start", "");
            validity_end = jsonObject.optString("validity_end", "");
            maxUsesGlobal = jsonObject.optInt("max_uses_global", -1);
            maxUsesByUser = jsonObject.optInt("max_uses_by_user", -1);
            nbUses = jsonObject.optInt("nb_uses", -1);
            customerNbUses = jsonObject.optInt("customer_nb_uses", 0);
            authorId = jsonObject.optInt("author_id", -1);
            state = jsonObject.optInt("state", -1);
            effectBackgroundImage = jsonObject.optString("effectBackgroundImage","");
            backgroundImagePortrait = jsonObject.optString("backgroundImagePortrait","");
            backgroundImageLandscape = jsonObject.optString("backgroundImageLandscape","");
            validationProcessModeType = ValidationProcessModeType.getTypeByValue(jsonObject.optString("validation_processmode", ""));
            promoCodeLabel = jsonObject.optString("promo_code_label", "");

            // Distance from the API, -1 when absent, matching the field's default.
            distanceMeters = jsonObject.optInt("distance", -1);

            // Parsed with the same formatter list as the validity dates; lastRedeemDate is what
            // getInfosRedeemedOnText formats.
            String lastRedeemDateString = jsonObject.optString("last_redeem_date");
            if (lastRedeemDateString != null) {
                lastRedeemDate = Utils.parseDate(lastRedeemDateString, CommonConstants.FORMATERS);
            }

            // Validity dates are parsed only when the raw strings pass Utils.isStringValid;
            // otherwise they stay null, which the validity checks treat as no bound.
            if (Utils.isStringValid(validity_start))
                validityStartDate = Utils.parseDate(validity_start, CommonConstants.FORMATERS);
            if (Utils.isStringValid(validity_end))
                validityEndDate = Utils.parseDate(validity_end, CommonConstants.FORMATERS);


            JSONObject imagesJSON = jsonObject.optJSONObject("images");
            // names() returns the keys as an array and is null for an object with no keys, so this
            // check keeps images null rather than creating an empty map.
            if (imagesJSON != null && imagesJSON.names() != null && imagesJSON.names().length() > 0) {
                images = new HashMap<>();
                for (int i = 0; i < imagesJSON.names().length(); i++) {
                    String key = imagesJSON.names().optString(i);
                    String imgUrl = imagesJSON.optString(key);
                    images.put(key, imgUrl);
                }
            }

            // Final flag: title and description must pass Utils.isStringNonNull, and nb_uses,
            // author_id and state must each be 0 or more. If any of those keys is missing (default
            // -1), the coupon is marked not correctly generated, even though the ids parsed.
            setCorrectlyGenerated((Utils.isStringNonNull(title) && Utils.isStringNonNull(description) &&
                    getNbUses() > -1 && getAuthorId() > -1 && getState() > -1));
        } else {
            setCorrectlyGenerated(false);
        }
    }


    /**
     * Builds a deep link from the mobile URL in Settings, or from the app base URL when that is
     * not valid, plus the section and coupon id; e.g. base B, section 12, id 7 gives
     * B/#!section=12&coupon=7. It is built once and kept in sharedUrl, and later calls return that
     * stored string.
     */
    public String getCouponShareUrl(String sectionID) {
        if(sharedUrl == null) {
            String mobileUrl = Settings.getMobileUrl();
            sharedUrl = new StringBuilder().append(Utils.isStringValid(mobileUrl) ? mobileUrl : GBLinksManager.getAppBaseURL()).append("/#!section=").append(sectionID).append("&coupon=").append(String.valueOf(getId())).toString();
        }
        return sharedUrl;
    }


	/**
	 * Check all the condition to know if the coupon is valid or not.
	 */
	public boolean isValidToDisplay() {
        // Depends only on the parse flag; dates and remaining uses are checked in isValidToUse and
        // isValidDisplayredeem.
        return isCorrectlyGenerated();
    }


    /**
     * Methods for coupon to know if properly usable, not limited to validity
     *
     * return boolean if coupon valid to use or not
     */
    public boolean isValidToUse() {
        //Check if coupon have offers available or not
        if (!haveOffersAvailable()) {
            return false;
        }

        //Checking if coupon in validity date or not
        if (getValidityEndDate() != null) {
            // A coupon with no end date never expires here; otherwise it stops being usable once
            // the current time is after the end date. The start date is not looked at in this
            // method.
            Date currentDate = Calendar.getInstance().getTime();
            if (currentDate.after(getValidityEndDate())) {
                return false;
            }
        }
        return true;
    }


    /**
     * Methods for coupon to know if properly usable and started date is valid
     * , not limited to validity
     *
     * @return boolean if coupon can displayed the redeem button or not
     */
    public boolean isValidDisplayredeem() {
        // Adds the start-date rule on top of isValidToUse: the redeem button is allowed only when
        // the current time is not before the start date, and a null start date counts as already
        // started.
        if (isValidToUse()) {
            //Checking if coupon started or not
            if (getValidityStartDate() != null) {
                Date currentDate = Calendar.getInstance().getTime();
                if (currentDate.before(getValidityStartDate())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if uses limit global is set on coupon
     */
    public boolean isGlobalUsesLimit() {
        // A maximum of 0 or less, including the -1 default for a missing key, means there is no
        // global limit.
        return getMaxUsesGlobal() > 0;
    }

    /**
     * @return true if uses limit by user is set on coupon
     */
    public boolean isUserUsesLimit() {
        // Same rule for the per-user maximum.
        return getMaxUsesByUser() > 0;
    }

    /**
     * @return true if a global limit or a limit by user is set, otherwise false
     */
    public boolean isOffersLimit() {
        return isGlobalUsesLimit() || isUserUsesLimit();
    }

    /**
     * @return true if coupon have uses available, otherwise false
     */
    public boolean haveOffersAvailable() {
        // An unlimited coupon counts as available even though getNumberOfUsesAvailable returns 0
        // for it; e.g. with both maxima at -1, isOffersLimit is false, so this returns true.
        return (!isOffersLimit() || getNumberOfUsesAvailable() > 0);
    }


    /**
     * @return int >= 0 giving the number of uses still free.
     * Result take care of the user limit and global limit.
     * If a global limit is set and which is the lower than the user limit, return the global limit free.
     */
    public int getNumberOfUsesAvailable() {
        // Remaining global uses, clamped at 0; computed even without a global limit, where a -1 or
        // 0 maximum makes it 0.
        int nbGlobalFree = getMaxUsesGlobal() - getNbUses();
        if (nbGlobalFree < 0)
            nbGlobalFree = 0;

        if (isUserUsesLimit()) {
            // Per-user remaining uses, from customerNbUses and clamped at 0.
            int nbByUserFree = getMaxUsesByUser() - getCustomerNbUses();
            if (nbByUserFree < 0)
                nbByUserFree = 0;
            if (isGlobalUsesLimit()) {
            	// With both limits the smaller remainder wins: a global max of 100 with 97 uses
            	// leaves 3, a user max of 5 with 1 use leaves 4, so 3 is returned.
            	if(nbGlobalFree < nbByUserFree) {
                    return nbGlobalFree;
                } else {
                    return nbByUserFree;
                }
            } else {
                return nbByUserFree;
            }
        } else {
            // With only a global limit, or none at all, the clamped global remainder is returned,
            // which is 0 when unlimited.
            return nbGlobalFree;
        }
    }

    /**
     * @return int >= 0 giving the number of uses still free.
     * Result only take care of the global limit.
     */
    public int getGlobalNumberOfUsesAvailable() {
        int nbGlobalFree = getMaxUsesGlobal() - getNbUses();
        if (nbGlobalFree < 0)
            nbGlobalFree = 0;
        return nbGlobalFree;
    }


    /**
     * Return the text for a coupon which will be displayed in the coupon Item.
     * @param defaultFormat the template of the coupon infos used
     * @param detailed a boolean used to know if the text is only used in a simple text or in detailed form
     */
    public String getInfosText(String defaultFormat, boolean detailed) {
        // The first call builds and stores the text from defaultFormat, and later calls reuse the
        // stored text whatever format they pass. In detailed mode an empty result is replaced by
        // generateDetailInfos(true), and that result is stored too.
        infosText = getDefaultInfosText(defaultFormat);
        if (detailed && !Utils.isStringNonNull(infosText)) {
            infosText = generateDetailInfos(true);
        }
        return infosText;
    }


    /**
     * Return the text for a coupon which will be displayed in the coupon Item.
     * @param defaultFormat Replace specific pattern by the real data with priority
     *                      Priority 1: Get the data of the formatted String.
     *                      Priority 2: If anything is invalid, put an empty string
     *                      Priority 3: If the formatted String is equal to null, use the app language
     * @return the text to display for a given coupon
     */
    private String getDefaultInfosText(String defaultFormat) {

        // Builds only when nothing is stored yet; a stored value, including one set by
        // setInfosText, is returned unchanged.
        if (infosText == null) {
            infosText = defaultFormat;

            // Falls back to the localized template from Languages when the given format is not
            // valid.
            if(!Utils.isStringValid(infosText))
                infosText = Languages.getCouponValidDate();

            if (infosText != null) {
                // Each placeholder is swapped for the matching field, and String.replace swaps
                // every occurrence, not just the first.
                infosText = infosText.replace("[CONTENT]", description);
                infosText = infosText.replace("[SUBTITLE]", subtitle);
                infosText = infosText.replace("[ADDRESS]", address);
                infosText = infosText.replace("[PROMOCODE]", promoCodeLabel);
                infosText = infosText.replace("[REDEEM]", redeemButtonLabel);
                infosText = infosText.replace("[SHOPNAME]", shopName);
                // Distance text comes from Utils.getDistanceString with distanceMeters, which is
                // -1 when no distance was given.
                infosText = infosText.replace("[DISTANCE]", Utils.getDistanceString(getDistanceMeters()));
                // Date placeholders use the shared output formatter and become empty when the date
                // is null.
                if (infosText.contains("[DATE_START]")) {
                    if (getValidityStartDate() != null)
                        infosText = infosText.replace("[DATE_START]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getValidityStartDate()));
                    else
                        infosText = infosText.replace("[DATE_START]", "");
                }
                if (infosText.contains("[DATE_END]")) {
                    if (getValidityEndDate() != null)
                        infosText = infosText.replace("[DATE_END]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getValidityEndDate()));
                    else
                        infosText = infosText.replace("[DATE_END]", "");
                }

                if (infosText.contains("[NUM_OFFERS_TOTAL]")) {
                    // Shows remaining global uses only when a global maximum is set: a max of 50
                    // with 20 uses gives 30; otherwise the placeholder is removed.
                    if (getMaxUsesGlobal()>0)
                        infosText = infosText.replace("[NUM_OFFERS_TOTAL]", String.valueOf(getGlobalNumberOfUsesAvailable()));
                    else
                        infosText = infosText.replace("[NUM_OFFERS_TOTAL]", "");
                }

                if (infosText.contains("[NUM_OFFERS]")) {
                    // Shows the combined remainder from getNumberOfUsesAvailable and removes the
                    // placeholder when that is 0, which includes unlimited coupons.
                    if (getNumberOfUsesAvailable()>0)
                        infosText = infosText.replace("[NUM_OFFERS]", String.valueOf(getNumberOfUsesAvailable()));
                    else
                        infosText = infosText.replace("[NUM_OFFERS]", "");
                }

            }
        }
        return infosText;
    }


    /**
     * Builds up to two lines joined by a newline: a from-to date line when both dates exist, then
     * an offers line when the coupon is usable with uses left, or a from-only line when just the
     * start date exists. With displayOfferText true, the later lines are added only while the text
     * is still empty, so a coupon with both dates shows only the date range.
     */
    public String generateDetailInfos(boolean displayOfferText) {

        String stringDetail = "";

        // Start and end date are displayed when both are set
        if (getValidityStartDate() != null && getValidityEndDate() != null)
            stringDetail += Languages.getValidFromToDate().replace("[DATE_START]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getValidityStartDate())).
                            replace("[DATE_END]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getValidityEndDate()));

        // If the offer is still available and the number of offer free is superior to 0
        if (isValidToUse() && getNumberOfUsesAvailable() > 0) {
            if (!displayOfferText || !Utils.isStringNonNull(stringDetail)) {
                // The total part is the global remainder only when there is a global limit, and
                // empty otherwise; String.valueOf receives either an int or the empty string.
                String stringInfosText = Languages.getOffersAvailable().replace("[NUM_OFFERS_TOTAL]", String.valueOf(isGlobalUsesLimit() ? getGlobalNumberOfUsesAvailable() : "")).
                        replace("[NUM_OFFERS]", String.valueOf(getNumberOfUsesAvailable()));
                // A newline is added only between parts, never at the start.
                if (!stringDetail.isEmpty())
                    stringDetail += "\n";
                stringDetail += stringInfosText;
            }
        }

        // If only the start date is set
        if (getValidityStartDate() != null && getValidityEndDate() == null) {
            // If display number of offer text, check if string is null or not
            if (!displayOfferText || !Utils.isStringNonNull(stringDetail)) {
                // Only the start date can be displayed because the end date is null
                if (!stringDetail.isEmpty())
                    stringDetail += "\n";
                stringDetail += Languages.getValidFromDate().replace("[DATE_START]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getValidityStartDate()));
            }
        }
        // Returns an empty string when no start date is set and no uses count as left.
        return stringDetail;
    }


    /**
     * Get the infos text for the format "redeemed on [date]"
     */
    public String getInfosRedeemedOnText() {
        // Returns null rather than an empty string when there is no last redeem date, so callers
        // must handle null.
        if (getLastRedeemDate() != null) {
            return Languages.getRedeemedOnDate().replace("[DATE]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getLastRedeemDate()));
        }
        return null;
    }

    //region GETTERS & SETTERS

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public GBLocation getLocation() {
        return location;
    }

    public void setLocation(GBLocation location) {
        this.location = location;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRedeemButton() {
        return redeemButton;
    }

    public void setRedeemButton(String redeemButton) {
        this.redeemButton = redeemButton;
    }

    public String getValidity_start() {
        return validity_start;
    }

    public Date getValidityStartDate() {
        return validityStartDate;
    }

    public Date getValidityEndDate() {
        return validityEndDate;
    }

    public void setValidity_start(String validity_start) {
        this.validity_start = validity_start;
    }

    public String getValidity_end() {
        return validity_end;
    }

    public void setValidity_end(String validity_end) {
        this.validity_end = validity_end;
    }

    /**
     * Unboxes the stored Integer; when read from JSON it is -1 if the key was missing.
     */
    public int getMaxUsesGlobal() {
        return maxUsesGlobal;
    }

    public void setMaxUsesGlobal(Integer maxUsesGlobal) {
        this.maxUsesGlobal = maxUsesGlobal;
    }

    public int getMaxUsesByUser() {
        return maxUsesByUser;
    }

    public void setMaxUsesByUser(Integer maxUsesByUser) {
        this.maxUsesByUser = maxUsesByUser;
    }

    public int getNbUses() {
        return nbUses;
    }

    public void setNbUses(Integer nbUses) {
        this.nbUses = nbUses;
    }

    public Map<String, String> getImages() {
        return images;
    }

    public void setImages(Map<String, String> images) {
        this.images = images;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public int getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public int getDistanceMeters() {
        return distanceMeters;
    }

    public void setDistanceMeters(int distanceMeters) {
        this.distanceMeters = distanceMeters;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getEffectBackgroundImage() {
        return effectBackgroundImage;
    }

    public void setEffectBackgroundImage(String effectBackgroundImage) {
        this.effectBackgroundImage = effectBackgroundImage;
    }

    public String getBackgroundImagePortrait() {
        return backgroundImagePortrait;
    }

    public void setBackgroundImagePortrait(String backgroundImagePortrait) {
        this.backgroundImagePortrait = backgroundImagePortrait;
    }

    public String getBackgroundImageLandscape() {
        return backgroundImageLandscape;
    }

    public void setBackgroundImageLandscape(String backgroundImageLandscape) {
        this.backgroundImageLandscape = backgroundImageLandscape;
    }

    public String getRedeemButtonLabel() {
        return redeemButtonLabel;
    }

    public void setRedeemButtonLabel(String redeemButtonLabel) {
        this.redeemButtonLabel = redeemButtonLabel;
    }

    public ValidationProcessModeType getValidationProcessModeType() {
        return validationProcessModeType;
    }

    public void setValidationProcessModeType(ValidationProcessModeType validationProcessModeType) {
        this.validationProcessModeType = validationProcessModeType;
    }

    public void setValidityStartDate(Date validityStartDate) {
        this.validityStartDate = validityStartDate;
    }

    public void setValidityEndDate(Date validityEndDate) {
        this.validityEndDate = validityEndDate;
    }

    public void setInfosText(String infosText) {
        this.infosText = infosText;
    }

    public String getPromoCodeLabel() {
        return promoCodeLabel;
    }

    public void setPromoCodeLabel(String promoCodeLabel) {
        this.promoCodeLabel = promoCodeLabel;
    }

    /**
     * Coordinates are narrowed from double to float when stored; a null Location clears the stored
     * one.
     */
    public void setUserLocation(Location userLocation) {
        if (userLocation != null)
            this.userLocation = new GBLocation((float) userLocation.getLatitude(), (float) userLocation.getLongitude());
        else
            this.userLocation = null;
    }

    public void setUserLocation(GBLocation userLocation) {
        this.userLocation = userLocation;
    }

    /**
     * Converts back to an Android Location with an empty provider name. Returns null when nothing
     * is stored or when either coordinate equals -1f, which is treated as unset.
     */
    public Location getUserLocation() {
        Location userLoc = null;
        if (this.userLocation == null) {
            return null;
        } else if (this.userLocation.getLng() == -1f || this.userLocation.getLat() == -1f) {
        } else {
            userLoc = new Location("");
            userLoc.setLongitude((double) this.userLocation.getLng());
            userLoc.setLatitude((double) this.userLocation.getLat());
        }
        return userLoc;
    }

    /**
     * Same conversion and -1f rule, applied to the coupon's own location read from the JSON.
     */
    public Location getCouponLocation() {
        Location userLoc = null;
        if (location == null) {
            return null;
        } else if (location.getLng() == -1f || location.getLat() == -1f) {
        } else {
            userLoc = new Location("");
            userLoc.setLongitude((double) location.getLng());
            userLoc.setLatitude((double) location.getLat());
        }
        return userLoc;
    }

    public Date getLastRedeemDate() {
        return lastRedeemDate;
    }

    public void setLastRedeemDate(Date lastRedeemDate) {
        this.lastRedeemDate = lastRedeemDate;
    }

    /**
     * Stays boxed here, unlike the other counters; it defaults to 0 from JSON and is read by
     * getNumberOfUsesAvailable.
     */
    public Integer getCustomerNbUses() {
        return customerNbUses;
    }


    public void setCustomerNbUses(Integer customerNbUses) {
        this.customerNbUses = customerNbUses;
    }

    public List<String> getListCategories() {
        return listCategories;
    }

    public void setListCategories(List<String> listCategories) {
        this.listCategories = listCategories;
    }

    public String getSortRequested() {
        return sortRequested;
    }

    public void setSortRequested(String sortRequested) {
        this.sortRequested = sortRequested;
    }

    //endregion
}
