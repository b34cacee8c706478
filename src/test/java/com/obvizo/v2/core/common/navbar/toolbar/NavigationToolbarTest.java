/*
 * Checks the right-hand toolbar buttons of HomeRootActivity, opened for a section id passed as the
 * "sectionId" extra. The first button links to the root's first section. The second opens a bottom
 * sheet with further rows and a Cancel row. Views are found by walking the view tree, and each
 * lookup is limited to the navbar_right_buttons container. The user manager is a shared instance,
 * so every test logs out afterwards to keep login state from leaking into the next test.
 */
package com.obvizo.v2.core.common.navbar.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.roots.activities.GhostRootBrowsingActivity;
import com.obvizo.v2.core.users.data.GBApiUserManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NavigationToolbarTest {

    @After
    public void logout() {
        // Runs even when a test fails, so a login made by a test never carries into the next one.
        GBApiUserManager.instance().logout();
    }

    /**
     * Walks the tree depth-first and checks a parent before its children, so matches come out in
     * layout order; the index-based asserts in the tests rely on that order. Matches are appended
     * to the given list, which is also returned.
     */
    private static <V extends View> List<V> find(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static List<GBToolbarActionView> buttons(Activity section) {
        // Searches only under navbar_right_buttons, so buttons elsewhere in the activity are not
        // counted.
        return find(section.findViewById(R.id.navbar_right_buttons), GBToolbarActionView.class, new ArrayList<>());
    }

    private static HomeRootActivity open(String sectionId) {
        // setup() drives the new activity through creation to a resumed, visible state before it
        // is returned.
        return Robolectric.buildActivity(HomeRootActivity.class, new Intent().putExtra("sectionId", sectionId)).setup().get();
    }

    @Test
    public void theNavbarShowsItsFirstElementAndASheetWithTheRestAndCancel() {
        HomeRootActivity articles = open("articles");
        List<GBToolbarActionView> buttons = buttons(articles);
        // The articles section shows exactly two buttons: the link at index 0 and the sheet opener
        // at index 1.
        assertEquals(2, buttons.size());

        // the link to the root's first section opens the root
        buttons.get(0).performClick();
        // Opened from articles, the link starts GhostRootBrowsingActivity.
        assertEquals(GhostRootBrowsingActivity.class.getName(), shadowOf(articles).getNextStartedActivity().getComponent().getClassName());

        buttons.get(1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        List<GBBottomSheetCell> rows = find(sheet.getWindow().getDecorView(), GBBottomSheetCell.class, new ArrayList<>());
        // Four rows: "Log in" and "Bag" first, "Cancel" always last.
        assertEquals(4, rows.size());
        assertEquals("Log in", ((TextView) rows.get(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Bag", ((TextView) rows.get(1).findViewById(R.id.title)).getText().toString());
        assertEquals("Cancel", ((TextView) rows.get(3).findViewById(R.id.title)).getText().toString());
        // Tapping Cancel dismisses the sheet it belongs to.
        rows.get(3).performClick();
        assertFalse(sheet.isShowing());

        // on the first section itself, its link is dimmed and does nothing
        RobolectricHost.bindMusicService();
        HomeRootActivity podcasts = open("podcasts");
        GBToolbarActionView home = buttons(podcasts).get(0);
        // On podcasts, which the test treats as the first section, the link is drawn at half
        // opacity and a click starts nothing.
        assertEquals(0.5f, home.getAlpha(), 0);
        home.performClick();
        assertNull(shadowOf(podcasts).getNextStartedActivity());
    }

    @Test
    public void theLogoutShowsOnlyWhenLoggedInAndTheProfileShowsTheUser() throws Exception {
        HomeRootActivity articles = open("articles");
        buttons(articles).get(1).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // With no user logged in, the logout row exists but is GONE.
        assertEquals(View.GONE, find(sheet, GBBottomSheetLogoutCell.class, new ArrayList<>()).get(0).getVisibility());

        // The backend is needed only for the login, and it is stopped in finally so a failed login
        // still stops it.
        BackendServer backend = RobolectricHost.startBackend();
        try {
            RobolectricHost.logIn(articles);
        } finally {
            RobolectricHost.stopBackend(backend);
        }
        // A fresh articles activity is opened after login, and the main looper is idled so posted
        // work runs before the new sheet is read.
        buttons(open("articles")).get(1).performClick();
        ShadowLooper.idleMainLooper();
        sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        GBBottomSheetLogoutCell logoutCell = find(sheet, GBBottomSheetLogoutCell.class, new ArrayList<>()).get(0);
        assertEquals(View.VISIBLE, logoutCell.getVisibility());
        // The profile row's title is the logged-in user's name, as returned by the stub backend.
        assertEquals("Ann Lee", ((TextView) find(sheet, GBBottomSheetProfileCell.class, new ArrayList<>()).get(0).findViewById(R.id.title)).getText().toString());

        // Logging out from the sheet hides that same logout row in place, without reopening the
        // sheet.
        logoutCell.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(GBApiUserManager.instance().isLoggedIn());
        assertEquals(View.GONE, logoutCell.getVisibility());
    }
}
