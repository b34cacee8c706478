/*
 * Holds the destination of a tap-through link: a type plus optional section, item, category and
 * URL targets, parsed from either a Jackson JsonNode or an org.json JSONObject that share the same
 * key names. Both parsers hand the raw "type" string to the nested enum's lookup, which maps it to
 * a constant or falls back to UNKNOWN. Values are stored as read; only getUrl changes what it
 * returns, turning a root-relative path into an absolute URL through GBLinksManager at each call.
 */
package com.obvizo.v2.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.data.Settings;

import java.io.Serializable;

import org.json.JSONObject;

public class GBLinkNavigation implements Serializable
{
    /**
     * Each constant carries the exact wire string used for it in the "type" key; isActionLink
     * sorts constants into action links and all others.
     */
    public enum GBLinkNavigationType
    {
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
        UNKNOWN("UNKNOWN");
        
        /**
         * Read by getGBLinkNavigationType when matching input, so calling setTypeValue on a
         * constant changes which string maps to it for every caller in the process, since enum
         * constants are shared singletons.
         */
        private String typeValue = null;
        
        private GBLinkNavigationType(String type)
        {
            this.typeValue = type;
        }
        
        public String getTypeValue()
        {
            return typeValue;
        }
        
        public void setTypeValue(String typeValue)
        {
            this.typeValue = typeValue;
        }
        
        /**
         * True for exactly the four ACTION constants (call, SMS, mail, logout); screens, content
         * targets, URL, stores and UNKNOWN return false.
         */
        public boolean isActionLink()
        {
            return this == GBLINK_TYPE_ACTION_CALLUS 
                    || this == GBLINK_TYPE_ACTION_LOGOUT 
                    || this == GBLINK_TYPE_ACTION_MAIL 
                    || this == GBLINK_TYPE_ACTION_SMS;
        }
        
        /**
         * Compares the input with equals against each constant's current type value in declaration
         * order, so matching is exact and case-sensitive: "GBLinkTypeURL" gives GBLINK_TYPE_URL
         * while "gblinktypeurl" gives UNKNOWN. UNKNOWN is not in the chain, so the literal
         * "UNKNOWN", any unmatched text and anything Utils.isStringNonNull rejects all fall
         * through to the log and the UNKNOWN return.
         */
        public static GBLinkNavigationType getGBLinkNavigationType(String typeValue)
        {
            if (Utils.isStringNonNull(typeValue))
            {
                if (typeValue.equals(GBLINK_TYPE_SECTION.getTypeValue()))
                {
                    return GBLINK_TYPE_SECTION;
                }
                else if (typeValue.equals(GBLINK_TYPE_CATEGORY.getTypeValue()))
                {
                    return GBLINK_TYPE_CATEGORY;
                }
                else if (typeValue.equals(GBLINK_TYPE_ITEM.getTypeValue()))
                {
                    return GBLINK_TYPE_ITEM;
                }
                else if (typeValue.equals(GBLINK_TYPE_HOME.getTypeValue()))
                {
                    return GBLINK_TYPE_HOME;
                }
                else if (typeValue.equals(GBLINK_TYPE_ACTION_LOGOUT.getTypeValue()))
                {
                    return GBLINK_TYPE_ACTION_LOGOUT;
                }
                else if (typeValue.equals(GBLINK_TYPE_ACTION_CALLUS.getTypeValue()))
                {
                    return GBLINK_TYPE_ACTION_CALLUS;
                }
                else if (typeValue.equals(GBLINK_TYPE_ACTION_SMS.getTypeValue()))
                {
                    return GBLINK_TYPE_ACTION_SMS;
                }
                else if (typeValue.equals(GBLINK_TYPE_ACTION_MAIL.getTypeValue()))
                {
                    return GBLINK_TYPE_ACTION_MAIL;
                }
                else if (typeValue.equals(GBLINK_TYPE_SCREEN_PUSHHISTORY.getTypeValue()))
                {
                    return GBLINK_TYPE_SCREEN_PUSHHISTORY;
                }
                else if (typeValue.equals(GBLINK_TYPE_SCREEN_PUSHSETTINGS.getTypeValue()))
                {
                    return GBLINK_TYPE_SCREEN_PUSHSETTINGS;
                }
                else if (typeValue.equals(GBLINK_TYPE_SCREEN_CHATMESSAGES.getTypeValue()))
                {
                    return GBLINK_TYPE_SCREEN_CHATMESSAGES;
                }
                else if (typeValue.equals(GBLINK_TYPE_SCREEN_CHATNEWMESSAGE.getTypeValue()))
                {
                    return GBLINK_TYPE_SCREEN_CHATNEWMESSAGE;
                }
                else if (typeValue.equals(GBLINK_TYPE_SCREEN_SAVEDCOUPONS.getTypeValue()))
                {
                    return GBLINK_TYPE_SCREEN_SAVEDCOUPONS;
                }
                else if (typeValue.equals(GBLINK_TYPE_SCREEN_COUPONSHISTORY.getTypeValue()))
                {
                    return GBLINK_TYPE_SCREEN_COUPONSHISTORY;
                }
                else if (typeValue.equals(GBLINK_TYPE_SCREEN_MYGIFTS.getTypeValue()))
                {
                    return GBLINK_TYPE_SCREEN_MYGIFTS;
                }
                else if (typeValue.equals(GBLINK_TYPE_SCREEN_GIFTSHISTORY.getTypeValue()))
                {
                    return GBLINK_TYPE_SCREEN_GIFTSHISTORY;
                }
                else if (typeValue.equals(GBLINK_TYPE_SCREEN_CLUBCARD.getTypeValue()))
                {
                    return GBLINK_TYPE_SCREEN_CLUBCARD;
                }
                else if (typeValue.equals(GBLINK_TYPE_URL.getTypeValue()))
                {
                    return GBLINK_TYPE_URL;
                }
                else if (typeValue.equals(GBLINK_TYPE_STORES.getTypeValue()))
                {
                    return GBLINK_TYPE_STORES;
                }
            }
            
            // Reached for every unmatched input, including null, so the message then ends in
            // "null"; it is only a debug log, and no exception leaves this method.
            GBLog.d(GBLinkNavigationType.class.getSimpleName(), "Failed on getting the Enum Type of " + typeValue);
            
            return GBLinkNavigationType.UNKNOWN;
        }
    };
    
