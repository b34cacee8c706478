/*
 * Stand-in for the platform's coupon API (api.platform.example/couponapi), part of the backend stand-in
 * (BackendServer). Its coupons come from data/coupons.json; the users' uses, last uses and saved coupons are kept in
 * memory. Lists come by pages of PER_PAGE with the next page's number (-1 after the last); a webzine other than the
 * data's is gone (410).
 */
package com.obvizo.stubs.backend;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CouponService {

    static final String PLATFORM_HOST = "api.platform.example";
    static final int PER_PAGE = 4;

    private final Path mDataFile;
    private JSONObject mData;
    /** By user, then coupon: the user's uses and the date of the last one */
    private final Map<String, Map<Integer, Integer>> mUses = new HashMap<>();
    private final Map<String, Map<Integer, String>> mLastUses = new HashMap<>();
    private final Map<String, Set<Integer>> mSaved = new HashMap<>();

    CouponService(Path data) {
        mDataFile = data.resolve("coupons.json");
    }

    /**
     * @param params the query's parameters, or the form's for a POST
     * @return the answer, or null for a path it does not serve
     */
    synchronized UserService.Answer answer(String host, String path, Map<String, String> params) throws IOException, JSONException {
        if (!PLATFORM_HOST.equals(host) || !path.startsWith("/couponapi/")) {
            return null;
        }
        if (mData == null) {
            mData = new JSONObject(Files.readString(mDataFile));
        }
        if (!mData.getString("webzine_id").equals(params.get("webzine_id"))) {
            return new UserService.Answer(410, new JSONObject().put("error", "Gone"));
        }
        String user = params.get("user_id");
        String route = path.substring("/couponapi".length());
        if (route.equals("/coupons/")) {
            return page(coupons(null, c -> true), params);
        }
        if (route.equals("/coupon/details/")) {
            return new UserService.Answer(200, new JSONObject().put("result", coupon(null, Integer.parseInt(params.get("coupon_id")))));
        }
        if (user == null || user.isEmpty() || user.equals("null")) {
            return new UserService.Answer(403, new JSONObject().put("error", "No user"));
        }
        switch (route) {
            case "/coupons/available/":
                return page(coupons(user, c -> true), params);
            case "/coupons/favorite/":
                return page(coupons(user, c -> mSaved.getOrDefault(user, Set.of()).contains(c.getInt("id"))), params);
            case "/coupons/redeemed/":
                return page(coupons(user, c -> c.getInt("customer_nb_uses") > 0), params);
            case "/coupon/redeem/":
                return redeem(user, Integer.parseInt(params.get("coupon_id")));
            case "/coupon/favorite/":
            case "/coupon/not_favorite/":
                int id = Integer.parseInt(params.get("coupon_id"));
                Set<Integer> saved = mSaved.computeIfAbsent(user, u -> new HashSet<>());
                if (route.equals("/coupon/favorite/")) {
                    saved.add(id);
                } else {
                    saved.remove(id);
                }
                return new UserService.Answer(200, new JSONObject().put("result", coupon(user, id)));
            default:
                return null;
        }
    }

    /**
     * Counts a use of the coupon by the user, unless the user or everyone has used it up.
     */
    private UserService.Answer redeem(String user, int id) throws JSONException {
        JSONObject coupon = coupon(user, id);
        int global = coupon.getInt("max_uses_global");
        int byUser = coupon.getInt("max_uses_by_user");
        if ((global > 0 && coupon.getInt("nb_uses") >= global) || (byUser > 0 && coupon.getInt("customer_nb_uses") >= byUser)) {
            return new UserService.Answer(400, new JSONObject().put("error", "No use left"));
        }
        mUses.computeIfAbsent(user, u -> new HashMap<>()).merge(id, 1, Integer::sum);
        mLastUses.computeIfAbsent(user, u -> new HashMap<>()).put(id,
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(new Date()));
        return new UserService.Answer(200, new JSONObject().put("result", coupon(user, id)));
    }

    private interface Filter {
        boolean keep(JSONObject coupon) throws JSONException;
    }

    private List<JSONObject> coupons(String user, Filter filter) throws JSONException {
        List<JSONObject> coupons = new ArrayList<>();
        JSONArray all = mData.getJSONArray("coupons");
        for (int i = 0; i < all.length(); i++) {
            JSONObject coupon = coupon(user, all.getJSONObject(i).getInt("id"));
            if (filter.keep(coupon)) {
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    /**
     * @return the coupon with the uses of everyone and of the user (and the date of the user's last use)
     */
    private JSONObject coupon(String user, int id) throws JSONException {
        JSONArray all = mData.getJSONArray("coupons");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("id") == id) {
                JSONObject coupon = new JSONObject(all.getJSONObject(i).toString());
                int uses = 0;
                for (Map<Integer, Integer> usesOfUser : mUses.values()) {
                    uses += usesOfUser.getOrDefault(id, 0);
                }
                coupon.put("nb_uses", coupon.getInt("nb_uses") + uses);
                coupon.put("customer_nb_uses", user == null ? 0 : mUses.getOrDefault(user, Map.of()).getOrDefault(id, 0));
                if (user != null && mLastUses.getOrDefault(user, Map.of()).containsKey(id)) {
                    coupon.put("last_redeem_date", mLastUses.get(user).get(id));
                }
                return coupon;
            }
        }
        throw new JSONException("No coupon " + id);
    }

    private static UserService.Answer page(List<JSONObject> coupons, Map<String, String> params) throws JSONException {
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        int from = Math.min(coupons.size(), (page - 1) * PER_PAGE);
        int to = Math.min(coupons.size(), from + PER_PAGE);
        return new UserService.Answer(200, new JSONObject().put("result", new JSONArray(coupons.subList(from, to)))
                .put("next_page", to < coupons.size() ? page + 1 : -1));
    }
}
