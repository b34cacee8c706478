/*
 * Holds the fixed value sets for the app's settings choices as nested enums, together with one
 * small colour holder. Most enums are plain lists of constants. Three enums turn a settings string
 * into a constant and fall back to a default when the string does not match: AppleButtonStyle,
 * DisplayMode and PayButtonType. Two others turn a constant into an int: EffectImage gives a small
 * code, and HorizontalAlign gives an Android Gravity flag. No state is shared between the types
 * apart from the mutable public fields of MinimalArticlesParams.
 */
package com.obvizo.v2.data;

import android.graphics.Color;
import android.view.Gravity;
import com.obvizo.v2.core.common.utils.Utils;

public class SettingsConstants {

    /**
     * UNKNOWN sits beside the named networks, so code that reads an ad type can hold a value that
     * matches none of them.
     */
    public enum AdType {
        INTERNAL,
        ADMOB,
        SWELEN,
        DFP,
        SMAATO,
        FACEBOOK,
        UNKNOWN
    }

    public enum AddToCartButtonType {
        FLOATING,
        FIXED
    }

    public enum AppleButtonStyle {

        DARK("dark"), LIGHT("light");

        /**
         * This is the lowercase string that getAppleButtonStyle compares against. It is neither
         * final nor private, so code in this package can change it, and that would change what the
         * lookup matches.
         */
        String value;

        AppleButtonStyle(String value) {
            this.value = value;
        }

        /**
         * Compares the input without regard to case, so "Light" and "LIGHT" both give LIGHT. Any
         * other string, or one that Utils.isStringValid rejects, skips the checks and gives DARK.
         */
        public static SettingsConstants.AppleButtonStyle getAppleButtonStyle(String value) {
            // DARK is the result for every input that matches neither constant, so the method
            // never returns null.
            SettingsConstants.AppleButtonStyle result = SettingsConstants.AppleButtonStyle.DARK;
            if (Utils.isStringValid(value)) {
                if (DARK.value.equalsIgnoreCase(value))
                    return DARK;
                else if (LIGHT.value.equalsIgnoreCase(value))
                    return LIGHT;
            }
            return result;
        }
    }

    public enum BulletDisplayType {
        START_DATE,
        CURRENT_DATE,
        NOW_MENTION,
        HOUR
    }

    public enum ButtonStyle {
        SQUARE_NORMAL(),
        SQUARE_ROUNDED_NORMAL(),
        ROUNDED_NORMAL(),
        SQUARE_LIGHT(),
        SQUARE_ROUNDED_LIGHT(),
        ROUNDED_LIGHT();
    }

    public enum ButtonStyleV2 {
        SQUARE(), SQUARE_ROUNDED(), ROUNDED();
    }

    public enum CategoryTemplate {
        NONE(),
        CIRCLEBAND(),
        GHOST(),
        PAGER(),
        ICON_CIRCLEBAND(),
        DROPDOWN();
    }

    public enum ClickToLinkType {
        EMAIL, TEL, INTERN, EXTERN
    }

    public enum ContentTemplateType {
        UNKNOWN,
        CLASSIC,
        BANNER,
        BANNER_NO_NAVBAR,
        BANNER_INFOS,
        HTML,
        COVER
    }

    public enum DisplayMode {
        COVER, CONTAIN;

        /**
         * A switch on a String is case-sensitive, so "Contain" does not match and gives COVER. The
         * value must not be null, because a String switch on null throws NullPointerException.
         */
        public static SettingsConstants.DisplayMode getDisplayMode(String value) {
            switch (value) {
                case "cover":
                    return COVER;
                case "contain":
                    return CONTAIN;
                default:
                    // An unknown or empty string gives the same result as "cover".
                    return COVER;
            }
        }
    }

    public enum EffectImage {
        NONE, BLUR, GRADIENT, OPACITY;

        /**
         * Maps each effect to a code. NONE gives 0, GRADIENT gives 1, and BLUR and OPACITY both
         * give 2, so a caller that holds only the int cannot tell BLUR from OPACITY.
         */
        public int getIntImageEffect() {
            switch (this) {
                case NONE:
                    return 0;
                case BLUR:
                    return 2;
                case OPACITY:
                    return 2;
                case GRADIENT:
                    return 1;
            }
            // Every constant already returns inside the switch. Java still needs this return,
            // because a switch statement over an enum is not treated as covering all cases.
            return 0;
        }
    }

