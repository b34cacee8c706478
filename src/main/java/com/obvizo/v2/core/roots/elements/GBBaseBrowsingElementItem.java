/*
 * Defines the common base for browsing menu elements built from JSON settings. ElementItemType
 * maps a JSON type string to an enum value. Each subclass passes its own fixed type to the base
 * constructor, which stores the JSON node, id and browsing mode and builds a GBLinkNavigation from
 * the "link" object. The element location starts as ROOT and can be changed later through the
 * setter. isValidToDisplay and getSectionId both read the stored link navigation.
 */
package com.obvizo.v2.core.roots.elements;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.data.Settings;

public abstract class GBBaseBrowsingElementItem {

    /**
     * Each constant carries the type string used in the settings JSON. UNKNOWN carries an empty
     * string and is the fallback of the lookup below.
     */
    public enum ElementItemType {
        GBELEMENT_CLASSIC_LINK("GBMenuElementTypeLink"),
        GBELEMENT_COPYRIGHT("GBMenuElementTypeCopyright"),
        GBELEMENT_TITLEBREAK("GBMenuElementTypeTitlebreak"),
        GBELEMENT_LOGIN("GBMenuElementTypeLogin"),
        GBELEMENT_LOGO("GBMenuElementTypeLogo"),
        GBELEMENT_SEPARATOR("GBMenuElementTypeSeparator"),
        GBELEMENT_SHORTCUTS("GBMenuElementTypeShortcuts"),
        GBELEMENT_TABBAROTHERMENU("otherMeny"),
        GBELEMENT_BAG("GBMenuElementTypeBag"),
        UNKNOWN("");

        private String typeValue;

        private ElementItemType(String typeValue) {
            this.typeValue = typeValue;
        }

        public String getTypeValue() {
            return typeValue;
        }

        /**
         * Compares the value against the known type strings in a fixed order and returns the first
         * match. Matching is case-sensitive except for GBELEMENT_BAG, which uses equalsIgnoreCase,
         * so "gbmenuelementtypebag" maps to GBELEMENT_BAG. GBELEMENT_TABBAROTHERMENU is not among
         * the checked constants, so its string yields UNKNOWN. Input rejected by
         * Utils.isStringNonNull, or input matching nothing, is logged and yields UNKNOWN.
         */
        public static ElementItemType getElementItemType(String value) {
            if(Utils.isStringNonNull(value)) {
                if (GBELEMENT_CLASSIC_LINK.getTypeValue().equals(value)) {
                    return GBELEMENT_CLASSIC_LINK;
                }
                else if (GBELEMENT_LOGO.getTypeValue().equals(value)) {
                    return GBELEMENT_LOGO;
                }
                else if (GBELEMENT_COPYRIGHT.getTypeValue().equals(value)) {
                    return GBELEMENT_COPYRIGHT;
                }
                else if (GBELEMENT_LOGIN.getTypeValue().equals(value)) {
                    return GBELEMENT_LOGIN;
                }
                else if (GBELEMENT_SEPARATOR.getTypeValue().equals(value)) {
                    return GBELEMENT_SEPARATOR;
                }
                else if (GBELEMENT_SHORTCUTS.getTypeValue().equals(value)) {
                    return GBELEMENT_SHORTCUTS;
                }
                else if (GBELEMENT_TITLEBREAK.getTypeValue().equals(value)) {
                    return GBELEMENT_TITLEBREAK;
                }
                else if (GBELEMENT_BAG.getTypeValue().equalsIgnoreCase(value)) {
                    return GBELEMENT_BAG;
                }
            }
            // The log tag is the simple name of GBBrowsingModeType, not of this enum.
            GBLog.d(BrowsingSettings.GBBrowsingModeType.class.getSimpleName(), "Failed on getting the Enum Type of " + value);
            return UNKNOWN;
        }
    }

    private JsonNode jsonNode;
    private ElementItemType elementItemType;
    private String elementId;
    private GBLinkNavigation linkNavigation;
    private BrowsingSettings.GBBrowsingModeType gbBrowsingModeType;
    /**
     * Where the element sits in the menu. It is ROOT until setBrowsingElementLocation is called.
     */
    private BrowsingElementLocation browsingElementLocation;

    public enum BrowsingElementLocation {
        HEADER,
        BODY,
        FOOTER,
        ROOT
    }

    public GBBaseBrowsingElementItem(JsonNode jsonNode,
            ElementItemType elementItemType, String elementId, BrowsingSettings.GBBrowsingModeType browsingModeType) {
        this.jsonNode = jsonNode;
        this.elementItemType = elementItemType;
        this.elementId = elementId;
        // A GBLinkNavigation is created for every element, whatever Settings.getObject returns for
        // the "link" key.
        this.linkNavigation = new GBLinkNavigation(Settings.getObject(jsonNode, "link"));
        this.gbBrowsingModeType = browsingModeType;

        browsingElementLocation = BrowsingElementLocation.ROOT;
    }

    public JsonNode getJsonNode() {
        return jsonNode;
    }

    public String getElementId() {
        return elementId;
    }

    public ElementItemType getElementItemType() {
        return elementItemType;
    }

    public GBLinkNavigation getLinkNavigation() {
        return linkNavigation;
    }

    public BrowsingSettings.GBBrowsingModeType getGbBrowsingModeType() {
        return gbBrowsingModeType;
    }

    public BrowsingElementLocation getBrowsingElementLocation() {
        return browsingElementLocation;
    }

    public void setBrowsingElementLocation(BrowsingElementLocation browsingElementLocation) {
        this.browsingElementLocation = browsingElementLocation;
    }

    /**
     * Only logout links are hidden, and only while no user is logged in. The element is shown if
     * it has no navigation, if its navigation type is not GBLINK_TYPE_ACTION_LOGOUT, or if
     * GBApiUserManager reports a logged-in user. For example, a logout link with a logged-out user
     * gives false, while any other link type gives true.
     */
    public boolean isValidToDisplay() {
        return getLinkNavigation() == null
                || getLinkNavigation().getType() != GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_ACTION_LOGOUT
                || GBApiUserManager.instance().isLoggedIn();
    }

    /**
     * Delegates to the link navigation's section id, and returns null when there is no navigation
     * object.
     */
    public String getSectionId() {
        if (linkNavigation != null) {
            return getLinkNavigation().getSectionid();
        }

        return null;
    }

}
