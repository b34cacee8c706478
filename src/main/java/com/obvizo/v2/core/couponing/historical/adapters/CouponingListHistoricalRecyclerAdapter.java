/*
 * Turns redeemed coupons into list rows for the history screen. Each GBCoupon is wrapped in a
 * CouponingHistoricalItemIndicator and handed to the base adapter, which lays the rows out as a
 * single-column linear list.
 */
package com.obvizo.v2.core.couponing.historical.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.couponing.historical.indicators.CouponingHistoricalItemIndicator;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;

import java.util.ArrayList;
import java.util.List;

public class CouponingListHistoricalRecyclerAdapter extends GBBaseRecyclerAdapter<GBCoupon> {

    public CouponingListHistoricalRecyclerAdapter(Context context, String fragmentId) {
        super(context, fragmentId);
    }

    @Override
    public void addListData(List<GBCoupon> couponingDatas, boolean initMode) {
        // An empty input yields an empty batch. initMode is forwarded unchanged to the base
        // adapter.
        List<GBRecyclerViewIndicator> indicators = new ArrayList<>();
        for (GBCoupon couponData : couponingDatas) {
            indicators.add(new CouponingHistoricalItemIndicator(couponData));
        }
        addGBListIndicators(indicators, initMode);
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }

    @Override
    public int getGBColumnsCount() {
        return 1;
    }
}