    public enum ExpandableMode {
        OPENING_ONE_CLOSES_NONE, OPENING_ONE_CLOSE_OTHERS, OPENING_ONE_OPENS_ALL
    }

    public enum FilterSortType {
        LAST_ADDED,
        PRICE_ASC,
        PRICE_DESC
    }

    public enum FilterTemplate {
        FLOATING,
        CIRCLEBAND
    }

    public enum FilterType {
        TAG,
        OPTIONS,
        SORT,
        PRICE,
        COLLECTION,
        UNKNOWN
    }

    public enum FormsConfirmationType {
        NONE,
        POPUP,
        PREVIEW
    }

    public enum FormsFieldFileType {
        PHOTO,
        VIDEO,
        PDF
    }

    public enum FormsFieldType {
        SINGLE_LINE,
        NUMBER,
        PARAGRAPH,
        RADIO,
        CHECKBOXES,
        DROPDOWN,
        NAME,
        ADDRESS,
        DATE,
        TIME,
        MAIL,
        PHONE,
        WEBSITE,
        PRICE,
        SECTIONBREAK,
        FILES,
        UNKNOWN
    }

    public enum HorizontalAlign {
        LEFT, CENTER, RIGHT;

        /**
         * CENTER maps to CENTER_HORIZONTAL, not CENTER, so only the horizontal axis is set. The
         * result can be combined with a vertical gravity flag using bitwise OR without clashing.
         */
        public int getGravity() {
            switch (this) {
                case LEFT:
                    return Gravity.LEFT;
                case CENTER:
                    return Gravity.CENTER_HORIZONTAL;
                case RIGHT:
                    return Gravity.RIGHT;
            }
            // This line is reached only to satisfy Java's return rule, since LEFT, CENTER and
            // RIGHT each return inside the switch.
            return Gravity.LEFT;
        }
    }

    public enum LoginTemplate {
        LONG,
        SHORT,
        SOCIAL
    }

    public enum LoyaltyProgressTemplate {
        ICON,
        IMAGE
    }

    public enum LoyaltyPunchesTemplate {
        NUMBERS,
        ICON,
        IMAGE
    }

    public enum LoyaltyRewardsTemplate {
        /**
         * The comma after MINIMAL is allowed in Java and adds no constant, so the enum has two
         * values.
         */
        LIST,
        MINIMAL,
    }

    /**
     * A mutable holder for three colours that callers set directly. Each colour starts as
     * Color.TRANSPARENT, which is the int 0, until a caller assigns it.
     */
    public static class MinimalArticlesParams {
        public int mBackgroundColor = Color.TRANSPARENT;
        public int mSubtitleColor = Color.TRANSPARENT;
        public int mTitleColor = Color.TRANSPARENT;
    }

    /**
     * UNKNOWN comes first, so it has ordinal 0. The other constants follow in the order they are
     * listed.
     */
    public enum ModuleType {
        UNKNOWN,
        ARTICLE,
        VIDEO,
        PHOTO,
        TWITTER,
        MAP,
        MAPS_DISTANT,
        SUBMIT,
        SETTINGS,
        BOOKMARK,
        CUSTOM,
        SOUND,
        EVENT,
        PROFILE,
        PROFILE_COMMERCE,
        PLUGIN,
        LIVE,
        NODE,
        CONTACT,
        ABOUT,
        SHOP,
        CLICKTO,
        FORM,
        QRCODE,
        USERLIST,
        CHAT,
        LOYALTY,
        COUPONING,
        HOME,
        SEARCH,
        COMMERCE,
        COMMERCE_SEARCH,
        COMMERCE_TOS,
        COMMERCE_BAG,
        COMMERCE_COLLECTIONS
    }

    public enum NavbarTitleType {

        LOGO_CATEGORIES, CATEGORIES_ONLY, LOGO_ONLY;

    }

    public enum PayButtonType {

        DARK, LIGHT;

        /**
         * Only exact lowercase matches are recognised: "light" gives LIGHT. Anything else,
         * including "LIGHT", gives DARK. Passing null throws NullPointerException, because the
         * switch is on a String.
         */
        public static SettingsConstants.PayButtonType getType(String type) {
            switch (type) {
                case "light":
                    return LIGHT;
                case "dark":
                    return DARK;
                default:
                    // The default matches the "dark" case, so DARK is returned for every string
                    // except "light".
                    return DARK;
            }
        }
    }

