/*
 * Covers the jobs the launcher runs at start: the version check against the stub backend, the
 * dynamic shortcuts, launch attribution and network state. The version case is chosen by the
 * webzineId written into the shared settings before each start. Teardown writes back 1001, the
 * up-to-date id, so later tests start without a dialog. Since the check answers asynchronously,
 * each start waits until the launcher either finishes or shows a dialog. Attribution is read from
 * the UTMParamsManager singleton and from the headers the backend last received.
 */
package com.obvizo.v2.core.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.content.DialogInterface;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.data.stats.UTMParamsManager;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private BackendServer mBackend;

    @Before
    public void startBackend() throws Exception {
        mBackend = RobolectricHost.startBackend();
    }

    /**
     * The settings object is shared by all tests in the process, so it is restored before the
     * server stops.
     */
    @After
    public void stopBackend() {
        ((ObjectNode) Settings.getGbsettings()).put("webzineId", "1001");
        RobolectricHost.stopBackend(mBackend);
    }

    private static SplashscreenActivity start(Intent intent) {
        return Robolectric.buildActivity(SplashscreenActivity.class, intent).setup().get();
    }

    /**
     * @return the launcher, once it went on or shows the update dialog
     */
    private static SplashscreenActivity startWithVersions(String webzineId) throws InterruptedException {
        ((ObjectNode) Settings.getGbsettings()).put("webzineId", webzineId);
        // Clears the latest dialog so the wait below cannot end on a dialog left by an earlier
        // start.
        ShadowDialog.reset();
        SplashscreenActivity splash = start(new Intent(Intent.ACTION_MAIN));
        // The wait ends on whichever comes first; a required update keeps the launcher open on its
        // dialog, so waiting on isFinishing alone would not end in that case.
        RobolectricHost.await(() -> splash.isFinishing() || ShadowDialog.getLatestDialog() != null);
        return splash;
    }

    @Test
    public void aRequiredUpdateStopsTheStartASuggestedOneCanBeSkippedAndNoAnswerGoesOn() throws Exception {
        // With id 1002 the backend asks for a required update: the negative button is not shown,
        // and nothing is started until the positive one is pressed.
        SplashscreenActivity required = startWithVersions("1002");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        assertNull(shadowOf(required).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog dispatches button clicks through a handler, so the main looper is idled
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the store page for the app's own package.
        assertEquals(Uri.parse("market://details?id=com.obvizo.projectcool"), shadowOf(required).getNextStartedActivity().getData());

        // Id 1003 gives a suggested update; its negative button dismisses the dialog and lets the
        // launcher go on and finish.
        SplashscreenActivity suggested = startWithVersions("1003");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(suggested.isFinishing());

        // 1001 is up to date, so no dialog appears and the launcher finishes by itself.
        assertTrue(startWithVersions("1001").isFinishing());
        // no versions for this app: up to date
        assertTrue(startWithVersions("4040").isFinishing());
    }

    @Test
    public void theStartSetsAShortcutPerSectionThatAsksForOneAndEachOpensItsSection() throws Exception {
        // Shortcuts are published during the start, so they are read only after the launcher
        // finishes.
        SplashscreenActivity splash = start(new Intent(Intent.ACTION_MAIN));
        RobolectricHost.await(splash::isFinishing);
        List<String> sections = new ArrayList<>();
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        for (ShortcutInfo shortcut : shortcuts.getDynamicShortcuts()) {
            sections.add(shortcut.getIntent().getStringExtra("sectionId"));
        }
        // Order is checked too: articles before events, one shortcut for each section that asks
        // for one.
        assertEquals(List.of("articles", "events"), sections);

        // Index 1 is the events shortcut; its intent, with the sectionId extra, is fed into a new
        // launcher, which must pass that extra on to the screen it starts.
        SplashscreenActivity fromShortcut = start(shortcuts.getDynamicShortcuts().get(1).getIntent());
        RobolectricHost.await(fromShortcut::isFinishing);
        assertEquals("events", shadowOf(fromShortcut).getNextStartedActivity().getStringExtra("sectionId"));
    }

    @Test
    public void theLaunchAttributionGoesWithTheBackendRequestsAndScreenHitsAreCounted() throws Exception {
        // The utm_ parameters of the view link are kept for the session and sent with later
        // backend requests as Utm- headers.
        SplashscreenActivity splash = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.obvizo.example/?utm_source=x&utm_medium=y")));
        RobolectricHost.await(splash::isFinishing);
        RobolectricHost.openSection("articles");
        // ShadowLog keeps the log lines, so the screen-start line written under the StatsManager
        // tag can be searched for.
        assertTrue(ShadowLog.getLogsForTag("StatsManager").stream().anyMatch(log -> log.msg.equals("screen start HomeRootActivity")));
        // The backend stub records the app headers of the last request it received.
        GBNetworkManager.instance().get("https://app.obvizo.example/feeds/videos", null);
        assertEquals("x", mBackend.getLastAppHeader("Utm-Source"));
        assertEquals("y", mBackend.getLastAppHeader("Utm-Medium"));

        // A new plain start opens a new session, so the earlier link's source is replaced by the
        // direct one.
        start(new Intent(Intent.ACTION_MAIN));
        GBNetworkManager.instance().get("https://app.obvizo.example/feeds/videos", null);
        assertEquals("(direct)", mBackend.getLastAppHeader("Utm-Source"));
    }

    @Test
    public void theLaunchIsAttributedToAPushAClickIdOrNothing() {
        UTMParamsManager utm = UTMParamsManager.getInstance();
        // Built but never set up, the activity only serves as the second argument to startSession.
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).get();
        // A notif_id extra marks a push launch, and the id becomes the campaign.
        utm.startSession(new Intent().putExtra("notif_id", "42"), splash);
        assertEquals("push", utm.getUtmParams().get("Utm-Medium"));
        assertEquals("42", utm.getUtmParams().get("Utm-Campaign"));

        // A gclid in the link gives google and cpc as source and medium, while other utm_
        // parameters such as the term are still read.
        utm.startSession(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.obvizo.example/?gclid=abc&utm_term=fair")), splash);
        assertEquals("google", utm.getUtmParams().get("Utm-Source"));
        assertEquals("cpc", utm.getUtmParams().get("Utm-Medium"));
        assertEquals("abc", utm.getUtmParams().get("Utm-Gclid"));
        assertEquals("fair", utm.getUtmParams().get("Utm-Term"));

        // A null intent is accepted and counts as a direct launch.
        utm.startSession(null, splash);
        assertEquals("(direct)", utm.getUtmParams().get("Utm-Source"));
    }

    @Test
    public void losingTheNetworkPostsFalse() throws Exception {
        Context application = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connectivity broadcast should make the network manager post
        // false to its live data; the test ends once it holds false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RobolectricHost.await(() -> Boolean.FALSE.equals(GBNetworkManager.instance().mHasNetworkConnectionLiveData.getValue()));
    }
}
