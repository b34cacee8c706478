/*
 * Records one redemption of a coupon by a user, parsed from JSON after the base coupon ids. It is
 * marked correct only when coupon_id and user_id are present and redeemed_on exists. The
 * redemption time is kept as the raw string, not parsed into a date.
 */
package com.obvizo.v2.core.data.models.couponing;

import org.json.JSONObject;

public class GBCouponUserRedeem extends GBBaseCoupon {
    private Integer coupon_id;
    private Integer user_id;
    private String redeemed_on;

    private boolean isCorrectlyGenerated;



    public GBCouponUserRedeem(JSONObject jsonObject){
        super(jsonObject);
        if (jsonObject != null && isCorrectlyGenerated()) {
            coupon_id = jsonObject.optInt("coupon_id", -1);
            user_id = jsonObject.optInt("user_id", -1);
            // A null default, not an empty string, so a missing key fails the check below.
            redeemed_on = jsonObject.optString("redeemed_on", null);
            setCorrectlyGenerated((coupon_id != -1 && user_id != -1 && redeemed_on != null));
        } else {
            setCorrectlyGenerated(false);
        }
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(Integer coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getRedeemed_on() {
        return redeemed_on;
    }

    public void setRedeemed_on(String redeemed_on) {
        this.redeemed_on = redeemed_on;
    }
}
