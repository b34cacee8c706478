/*
 * Shows a logged-in user's club card above their gifts and fetches both again on each resume.
 * onCreateView builds the content once and picks one gift holder from the section's rewards
 * template: a ViewPager for MINIMAL, otherwise a GBRecyclerView whose rows open a gift-details
 * dialog. onResume hands users who are not logged in to Utils.startingLoggedinUsersActivity; for
 * everyone else it calls load, which sends two independent LoyaltyManager requests, one for the
 * card and one for the gifts. Exactly one of mPagerAdapter and mListAdapter is set, and the gifts
 * callback relies on that to choose where the gifts go. A gift used in the dialog reports back
 * through onGiftUsed, which calls load again.
 */
package com.obvizo.v2.core.loyalty.gifts.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.loyalty.GBClubCard;
import com.obvizo.v2.core.data.models.loyalty.GBGiftDetail;
import com.obvizo.v2.core.data.models.loyalty.GBUserClubCard;
import com.obvizo.v2.core.loyalty.data.LoyaltyManager;
import com.obvizo.v2.core.loyalty.gifts.activities.LoyaltyHistoricalListGiftsActivity;
import com.obvizo.v2.core.loyalty.gifts.adapters.LoyaltyGiftsListMinimalPagerAdapter;
import com.obvizo.v2.core.loyalty.gifts.adapters.LoyaltyGiftsListRecyclerAdapter;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.List;

/**
 * A loyalty section, for a logged-in user: their club card (its name, benefits, punches and the punches left to the
 * next card) over their gifts, as rows that open the gift (LIST) or as gift pages (MINIMAL, by the section's rewards
 * template), and a button to the used gifts. It is loaded again each time it shows.
 */
public class LoyaltyGiftsListFragment extends SimpleNavbarFragment implements LoyaltyGiftDetailsFragment.OnGiftDetailListener {

    /**
     * This is the inflated content under the navbar. load and showCard look up the card's text
     * views in it, so it must exist before onResume runs load, and the fragment lifecycle makes
     * sure of that.
     */
    private View mContent;
    private LoyaltyGiftsListRecyclerAdapter mListAdapter;
    /**
     * Set only for the MINIMAL template. The gifts callback tests it for null to pick the pager or
     * the list adapter.
     */
    private LoyaltyGiftsListMinimalPagerAdapter mPagerAdapter;

    public static Fragment newInstance(String sectionId) {
        LoyaltyGiftsListFragment fragment = new LoyaltyGiftsListFragment();
        fragment.createBundle(sectionId, -1);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false because addContentUnderNavbar places it. getContentView
        // only supplies the parent used for its layout params.
        mContent = inflater.inflate(R.layout.loyalty_gifts_list_fragment, getContentView(), false);
        addContentUnderNavbar(mContent, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup gifts = mContent.findViewById(R.id.loyalty_gifts);
        // The template is read once, when the view is created, so a changed setting shows only
        // after the view is rebuilt.
        if (Settings.getGbsettingsSectionsRewardsTemplate(mSectionId) == SettingsConstants.LoyaltyRewardsTemplate.MINIMAL) {
            ViewPager pager = new ViewPager(getContext());
            // A view made in code has no id, and a ViewPager whose pages are fragments of the
            // child fragment manager needs one to attach and restore them.
            pager.setId(View.generateViewId());
            gifts.addView(pager);
            mPagerAdapter = new LoyaltyGiftsListMinimalPagerAdapter(getChildFragmentManager());
            pager.setAdapter(mPagerAdapter);
        } else {
            GBRecyclerView list = new GBRecyclerView(getContext());
            gifts.addView(list);
            mListAdapter = new LoyaltyGiftsListRecyclerAdapter(getContext(), mSectionId);
            // The cast needs every indicator of the list adapter to carry a GBGiftDetail as its
            // object data.
            mListAdapter.setOnClickRecyclerAdapterViewListener((view, indicator, position) -> {
                LoyaltyGiftDetailsFragment details = LoyaltyGiftDetailsFragment.newInstance(mSectionId, (GBGiftDetail) indicator.getObjectData(),
                        false, null, LoyaltyGiftDetailsFragment.LoyaltyGiftDetailOpenedType.LOYALTY_TAB);
                // Registering this fragment means that using a gift in the dialog reaches
                // onGiftUsed and so reloads the screen.
                details.setOnGiftDetailListener(this);
                details.show(getChildFragmentManager(), "gift");
            });
            list.setGBAdapter(mListAdapter);
        }
        TextView history = mContent.findViewById(R.id.loyalty_history);
        history.setText(Languages.getLoyaltyHistory());
        // The history screen opens for the same section.
        history.setOnClickListener(v -> LoyaltyHistoricalListGiftsActivity.startActivity(getActivity(), mSectionId));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back without having logged in sends the user away
        // again instead of loading.
        if (!GBApiUserManager.instance().isLoggedIn()) {
            Utils.startingLoggedinUsersActivity(getActivity(), mSectionId);
            return;
        }
        load();
    }

    private void load() {
        // Either callback may arrive first, and each one touches only its own views.
        LoyaltyManager.instance().getUserClubCard(new LoyaltyManager.LoyaltyListener<GBUserClubCard>() {
            @Override
            public void onLoyaltySuccess(GBUserClubCard card) {
                showCard(card);
            }

            // On failure the message takes the place of the card name, and the other card texts
            // keep their previous values.
            @Override
            public void onLoyaltyFailed(String message) {
                ((TextView) mContent.findViewById(R.id.loyalty_card_name)).setText(message);
            }
        });
        LoyaltyManager.instance().getUserGifts(new LoyaltyManager.LoyaltyListener<List<GBGiftDetail>>() {
            @Override
            public void onLoyaltySuccess(List<GBGiftDetail> gifts) {
                if (mPagerAdapter != null) {
                    mPagerAdapter.setListGiftsData(mSectionId, gifts, LoyaltyGiftDetailsFragment.LoyaltyGiftDetailOpenedType.LOYALTY_TAB,
                            LoyaltyGiftsListFragment.this);
                } else {
                    mListAdapter.addListData(gifts, true);
                }
            }

            @Override
            public void onLoyaltyFailed(String message) {
            }
        });
    }

    /**
     * When the club card is null, the name and benefits are cleared. The punches line is the
     * Languages template with its tokens filled from the user's punch details.
     */
    private void showCard(GBUserClubCard card) {
        GBClubCard clubCard = card.getClubCard();
        ((TextView) mContent.findViewById(R.id.loyalty_card_name)).setText(clubCard != null ? clubCard.getName() : null);
        ((TextView) mContent.findViewById(R.id.loyalty_card_benefits)).setText(clubCard != null ? clubCard.getBenefits() : null);
        ((TextView) mContent.findViewById(R.id.loyalty_card_punches)).setText(card.getUserPunchCardDetails().replaceTokens(Languages.getLoyaltyPunches()));
        // Example: with 3 punches remaining and a next card named Gold, [PUNCHES] becomes 3 and
        // [CARD] becomes Gold. At 0 or below, the line is cleared.
        int remaining = card.getRemainingPunchesBecomeMember();
        ((TextView) mContent.findViewById(R.id.loyalty_card_next)).setText(remaining > 0
                ? Languages.getLoyaltyBecomeMember().replace("[PUNCHES]", String.valueOf(remaining)).replace("[CARD]", card.getPunchesNextClubCard().getName())
                : null);
    }

    /**
     * The dialog calls this. Reloading fetches the card as well as the gift list.
     */
    @Override
    public void onGiftUsed(GBGiftDetail gift) {
        load();
    }
}
