package com.obvizo.v2.core.couponing.data;

import android.location.Location;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.models.couponing.GBBaseCoupon;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.core.users.data.GBAppUser;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBCouponingApiRequests {

    private final static String TAG = "GBCouponingApiRequests";

    /***************************************************************************
     COUPONS UTILS
     ***************************************************************************/

    /* GET. Permet de récupérer la liste des coupons disponibles pour un utilisateur connecté,
    ou la liste des coupons publics si aucun utilisateur n'est connecté.
    Seuls les coupons valides sont conservés.
    */
    public static GBCouponingResponse getUserAvailableCouponsAPIRequest(
            List<String> listCategories,
            Location location,
            String keyword,
            String sort,
            int untilStart,
            int nextPage) throws JSONException {

        Double latitude = null;
        Double longitude = null;
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        Map<String, String> parameters = GBCouponingApiRequestUtils.getUserAvailableCouponsParams(listCategories, latitude, longitude, sort, untilStart, nextPage);
        String algoUrl = GBCouponingApiRequestUtils.getUserAvailableCouponsURL();
        if(!GBAppUser.instance().isValidClassicUser()){
            algoUrl = GBCouponingApiRequestUtils.getListCouponsURL();
            parameters = GBCouponingApiRequestUtils.getListCouponsParams(listCategories, latitude, longitude, sort, untilStart, nextPage);
        }

        HttpResult result = GBNetworkManager.instance().get(algoUrl, parameters);
        return handleCouponRequestResponse(algoUrl, result, location, true, listCategories, sort, (nextPage < 2));
    }


    /*  GET. Permet de récupérer la liste des coupons favoris de l'utilisateur. */
    public static GBCouponingResponse getUserFavoriteCouponsAPIRequest(String sectionId, Location location) throws JSONException {
        String couponsURL = GBCouponingApiRequestUtils.getUserFavoriteCouponsURL();
        Map<String, String> parameters = GBCouponingApiRequestUtils.getUserFavoriteCouponsParams(Settings.getGbsettingsSectionsDaysUntilStart(sectionId));
        HttpResult result = GBNetworkManager.instance().get(couponsURL, parameters);
        return handleCouponRequestResponse(couponsURL, result, location, true, null, null, true);

    }

    /* GET. Permet de récupérer la liste des coupons que l'utilisateur a oblitérés. */
    public static GBCouponingResponse getUserRedeemedCouponsAPIRequest() throws JSONException {
        String couponsURL = GBCouponingApiRequestUtils.getUserRedeemedCouponsURL();
        Map<String, String> parameters = GBCouponingApiRequestUtils.getUserRedeemedCouponsParams();
        HttpResult result = GBNetworkManager.instance().get(couponsURL, parameters);
        return handleCouponRequestResponse(couponsURL, result, null, null, null, true);

    }

    /**
     * POST. Permet d'obtenir un nouveau coupon pour l'utilisateur.
     *
     * @param couponID request parameter stored in request header
     * @return La réponse contenant le coupon (cf. classe GBCoupon), ou le code 600 si le coupon reçu n'est pas valide
     * @throws Exception if couponID is null or empty
     */

    public static GBCouponingResponse postRedeemCoupon(String couponID) throws Exception {
        if (couponID == null || couponID.isEmpty()) {
            throw new Exception("CouponID cannot be null or empty. Please use a valid CouponID");
        }
        String couponsURL = GBCouponingApiRequestUtils.getCouponsRedeemCouponURL();
        Map<String, String> parameters = GBCouponingApiRequestUtils.getCouponRedeemCouponHeaders(couponID);
        GBNetworkManager networkManager = GBNetworkManager.instance();
        HttpResult result = networkManager.post(couponsURL, parameters, parameters, 5000);
        GBCouponingResponse gbResponse = new GBCouponingResponse(couponsURL, result.getHTTPCode());
        String data = Utils.getTextFromStream(result.getDownloadStream());
        JSONObject jsonObject = new JSONObject(data);

        GBLog.i(TAG, "Response: URL: " + couponsURL + " HTTPCode: " + result.getHTTPCode() + " Body: " + data);
        // results
        if (result.is2XX()) {
            // Parse the coupon
            JSONObject jsonCoupon = jsonObject.optJSONObject("result");
            GBBaseCoupon coupon = new GBCoupon(jsonCoupon);
            // Check if generated
            if (coupon.isCorrectlyGenerated()) {
                gbResponse.setResponseObject(coupon);
            } else {
                gbResponse.setHttpResponseCode(600);
            }
        }

        return gbResponse;
    }

    /**
     * POST. Permet de fixer un coupon existant en favoris pour un utilisateur.
     *
     * @param couponID request parameter stored in request header
     * @return La réponse contenant le coupon (classe = GBCoupon)
     * @throws Exception if couponID is null or empty
     */
    public static GBCouponingResponse postAddFavoriteCoupon(String couponID) throws Exception {
        if (couponID == null || couponID.isEmpty()) {
            throw new Exception("CouponID cannot be null or empty. Please use a valid CouponID");
        }
        String couponsURL = GBCouponingApiRequestUtils.getCouponsAddFavoriteURL();
        Map<String, String> parameters = GBCouponingApiRequestUtils.getCouponsAddFavoriteHeaders(couponID);
        GBNetworkManager networkManager = GBNetworkManager.instance();
        HttpResult result = networkManager.post(couponsURL, parameters, parameters, 5000);
        GBCouponingResponse gbResponse = new GBCouponingResponse(couponsURL, result.getHTTPCode());
        String data = Utils.getTextFromStream(result.getDownloadStream());
        JSONObject jsonObject = new JSONObject(data);

        GBLog.i(TAG, "Response: URL: " + couponsURL + " HTTPCode: " + result.getHTTPCode() + " Body: " + data);
        // results
        if (result.is2XX()) {
            // Parse the coupon
            JSONObject jsonCoupon = jsonObject.optJSONObject("result");
            GBBaseCoupon coupon = new GBCoupon(jsonCoupon);
            // Check if generated
            if (coupon.isCorrectlyGenerated()) {
                gbResponse.setResponseObject(coupon);
            }
        }

        return gbResponse;
    }

    /**
     * POST. Permet de retirer un coupon des favoris d'un utilisateur.
     *
     * @param couponID request parameter stored in request header
     * @return The response containing the coupon (classe = GBCoupon), or code 600 if the received coupon is not valid
     * @throws Exception if couponID is null or empty
     */

    public static GBCouponingResponse postRemoveFavoriteCoupon(String couponID) throws Exception {
        if (couponID == null || couponID.isEmpty()) {
            throw new Exception("CouponID cannot be null or empty. Please use a valid CouponID");
        }
        String couponsURL = GBCouponingApiRequestUtils.getCouponsRemoveFavoriteURL();
        Map<String, String> parameters = GBCouponingApiRequestUtils.getCouponsRemoveFavoriteHeaders(couponID);
        GBNetworkManager networkManager = GBNetworkManager.instance();
        HttpResult result = networkManager.post(couponsURL, parameters, parameters, 5000);
        GBCouponingResponse gbResponse = new GBCouponingResponse(couponsURL, result.getHTTPCode());
        String data = Utils.getTextFromStream(result.getDownloadStream());
        JSONObject jsonObject = new JSONObject(data);

        GBLog.i(TAG, "Response: URL: " + couponsURL + " HTTPCode: " + result.getHTTPCode() + " Body: " + data);
        // results
        if (result.is2XX()) {
            // Parse the coupon
            JSONObject jsonCoupon = jsonObject.optJSONObject("result");
            GBBaseCoupon coupon = new GBCoupon(jsonCoupon);
            // Check if generated
            if (coupon.isCorrectlyGenerated()) {
                gbResponse.setResponseObject(coupon);
            } else {
                gbResponse.setHttpResponseCode(600);
            }
        }

        return gbResponse;
    }


    /**
     * GET. Permet de récupérer le détail d'un coupon.
     *
     * @param couponDetailUrl full coupon details URL, including its query parameters
     * @return The response containing the coupon details, if any. (see GBCoupon Class for parsing)
     */

    public static GBCouponingResponse getCouponDetailsAPIRequest(String couponDetailUrl) throws JSONException {
        HttpResult result = GBNetworkManager.instance().get(couponDetailUrl, null);
        GBCouponingResponse gbResponse = new GBCouponingResponse(couponDetailUrl, result.getHTTPCode());
        String data = Utils.getTextFromStream(result.getDownloadStream());
        JSONObject jsonObject = new JSONObject(data);

        GBLog.i(TAG, "Response: URL: " + couponDetailUrl + " HTTPCode: " + result.getHTTPCode() + " Body: " + data);
        // results
        if (result.is2XX()) {
            JSONObject jsonObjectResult = jsonObject.optJSONObject("result");
            if (jsonObjectResult != null) {
                gbResponse.setResponseObject(new GBCoupon(jsonObjectResult));
            }
        }

        return gbResponse;
    }

    /**
     * GET. Requests the categories list URL and parses the result as a list of coupons.
     *
     * @return The response containing the correctly generated coupons
     */
    public static GBCouponingResponse getCategoriesListAPIRequest() throws JSONException {
        String url = GBCouponingApiRequestUtils.getCategoriesListURL();
        Map<String, String> parameters = GBCouponingApiRequestUtils.getUserRedeemedCouponsParams();
        HttpResult result = GBNetworkManager.instance().get(url, parameters);

        GBCouponingResponse gbResponse = new GBCouponingResponse(url, result.getHTTPCode());
        String data = Utils.getTextFromStream(result.getDownloadStream());
        JSONObject jsonObject = new JSONObject(data);
        GBLog.i(TAG, "Response: URL: " + url + " HTTPCode: " + result.getHTTPCode() + " Body: " + data);

        // results
        if (result.is2XX()) {
            List<GBCoupon> listResults = new ArrayList<>();

            JSONArray jsonArray = jsonObject.optJSONArray("result");
            //Parse Response
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectElement = jsonArray.optJSONObject(i);

                    GBCoupon coupon = new GBCoupon(jsonObjectElement);

                    if (coupon.isCorrectlyGenerated()) {
                        listResults.add(coupon);
                    }
                }
            }

            gbResponse.setResponseListObjects(listResults);
        }

        return gbResponse;
    }

    /***************************************************************************
     Treatments
     ***************************************************************************/

    private static GBCouponingResponse handleCouponRequestResponse(String url, HttpResult result, Location location, List<String> listCategories, String sort, boolean isFirstPage) throws JSONException {
        return handleCouponRequestResponse(url, result, location, false, listCategories, sort, isFirstPage);
    }

    private static GBCouponingResponse handleCouponRequestResponse(String url, HttpResult result, Location location,
                                                                   boolean isValidOnly, List<String> listCategories, String sort, boolean isFirstPage) throws JSONException {
        GBCouponingResponse gbResponse = new GBCouponingResponse(url, result.getHTTPCode());
        String data = Utils.getTextFromStream(result.getDownloadStream());
        JSONObject jsonObject = new JSONObject(data);

        // Set Next Page
        int nextPage = retrieveNextPage(jsonObject);
        gbResponse.setNextPage(nextPage);
        gbResponse.setFirstPage(isFirstPage);

        GBLog.i(TAG, "Response: URL: " + url + " HTTPCode: " + result.getHTTPCode() + " Body: " + data);

        // results
        if (result.is2XX()) {
            JSONArray jsonArray = jsonObject.optJSONArray("result");

            //Parse Response
            List<GBCoupon> listResults = GBCouponingApiRequests.generateListCouponFromJSON(jsonArray, isValidOnly);

            // Set Extra Infos
            if (listResults != null) {
                for (Object coupon : listResults) {
                    if (coupon instanceof GBCoupon) {
                        ((GBCoupon) coupon).setUserLocation(location);
                        ((GBCoupon) coupon).setListCategories(listCategories);
                        ((GBCoupon) coupon).setSortRequested(sort);
                    }
                }
            }

            gbResponse.setResponseListObjects(listResults);
        }

        return gbResponse;
    }

    private static List<GBCoupon> generateListCouponFromJSON(JSONArray jsonArray, boolean isValidOnly) {
        List<GBCoupon> listResults = new ArrayList<>();
        //Parse Response
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjectElement = jsonArray.optJSONObject(i);

                GBCoupon coupon = new GBCoupon(jsonObjectElement);
                if (coupon.isCorrectlyGenerated() && (!isValidOnly || coupon.isValidToUse())) {
                    listResults.add(coupon);
                }
            }
        }
        return listResults;
    }

    private static int retrieveNextPage(JSONObject jsonObject) {
        int nextPage = -1;
        try {
            nextPage = jsonObject.optInt("next_page", -1);
        } catch (Exception e) {
            GBLog.d(TAG, "Next Page info not valid");
        }
        return nextPage;
    }


}
