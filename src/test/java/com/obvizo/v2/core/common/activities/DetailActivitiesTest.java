/*
 * Opens detail screens through item links against a running backend and checks what each content
 * family shows and what its toolbar buttons start. link builds an item link, opens it from a plain
 * host activity and returns the intent that gets started. show builds the activity that intent
 * names and idles the main looper so its pages are laid out. page, text, button and infos then
 * read the shown page. The tests cover found and missing items, article actions and favourites,
 * two toolbar templates, family pages, events, podcasts and the tweets list.
 */
package com.obvizo.v2.core.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarAndroidActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarUpActivity;
import com.obvizo.v2.core.comments.standard.activities.CommentListActivity;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.twitter.detail.activities.TweetDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailActivitiesTest {

    private BackendServer mBackend;
    /**
     * A bare activity used as the context links are opened from; its shadow records the activities
     * they start.
     */
    private Activity mHost;

    @Before
    public void setUp() throws Exception {
        mBackend = RobolectricHost.startBackend();
        mHost = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        RobolectricHost.stopBackend(mBackend);
    }

    /**
     * @return the screen a link to the item opens
     */
    private Intent link(String sectionId, String itemId) throws InterruptedException {
        GBLinkNavigation link = new GBLinkNavigation();
        link.setType(GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_ITEM);
        link.setSectionid(sectionId);
        link.setItemId(itemId);
        GBLinkNavigationController.openLinkNavigation(mHost, link, false);
        // Opening the link may load the item from the backend asynchronously. So the test polls
        // until the host records a started activity, without consuming it, and then takes it
        // through RobolectricHost.
        RobolectricHost.await(() -> shadowOf(mHost).peekNextStartedActivity() != null);
        return RobolectricHost.nextStartedActivity();
    }

    /**
     * Loads the activity class named by the intent, so any detail template can be shown. The cast
     * requires that class to extend AbsDetailActivity. Idling the main looper runs the posted work
     * that lays out the pager.
     */
    private static AbsDetailActivity show(Intent intent) throws Exception {
        AbsDetailActivity detail = (AbsDetailActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * @return the page shown: the pager's child at its scroll
     */
    private static View page(AbsDetailActivity detail) {
        // The pager lays its pages side by side, so the page on screen is the one whose left edge
        // equals the pager's scroll offset. For example, with pages at 0 and at width w,
        // setCurrentItem(1) scrolls to w and the second page matches.
        ViewGroup pager = detail.findViewById(R.id.detail_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static CommonToolbarItem button(AbsDetailActivity detail, CommonToolbarItem.ItemType type) {
        // Returns the first toolbar item of that type, or fails the test if the toolbar lacks it.
        for (CommonToolbarItem item : detail.mToolbar.getItems()) {
            if (item.getType() == type) {
                return item;
            }
        }
        throw new AssertionError(type + " not in the toolbar");
    }

    private static List<String> infos(View page) {
        List<String> infos = new ArrayList<>();
        ViewGroup lines = page.findViewById(R.id.detail_infos);
        for (int i = 0; i < lines.getChildCount(); i++) {
            // Only TextView children count, so the info lines come back in child order and any
            // other view in the container is skipped.
            if (lines.getChildAt(i) instanceof TextView) {
                infos.add(((TextView) lines.getChildAt(i)).getText().toString());
            }
        }
        return infos;
    }

    @Test
    public void anItemLinkOpensTheItemFromTheBackendAndAMissingOneItsSection() throws Exception {
        Intent article = link("articles", "102");
        // An item the backend has is routed to the article detail activity for its section.
        assertEquals(ArticleDetailToolbarUpActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("News 2: city harbour update", text(page(show(article)), R.id.detail_title));

        Intent missing = link("videos", "999");
        // An unknown item id falls back to the home screen, which gets the item's section id so
        // that section opens instead.
        assertEquals(HomeRootActivity.class.getName(), missing.getComponent().getClassName());
        assertEquals("videos", missing.getStringExtra("sectionId"));
    }

    @Test
    public void anArticleSharesCommentsSavesAndZoomsTheShownArticleAndTheFavouritesListIt() throws Exception {
        AbsDetailActivity first = show(link("news-classic", "101"));
        // Two linked opens supply the shown items, and they are put into a two-article list for
        // the detail intent.
        ArrayList<GBItem> articles = new ArrayList<>(List.of(first.getShownItem(), show(link("news-classic", "102")).getShownItem()));
        AbsDetailActivity detail = show(NavigationAndDetailsFactory.createArticleDetailIntent("news-classic", articles, 0, mHost));
        ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.detail_pager)).setCurrentItem(1, false);
        // The intent starts at index 0 and the pager is moved to 1 without animation, so the shown
        // item must be the second article.
        assertEquals("News 2: city harbour update", detail.getShownItem().getTitle());
        View page = page(detail);
        assertEquals("Obvizo - 2 years ago", text(page, R.id.detail_subtitle));

        button(detail, CommonToolbarItem.ItemType.SHARE).performClick();
        // SHARE starts a chooser, and the share intent itself travels in its EXTRA_INTENT. Its
        // text is the title, a newline, then the article URL.
        Intent share = RobolectricHost.nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("News 2: city harbour update\nhttps://app.obvizo.example/article/102", share.getStringExtra(Intent.EXTRA_TEXT));

        button(detail, CommonToolbarItem.ItemType.COMMENT).performClick();
        Intent comments = RobolectricHost.nextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("https://app.obvizo.example/comments/102", comments.getStringExtra("commentsUrl"));

        CommonToolbarItem favorite = button(detail, CommonToolbarItem.ItemType.FAVORITE);
        // One tap both selects the button and stores the shown article as a favourite. The second
        // tap near the end of the test removes it again.
        favorite.performClick();
        assertTrue(favorite.isSelected());
        assertTrue(DataManager.instance().isFavorite(detail.getShownItem()));

        button(detail, CommonToolbarItem.ItemType.FONT_PLUS).performClick();
        // One FONT_PLUS tap raises the body WebView's text zoom from its default of 100 to 110.
        assertEquals(110, ((WebView) page.findViewById(R.id.detail_body)).getSettings().getTextZoom());

        // the favourites list the article, and a tap opens it in its section
        Fragment bookmarks = RobolectricHost.openSection("bookmarks");
        // The bookmarks fragment's list is the first child of its content container, and the test
        // waits until it holds the one saved article.
        RecyclerView list = (RecyclerView) ((ViewGroup) bookmarks.getView().findViewById(R.id.navbar_fragment_content)).getChildAt(0);
        RobolectricHost.await(() -> list.getChildCount() == 1);
        assertEquals("News 2: city harbour update", ((TextView) list.getChildAt(0).findViewById(R.id.article_cell_title)).getText().toString());
        list.getChildAt(0).performClick();
        Intent saved = RobolectricHost.nextStartedActivity();
        // A tapped favourite passes its section id under the extra key sectionIndex.
        assertEquals("news-classic", saved.getStringExtra("sectionIndex"));

        favorite.performClick();
        assertFalse(DataManager.instance().isFavorite(detail.getShownItem()));
    }

    @Test
    public void theAndroidTemplateShowsTheToolbarAsMenuItemsAndTheSwipeOneAtTheBottom() throws Exception {
        AbsDetailActivity android = show(link("news-android", "103"));
        assertTrue(android instanceof ArticleDetailToolbarAndroidActivity);
        Toolbar bar = (Toolbar) ((ViewGroup) android.findViewById(R.id.detail_toolbar)).getChildAt(0);
        // The android template turns the toolbar buttons into five menu items on a Toolbar.
        // Invoking the first item starts a chooser, the share action.
        assertEquals(5, bar.getMenu().size());
        ((MenuItemImpl) bar.getMenu().getItem(0)).invoke();
        assertEquals(Intent.ACTION_CHOOSER, RobolectricHost.nextStartedActivity().getAction());

        AbsDetailActivity swipe = show(link("news-swipe", "104"));
        // The swipe template puts the toolbar object itself as the first child of the bottom
        // toolbar container.
        assertEquals(swipe.mToolbar, ((ViewGroup) swipe.findViewById(R.id.detail_bottom_toolbar)).getChildAt(0));
    }

    @Test
    public void eachFamilyShowsItsItem() throws Exception {
        View video = page(show(link("videos", "201")));
        // A video page shows its video view along with the title.
        assertEquals(View.VISIBLE, video.findViewById(R.id.detail_video).getVisibility());
        assertEquals("Park concert", text(video, R.id.detail_title));

        View photo = page(show(link("photos", "301")));
        assertEquals("Harbour lights", text(photo, R.id.detail_title));

        AbsDetailActivity place = show(link("places", "801"));
        // A place lists its info lines in this order. Tapping the second line, the phone number,
        // starts an intent with a tel: URI for it.
        assertEquals(List.of("1 Cliff road", "+10000000001", "hello@obvizo.example", "https://app.obvizo.example/"), infos(page(place)));
        ((ViewGroup) page(place).findViewById(R.id.detail_infos)).getChildAt(1).performClick();
        assertEquals(Uri.parse("tel:+10000000001"), RobolectricHost.nextStartedActivity().getData());

        AbsDetailActivity tweet = show(link("tweets", "1000"));
        assertTrue(tweet instanceof TweetDetailActivity);
        assertEquals("@obvizo - 10/04/2024", text(page(tweet), R.id.detail_subtitle));

        // a member's public profile: the public fields only
        List<String> profile = new ArrayList<>();
        // Each child of a member's profile holds one field title, and only the three public fields
        // are expected.
        ViewGroup fields = page(show(link("users", "900"))).findViewById(R.id.detail_infos);
        for (int i = 0; i < fields.getChildCount(); i++) {
            profile.add(text(fields.getChildAt(i), R.id.profile_field_infos_title));
        }
        assertEquals(List.of("Harbour", "12/04/1990", "Expert"), profile);
    }

    @Test
    public void anEventGoesToTheCalendar() throws Exception {
        AbsDetailActivity event = show(link("events", "700"));
        assertEquals("Spring fair", event.getShownItem().getTitle());
        // ADD builds an ACTION_INSERT calendar intent. It carries the event's title, and its begin
        // time is the item's date in milliseconds.
        button(event, CommonToolbarItem.ItemType.ADD).performClick();
        Intent calendar = RobolectricHost.nextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals("Spring fair", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(event.getShownItem().getDateObject().getTime(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    @Test
    public void aPodcastPlaysAndPausesThroughTheMusicService() throws Exception {
        // The music service is bound before the podcast opens, and the play button stays hidden
        // until it becomes visible. Each tap then swaps the button's drawable, from play to pause
        // and back.
        RobolectricHost.bindMusicService();
        AbsDetailActivity podcast = show(link("podcasts", "401"));
        View player = ((ViewGroup) page(podcast).findViewById(R.id.detail_infos)).getChildAt(0);
        assertEquals("Noon news", text(player, R.id.sound_cell_title));
        ImageView play = player.findViewById(R.id.sound_cell_play);
        RobolectricHost.await(() -> play.getVisibility() == View.VISIBLE);
        play.performClick();
        RobolectricHost.await(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.sound_pause);
        play.performClick();
        RobolectricHost.await(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.sound_play);
    }

    @Test
    public void theTweetsSectionListsTheTweetsAndATapOpensOne() throws Exception {
        Fragment tweets = RobolectricHost.openSection("tweets");
        // The tweets list reuses the article cell layout, so its first title is found under
        // article_cell_title, and a tap must open the tweet detail activity.
        TextView first = RobolectricHost.awaitView(tweets, R.id.article_cell_title);
        assertEquals("The spring fair opens at ten", first.getText().toString());
        RecyclerView list = tweets.getView().findViewById(R.id.list);
        list.getChildAt(0).performClick();
        Intent tweet = RobolectricHost.nextStartedActivity();
        assertEquals(TweetDetailActivity.class.getName(), tweet.getComponent().getClassName());
    }
}
