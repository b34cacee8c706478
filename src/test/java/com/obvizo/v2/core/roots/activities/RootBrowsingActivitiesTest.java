/*
 * Checks each browsing mode of the root screen. The mode is written into the settings' root node,
 * the splash screen is launched, and its start intent is followed into the expected root activity.
 * That root's menu, tab bar or grid is then driven with real view clicks. Helpers flatten the
 * visible texts of a view tree in order, find the child cell that holds a title, and run the main
 * looper while drawing the decor view so that sliding drawers finish moving. A backend is started
 * before each test; afterwards it is stopped, the root type is set back to the ghost mode and the
 * user is logged out, so no test sees the mode or login another one left.
 */
package com.obvizo.v2.core.roots.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.common.activities.ChromeCustomTabActivity;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.views.BulletCounterView;
import com.obvizo.v2.core.roots.fragments.TabbarRootOtherMenuFragment;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.data.Settings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The qualifiers give a 360dp by 2000dp screen, the same size as the bitmap that drawFrames draws
 * into.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RootBrowsingActivitiesTest {

    private BackendServer mBackend;

    @Before
    public void startBackend() throws Exception {
        mBackend = RobolectricHost.startBackend();
    }

    @After
    public void putBackTheShippedMode() {
        RobolectricHost.stopBackend(mBackend);
        ((ObjectNode) Settings.getObject(Settings.getGbsettings(), "root")).put("type", "BROWSING_MODE_GHOST");
        // Clears any login a test made, such as the one in the logout test.
        GBApiUserManager.instance().logout();
    }

    /**
     * @return the root screen the launcher opens for the browsing mode
     */
    private static RootActivity launch(String mode, Class<? extends RootActivity> expected) throws InterruptedException {
        ((ObjectNode) Settings.getObject(Settings.getGbsettings(), "root")).put("type", mode);
        // The mode has to be in the root node before the splash is built, because the splash then
        // picks the root activity the assertion below checks; ACTION_MAIN starts it as the
        // launcher would.
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        RobolectricHost.bindMusicService();
        // once the version is checked
        RobolectricHost.await(splash::isFinishing);
        // The splash's shadow keeps the intents it started; the next one is compared by class
        // name, so a mode that opens a different root fails here.
        Intent root = shadowOf(splash).getNextStartedActivity();
        assertEquals(expected.getName(), root.getComponent().getClassName());
        // The root is built from the splash's own intent, so any extras it carries reach the
        // activity; idling the main looper then runs posted work, such as fragment transactions,
        // before the caller reads views.
        RootActivity activity = Robolectric.buildActivity(expected, root).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idles first so pending fragment transactions are committed; returns null if no fragment sits
     * in root_content, and the cast throws for a fragment that is not a SimpleNavbarFragment.
     */
    private static SimpleNavbarFragment section(RootActivity root) {
        shadowOf(Looper.getMainLooper()).idle();
        return (SimpleNavbarFragment) root.getSupportFragmentManager().findFragmentById(R.id.root_content);
    }

    /**
     * Reads the "sectionId" argument the section fragment was created with; there must be a
     * fragment with arguments, or this throws.
     */
    private static String sectionId(RootActivity root) {
        return section(root).getArguments().getString("sectionId");
    }

    /**
     * @return the texts shown under the view, in order
     */
    private static List<String> texts(View view, List<String> texts) {
        // Only the TextView's own visibility is checked, not its parents', so visible text inside
        // a GONE group is still collected; empty texts are skipped.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth first, a view before its children and children in index order, so a cell holding a
        // title and then a subtitle yields [title, subtitle].
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        // Returns the list it was given, so callers pass a fresh ArrayList and use the result
        // inline.
        return texts;
    }

    /**
     * @return the cell under the view whose title is the text
     */
    private static View cell(ViewGroup list, String title) {
        // Only direct children of list are tested, and the match is exact equality through
        // List.contains; when two cells hold the title, the first by index wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains(title)) {
                return list.getChildAt(i);
            }
        }
        // The message lists every text under the list, to show what was there instead.
        throw new AssertionError(title + " not in " + texts(list, new ArrayList<>()));
    }

    /**
     * Draws the screen for a second, as Android does (a drawer slides as it is drawn).
     */
    private static void drawFrames(RootActivity root) {
        // Fifty rounds of 20 ms add up to one second of looper time; each round moves the paused
        // main looper's clock, then draws the whole decor view into a bitmap of the configured
        // screen size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 2000, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * Clicks the first button on the section's navbar left side, draws frames so the drawer can
     * finish sliding, then asserts it is open; the cast requires a SwipeRootBrowsingActivity.
     */
    private static void openMenu(RootActivity root) {
        ((ViewGroup) section(root).getView().findViewById(R.id.navbar_left_buttons)).getChildAt(0).performClick();
        drawFrames(root);
        assertTrue(((SwipeRootBrowsingActivity) root).isMenuOpen());
    }

    /**
     * Opens the menu with the navbar's button, taps the link and checks that its section shows in place, highlighted.
     */
    private static void tapMenuLink(RootActivity root, String title, String sectionId) {
        openMenu(root);
        ViewGroup body = root.findViewById(R.id.root_menu_body);
        // The tap swaps the fragment in root_content; sectionId() idles first, so the new
        // section's argument is read after the transaction commits.
        cell(body, title).performClick();
        assertEquals(sectionId, sectionId(root));
        // The drawer closes as it is drawn, so frames are drawn before it is checked.
        drawFrames(root);
        assertFalse(((SwipeRootBrowsingActivity) root).isMenuOpen());
        // the section's link is highlighted in the menu's selected colour
        openMenu(root);
        // body was looked up before the tap and is reused here, so this reads the same menu view;
        // the cell's background has to be a ColorDrawable or the cast throws.
        assertEquals(0xFF37474F, ((ColorDrawable) cell(body, title).getBackground()).getColor());
    }

    @Test
    public void theSwipeMenuListsItsZonesAndShowsTheTappedSectionInPlace() throws Exception {
        // Swipe mode shows the podcasts section first, before any menu tap.
        RootActivity root = launch("BROWSING_MODE_SWIPE", SwipeRootBrowsingActivity.class);
        assertEquals("podcasts", sectionId(root));
        // The first text in depth-first order is the menu header's title, which is what the next
        // assertion checks.
        List<String> menu = texts(root.findViewById(R.id.root_menu_body), new ArrayList<>());
        assertEquals("Obvizo", menu.get(0));
        assertTrue(menu.containsAll(List.of("Home", "News", "Members", "More", "Call us", "Bag")));
        // the footer floats: pinned under the body; the logout shows only to a logged-in user
        assertEquals(List.of("Log in", "\u00a9 Obvizo"), texts(root.findViewById(R.id.root_menu_footer), new ArrayList<>()));
        tapMenuLink(root, "News", "articles");
    }

    @Test
    public void theLittleSwipeAndSlateMenusShowTheTappedSectionInPlace() throws Exception {
        // Each launch() writes its own mode and builds a new splash, so one test can open two
        // roots in turn.
        tapMenuLink(launch("BROWSING_MODE_LITTLE_SWIPE", LittleSwipeRootBrowsingActivity.class), "Members", "users");
        RootActivity slate = launch("BROWSING_MODE_SLATE", SlateRootBrowsingActivity.class);
        tapMenuLink(slate, "Events", "events");
    }

    @Test
    public void theTabBarShowsFourTabsAndOtherWhosePageListsTheRest() throws Exception {
        // The bar's texts come in layout order: four section tabs, then Other.
        RootActivity root = launch("BROWSING_MODE_TABBAR", TabBarRootBrowsingActivity.class);
        ViewGroup bar = root.findViewById(R.id.root_tabbar);
        assertEquals(List.of("Podcasts", "News", "Videos", "Events", "Other"), texts(bar, new ArrayList<>()));
        // A tab click swaps the section in root_content in place.
        cell(bar, "News").performClick();
        assertEquals("articles", sectionId(root));

        // Other opens TabbarRootOtherMenuFragment in the same container, so section() returns it.
        cell(bar, "Other").performClick();
        Fragment other = section(root);
        assertTrue(other instanceof TabbarRootOtherMenuFragment);
        ViewGroup page = other.getView().findViewById(R.id.layout_root_other_menu_container);
        // The page's list is filled only after idling, so texts are read after this.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(page, new ArrayList<>()).containsAll(List.of("Places", "Members", "Bag")));
        // cell() tests only direct children, so it searches two levels below the page, where the
        // link cells sit.
        cell((ViewGroup) ((ViewGroup) page.getChildAt(0)).getChildAt(0), "Members").performClick();
        assertEquals("users", sectionId(root));
    }

    @Test
    public void theOldGridShowsPagesOfIconsAndOpensLinksOverIt() throws Exception {
        // Old grid mode puts no fragment in root_content; its links start new activities instead.
        RootActivity root = launch("BROWSING_MODE_OLDGRID", OldGridRootBrowsingActivity.class);
        assertNull(root.getSupportFragmentManager().findFragmentById(R.id.root_content));
        ViewPager grid = root.findViewById(R.id.root_grid);
        // seven links in pages of four
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(List.of("Obvizo"), texts(root.findViewById(R.id.root_menu_header), new ArrayList<>()));
        assertEquals(List.of("Log in", "Call us", "Website", "\u00a9 Obvizo"), texts(root.findViewById(R.id.root_menu_footer), new ArrayList<>()));

        // The pager's first attached child is the first page of icons.
        ViewGroup page = (ViewGroup) grid.getChildAt(0);
        cell(page, "News").performClick();
        // A grid tap starts HomeRootActivity with the section's id as an extra instead of swapping
        // a fragment.
        Intent section = shadowOf(root).getNextStartedActivity();
        assertEquals(HomeRootActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("articles", section.getStringExtra("sectionId"));
        // The Website cell sits two levels below the footer's second child; tapping it starts
        // ChromeCustomTabActivity.
        cell((ViewGroup) ((ViewGroup) ((ViewGroup) root.findViewById(R.id.root_menu_footer)).getChildAt(1)).getChildAt(0), "Website").performClick();
        assertEquals(ChromeCustomTabActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScratchRootShowsTheFirstSectionWithoutMenu() throws Exception {
        // Scratch mode opens the first section, like swipe mode, but leaves the navbar's left side
        // empty, so there is no menu button.
        RootActivity root = launch("BROWSING_MODE_SCRATCH", ScratchRootBrowsingActivity.class);
        assertEquals("podcasts", sectionId(root));
        assertEquals(0, ((ViewGroup) section(root).getView().findViewById(R.id.navbar_left_buttons)).getChildCount());
    }

    @Test
    public void theLogoutShowsToALoggedInUserAndTheBagHasNoCounter() throws Exception {
        RootActivity root = launch("BROWSING_MODE_SWIPE", SwipeRootBrowsingActivity.class);
        // Reads the whole menu, header, body and footer, so a logout link anywhere would fail
        // this.
        List<String> menu = texts(root.findViewById(R.id.root_menu), new ArrayList<>());
        assertFalse(menu.contains("Log out"));
        // no commerce module ships: the bag link shows no counter
        View bag = cell(root.findViewById(R.id.root_menu_body), "Bag");
        // The counter view is GONE, not merely empty.
        assertEquals(View.GONE, ((BulletCounterView) bag.findViewById(R.id.view_bullet_counter)).getVisibility());

        // A second backend serves the login; the finally block stops it even when the login
        // throws.
        BackendServer backend = RobolectricHost.startBackend();
        try {
            RobolectricHost.logIn(root);
        } finally {
            RobolectricHost.stopBackend(backend);
        }
        // Idling lets the footer catch up with the new login state.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup footer = root.findViewById(R.id.root_menu_footer);
        assertEquals(List.of("Ann Lee", "Log out", "\u00a9 Obvizo"), texts(footer, new ArrayList<>()));
        cell(footer, "Log out").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The logout click ends the user manager's login, and the footer goes back to the
        // logged-out texts.
        assertFalse(GBApiUserManager.instance().isLoggedIn());
        assertEquals(List.of("Log in", "\u00a9 Obvizo"), texts(footer, new ArrayList<>()));
    }
}
