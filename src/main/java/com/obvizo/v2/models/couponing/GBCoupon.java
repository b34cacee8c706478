/*
 * Builds a coupon from a JSON object on top of the base id parsing, then works out whether it can
 * be shown, used or redeemed. The constructor reads each field with -1 as the "missing" value,
 * parses the validity strings into dates and recomputes the correctness flag. The availability
 * checks form a chain: isValidDisplayredeem calls isValidToUse, which calls haveOffersAvailable,
 * which calls getNumberOfUsesAvailable. Together they combine the global and per-user limits with
 * the current time compared against the validity dates. The text methods fill localized templates.
 * The share URL and the info text are cached after they are first computed, and later calls return
 * the stored string.
 */
package com.obvizo.v2.models.couponing;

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

public class GBCoupon extends GBBaseCoupon 
{
	
	 /**
	  * Maps a coupon's "validation_processmode" string to a mode. getTypeByValue compares
	  * case-insensitively, so "CODE" gives PROMO_CODE, and null or any unmatched text gives
	  * UNKNOWN rather than failing.
	  */
	 public enum ValidationProcessModeType
	 {
		 PROMO_CODE("code"), REDEEM("redeem"), UNKNOWN("unknown");
		 
		 String typeValue;

		private ValidationProcessModeType(String typeValue) 
		{
			this.typeValue = typeValue;
		}

		public String getTypeValue() 
		{
			return typeValue;
		}
		
		public static ValidationProcessModeType getTypeByValue(String keyType)
		{
			if (keyType != null) 
			{
				if (keyType.equalsIgnoreCase(PROMO_CODE.getTypeValue())) 
				{
					return PROMO_CODE;
				}
				else if (keyType.equalsIgnoreCase(REDEEM.getTypeValue())) 
				{
					return REDEEM;
				}
			}
			return UNKNOWN;
		}

	}
	
	
	
	
	private String title;
	private String description;
	private String subtitle;
	private String address;
	private GBLocation location;
	private String thumbnail;
	private String photo;
	private String redeemButton;
	private String redeemButtonLabel;
	private String validity_start;
	private String validity_end;
	/**
	 * Stays null unless the JSON "images" object has at least one key, so callers must handle a
	 * null map.
	 */
	private Map<String, String> images = null;
	private Integer maxUsesGlobal;
	private Integer maxUsesByUser;
	private Integer nbUses;
	private Integer customerNbUses;
	private Integer authorId;
	private Integer state;
	/**
	 * -1 means no distance was given. It also stays -1 for a rejected record, because only the
	 * parse path in the constructor overwrites it.
	 */
	private int distanceMeters = -1;
	private String shopName;
	private String effectBackgroundImage;
	private String backgroundImagePortrait;
	private String backgroundImageLandscape;
	private ValidationProcessModeType validationProcessModeType;
	private String promoCodeLabel;
	private List<String> listCategories;
	private Date lastRedeemDate;
	
	/**
	 * Parsed from validity_start and validity_end in the constructor. A null date means the string
	 * was missing or not valid, and the availability and text methods treat that side as
	 * unbounded.
	 */
	private Date validityStartDate;
	private Date validityEndDate;
	
	/**
	 * Cache for the filled-in info text. Once it is non-null, getDefaultInfosText returns it
	 * unchanged, so setInfosText(null) is what makes it rebuild.
	 */
	private String infosText;
	/**
	 * Built once by getCouponShareUrl and reused by every later call.
	 */
	private String sharedUrl;
	private GBLocation userLocation;
	
