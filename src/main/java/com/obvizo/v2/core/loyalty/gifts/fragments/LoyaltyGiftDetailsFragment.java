package com.obvizo.v2.core.loyalty.gifts.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.loyalty.GBGiftDetail;
import com.obvizo.v2.core.data.models.loyalty.GBReward;
import com.obvizo.v2.core.loyalty.data.LoyaltyManager;
import com.obvizo.v2.core.loyalty.gifts.views.LoyaltyGiftItemView;

/**
 * A gift: its reward's title, subtitle and description, and when it expires; while the gift is valid, a button uses
 * it, which then shows when it was used, or the error. A page of the gifts' pager, or a dialog over their list.
 */
public class LoyaltyGiftDetailsFragment extends DialogFragment {

    /** Where the gift shows: in the loyalty section, or outside it (a reward shown apart from the card) */
    public enum LoyaltyGiftDetailOpenedType {
        LOYALTY_TAB,
        OUTSIDE_LOYALTY_TAB
    }

    public interface OnGiftDetailListener {
        void onGiftUsed(GBGiftDetail gift);
    }

    private OnGiftDetailListener mListener;

    /**
     * @param isHistorical true for a used or expired gift, shown with no use button
     * @param reward       the reward shown when there is no gift
     */
    public static LoyaltyGiftDetailsFragment newInstance(String sectionId, GBGiftDetail gift, boolean isHistorical, GBReward reward,
                                                         LoyaltyGiftDetailOpenedType openedType) {
        LoyaltyGiftDetailsFragment fragment = new LoyaltyGiftDetailsFragment();
        Bundle args = new Bundle();
        args.putString("sectionId", sectionId);
        // The gift and reward go into the arguments, so they survive the fragment being made
        // again.
        args.putSerializable("gift", gift);
        args.putBoolean("isHistorical", isHistorical);
        args.putSerializable("reward", reward);
        args.putSerializable("openedType", openedType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnGiftDetailListener(OnGiftDetailListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loyalty_gift_details, container, false);
        GBGiftDetail gift = (GBGiftDetail) getArguments().getSerializable("gift");
        // The reward comes from the gift when there is one, else from the reward argument; one of
        // them must be set, or getTitle throws.
        GBReward reward = gift != null ? gift.getReward() : (GBReward) getArguments().getSerializable("reward");
        ((TextView) view.findViewById(R.id.loyalty_gift_title)).setText(reward.getTitle());
        ((TextView) view.findViewById(R.id.loyalty_gift_subtitle)).setText(reward.getSubTitle());
        ((TextView) view.findViewById(R.id.loyalty_gift_description)).setText(reward.getDescription());
        TextView infos = view.findViewById(R.id.loyalty_gift_infos);
        TextView result = view.findViewById(R.id.loyalty_gift_result);
        View use = view.findViewById(R.id.loyalty_gift_use);
        ((TextView) use).setText(Languages.getGiftUse());
        if (gift != null) {
            infos.setText(LoyaltyGiftItemView.getGiftInfos(gift));
        }
        // Use is offered only for a valid gift that is not historical.
        use.setVisibility(gift != null && gift.isGiftValid() && !getArguments().getBoolean("isHistorical") ? View.VISIBLE : View.GONE);
        // A GONE view takes no clicks, so this runs only when gift is not null.
        use.setOnClickListener(v -> LoyaltyManager.instance().redeemGift(gift.getId(), new LoyaltyManager.LoyaltyListener<GBGiftDetail>() {
            @Override
            public void onLoyaltySuccess(GBGiftDetail used) {
                // This shows the returned gift's infos. The button is hidden so the same gift is
                // not used twice from here.
                result.setText(LoyaltyGiftItemView.getGiftInfos(used));
                use.setVisibility(View.GONE);
                // The listener is not in the arguments, so it is unset after the fragment is made
                // again.
                if (mListener != null) {
                    mListener.onGiftUsed(used);
                }
            }

            @Override
            public void onLoyaltyFailed(String message) {
                result.setText(message);
            }
        }));
        return view;
    }
}