    public enum ProfileFieldState {
        PUBLIC,
        PRIVATE,
        HIDDEN
    }

    public enum ProfileFieldType {
        TEXT,
        NUMBER,
        LOCATION,
        DROPDOWN,
        PHONE,
        DESCRIPTION,
        PARAGRAPH,
        MAIL,
        NAME,
        DATE,
        UNKNOWN
    }

    public enum ScheduleFrequency {
        SINGLE,
        DAILY,
        WEEKLY,
        MONTHLY
    }

    public enum SeparatorType {

        PLAIN, DASHED, POINT;

    }

    public enum Service {
        SOUNDCLOUD,
        FLICKR,
        FACEBOOK,
        TWITTER,
        YOUTUBE,
        FACEBOOK_EVENTS,
        PODCAST,
        WMARTICLE,
        LIVERADIO,
        LIVEVIDEO,
        LIVEPLUS,
        TOS_TOS,
        TOS_PRIVACY,
        TOS_REFUND
    }

    /**
     * This is paired with ExpandableMode: this enum sets which items start open, and
     * ExpandableMode sets what opening one item does to the others.
     */
    public enum StartExpandableMode {
        NONE_OPENED, FIRST_OPENED, ALL_OPENED
    }

    public enum TabTemplate {
        CAPSULE,
        BLOCK,
        MATERIAL
    }

    /**
     * The constants are grouped by module under the comment headings. Most names follow the
     * pattern MODULE_LIST_STYLE or MODULE_DETAIL_STYLE, while a few stand alone, such as
     * COMMERCE_SEARCH and COMMERCE_BAG. UNKNOWN is first, with ordinal 0.
     */
    public enum TemplateType {
        UNKNOWN,

        // About
        ABOUT_LIST_CLASSIC,
        ABOUT_LIST_BANNER,
        ABOUT_LIST_BANNER_TITLE,

        // Articles
        ARTICLE_LIST_CLASSIC,
        ARTICLE_LIST_CLASSIC_UNE,
        ARTICLE_LIST_UNEGRID,
        ARTICLE_LIST_GRID_CLASSIC,
        ARTICLE_LIST_VISUELS,
        ARTICLE_LIST_SLIDESHOW,
        ARTICLE_LIST_MINIMAL_COLOR,
        ARTICLE_LIST_MINIMAL_PHOTOS,
        ARTICLE_LIST_CHECKERBOARD,

        /**
         * These detail templates follow the article list templates. The VIDEO and SOUND groups
         * repeat several of the same suffixes, such as CLASSIC, TOOLBAR_SWIPE and TOOLBAR_ANDROID.
         */
        ARTICLE_DETAIL_CLASSIC,
        ARTICLE_DETAIL_TOOLBARUP,
        ARTICLE_DETAIL_TOOLBAR_SWIPE,
        ARTICLE_DETAIL_TOOLBAR_ANDROID,

        // Photos
        PHOTO_LIST_INSTAGRAM,
        PHOTO_LIST_CLASSIC,
        PHOTO_LIST_PINTEREST,
        PHOTO_LIST_SQUARE,
        PHOTO_LIST_EDGETOEDGE,

        // Video
        VIDEO_LIST_CLASSIC,
        VIDEO_LIST_CLASSIC_UNE,
        VIDEO_LIST_UNEGRID,
        VIDEO_LIST_GRID_CLASSIC,
        VIDEO_LIST_VISUELS,
        VIDEO_LIST_SLIDESHOW,
        VIDEO_LIST_MINIMAL_COLOR,
        VIDEO_LIST_MINIMAL_PHOTOS,

        VIDEO_DETAIL_CLASSIC,
        VIDEO_DETAIL_TOOLBARUP,
        VIDEO_DETAIL_TOOLBAR_SWIPE,
        VIDEO_DETAIL_TOOLBAR_ANDROID,

        // Twitter
        TWITTER_DETAIL_CLASSIC,
        TWITTER_LIST_CLASSIC,
        TWITTER_LIST_PROFILE,
        TWITTER_LIST_BANNER,