	private String sortRequested;
	
	
	public GBCoupon(JSONObject data) 
	{
		super(data);
		
		// Checks the base flag so that a record the base rejected keeps false and none of the
		// fields below are read.
		if (data != null && isCorrectlyGenerated()) 
		{
			title 					= data.optString("title", null);
			description 			= data.optString("description", null);
			subtitle 				= data.optString("subtitle", null);
			shopName				= data.optString("shop_name", null);
			address 				= data.optString("address", null);
			location 				= new GBLocation(data.optJSONObject("location"));
			thumbnail 				= data.optString("thumbnail", null);
			photo 					= data.optString("photo", null);
			redeemButton 			= data.optString("redeem_button", null);
			redeemButtonLabel 		= data.optString("redeem_button_label", null);
			validity_start 			= data.optString("validity_start", null);
			validity_end 			= data.optString("validity_end", null);
			// Missing limits and counters default to -1 so they fail the non-negative checks and
			// the "> 0" limit tests. customerNbUses defaults to 0 instead, so an absent per-user
			// count means no uses yet.
			maxUsesGlobal			= data.optInt("max_uses_global", -1);
			maxUsesByUser			= data.optInt("max_uses_by_user", -1);
			nbUses 					= data.optInt("nb_uses", -1);
			customerNbUses 			= data.optInt("customer_nb_uses", 0);
			authorId 				= data.optInt("author_id", -1);
			state 					= data.optInt("state", -1);
			effectBackgroundImage   = data.optString("effectBackgroundImage", null);
			backgroundImagePortrait	= data.optString("backgroundImagePortrait", null);
			backgroundImageLandscape= data.optString("backgroundImageLandscape", null);
			
			validationProcessModeType = ValidationProcessModeType.getTypeByValue(data.optString("validation_processmode", null));
			
			promoCodeLabel 			= data.optString("promo_code_label", null);
			
			distanceMeters = data.optInt("distance", -1);
			
			
			String tempLastRedeemDate = data.optString("last_redeem_date");
			if (tempLastRedeemDate != null) 
			{
				lastRedeemDate = Utils.parseDate(tempLastRedeemDate, CommonConstants.FORMATERS);
			}
			
			// Only strings accepted by Utils.isStringValid are passed to the date parser, together
			// with the shared formatter list.
			if (Utils.isStringValid(validity_start)) 
			{
				validityStartDate = Utils.parseDate(validity_start, CommonConstants.FORMATERS);
			}
			
			if (Utils.isStringValid(validity_end)) 
			{
				validityEndDate = Utils.parseDate(validity_end, CommonConstants.FORMATERS);
			}
			

			//Parsing images
			JSONObject imagesObjects = data.optJSONObject("images");
			// Copies each key of "images" with its value as a string. names() is checked for null
			// because org.json returns null for an object with no keys.
			if (imagesObjects != null && imagesObjects.names() != null && imagesObjects.names().length() > 0) 
			{
				images = new HashMap<String, String>();
				
				String key = null;
				for (int i = 0; i <imagesObjects.names().length(); i++) 
				{
					 key = imagesObjects.names().optString(i);
					 images.put(key, imagesObjects.optString(key));
				}
			}
			
			// The record counts as usable only when title and description pass
			// Utils.isStringNonNull and nb_uses, author_id and state are all non-negative. A
			// missing key leaves -1 and fails this check.
			setCorrectlyGenerated(Utils.isStringNonNull(title) && Utils.isStringNonNull(description) 
					&& nbUses > -1
					&& authorId > -1 && state > -1);
		}
		else 
		{
			setCorrectlyGenerated(false);
		}
	}
	
	
	public String getCouponShareUrl(String section)
	{
		// The URL is built on the first call only, so the section passed then stays in the link
		// for every later call. The base is Settings.getMobileUrl() when Utils.isStringValid
		// accepts it, otherwise GBLinksManager.getAppBaseURL(). For example, id 42 with section
		// "deals" gives base + "/#!section=deals&coupon=42".
		if (sharedUrl == null) 
		{
			String mobileUrl = Settings.getMobileUrl();
			sharedUrl = (! Utils.isStringValid(mobileUrl) ? GBLinksManager.getAppBaseURL(): mobileUrl)
						+ "/#!section=" + section
						+ "&coupon=" + String.valueOf(getId());
		}
		
		return sharedUrl;
	}
	
	
	/**
	 * Display depends only on the parsing flag; dates and remaining uses are not checked here.
	 */
	public boolean isValidToDisplay() 
	{
		return isCorrectlyGenerated();
	}
	
