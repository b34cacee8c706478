/*
 * Binds one GBGiftDetail to a LoyaltyGiftItemView for the GBRecyclerView framework. getViewCell
 * creates the cell, initCell applies the section's styling from the UI parameters, and refreshCell
 * writes the gift's texts whenever the row is bound.
 */
package com.obvizo.v2.core.loyalty.gifts.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.models.loyalty.GBGiftDetail;
import com.obvizo.v2.core.loyalty.gifts.views.LoyaltyGiftItemView;

/**
 * A gift of the user's gifts list.
 */
public class LoyaltyListGiftItemIndicator extends GBRecyclerViewIndicator<LoyaltyGiftItemView, GBGiftDetail, CommonListCellBaseUIParameters> {

    public LoyaltyListGiftItemIndicator(GBGiftDetail gift) {
        super(gift);
    }

    @Override
    public LoyaltyGiftItemView getViewCell(Context context, ViewGroup parent) {
        return new LoyaltyGiftItemView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<LoyaltyGiftItemView> holder, CommonListCellBaseUIParameters uiParams) {
        // Styling only; the texts are written in refreshCell.
        holder.getView().initUI(uiParams);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<LoyaltyGiftItemView> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParams,
                            int position, int column) {
        // The cell depends only on this indicator's gift, not on the row's position or column.
        holder.getView().refresh(getObjectData());
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        // Builds new parameters from the section's settings on every call.
        return new CommonListCellBaseUIParameters().generateParameters(sectionId);
    }
}