    private String sectionid = null;
    private String url = null;
    /**
     * Defaults to UNKNOWN rather than null, so objects made by the empty constructor or from a
     * null node still give callers a non-null type to switch on.
     */
    private GBLinkNavigationType type = GBLinkNavigationType.UNKNOWN;
    private String itemId = null;
    private String categoryIndex = null;
    private String urlAndroid = null;
    private String itemUrl = null;
    
    public GBLinkNavigation()
    {
    }
    
    /**
     * A null node leaves every field at its default; otherwise each key is read with a null
     * fallback, so absent keys give null fields, and the JSON key "sectionId" fills the field
     * sectionid.
     */
    public GBLinkNavigation(JsonNode jsonNode)
    {
        if (jsonNode != null)
        {
            sectionid = Settings.getString(jsonNode, "sectionId", null);
            url = Settings.getString(jsonNode, "url", null);
            urlAndroid = Settings.getString(jsonNode, "urlAndroid", null);
            itemId = Settings.getString(jsonNode, "itemId", null);
            itemUrl = Settings.getString(jsonNode, "itemUrl", null);
            categoryIndex = Settings.getString(jsonNode, "categoryIndex", null);
            type = GBLinkNavigationType.getGBLinkNavigationType(Settings.getString(jsonNode, "type", null));
        }
    }
    
    /**
     * Same keys and defaults as the JsonNode constructor; optString with a null fallback returns
     * null for an absent key instead of an empty string, which keeps both parse paths consistent.
     */
    public GBLinkNavigation(JSONObject jsonObj)
    {
        if (jsonObj != null)
        {
            sectionid = jsonObj.optString("sectionId", null);
            itemId = jsonObj.optString("itemId", null);
            itemUrl = jsonObj.optString("itemUrl", null);
            categoryIndex = jsonObj.optString("categoryIndex", null);
            url = jsonObj.optString("url", null);
            urlAndroid = jsonObj.optString("urlAndroid", null);
            type = GBLinkNavigationType.getGBLinkNavigationType(jsonObj.optString("type", null));
        }
    }
    
    public String getSectionid()
    {
        return sectionid;
    }
    
    public void setSectionid(String sectionid)
    {
        this.sectionid = sectionid;
    }
    
    /**
     * A value that Utils.isStringValid accepts and that starts with "/", such as "/offers", is
     * combined with GBLinksManager.getAppBaseURL() on every call, so a change of base URL shows up
     * without re-parsing; anything else, including full URLs and null, is returned unchanged.
     * setUrl stores the raw value, and this is the only place it is resolved.
     */
    public String getUrl()
    {
        if (Utils.isStringValid(url) && url.startsWith("/"))
        {
            String newUrl = GBLinksManager.buildAbsoluteUrl(url, GBLinksManager.getAppBaseURL());
            return newUrl;
        }
        
        return url;
    }
    
    public void setUrl(String url)
    {
        this.url = url;
    }
    
    public GBLinkNavigationType getType()
    {
        return type;
    }
    
    public void setType(GBLinkNavigationType type)
    {
        this.type = type;
    }
    
    public String getItemId()
    {
        return itemId;
    }
    
    public void setItemId(String itemId)
    {
        this.itemId = itemId;
    }
    
    public String getCategoryIndex()
    {
        return categoryIndex;
    }
    
    public void setCategoryIndex(String categoryIndex)
    {
        this.categoryIndex = categoryIndex;
    }
    
    public String getUrlAndroid()
    {
        return urlAndroid;
    }
    
    public void setUrlAndroid(String urlAndroid)
    {
        this.urlAndroid = urlAndroid;
    }
    
    public String getItemUrl()
    {
        return itemUrl;
    }
    
    public void setItemUrl(String itemUrl)
    {
        this.itemUrl = itemUrl;
    }
}