	/**
	 * A coupon is usable when an offer remains and the current time is not after the end date; a
	 * null end date means no expiry. The start date is not checked here, because
	 * isValidDisplayredeem adds that check.
	 */
	public boolean isValidToUse()
	{
		boolean isValid = true;
		
		if (! haveOffersAvailable() ) {
			isValid = false;
		}
		else {
			 
			if(getValidityEndDate() != null && Calendar.getInstance().getTime().after(getValidityEndDate()))
			{
				isValid = false;
			}
		}
		
		return isValid;
	}
	
	/**
	 * Adds the start bound on top of isValidToUse. Redeeming is shown only when the current time
	 * is at or after the start date, or when there is no start date.
	 */
	public boolean isValidDisplayredeem() 
	{
		boolean isValidDisplay = false;
		
		if (isValidToUse()) 
		{
			if (getValidityStartDate() == null || ! Calendar.getInstance().getTime().before(getValidityStartDate())) 
			{
				isValidDisplay = true;
			}
			else 
			{
				isValidDisplay = false;
			}
		}
		else 
		{
			isValidDisplay = false;
		}
		
		return isValidDisplay;
	}
	
	
	/**
	 * A limit counts only when it is greater than 0, so both the -1 default and an explicit 0 mean
	 * unlimited.
	 */
	public boolean isGlobalUsesLimit() 
	{
		return getMaxUsesGlobal() > 0;
	}
	
	public boolean isUserUsesLimit() 
	{
		return getMaxUsesByUser() > 0;
	}
	
	public boolean isOffersLimit() 
	{
		return isGlobalUsesLimit() || isUserUsesLimit();
	}
	
	/**
	 * With no limit of either kind this returns true without reading the counters; otherwise at
	 * least one use must remain.
	 */
	public boolean haveOffersAvailable() 
	{
		return ! isOffersLimit() || (getNumberOfUsesAvailable() > 0);
	}
	
	/**
	 * The remaining count is the global remainder (max_uses_global minus nb_uses, floored at 0),
	 * the per-user remainder (max_uses_by_user minus customer_nb_uses, floored at 0), or the
	 * smaller of the two when both limits apply. For example, a global limit of 100 with 95 used
	 * gives 5, and a per-user limit of 3 with 1 used gives 2, so the result is 2.
	 */
	public int getNumberOfUsesAvailable() 
	{
		int tmpNbuses = 0;
		int maxUse = getMaxUsesGlobal() - getNbUses();
		
		if (maxUse < 0) 
		{
			maxUse = 0;
		}
		
		if (isUserUsesLimit()) 
		{
			tmpNbuses = getMaxUsesByUser() - getCustomerNbUses();
			
			if (tmpNbuses < 0 ) 
			{
				tmpNbuses = 0;
			}
			
			if (isGlobalUsesLimit()) 
			{
				if (maxUse < tmpNbuses) {
					tmpNbuses = maxUse;
				}
			}
		}
		else 
		{
			// With no per-user limit the global remainder is returned as is. When no global limit
			// is set either, -1 minus the use count is floored to 0, which is why
			// haveOffersAvailable checks isOffersLimit first.
			tmpNbuses = maxUse;
		}
		
		return tmpNbuses;
		
	}
	
