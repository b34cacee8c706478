/*
 * Tests the loyalty features for a logged-in user against the stub backend. It covers the club
 * card's texts, the rewards template choosing between a list and a pager, using a gift and its
 * move to the history, and a geo-targeted reward. Some tests go through the section's views.
 * Others call LoyaltyManager directly through await, which turns a listener callback into a
 * returned value.
 */
package com.obvizo.v2.core.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.data.models.loyalty.GBGiftDetail;
import com.obvizo.v2.core.data.models.loyalty.GBUserClubCard;
import com.obvizo.v2.core.loyalty.data.LoyaltyManager;
import com.obvizo.v2.core.loyalty.gifts.activities.LoyaltyHistoricalListGiftsActivity;
import com.obvizo.v2.core.loyalty.gifts.fragments.LoyaltyGiftDetailsFragment;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoyaltyTest {

    private BackendServer mBackend;

    @Before
    public void startBackend() throws Exception {
        mBackend = RobolectricHost.startBackend();
    }

    @After
    public void stopBackend() {
        // Logging out first and idling the looper lets the posted logout work run while the server
        // is still up, so the next test starts logged out.
        GBApiUserManager.instance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        RobolectricHost.stopBackend(mBackend);
    }

    /**
     * @return the loyalty section, opened for the logged-in user
     */
    private static Fragment openLoyalty() throws InterruptedException {
        // A bare activity serves as the context the login runs from.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        RobolectricHost.logIn(splash);
        Fragment section = RobolectricHost.openSection("loyalty");
        // Waits until the card name is filled in, the sign that the card request has answered.
        RobolectricHost.await(() -> text(section, R.id.loyalty_card_name).length() > 0);
        return section;
    }

    private static String text(Fragment section, int id) {
        return ((TextView) section.getView().findViewById(id)).getText().toString();
    }

    /**
     * Runs the call with a listener that collects its outcome, then polls until one arrives.
     * Success returns the result and failure returns null.
     */
    private static <T> T await(LoyaltyCall<T> call) throws InterruptedException {
        List<T> answers = new ArrayList<>();
        call.run(new LoyaltyManager.LoyaltyListener<T>() {
            @Override
            public void onLoyaltySuccess(T result) {
                answers.add(result);
            }

            @Override
            public void onLoyaltyFailed(String message) {
                answers.add(null);
            }
        });
        RobolectricHost.await(() -> !answers.isEmpty());
        return answers.get(0);
    }

    /**
     * Lets a method reference such as LoyaltyManager.instance()::getUserClubCard be passed to
     * await.
     */
    private interface LoyaltyCall<T> {
        void run(LoyaltyManager.LoyaltyListener<T> listener);
    }

    @Test
    public void theCardShowsItsNameBenefitsPunchesAndThePunchesToTheNextCard() throws Exception {
        Fragment section = openLoyalty();
        assertEquals("Harbour friends", text(section, R.id.loyalty_card_name));
        assertEquals("5% off in the harbour's shops", text(section, R.id.loyalty_card_benefits));
        // Six of ten punches leaves four to the next gift, and in this data four to the next card
        // level as well.
        assertEquals("6 of 10 punches, 4 to the next gift", text(section, R.id.loyalty_card_punches));
        assertEquals("4 more punches to become Harbour gold", text(section, R.id.loyalty_card_next));
    }

    @Test
    public void theRewardsTemplatePicksRowsOrPages() throws Exception {
        RecyclerView rows = (RecyclerView) ((ViewGroup) openLoyalty().getView().findViewById(R.id.loyalty_gifts)).getChildAt(0);
        // The LIST template gives a RecyclerView as the container's first child, holding two
        // gifts.
        RobolectricHost.await(() -> rows.getAdapter().getItemCount() == 2);

        ((ObjectNode) Settings.getGbsettingsSections("loyalty")).put("rewardsTemplate", "MINIMAL");
        // Settings are shared across tests, so the finally block restores LIST even when the wait
        // fails.
        try {
            ViewPager pages = (ViewPager) ((ViewGroup) RobolectricHost.openSection("loyalty").getView().findViewById(R.id.loyalty_gifts)).getChildAt(0);
            RobolectricHost.await(() -> pages.getAdapter().getCount() == 2);
        } finally {
            ((ObjectNode) Settings.getGbsettingsSections("loyalty")).put("rewardsTemplate", "LIST");
        }
    }

    @Test
    public void aUsedGiftMovesToTheHistoryAndASecondUseShowsTheError() throws Exception {
        Fragment section = openLoyalty();
        RecyclerView rows = (RecyclerView) ((ViewGroup) section.getView().findViewById(R.id.loyalty_gifts)).getChildAt(0);
        // Waits for two bound rows, not just two adapter items, because a row view must exist
        // before it can be clicked.
        RobolectricHost.await(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        // Runs the posted fragment transaction so the details fragment is attached under the tag
        // gift before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        LoyaltyGiftDetailsFragment details = (LoyaltyGiftDetailsFragment) section.getChildFragmentManager().findFragmentByTag("gift");
        details.getView().findViewById(R.id.loyalty_gift_use).performClick();
        TextView result = details.getView().findViewById(R.id.loyalty_gift_result);
        RobolectricHost.await(() -> result.getText().toString().startsWith("Used on"));
        // The used gift leaves the current list, which drops to one item.
        RobolectricHost.await(() -> rows.getAdapter().getItemCount() == 1);

        // used again from elsewhere: the API's error in the user's language
        List<String> errors = new ArrayList<>();
        LoyaltyManager.instance().redeemGift(11, new LoyaltyManager.LoyaltyListener<GBGiftDetail>() {
            @Override
            public void onLoyaltySuccess(GBGiftDetail gift) {
            }

            @Override
            public void onLoyaltyFailed(String message) {
                errors.add(message);
            }
        });
        // Only the failure callback records anything, so a success here would leave the list empty
        // and the wait would not pass.
        RobolectricHost.await(() -> errors.equals(List.of("This gift has already been used")));

        // The history is a separate activity for the loyalty section; its list is found by
        // searching the view tree and must show two used gifts.
        LoyaltyHistoricalListGiftsActivity history = Robolectric.buildActivity(LoyaltyHistoricalListGiftsActivity.class,
                new Intent().putExtra("sectionId", "loyalty")).setup().get();
        RobolectricHost.await(() -> {
            RecyclerView used = findList(history.getWindow().getDecorView());
            return used != null && used.getChildCount() == 2;
        });
    }

    /**
     * Depth-first search for the first RecyclerView in the view tree, the view itself included; a
     * plain view ends the loop at once and gives null.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static Location at(double lat, double lng) {
        Location location = new Location("test");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    @Test
    public void theGeoTargetedRewardGivesItsGiftOnceInsideItsArea() throws Exception {
        RobolectricHost.logIn(Robolectric.buildActivity(Activity.class).setup().get());
        GBUserClubCard card = await(LoyaltyManager.instance()::getUserClubCard);
        assertTrue(card.isUserClubCardValid());
        // The reward's manual latitude is 48.8412, checked to within 1e-4.
        assertEquals(48.8412, LoyaltyManager.instance().getAppGeoTargetReward().getManualLat(), 1e-4);

        // The first point is far from the reward's latitude; the next two reports are the same
        // point near it, and those two inside reports should yield only one gift.
        LoyaltyManager.instance().doUserRewardGeoTargetAPI(RuntimeEnvironment.getApplication(), at(48.8566, 2.3522));
        LoyaltyManager.instance().doUserRewardGeoTargetAPI(RuntimeEnvironment.getApplication(), at(48.8413, 2.3004));
        LoyaltyManager.instance().doUserRewardGeoTargetAPI(RuntimeEnvironment.getApplication(), at(48.8413, 2.3004));
        List<GBGiftDetail> gifts = await(LoyaltyManager.instance()::getUserGifts);
        // Three gifts in all, with the geo-targeted reward's gift last.
        assertEquals(3, gifts.size());
        assertEquals("Lighthouse visit", gifts.get(2).getReward().getTitle());
    }
}
