/*
 * Holds the id and webzine_id that every coupon record shares, read from a JSON object, along with
 * a flag that records whether parsing succeeded. Subclasses call this constructor first, then
 * check the flag and narrow it through the protected setter using their own required fields.
 */
package com.obvizo.v2.models.couponing;

import java.io.Serializable;

import org.json.JSONObject;

public class GBBaseCoupon implements Serializable{

	private Integer id;
	private Integer webzine_id;
	private boolean isCorrectlyGenerated;

	public GBBaseCoupon(JSONObject data) {
		if (data != null) 
		{
			id = data.optInt("id", -1);
			webzine_id = data.optInt("webzine_id", -1);
			isCorrectlyGenerated = true;
		}
		else {
			isCorrectlyGenerated = false;
		}
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getWebzine_id() {
		return webzine_id;
	}

	public void setWebzine_id(Integer webzine_id) {
		this.webzine_id = webzine_id;
	}

	public boolean isCorrectlyGenerated() 
	{
		return isCorrectlyGenerated;
	}

	protected void setCorrectlyGenerated(boolean isCorrectlyGenerated) 
	{
		this.isCorrectlyGenerated = isCorrectlyGenerated;
	}


}