	/**
	 * Fills the template once and caches it in infosText, using the given text or, if that is
	 * null, Languages.getCouponValidDate(). Each placeholder is replaced by its formatted value,
	 * or removed when the value is missing.
	 */
	private String getDefaultInfosText(String infosTextDefautl) 
	{
		
		if (infosText == null) 
		{
			infosText = infosTextDefautl;
			
			if (infosText == null) {
				infosText = Languages.getCouponValidDate();
			}
			
			// Set to true only when a start date, end date or global total is substituted; a
			// filled [NUM_OFFERS] alone does not count.
			boolean validInfosText = false;
			
			if (infosText != null) 
			{
				if (infosText.contains("[DATE_START]")) 
				{
					if (getValidityStartDate() != null) 
					{
						infosText = infosText.replace("[DATE_START]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getValidityStartDate()));
						validInfosText = true;
					}
					else {
						infosText = infosText.replace("[DATE_START]", "");
					}
				}
				
				if (infosText.contains("[DATE_END]")) 
				{
					if (getValidityEndDate() != null) 
					{
						infosText = infosText.replace("[DATE_END]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getValidityEndDate()));
						validInfosText = true;
					}
					else {
						infosText = infosText.replace("[DATE_END]", "");
					}
				}
				
				if (infosText.contains("[NUM_OFFERS_TOTAL]")) 
				{
					if (getMaxUsesGlobal() > 0) 
					{
						infosText = infosText.replace("[NUM_OFFERS_TOTAL]", String.valueOf(getMaxUsesGlobal()));
						validInfosText = true;
					}
					else {
						infosText = infosText.replace("[NUM_OFFERS_TOTAL]", "");
					}
				}
				
				if (infosText.contains("[NUM_OFFERS]")) 
				{
					if (getNumberOfUsesAvailable() > 0) 
					{
						infosText = infosText.replace("[NUM_OFFERS]", String.valueOf(getNumberOfUsesAvailable()));
					}
					else {
						infosText = infosText.replace("[NUM_OFFERS]", "");
					}
				}
			}
			
			
			
			// If none of the date or total placeholders received a value, the whole text is
			// dropped. For example, "Valid until [DATE_END]" with no end date gives "" rather than
			// "Valid until ".
			if (! validInfosText) 
			{
				infosText = "";
			}
		}
		
		return infosText;
	}

	
	/**
	 * When details are requested and the template text came out empty, this falls back to
	 * generateDetailInfos(true). The result is stored in infosText, so later calls return it too.
	 */
	public String getInfosText(String infosTextDefautl, boolean generateDetailInfos) 
	{
		infosText = getDefaultInfosText(infosTextDefautl);
		
		
		if (generateDetailInfos) {
			
			if( ! Utils.isStringNonNull(infosText))
			{
				infosText = generateDetailInfos(true);
			}
		}
		
		return infosText;
	}
	
	/**
	 * Joins up to three lines with line breaks: a from-to line when both dates exist, an
	 * offers-available line when the coupon is usable with uses left, and a from-date line when
	 * only a start date exists. With defaultIfAvailable true, it returns as soon as some text
	 * exists instead of appending the next line.
	 */
	public String generateDetailInfos(boolean defaultIfAvailable) 
	{
		String infos = "";
		
		if (getValidityStartDate() != null && getValidityEndDate() != null) 
		{
			infos = infos + Languages.getValidFromToDate()
					.replace("[DATE_START]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getValidityStartDate()))
					.replace("[DATE_END]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getValidityEndDate()));
		}
		
		if (isValidToUse()) 
		{
			int numberAvailable = getNumberOfUsesAvailable();
			
			if (numberAvailable > 0) 
			{
				if (defaultIfAvailable && Utils.isStringNonNull(infos)) 
				{
					return infos;
				}
				
				// The localized offers template is filled through its [NUM_OFFERS_TOTAL]
				// placeholder, but it receives the remaining count; for example, 3 uses left puts
				// 3 into the template.
				String additionalString = Languages.getOffersAvailable().replace("[NUM_OFFERS_TOTAL]", String.valueOf(numberAvailable));	
				if (! infos.isEmpty()) 
				{
					infos = infos + "\n";
				}
				infos = infos + additionalString;
			}
		}
		
		// Only the start-date-only case enters here, because when both dates exist the from-to
		// line above already covers them.
		if (getValidityStartDate() != null && getValidityEndDate() == null) 
		{
			if (defaultIfAvailable && Utils.isStringNonNull(infos)) 
			{
				return infos;
			}
			if (! infos.isEmpty()) 
			{
				infos = infos + "\n";
			}
			infos = infos + Languages.getValidFromDate().replace("[DATE_START]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getValidityStartDate()));
		}
		
		return infos;
	}
	
	
	/**
	 * Returns null, not an empty string, when the coupon has no last redeem date.
	 */
	public String getInfosRedeemedOnText() 
	{
		if (getLastRedeemDate() != null) 
		{
			return Languages.getRedeemedOnDate().replace("[DATE]", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.getDateFormat().format(getLastRedeemDate()));
		}
		
		return null;
	}
	
	
	
	

	public String getTitle() 
	{
		return title;
	}

	public void setTitle(String title) 
	{
		this.title = title;
	}

	public String getDescription() 
	{
		return description;
	}

	public void setDescription(String description) 
	{
		this.description = description;
	}

	public String getSubtitle() 
	{
		return subtitle;
	}

	public void setSubtitle(String subtitle) 
	{
		this.subtitle = subtitle;
	}

	public String getAddress() 
	{
		return address;
	}

	public void setAddress(String address) 
	{
		this.address = address;
	}

	public GBLocation getLocation() 
	{
		return location;
	}

	public void setLocation(GBLocation location) 
	{
		this.location = location;
	}

	public String getThumbnail() 
	{
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) 
	{
		this.thumbnail = thumbnail;
	}

	public String getPhoto() 
	{
		return photo;
	}

	public void setPhoto(String photo) 
	{
		this.photo = photo;
	}

	public String getRedeemButton() 
	{
		return redeemButton;
	}

	public void setRedeemButton(String redeemButton) 
	{
		this.redeemButton = redeemButton;
	}

	public String getValidity_start() 
	{
		return validity_start;
	}

	public Date getValidityStartDate() 
	{
		return validityStartDate;
	}
	
	public Date getValidityEndDate() 
	{
		return validityEndDate;
	}

	public void setValidity_start(String validity_start) 
	{
		this.validity_start = validity_start;
	}

	public String getValidity_end() 
	{
		return validity_end;
	}

	public void setValidity_end(String validity_end) 
	{
		this.validity_end = validity_end;
	}

	public int getMaxUsesGlobal() 
	{
		return maxUsesGlobal;
	}

	public void setMaxUsesGlobal(Integer maxUsesGlobal) 
	{
		this.maxUsesGlobal = maxUsesGlobal;
	}

	public int getMaxUsesByUser() 
	{
		return maxUsesByUser;
	}

	public void setMaxUsesByUser(Integer maxUsesByUser) 
	{
		this.maxUsesByUser = maxUsesByUser;
	}

	public int getNbUses() 
	{
		return nbUses;
	}

	public void setNbUses(Integer nbUses) 
	{
		this.nbUses = nbUses;
	}

	public Map<String, String> getImages() 
	{
		return images;
	}

	public void setImages(Map<String, String> images) 
	{
		this.images = images;
	}

	public int getAuthorId() 
	{
		return authorId;
	}

	public void setAuthorId(Integer authorId) 
	{
		this.authorId = authorId;
	}

	public int getState() 
	{
		return state;
	}

	public void setState(Integer state) 
	{
		this.state = state;
	}


	public int getDistanceMeters() 
	{
		return distanceMeters;
	}

	public void setDistanceMeters(int distanceMeters) 
	{
		this.distanceMeters = distanceMeters;
	}

	public String getShopName() 
	{
		return shopName;
	}

	public void setShopName(String shopName) 
	{
		this.shopName = shopName;
	}

	public String getEffectBackgroundImage() 
	{
		return effectBackgroundImage;
	}

	public void setEffectBackgroundImage(String effectBackgroundImage) 
	{
		this.effectBackgroundImage = effectBackgroundImage;
	}

	public String getBackgroundImagePortrait() 
	{
		return backgroundImagePortrait;
	}

	public void setBackgroundImagePortrait(String backgroundImagePortrait) 
	{
		this.backgroundImagePortrait = backgroundImagePortrait;
	}

	public String getBackgroundImageLandscape() 
	{
		return backgroundImageLandscape;
	}

	public void setBackgroundImageLandscape(String backgroundImageLandscape) 
	{
		this.backgroundImageLandscape = backgroundImageLandscape;
	}

	public String getRedeemButtonLabel() 
	{
		return redeemButtonLabel;
	}

	public void setRedeemButtonLabel(String redeemButtonLabel) 
	{
		this.redeemButtonLabel = redeemButtonLabel;
	}

	public ValidationProcessModeType getValidationProcessModeType() 
	{
		return validationProcessModeType;
	}

	public void setValidationProcessModeType(ValidationProcessModeType validationProcessModeType) 
	{
		this.validationProcessModeType = validationProcessModeType;
	}

	public void setValidityStartDate(Date validityStartDate) 
	{
		this.validityStartDate = validityStartDate;
	}

	public void setValidityEndDate(Date validityEndDate) 
	{
		this.validityEndDate = validityEndDate;
	}

	public void setInfosText(String infosText) 
	{
		this.infosText = infosText;
	}

	public String getPromoCodeLabel() 
	{
		return promoCodeLabel;
	}

	public void setPromoCodeLabel(String promoCodeLabel) 
	{
		this.promoCodeLabel = promoCodeLabel;
	}

	/**
	 * Converts an Android Location to a GBLocation, narrowing latitude and longitude to float. A
	 * null location clears the stored position.
	 */
	public void setUserLocation(Location location) 
	{
		if (location != null) 
		{
			userLocation = new GBLocation((float) location.getLatitude(), (float) location.getLongitude());
		}
		else {
			userLocation = null;
		}
	}
	
	public void setUserLocation(GBLocation userLocation) 
	{
		this.userLocation = userLocation;
	}

	/**
	 * Returns null when no user position is stored or when either coordinate equals -1, which is
	 * treated as unset. Otherwise it returns a new Location with an empty provider name and those
	 * coordinates.
	 */
	public Location getUserLocation() 
	{
		if (userLocation == null) {
			return null;
		}
		
		if (userLocation.getLng() == -1 || userLocation.getLat() == -1) {
			return null;
		}
		
		Location location = new Location("");
		location.setLongitude(userLocation.getLng());
		location.setLatitude(userLocation.getLat());
		
		return location;
	}

	/**
	 * Applies the same -1 rule to the coupon's own position, which is parsed from the "location"
	 * object.
	 */
	public Location getCouponLocation() 
	{
		if (location == null) {
			return null;
		}
		
		if (location.getLng() == -1 || location.getLat() == -1) {
			return null;
		}
		
		Location locationDest = new Location("");
		locationDest.setLongitude(location.getLng());
		locationDest.setLatitude(location.getLat());
		
		return locationDest;
	}

	public Date getLastRedeemDate() 
	{
		return lastRedeemDate;
	}

	public void setLastRedeemDate(Date lastRedeemDate) 
	{
		this.lastRedeemDate = lastRedeemDate;
	}

	public Integer getCustomerNbUses() 
	{
		return customerNbUses;
	}

	public void setCustomerNbUses(Integer customerNbUses) 
	{
		this.customerNbUses = customerNbUses;
	}

	public List<String> getListCategories() 
	{
		return listCategories;
	}

	public void setListCategories(List<String> listCategories) 
	{
		this.listCategories = listCategories;
	}

	public String getSortRequested() 
	{
		return sortRequested;
	}

	public void setSortRequested(String sortRequested) 
	{
		this.sortRequested = sortRequested;
	}
	
}
