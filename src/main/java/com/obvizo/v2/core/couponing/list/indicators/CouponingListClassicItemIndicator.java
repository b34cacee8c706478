/*
 * Binds one coupon to a CouponingListClassicItemView for the recycler adapters. getViewCell
 * creates the view, initCell styles it with the section parameters from getUIParameters, and
 * refreshCell fills it with the coupon on each bind. The information line comes from getInfos,
 * which subclasses override to show another text, as the history rows do.
 */
package com.obvizo.v2.core.couponing.list.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.couponing.list.views.CouponingListClassicItemView;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;

/**
 * A coupon of a coupons list, its information line in the section's format.
 */
public class CouponingListClassicItemIndicator extends GBRecyclerViewIndicator<CouponingListClassicItemView, GBCoupon,
        CouponingListClassicItemView.CouponingListClassicItemUIParameters> {

    public CouponingListClassicItemIndicator(GBCoupon coupon) {
        super(coupon);
    }

    @Override
    public CouponingListClassicItemView getViewCell(Context context, ViewGroup parent) {
        return new CouponingListClassicItemView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<CouponingListClassicItemView> holder, CouponingListClassicItemView.CouponingListClassicItemUIParameters uiParams) {
        // Applies styling only, no coupon data, so it fits any coupon bound to the same view
        // later.
        holder.getView().initUI(uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<CouponingListClassicItemView> holder, GBBaseRecyclerAdapter adapter,
                            CouponingListClassicItemView.CouponingListClassicItemUIParameters uiParams, int position, int column) {
        // The view reads its title, subtitle and picture from the coupon itself; only the
        // information text is computed here.
        holder.getView().refresh(getObjectData(), getInfos(uiParams), uiParams);
    }

    /**
     * Formats the coupon's information line by the section's information content type, which is
     * null when the section sets none.
     */
    protected String getInfos(CouponingListClassicItemView.CouponingListClassicItemUIParameters uiParams) {
        return getObjectData().getInfosText(uiParams.mInfosContenttype, false);
    }

    @Override
    public CouponingListClassicItemView.CouponingListClassicItemUIParameters getUIParameters(String sectionId) {
        // Builds fresh parameters from the section's settings on each call.
        return new CouponingListClassicItemView.CouponingListClassicItemUIParameters().generateParameters(sectionId);
    }
}
