package com.obvizo.v2.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.ads.core.AdInterstitialActivity;
import com.obvizo.v2.ads.core.AdsInterstitialManager;
import com.obvizo.v2.ads.core.AdsStrategy;
import com.obvizo.v2.ads.core.articles.list.views.ArticleListClassicAdCell;
import com.obvizo.v2.ads.core.providers.facebook.FacebookItem;
import com.obvizo.v2.ads.core.providers.internal.InternalAdItem;
import com.obvizo.v2.core.articles.list.fragments.ArticleListBaseFragment;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.roots.activities.GhostRootBrowsingActivity;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.AdsModuleManager;
import com.obvizo.v2.modules.ads.data.AdItem;
import com.obvizo.v2.modules.ads.data.GBNativeAd;
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private BackendServer mBackend;

    @Before
    public void startBackend() throws Exception {
        mBackend = RobolectricHost.startBackend();
        // Reset before as well, so state left by any earlier test in the same run cannot leak in.
        resetInterstitials();
    }

    @After
    public void stopBackend() throws Exception {
        RobolectricHost.stopBackend(mBackend);
        // the settings and the interstitial manager outlive the test
        ((ObjectNode) Settings.getGbsettings()).put("interstitialAtLaunch", false);
        ((ObjectNode) Settings.getGbsettingsSections("articles")).put("template", "ARTICLE_LIST_CLASSIC");
        // Runs after the settings are put back, so the strategy is rebuilt from the restored
        // values.
        resetInterstitials();
    }

    private static void resetInterstitials() throws Exception {
        // Clears the static singleton field, so no interstitial count or timestamp carries over
        // between tests.
        Field instance = AdsInterstitialManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AdsStrategy.reset();
    }

    /**
     * The app-start preferences holding GB_START_COUNT and GB_DISABLE_POPUP, which the rating test
     * writes with commit() so the activity reads them at once.
     */
    private static SharedPreferences starts() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(CommonConstants.APP_START_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * @return the campaign of the interstitial the app started since the last call, or null
     */
    private static String startedInterstitial() {
        // Drains every started intent and keeps the last interstitial's campaign; other screens
        // are discarded, so the next call only sees later starts.
        String campaign = null;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (AdInterstitialActivity.class.getName().equals(intent.getComponent().getClassName())) {
                campaign = intent.getStringExtra("EXTRA_ADITEM_IDENTIFIER");
            }
        }
        return campaign;
    }

    private static AdInterstitialActivity showInterstitial(Intent intent) throws InterruptedException {
        AdInterstitialActivity activity = Robolectric.buildActivity(AdInterstitialActivity.class, intent).setup().get();
        ViewGroup ad = activity.findViewById(R.id.splash_ad);
        // Waits up to 3 s for the ad container to get its one child, the campaign's picture.
        RobolectricHost.await(() -> ad.getChildCount() == 1);
        assertTrue(ad.getChildAt(0) instanceof ImageView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.close_splash_button).getVisibility());
        return activity;
    }

    private static void answer(AdInterstitialActivity activity, int button) {
        // Idling first lets the dialog fragment be committed; the last fragment is taken as the
        // newest dialog, and the idle after lets the click's effects run.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        DialogFragment popup = (DialogFragment) fragments.get(fragments.size() - 1);
        ((AlertDialog) popup.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ArticleListBaseFragment articlesList(Fragment section) throws InterruptedException {
        // Waiting for an article title makes sure the section's pages exist before they are
        // searched.
        RobolectricHost.awaitView(section, R.id.article_cell_title);
        for (Fragment page : section.getChildFragmentManager().getFragments()) {
            if (page instanceof ArticleListBaseFragment) {
                return (ArticleListBaseFragment) page;
            }
        }
        throw new AssertionError("no articles list");
    }

    @Test
    public void aModuleIsFoundByItsBridgeAndOneWithoutBridgeIsNotActivated() {
        // The ads bridge class is found, so the module is active; commerce has no bridge, so it is
        // inactive and gives no implementation.
        assertTrue(AdsModuleManager.getInstance().isModuleActivated());
        assertFalse(GBCommerceModuleManager.getInstance().isModuleActivated());
        assertNull(GBCommerceModuleManager.getInstance().getBridgeImplementation());
    }

    @Test
    public void theStrategyHoldsTheSettingsCampaignsInTheirOrderLeavingOutAnUnknownNetwork() {
        ArrayNode ads = (ArrayNode) Settings.getGbsettings().get("ads");
        // Puts an unknown network first; reset() makes the strategy rebuild from the changed
        // settings, and the finally block removes the entry again for the other tests.
        ads.insert(0, Settings.MAPPER.createObjectNode().put("type", "OTHER"));
        try {
            AdsStrategy.reset();
            List<String> networks = new ArrayList<>();
            for (AdItem item : AdsStrategy.getInstance().getStrategyAdItems()) {
                networks.add(item.getIdentifier());
            }
            // OTHER is absent and the remaining networks keep their settings order.
            assertEquals(List.of("SMAATO", "SWELEN", "ADMOB", "DFP", "FACEBOOK", "INTERNAL"), networks);
            assertEquals(2, ((FacebookItem) AdsStrategy.getInstance().getAditemByIdentifier("FACEBOOK")).getIndex());
            assertEquals("https://www.obvizo.example/offer", ((InternalAdItem) AdsStrategy.getInstance().getAditemByIdentifier("INTERNAL")).getLink());
            assertNull(AdsStrategy.getInstance().getAditemByIdentifier("OTHER"));
        } finally {
            ads.remove(0);
        }
    }

    @Test
    public void aSectionShowsTheInternalBannerOnceTheOtherNetworksHaveNoAdAndASectionWithAdsDisabledShowsNone() throws Exception {
        Fragment articles = RobolectricHost.openSection("articles");
        ViewGroup banner = articles.getView().findViewById(R.id.navbar_fragment_ad);
        // The banner only becomes visible once a network has an ad, here the internal campaign,
        // whose link the tap opens.
        RobolectricHost.await(() -> banner.getVisibility() == View.VISIBLE);
        banner.getChildAt(0).performClick();
        assertEquals("https://www.obvizo.example/offer", shadowOf(articles.getActivity()).getNextStartedActivity().getDataString());

        Fragment disabled = RobolectricHost.openSection("news-classic");
        RobolectricHost.awaitView(disabled, R.id.article_cell_title);
        // news-classic has ads disabled: its banner stays GONE even once its articles are shown.
        assertEquals(View.GONE, disabled.getView().findViewById(R.id.navbar_fragment_ad).getVisibility());
    }

    @Test
    public void theFirstListTapAndEveryThirdOpenTheInterstitialExceptInASectionWithAdsDisabledAndADayRestartsTheCount() throws Exception {
        RecyclerView list = RobolectricHost.openSection("articles").getView().findViewById(R.id.list);
        RobolectricHost.await(() -> list.getChildCount() > 0);
        List<String> interstitials = new ArrayList<>();
        // Tap 1 shows an interstitial, taps 2 and 3 none and tap 4 one again: the first tap, then
        // every third after it.
        for (int i = 0; i < 4; i++) {
            list.getChildAt(0).performClick();
            interstitials.add(startedInterstitial());
        }
        assertEquals(java.util.Arrays.asList("INTERNAL", null, null, "INTERNAL"), interstitials);

        RecyclerView disabled = RobolectricHost.openSection("news-classic").getView().findViewById(R.id.list);
        RobolectricHost.await(() -> disabled.getChildCount() > 0);
        for (int i = 0; i < 4; i++) {
            disabled.getChildAt(0).performClick();
            assertNull(startedInterstitial());
        }

        // a day after the last interstitial the count starts again at the delay
        Field timestamp = AdsInterstitialManager.class.getDeclaredField("mTimestamp");
        timestamp.setAccessible(true);
        // 25 h is 25 * 3600 * 1000 = 90,000,000 ms back, more than a day, so this one tap already
        // brings an interstitial.
        timestamp.set(AdsInterstitialManager.getInstance(), System.currentTimeMillis() - 25 * 3600 * 1000L);
        list.getChildAt(0).performClick();
        assertEquals("INTERNAL", startedInterstitial());
    }

    @Test
    public void withTheInterstitialAtLaunchTheStartShowsItOverTheRootForFiveSeconds() throws Exception {
        ((ObjectNode) Settings.getGbsettings()).put("interstitialAtLaunch", true);
        // The splash finishes after starting both the interstitial and the root screen; the
        // asserts below check both starts.
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        RobolectricHost.await(splash::isFinishing);
        Intent interstitial = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdInterstitialActivity.class.getName(), interstitial.getComponent().getClassName());
        assertEquals(GhostRootBrowsingActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // every network is asked in turn: only the internal campaign has a picture
        AdInterstitialActivity activity = showInterstitial(interstitial);
        // Still open after 4.9 s and finishing by 5.1 s: the launch interstitial closes itself
        // after 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheInterstitialAsksTheRatingQuestionOnceTheStartsReachTheRate() throws Exception {
        // the interstitial a list tap opens: the campaign's picture until its close button
        AdInterstitialActivity.showAdInterstitialActivity(AdsStrategy.getInstance().getAditemByIdentifier("INTERNAL"));
        Intent internal = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // below the rate: no question
        starts().edit().putInt("GB_START_COUNT", 2).commit();
        AdInterstitialActivity activity = showInterstitial(internal);
        activity.findViewById(R.id.close_splash_button).performClick();
        assertTrue(activity.isFinishing());

        // liked, rated later: asked again at the next close
        starts().edit().putInt("GB_START_COUNT", 3).commit();
        activity = showInterstitial(internal);
        activity.findViewById(R.id.close_splash_button).performClick();
        // Not finishing because the close opened the rating question instead.
        assertFalse(activity.isFinishing());
        // Positive answers the first question (liked); neutral on the second puts the rating off,
        // leaving GB_DISABLE_POPUP false.
        answer(activity, DialogInterface.BUTTON_POSITIVE);
        answer(activity, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
        assertFalse(starts().getBoolean("GB_DISABLE_POPUP", false));

        // liked and rated: the store, and never again
        activity = showInterstitial(internal);
        activity.findViewById(R.id.close_splash_button).performClick();
        answer(activity, DialogInterface.BUTTON_POSITIVE);
        answer(activity, DialogInterface.BUTTON_POSITIVE);
        // Two positive answers open the app's store page and disable the question.
        assertEquals(Utils.getAppUrlInStore(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
        assertTrue(starts().getBoolean("GB_DISABLE_POPUP", false));
        // With the question disabled, closing finishes the interstitial directly.
        activity = showInterstitial(internal);
        activity.findViewById(R.id.close_splash_button).performClick();
        assertTrue(activity.isFinishing());

        // not liked: the feedback mail, and never again
        starts().edit().putBoolean("GB_DISABLE_POPUP", false).commit();
        activity = showInterstitial(internal);
        activity.findViewById(R.id.close_splash_button).performClick();
        answer(activity, DialogInterface.BUTTON_NEGATIVE);
        // A negative first answer starts an intent whose EXTRA_INTENT holds the feedback mail.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@obvizo.example", mail.getDataString());
        assertTrue(activity.isFinishing());
        assertTrue(starts().getBoolean("GB_DISABLE_POPUP", false));
    }

    @Test
    public void anArticlesListWithoutNativeAdShowsOnlyArticlesAndEachTemplateShowsAnAdInItsAdCell() throws Exception {
        ArticleListBaseFragment classic = articlesList(RobolectricHost.openSection("articles"));
        GBBaseRecyclerAdapter adapter = classic.getRecyclerAdapter();
        // Before any native ad arrives, every item is an article.
        for (int i = 0; i < adapter.getGBItemsCount(); i++) {
            assertTrue(adapter.getGBRecycleViewIndicator(i).getObjectData() instanceof GBArticle);
        }
        GBNativeAd ad = new GBNativeAd();
        ad.setAdvertiserName("Harbour Bikes");
        ad.setSponsoredTranslation("Sponsored");
        ad.setCallToAction("Book now");
        ad.setIndex(1);
        // An ad with index 1 is inserted at position 1, so the adapter holds one item more than
        // the article list.
        classic.onAdExists(ad);
        assertEquals(ad, adapter.getGBRecycleViewIndicator(1).getObjectData());
        assertEquals(classic.getmItemsList().size() + 1, adapter.getGBItemsCount());

        // four ads: the une and the grid's first place, the checkerboard's both sides, the slideshow and the rows under it
        Set<String> indicators = new TreeSet<>();
        for (String template : new String[]{"ARTICLE_LIST_CLASSIC", "ARTICLE_LIST_CLASSIC_UNE", "ARTICLE_LIST_GRID_CLASSIC",
                "ARTICLE_LIST_UNEGRID", "ARTICLE_LIST_CHECKERBOARD", "ARTICLE_LIST_VISUELS", "ARTICLE_LIST_SLIDESHOW"}) {
            ((ObjectNode) Settings.getGbsettingsSections("articles")).put("template", template);
            Fragment section = RobolectricHost.openSection("articles");
            GBBaseRecyclerAdapter templateAdapter = articlesList(section).getRecyclerAdapter();
            // Replaces the list with four ads so each template shows its ad cells; their indicator
            // class names are gathered across all templates.
            templateAdapter.addListData(new ArrayList<Object>(List.of(ad, ad, ad, ad)), true);
            for (int i = 0; i < templateAdapter.getGBItemsCount(); i++) {
                indicators.add(templateAdapter.getGBRecycleViewIndicator(i).getClass().getSimpleName());
            }
            RecyclerView list = section.getView().findViewById(R.id.list);
            // Waits until the last laid-out child is an ad cell, then checks that the ad's texts
            // were bound into it.
            RobolectricHost.await(() -> list.getChildAt(list.getChildCount() - 1) instanceof ArticleListClassicAdCell);
            ArticleListClassicAdCell cell = (ArticleListClassicAdCell) list.getChildAt(list.getChildCount() - 1);
            // The template name is the failure message, telling which template failed.
            assertEquals(template, "Harbour Bikes", cell.getAdvertiserNameView().getText().toString());
            assertEquals("Sponsored", cell.getSponsoredView().getText().toString());
            assertEquals("Book now", cell.getCtaView().getText().toString());
        }
        indicators.remove("ArticleListSlideshowCell1Indicator");
        assertEquals(new TreeSet<>(List.of("ArticleListCheckerboardLeftImageAdsIndicator", "ArticleListCheckerboardRightImageAdsIndicator",
                "ArticleListClassicAdsIndicator", "ArticleListClassicUneAdsIndicator", "ArticleListClassicUneHeadlineAdsIndicator",
                "ArticleListGridAdsIndicator", "ArticleListSlideshowCell2AdsIndicator", "ArticleListUneGrid1AdsIndicator",
                "ArticleListUneGrid2AdsIndicator", "ArticleListVisuelsAdsIndicator")), indicators);
    }
}
