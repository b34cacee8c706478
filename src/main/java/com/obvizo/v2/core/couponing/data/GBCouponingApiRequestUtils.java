/*
 * Builds the endpoint URLs and the header or parameter maps for the coupon API. Every URL getter
 * appends a path to the base from getCouponingApiBaseURL. Every map builder starts from a fresh
 * getBaseRequestHeaders map, which holds webzine_id and, when asked, user_id, then adds its own
 * keys. State is read from the GBAppUser singleton and Settings, and the static PARAM_DATE_FORMAT
 * is shared by the two builders that stamp user_time.
 */
package com.obvizo.v2.core.couponing.data;

import com.obvizo.v2.core.users.data.GBAppUser;
import com.obvizo.v2.data.Settings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GBCouponingApiRequestUtils {

    /**
     * The pattern formats in the device's default time zone, and Z appends a numeric offset with
     * no colon, such as +0100.
     */
    private static final SimpleDateFormat PARAM_DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    /**
     * The result has no trailing slash, so every endpoint suffix must start with "/".
     */
    private static String getCouponingApiBaseURL() {
        StringBuilder url = new StringBuilder();
        url.append("https://").append("api.platform.example");
        url.append("/couponapi");
        return url.toString();
    }

    public static String getCouponsAddFavoriteURL() {
        return getCouponingApiBaseURL() + "/coupon/favorite/";
    }

    public static String getCouponsRemoveFavoriteURL() {
        return getCouponingApiBaseURL() + "/coupon/not_favorite/";
    }

    public static String getCouponsRedeemCouponURL() {
        return getCouponingApiBaseURL() + "/coupon/redeem/";
    }

    /* GET. Permet de récupérer la liste des coupons publics actuellement disponibles. */
    public static String getListCouponsURL() {
        return getCouponingApiBaseURL() + "/coupons/";
    }

    /* GET. Permet de récupérer la liste des coupons disponibles pour un utilisateur connecté.
    Sans utilisateur connecté, la liste des coupons publics est utilisée.
    */
    public static String getUserAvailableCouponsURL() {
        // The login check picks between two different endpoints, and the map sent with each must
        // match. getUserAvailableCouponsParams adds user_id, while getListCouponsParams does not.
        if (GBAppUser.instance().isValidClassicUser()) {
            return getCouponingApiBaseURL() + "/coupons/available/";
        } else {
            return getListCouponsURL();
        }
    }


    /* GET. Permet de récupérer le détail d'un coupon. Les paramètres sont ajoutés à l'URL en query string. */
    public static String getCouponDetailsURL(String couponID) {
        // The query string comes from getCouponDetailsParams, so the result holds webzine_id and
        // coupon_id. Their order follows HashMap iteration, for example
        // "?coupon_id=C&webzine_id=W" or the reverse.
        StringBuilder url = new StringBuilder();
        url.append(getCouponingApiBaseURL());
        url.append("/coupon/details/");

        Map<String, String> params = getCouponDetailsParams(couponID);

        List<String> listParams = new ArrayList<>(params.keySet());
        for (int i = 0; i < listParams.size(); i++) {
            // Only the first key gets "?" and each later key gets "&". With one key the URL would
            // be just "?k=v".
            if (i == 0) {
                url.append("?");
            } else {
                url.append("&");
            }
            String key = listParams.get(i);
            // Keys and values are appended as they are. A null couponID appears as the text
            // "null", since StringBuilder.append prints null that way.
            url.append(key).append("=").append(params.get(key));
        }

        return url.toString();
    }

    /* GET. Permet de récupérer la liste des coupons favoris de l'utilisateur. */
    public static String getUserFavoriteCouponsURL() {
        return getCouponingApiBaseURL() + "/coupons/favorite/";
    }

    /* GET. Permet de récupérer la liste des coupons que l'utilisateur a oblitérés. */
    public static String getUserRedeemedCouponsURL() {
        return getCouponingApiBaseURL() + "/coupons/redeemed/";
    }

    /* GET. Permet de récupérer la liste des catégories disponibles pour les coupons. */
    public static String getCategoriesListURL() {
        return getCouponingApiBaseURL() + "/category/list";
    }


    /*****************************************************
     Headers and parameters
     *****************************************************/

    public static Map<String, String> getBaseRequestHeaders(boolean needUserId) {
        // Each call builds a new HashMap, so callers can add keys without affecting other
        // requests.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("webzine_id", Settings.getWebzineid());
        if (needUserId) {
            parameters.put("user_id", GBAppUser.instance().getUserId());
        }
        return parameters;
    }

    /**
     * Headers for GBCouponingApiRequestUtils#getCouponsAddFavoriteURL.
     */
    public static Map<String, String> getCouponsAddFavoriteHeaders(String couponID) {
        // The coupon is identified by coupon_id on top of the base map with user_id. Only the URL
        // used with this map distinguishes it from the remove builder.
        Map<String, String> parameters = getBaseRequestHeaders(true);
        parameters.put("coupon_id", couponID);
        return parameters;
    }

    /**
     * Headers for GBCouponingApiRequestUtils#getCouponsRemoveFavoriteURL.
     */
    public static Map<String, String> getCouponsRemoveFavoriteHeaders(String couponID) {
        Map<String, String> parameters = getBaseRequestHeaders(true);
        parameters.put("coupon_id", couponID);
        return parameters;
    }

    /**
     * Headers for GBCouponingApiRequestUtils#getCouponsRedeemCouponURL.
     */
    public static Map<String, String> getCouponRedeemCouponHeaders(String couponID) {
        // Redeeming also sends user_time, the current device time formatted with
        // PARAM_DATE_FORMAT.
        Map<String, String> parameters = getBaseRequestHeaders(true);
        parameters.put("coupon_id", couponID);
        parameters.put("user_time", PARAM_DATE_FORMAT.format(new Date(Calendar.getInstance().getTimeInMillis())));
        return parameters;
    }

    /**
     * Params for GBCouponingApiRequestUtils#getUserAvailableCouponsURL.
     */
    public static Map<String, String> getUserAvailableCouponsParams(
            List<String> listCategories, Double latitude, Double longitude,
            String sort, int untilStart, int nextPage) {
        // This map includes user_id, so it belongs with the logged-in endpoint returned by
        // getUserAvailableCouponsURL.
        Map<String, String> parameters = getBaseRequestHeaders(true);

        // Categories are joined into one bracketed, unquoted, comma-separated value. For example,
        // ids a and b become "[a,b]". A null or empty list leaves the key out entirely.
        if (listCategories != null && !listCategories.isEmpty()) {
            StringBuilder listCategoriesParam = new StringBuilder();
            listCategoriesParam.append("[");
            for (int i = 0; i < listCategories.size(); i++) {
                if (i > 0) {
                    listCategoriesParam.append(",");
                }
                listCategoriesParam.append(listCategories.get(i));
            }
            listCategoriesParam.append("]");
            parameters.put("categories", listCategoriesParam.toString());
        }

        // lat and lng are sent only as a pair. "" + latitude uses Double.toString, so 48.85
        // becomes "48.85".
        if (latitude != null && longitude != null) {
            if (latitude != null) {
                parameters.put("lat", "" + latitude);
            }
            if (longitude != null) {
                parameters.put("lng", "" + longitude);
            }
        }

        if (sort != null) {
            parameters.put("sort", sort);
        }

        // until_start is added only when positive, so 0 or a negative value leaves the server
        // default.
        if (untilStart > 0) {
            parameters.put("until_start", String.valueOf(untilStart));
        }

        // user_time is set here but not in getListCouponsParams, so only logged-in requests carry
        // the device time.
        parameters.put("user_time", PARAM_DATE_FORMAT.format(new Date(Calendar.getInstance().getTimeInMillis())));

        // page is added only when positive, so page 0 or a negative value sends no page key.
        if (nextPage > 0) {
            parameters.put("page", String.valueOf(nextPage));
        }


        return parameters;
    }

    /**
     * Params for GBCouponingApiRequestUtils#getListCouponsURL.
     */
    public static Map<String, String> getListCouponsParams(
            List<String> listCategories, Double latitude, Double longitude,
            String sort, int untilStart, int nextPage) {
        // This is the same filter building as getUserAvailableCouponsParams, but without user_id
        // or user_time, for the public list.
        Map<String, String> parameters = getBaseRequestHeaders(false);

        if (listCategories != null && !listCategories.isEmpty()) {
            StringBuilder listCategoriesParam = new StringBuilder();
            listCategoriesParam.append("[");
            for (int i = 0; i < listCategories.size(); i++) {
                if (i > 0) {
                    listCategoriesParam.append(",");
                }
                listCategoriesParam.append(listCategories.get(i));
            }
            listCategoriesParam.append("]");
            parameters.put("categories", listCategoriesParam.toString());
        }

        if (latitude != null && longitude != null) {
            if (latitude != null) {
                parameters.put("lat", "" + latitude);
            }
            if (longitude != null) {
                parameters.put("lng", "" + longitude);
            }
        }

        if (sort != null) {
            parameters.put("sort", sort);
        }

        if (untilStart > 0) {
            parameters.put("until_start", String.valueOf(untilStart));
        }

        if (nextPage > 0) {
            parameters.put("page", String.valueOf(nextPage));
        }


        return parameters;
    }


    /**
     * Params, Headers for GBCouponingApiRequestUtils#getUserFavoriteCouponsURL.
     */
    public static Map<String, String> getUserFavoriteCouponsParams(int untilStart) {
        // The favourites map carries user_id plus until_start, which is added only when it is
        // greater than zero.
        Map<String, String> parameters = getBaseRequestHeaders(true);

        if (untilStart > 0) {
            parameters.put("until_start", String.valueOf(untilStart));
        }
        return parameters;
    }

    /**
     * Headers for GBCouponingApiRequestUtils#getUserRedeemedCouponsURL.
     */
    public static Map<String, String> getUserRedeemedCouponsParams() {
        // The redeemed list needs no filters, so it sends only webzine_id and user_id.
        Map<String, String> parameters = getBaseRequestHeaders(true);
        return parameters;
    }

    /**
     * Params, Headers for GBCouponingApiRequestUtils#getCouponDetailsURL.
     */
    public static Map<String, String> getCouponDetailsParams(String couponID) {
        // No user_id is included. getCouponDetailsURL turns this map into the query string instead
        // of sending it separately.
        Map<String, String> parameters = getBaseRequestHeaders(false);
        parameters.put("coupon_id", couponID);
        return parameters;
    }


}
