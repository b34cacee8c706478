/*
 * Records a user's favorite link to a coupon, parsed from JSON on top of the base coupon ids.
 * After the base parse, the constructor reads coupon_id, user_id and state, and marks the object
 * correct only when both ids are present. isFavorite then compares state case-insensitively with
 * "Favorite".
 */
package com.obvizo.v2.core.data.models.couponing;

import org.json.JSONObject;

public class GBCouponUserFavorite extends GBBaseCoupon {

    //region VARIABLES
    private Integer couponId;
    private Integer userId;
    private String state;
    //endregion

    //region CONSTRUCTEUR

    public GBCouponUserFavorite(JSONObject pJson) {
        super(pJson);
        if(pJson != null && isCorrectlyGenerated()) {
            couponId = pJson.optInt("coupon_id", -1);
            userId = pJson.optInt("user_id", -1);
            state = pJson.optString("state", null);
            setCorrectlyGenerated((couponId != -1 && userId != -1));
        } else {
            setCorrectlyGenerated(false);
        }
    }

    //endregion

    //region ACCESSEURS

    public int getCouponId() {
        // Returns -1 when the id was never set, such as after a null JSON.
        return couponId != null ? couponId : -1;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isFavorite() {
        return (getState() != null && getState().equalsIgnoreCase("Favorite"));
    }
    //endregion


}
