/*
 * Holds the price display settings read from JSON: decimal and thousand separators, currency
 * display and position, and decimal precision.
 */
package com.obvizo.v2.core.data.commerce.models;

import org.json.JSONObject;

public class GBPriceFormat extends AbsCommerceBaseModel {


    public String decimal_sep;
    public String thousand_sep;
    public String currency_display;
    public String currency_position;
    public int decimal_precision;

    public GBPriceFormat() {
    }

    public GBPriceFormat(JSONObject jsonObject) {
        // A null object leaves the strings null and decimal_precision at 0. A missing precision
        // key also gives 0.
        if (jsonObject != null) {
            decimal_sep = jsonObject.optString("decimal_sep");
            thousand_sep = jsonObject.optString("thousand_sep");
            currency_display = jsonObject.optString("currency_display");
            currency_position = jsonObject.optString("currency_position");
            decimal_precision = jsonObject.optInt("decimal_precision");
        }
    }
}
