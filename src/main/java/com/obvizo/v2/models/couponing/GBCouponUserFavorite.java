/*
 * Parses a favorite link between a coupon and a user, on top of the base id fields. The record is
 * valid only if the base accepted it and both coupon_id and user_id were present. isFavorite
 * returns true when state equals "Favorite", ignoring case, and returns false for a null state.
 */
package com.obvizo.v2.models.couponing;

import org.json.JSONObject;

public class GBCouponUserFavorite extends GBBaseCoupon 
{
	private Integer couponId;
	private Integer userId;
	private String state;
	
	public GBCouponUserFavorite(JSONObject data) 
	{
		super(data);
		
		
		if( data != null && isCorrectlyGenerated())
		{
			couponId = data.optInt("coupon_id", -1);
			userId = data.optInt("user_id", -1);
			state = data.optString("state", null);
			
			setCorrectlyGenerated(couponId != -1 && userId != -1);
		}
		else {
			setCorrectlyGenerated(false);
		}
	}

	public int getCouponId() 
	{
		return couponId;
	}

	public void setCouponId(Integer couponId) 
	{
		this.couponId = couponId;
	}

	public int getUserId() 
	{
		return userId;
	}

	public void setUserId(Integer userId) 
	{
		this.userId = userId;
	}

	public String getState() 
	{
		return state;
	}

	public void setState(String state) 
	{
		this.state = state;
	}

	
	public boolean isFavorite() 
	{
		return (getState() != null && getState().equalsIgnoreCase("Favorite"));
	}
}
