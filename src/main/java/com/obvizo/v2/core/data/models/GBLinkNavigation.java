/*
 * Describes a navigation target (a section, category, item, URL or app screen) read from either a
 * Jackson JsonNode through Settings.getString or an org.json JSONObject, using the same keys. The
 * "type" string is mapped to GBLinkNavigationType, and absent or unrecognised strings become
 * UNKNOWN. getUrl turns a root-relative URL into an absolute one on the app's base URL, and
 * isLinkValid tells whether the link names any target. The no-argument constructor and the setters
 * let a link be assembled field by field.
 */
package com.obvizo.v2.core.data.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.data.Settings;

import java.io.Serializable;

import org.json.JSONObject;

public class GBLinkNavigation implements Serializable{

    /**
     * Each field is null when its key is absent from the source or when the no-argument
     * constructor is used.
     */
    private String sectionid, url, urlAndroid, itemId, categoryIndex, itemUrl;
		/**
		 * Starts as UNKNOWN, so the type is non-null unless setType is given null.
		 */
		private GBLinkNavigationType type = GBLinkNavigationType.UNKNOWN;

		public GBLinkNavigation(){}

		/**
		 * A null node leaves every field null and the type UNKNOWN.
		 */
		public GBLinkNavigation(JsonNode json){
			if(json != null){
				sectionid = Settings.getString(json,"sectionId",null);
				url = Settings.getString(json,"url",null);
				urlAndroid = Settings.getString(json,"urlAndroid",null);
				itemId = Settings.getString(json,"itemId",null);
				itemUrl = Settings.getString(json,"itemUrl",null);
				categoryIndex = Settings.getString(json,"categoryIndex",null);
				type = GBLinkNavigationType.getGBLinkNavigationType(Settings.getString(json,"type",null));
			}
		}

		/**
		 * The null fallback in optString gives null, not an empty string, for missing keys, which
		 * matches the JsonNode constructor.
		 */
		public GBLinkNavigation(JSONObject json){
			if(json!=null){
				sectionid = json.optString("sectionId",null);
				itemId = json.optString("itemId",null);
				itemUrl = json.optString("itemUrl",null);
				categoryIndex = json.optString("categoryIndex",null);
				url = json.optString("url",null);
				urlAndroid = json.optString("urlAndroid",null);
				type = GBLinkNavigationType.getGBLinkNavigationType(json.optString("type",null));
			}
		}

	public String getSectionid() {
		return sectionid;
	}

	public void setSectionid(String sectionid) {
		this.sectionid = sectionid;
	}

		public String getUrl() {
			// Only values starting with "/" are rebuilt; for example "/shop/cart" is joined to
			// GBLinksManager.getAppBaseURL(). Absolute URLs and values that fail
			// Utils.isStringValid are returned as stored.
			if(Utils.isStringValid(url) && url.startsWith("/")){
				return GBLinksManager.buildAbsoluteUrl(url, GBLinksManager.getAppBaseURL());
			}
			return url;
		}
	public void setUrl(String url) {
		this.url = url;
	}
	public GBLinkNavigationType getType() {
		return type;
	}

