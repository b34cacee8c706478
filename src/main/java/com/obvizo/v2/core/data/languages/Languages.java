/*
 * Resolves app texts by key from the language objects held by DataManager. Each lookup reads the
 * device language's object first and the default language's object second. getCurrentLanguage is
 * evaluated again on every getter call, so a change of device locale applies on the next call with
 * no stored state. Each named text getter passes its key to the private getString, whose last
 * fallback is an empty string. getTabText alone falls back to its key instead.
 */
package com.obvizo.v2.core.data.languages;

import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.Settings;

import java.util.Locale;

/**
 * The app's texts, from the languages file: one object of strings per language code. A text missing
 * from the device's language, or a language missing from the file, falls back to the default language.
 */
public class Languages {

    /**
     * This is the language whose object backs every missing text. getString skips the second
     * lookup when asked for it directly, and getCurrentLanguage returns it whenever DataManager
     * has no object for the device language.
     */
    public static final String DEFAULT_LANGUAGE = "en";

    /**
     * @return the device's language when the languages file has it, else the default language
     */
    public static String getCurrentLanguage() {
        // Locale.getLanguage gives only the language code, for example "fr" for French (Canada),
        // so fr_CA and fr_FR share one object. If DataManager has no object for that code, every
        // text on this device comes from "en".
        String language = Locale.getDefault().getLanguage();
        return DataManager.instance().getLanguage(language) != null ? language : DEFAULT_LANGUAGE;
    }

    /**
     * The lookup has two steps. With lang "fr" and key "cancel", the fr object is read first, then
     * the en object if fr lacks the key, then def. For lang "en" the second read is skipped
     * because it would repeat the first.
     */
    public static String getString(String lang, String key, String def) {
        String value = Settings.getString(DataManager.instance().getLanguage(lang), key, null);
        if (value == null && !DEFAULT_LANGUAGE.equals(lang)) {
            value = Settings.getString(DataManager.instance().getLanguage(DEFAULT_LANGUAGE), key, null);
        }
        return value == null ? def : value;
    }

    /**
     * Used by the text getters below. The order is current language, then default language, then
     * an empty string, so a key absent everywhere shows as blank text rather than null.
     */
    private static String getString(String key) {
        return getString(getCurrentLanguage(), key, "");
    }

    /**
     * @return the title of a search tab ("all", or a section type), under the key "tab_" + key
     */
    public static String getTabText(String key) {
        // Unlike the other getters, the fallback here is the raw key. getTabText("all") reads
        // "tab_all" and, when no language has it, returns "all".
        return getString(getCurrentLanguage(), "tab_" + key, key);
    }

    /**
     * Relative-time texts. Each getter from here to the end of the class reads the key named after
     * itself through the private getString. Adding a text therefore means adding a key to the
     * languages file and one such getter.
     */
    public static String getAgoNow() {
        return getString("agoNow");
    }

    public static String getAgoSeconds() {
        return getString("agoSeconds");
    }

    public static String getAgoOneMinute() {
        return getString("agoOneMinute");
    }

    public static String getAgoMinutes() {
        return getString("agoMinutes");
    }

    public static String getAgoOneHour() {
        return getString("agoOneHour");
    }

    public static String getAgoHours() {
        return getString("agoHours");
    }

    public static String getAgoYesterday() {
        return getString("agoYesterday");
    }

    public static String getAgoToday() {
        return getString("agoToday");
    }

    public static String getAgoTomorrow() {
        return getString("agoTomorrow");
    }

    public static String getAgoDays() {
        return getString("agoDays");
    }

    public static String getAgoOneMonth() {
        return getString("agoOneMonth");
    }

    public static String getAgoMonths() {
        return getString("agoMonths");
    }

    public static String getAgoOneYear() {
        return getString("agoOneYear");
    }

    public static String getAgoYears() {
        return getString("agoYears");
    }

    public static String getPostedOn() {
        return getString("postedOn");
    }

    /**
     * Singular and plural forms are separate keys, and choosing between them by count is left to
     * callers.
     */
    public static String getXComment() {
        return getString("xComment");
    }

    public static String getXComments() {
        return getString("xComments");
    }

    public static String getEventInfostrip() {
        return getString("eventInfostrip");
    }

    /**
     * Date and time patterns are returned exactly as stored; this class neither fills them in nor
     * checks them.
     */
    public static String getEventPeriodesPatternWithoutHour() {
        return getString("eventPeriodesPatternWithoutHour");
    }

    public static String getEventStartDateAndTimePattern() {
        return getString("eventStartDateAndTimePattern");
    }

    public static String getEventStartDatePattern() {
        return getString("eventStartDatePattern");
    }

    public static String getEventStartsEndsDifferentDaysPattern() {
        return getString("eventStartsEndsDifferentDaysPattern");
    }