        // Facebook
        FACEBOOK_LIST_COVER,

        // Form
        FORM_LIST_CLASSIC,

        // Agenda && Event
        AGENDA_LIST_MAP_EXPANDABLE,
        AGENDA_LIST_EXPANDABLE,
        AGENDA_DETAIL_CLASSIC,
        AGENDA_DETAIL_BANNER,

        EVENT_DETAIL_CLASSIC,
        EVENT_DETAIL_BANNER,
        EVENT_DETAIL_COVER,

        // SOUND
        SOUND_DETAIL_CLASSIC,
        SOUND_DETAIL_TOOLBAR_SWIPE,
        SOUND_DETAIL_TOOLBAR_ANDROID,

        SOUND_LIST_CLASSIC,

        //Map
        MAP_LIST_CLASSIC,
        MAP_LIST_GRID,
        MAP_DETAIL_CLASSIC,

        // Contact
        CONTACT_LIST_CLASSIC,
        CONTACT_LIST_BUTTON,

        //Submit
        SUBMIT_DETAIL_CLASSIC,
        SUBMIT_LIST_CLASSIC,

        //Settings
        SETTINGS_DETAIL_CLASSIC,
        SETTINGS_LIST_CLASSIC,

        // Bookmarks
        BOOKMARK_LIST_CLASSIC,

        // Profile
        PROFILE_CLASSIC,
        PROFILE_COMMERCE_CLASSIC,

        // Shop
        SHOP_LIST_CLASSIC,

        // Live
        LIVE_LIST_CLASSIC,
        LIVE_LIST_PLUS,

        // Nodes
        NODE_LIST_VISUELS,
        NODE_LIST_VISUELS_COLOR,
        NODE_LIST_UNE_GRID,
        NODE_LIST_UNE_GRID_COLOR,
        NODE_LIST_GRID,
        NODE_LIST_GRID_COLOR,
        NODE_LIST_CLASSIC,
        NODE_LIST_CLASSIC_COLOR,
        NODE_LIST_SLIDESHOW,
        NODE_LIST_SCRATCH,

        // UserList
        USER_LIST_CLASSIC,
        USER_LIST_GRID,

        // Chat
        CHAT_LIST_SQUARE,
        CHAT_LIST_ROUNDED,
        CHAT_LIST_NO_PIC,
        CHAT_DETAIL_SQUARE,
        CHAT_DETAIL_ROUNDED,
        CHAT_DETAIL_NO_PIC,

        // Couponing
        COUPONING_LIST_VISUAL,
        COUPONING_LIST_CLASSIC,
        COUPONING_LIST_MINIMAL,
        COUPONING_DETAIL_BANNER,
        COUPONING_DETAIL_MINIMAL,

        // Loyalty
        LOYALTY_LIST_ROUNDED,
        LOYALTY_LIST_SQUARE,
        LOYALTY_LIST_PROGRESS,

        // COMMERCE
        CATALOG_LIST_CARD,
        CATALOG_LIST_GRID,

        // Search
        COMMERCE_SEARCH,

        // Bag
        COMMERCE_BAG,

        // Terms of service
        COMMERCE_TOS_TOS,
        COMMERCE_TOS_PRIVACY,
        COMMERCE_TOS_REFUND,

        // Collection
        COMMERCE_COLLECTIONS_VISUAL,
        COMMERCE_COLLECTIONS_CLASSIC,
        COMMERCE_COLLECTIONS_SWIPE
    }

    /**
     * The empty parentheses after each constant call the enum's implicit no-argument constructor.
     * They work the same as leaving the parentheses out, as in ButtonStyle and CategoryTemplate.
     */
    public enum ThumbFormat {
        SQUARE(),
        WIDE(),
        PORTRAIT(),
        CIRCLE(),
        ORIGINAL_RATIO()
    }

    public enum ThumbPosition {
        LEFT(), RIGHT()
    }

    public enum ToolbarButtonType {
        UNKNOWN,
        COMMENT,
        SHARE,
        FONTSIZE,
        FAVORITE,
        ADD,
        PURCHASE
    }

    public enum UserApiType {
        CLASSIC, COMMERCE
    }

    public enum VerticalAlign {
        TOP, CENTER, BOTTOM
    }

    public enum VideoItem {
        PLAY, CAMERA, DURATION
    }
}