	public void setType(GBLinkNavigationType type) {
		this.type = type;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getCategoryIndex() {
		return categoryIndex;
	}

	public void setCategoryIndex(String categoryIndex) {
		this.categoryIndex = categoryIndex;
	}

	public String getUrlAndroid() {
		return urlAndroid;
	}

	public void setUrlAndroid(String urlAndroid) {
		this.urlAndroid = urlAndroid;
	}

		public String getItemUrl() {
			return itemUrl;
		}

		public void setItemUrl(String itemUrl) {
			this.itemUrl = itemUrl;
		}


		public boolean isLinkValid(){
		// Valid when any of sectionid, url, itemId or itemUrl passes Utils.isStringValid, or when
		// the type is known. urlAndroid and categoryIndex alone never make a link valid.
		return Utils.isStringValid(sectionid) || Utils.isStringValid(url) ||
				getType()!= GBLinkNavigationType.UNKNOWN ||
				Utils.isStringValid(itemId) || Utils.isStringValid(itemUrl);
	}

		/**
		 * Each constant carries the exact string that appears in a link's "type" field, and
		 * getGBLinkNavigationType looks constants up by that string.
		 */
		public enum GBLinkNavigationType {
				GBLINK_TYPE_SECTION("GBLinkTypeSection"),
				GBLINK_TYPE_CATEGORY("GBLinkTypeCategory"),
				GBLINK_TYPE_ITEM("GBLinkTypeItem"),
				GBLINK_TYPE_HOME("GBLinkTypeHome"),
				GBLINK_TYPE_ACTION_LOGOUT("GBLinkTypeActionLogout"),
				GBLINK_TYPE_ACTION_CALLUS("GBLinkTypeActionCallUs"),
				GBLINK_TYPE_ACTION_SMS("GBLinkTypeActionSMS"),
				GBLINK_TYPE_ACTION_MAIL("GBLinkTypeActionMail"),
				GBLINK_TYPE_SCREEN_PUSHHISTORY("GBLinkTypeScreenPushHistory"),
				GBLINK_TYPE_SCREEN_PUSHSETTINGS("GBLinkTypeScreenPushSettings"),
				GBLINK_TYPE_SCREEN_CHATMESSAGES("GBLinkTypeScreenChatMessages"),
				GBLINK_TYPE_SCREEN_CHATNEWMESSAGE("GBLinkTypeScreenChatNewMessage"),
				GBLINK_TYPE_SCREEN_SAVEDCOUPONS("GBLinkTypeScreenSavedCoupons"),
				GBLINK_TYPE_SCREEN_COUPONSHISTORY("GBLinkTypeScreenCouponsHistory"),
				GBLINK_TYPE_SCREEN_MYGIFTS("GBLinkTypeScreenMyGifts"),
				GBLINK_TYPE_SCREEN_GIFTSHISTORY("GBLinkTypeScreenGiftsHistory"),
				GBLINK_TYPE_SCREEN_CLUBCARD("GBLinkTypeScreenClubCard"),
				GBLINK_TYPE_URL("GBLinkTypeURL"),
				GBLINK_TYPE_STORES("GBLinkTypeStores"),
				GBLINK_TYPE_MYORDERS("GBLinkTypeScreenMyOrders"),
				GBLINK_TYPE_MYINFOS("GBLinkTypeScreenMyInfos"),
				GBLINK_TYPE_MYADDRESSES("GBLinkTypeScreenMyAddresses"),
				GBLINK_TYPE_MYCARDS("GBLinkTypeScreenMyCards"),
				UNKNOWN("UNKNOWN");

				/**
				 * setTypeValue changes the string on the shared constant itself, so every later
				 * lookup for that type compares against the new value.
				 */
				private String typeValue;

				private GBLinkNavigationType(String typeValue){
					this.typeValue = typeValue;
				}

				public String getTypeValue() {
					return typeValue;
				}

				public void setTypeValue(String typeValue) {
					this.typeValue = typeValue;
				}
				
				/**
				 * Only the four ACTION constants count as action links; screen, URL and content
				 * types return false.
				 */
				public boolean isActionLink(){
					return  this == GBLINK_TYPE_ACTION_CALLUS ||
							this == GBLINK_TYPE_ACTION_LOGOUT ||
							this == GBLINK_TYPE_ACTION_MAIL ||
							this == GBLINK_TYPE_ACTION_SMS ;
				}

				public static GBLinkNavigationType getGBLinkNavigationType(String string){
					// The match is exact and case-sensitive, and the chain stops at the first hit.
					// A new constant needs its own branch here, otherwise its string maps to
					// UNKNOWN.
					if(Utils.isStringNonNull(string)){
						if(string.equals(GBLINK_TYPE_SECTION.getTypeValue()))
							return GBLINK_TYPE_SECTION;
						else if(string.equals(GBLINK_TYPE_CATEGORY.getTypeValue()))
							return GBLINK_TYPE_CATEGORY;
						else if(string.equals(GBLINK_TYPE_ITEM.getTypeValue()))
							return GBLINK_TYPE_ITEM;
						else if(string.equals(GBLINK_TYPE_HOME.getTypeValue()))
							return GBLINK_TYPE_HOME;
						else if(string.equals(GBLINK_TYPE_ACTION_LOGOUT.getTypeValue()))
							return GBLINK_TYPE_ACTION_LOGOUT;
						else if(string.equals(GBLINK_TYPE_ACTION_CALLUS.getTypeValue()))
							return GBLINK_TYPE_ACTION_CALLUS;
						else if(string.equals(GBLINK_TYPE_ACTION_SMS.getTypeValue()))
							return GBLINK_TYPE_ACTION_SMS;
						else if(string.equals(GBLINK_TYPE_ACTION_MAIL.getTypeValue()))
							return GBLINK_TYPE_ACTION_MAIL;
						else if(string.equals(GBLINK_TYPE_SCREEN_PUSHHISTORY.getTypeValue()))
							return GBLINK_TYPE_SCREEN_PUSHHISTORY;
						else if(string.equals(GBLINK_TYPE_SCREEN_PUSHSETTINGS.getTypeValue()))
							return GBLINK_TYPE_SCREEN_PUSHSETTINGS;
						else if(string.equals(GBLINK_TYPE_SCREEN_CHATMESSAGES.getTypeValue()))
							return GBLINK_TYPE_SCREEN_CHATMESSAGES;
						else if(string.equals(GBLINK_TYPE_SCREEN_CHATNEWMESSAGE.getTypeValue()))
							return GBLINK_TYPE_SCREEN_CHATNEWMESSAGE;
						else if (string.equals(GBLINK_TYPE_SCREEN_SAVEDCOUPONS.getTypeValue()))
							return GBLINK_TYPE_SCREEN_SAVEDCOUPONS;
						else if(string.equals(GBLINK_TYPE_SCREEN_COUPONSHISTORY.getTypeValue()))
							return GBLINK_TYPE_SCREEN_COUPONSHISTORY;
						else if(string.equals(GBLINK_TYPE_SCREEN_MYGIFTS.getTypeValue()))
							return GBLINK_TYPE_SCREEN_MYGIFTS;
						else if(string.equals(GBLINK_TYPE_SCREEN_GIFTSHISTORY.getTypeValue()))
							return GBLINK_TYPE_SCREEN_GIFTSHISTORY;
						else if(string.equals(GBLINK_TYPE_SCREEN_CLUBCARD.getTypeValue()))
							return GBLINK_TYPE_SCREEN_CLUBCARD;
						else if(string.equals(GBLINK_TYPE_URL.getTypeValue()))
							return GBLINK_TYPE_URL;
						else if(string.equals(GBLINK_TYPE_STORES.getTypeValue()))
							return GBLINK_TYPE_STORES;
						else if(string.equals(GBLINK_TYPE_MYORDERS.getTypeValue()))
							return GBLINK_TYPE_MYORDERS;
						else if(string.equals(GBLINK_TYPE_MYINFOS.getTypeValue()))
							return GBLINK_TYPE_MYINFOS;
						else if(string.equals(GBLINK_TYPE_MYADDRESSES.getTypeValue()))
							return GBLINK_TYPE_MYADDRESSES;
						else if(string.equals(GBLINK_TYPE_MYCARDS.getTypeValue()))
							return GBLINK_TYPE_MYCARDS;
					}
					// Reached for null, for unrecognised strings and for the literal "UNKNOWN",
					// which has no branch above; all three are logged at debug level and return
					// UNKNOWN.
					GBLog.d(GBLinkNavigationType.class.getSimpleName(), "Failed on getting the Enum Type of " + string);
					return UNKNOWN;
				}
		}
}