    public static String getEventStartsEndsSameDayPattern() {
        return getString("eventStartsEndsSameDayPattern");
    }

    public static String getEventSubtitlePattern() {
        return getString("eventSubtitlePattern");
    }

    public static String getEventSubtitlePatternAdressOnly() {
        return getString("eventSubtitlePatternAdressOnly");
    }

    public static String getEventDescriptionTitle() {
        return getString("eventDescriptionTitle");
    }

    public static String getSoundSubtitle() {
        return getString("soundSubtitle");
    }

    public static String getCouponValidDate() {
        return getString("couponValidDate");
    }

    public static String getOffersAvailable() {
        return getString("offersAvailable");
    }

    public static String getRedeemedOnDate() {
        return getString("redeemedOnDate");
    }

    public static String getValidFromDate() {
        return getString("validFromDate");
    }

    public static String getValidFromToDate() {
        return getString("validFromToDate");
    }

    public static String getNoCoupon() {
        return getString("noCoupon");
    }

    public static String getLoyaltyPunches() {
        return getString("loyaltyPunches");
    }

    public static String getLoyaltyBecomeMember() {
        return getString("loyaltyBecomeMember");
    }

    public static String getLoyaltyHistory() {
        return getString("loyaltyHistory");
    }

    public static String getNoGiftUsed() {
        return getString("noGiftUsed");
    }

    public static String getGiftValidUntil() {
        return getString("giftValidUntil");
    }

    public static String getGiftUsedOn() {
        return getString("giftUsedOn");
    }

    public static String getGiftExpired() {
        return getString("giftExpired");
    }

    public static String getGiftUse() {
        return getString("giftUse");
    }

    public static String getFormSend() {
        return getString("formSend");
    }

    public static String getFormSent() {
        return getString("formSent");
    }

    public static String getFormError() {
        return getString("formError");
    }

    public static String getFormChooseFile() {
        return getString("formChooseFile");
    }

    public static String getFormStreet() {
        return getString("formStreet");
    }

    public static String getFormPostcode() {
        return getString("formPostcode");
    }

    public static String getFormCity() {
        return getString("formCity");
    }

    public static String getUpdateTitle() {
        return getString("updateTitle");
    }

    public static String getUpdateRequired() {
        return getString("updateRequired");
    }

    public static String getUpdateSuggested() {
        return getString("updateSuggested");
    }

    public static String getUpdate() {
        return getString("update");
    }

    public static String getNotifOpen() {
        return getString("notifOpen");
    }

    public static String getLocationPermission() {
        return getString("locationPermission");
    }

    public static String getNewsletterEmail() {
        return getString("newsletterEmail");
    }

    public static String getNewsletterSubscribe() {
        return getString("newsletterSubscribe");
    }

    public static String getNewsletterSubscribed() {
        return getString("newsletterSubscribed");
    }

    public static String getComeBackLater() {
        return getString("comeBackLater");
    }

    public static String getHistoricalCoupons() {
        return getString("historicalCoupons");
    }

    public static String getNoCouponRedeemed() {
        return getString("noCouponRedeemed");
    }

    public static String getErrorTitle() {
        return getString("errorTitle");
    }

    public static String getPullToRefreshLoading() {
        return getString("pullToRefreshLoading");
    }

    public static String getCantOpenLink() {
        return getString("cantOpenLink");
    }

    public static String getChooseAnApp() {
        return getString("chooseAnApp");
    }

    /**
     * The generic dialog words are plain keys like all the others, with no fallback to platform
     * strings, so a missing key shows blank.
     */
    public static String getCancel() {
        return getString("cancel");
    }

    public static String getYes() {
        return getString("yes");
    }

    public static String getNo() {
        return getString("no");
    }

    public static String getPopupLikeText() {
        return getString("popupLikeText");
    }

    public static String getPopupRateText() {
        return getString("popupRateText");
    }

    public static String getPopupAskLaterText() {
        return getString("popupAskLaterText");
    }

    public static String getName() {
        return getString("name");
    }

    public static String getCommentHint() {
        return getString("commentHint");
    }

    public static String getCommentSend() {
        return getString("commentSend");
    }

    public static String getLocation() {
        return getString("location");
    }

    public static String getSigninWithApple() {
        return getString("signinWithApple");
    }

    public static String getLoginEmail() {
        return getString("loginEmail");
    }

    public static String getLoginPassword() {
        return getString("loginPassword");
    }

    public static String getLoginButton() {
        return getString("loginButton");
    }

    public static String getLoginSkip() {
        return getString("loginSkip");
    }

    public static String getLoginFieldsRequired() {
        return getString("loginFieldsRequired");
    }

    public static String getSearchHint() {
        return getString("searchHint");
    }
}
