/*
 * Drives the launcher from a plain start, a deep link and an unknown section id. It then builds
 * the activity that each started intent names and looks at which fragment fills its content. A
 * stub backend is started before every test and stopped after it, and the feed texts checked here
 * come from that backend. Each launch waits until the launcher finishes, which happens after its
 * version check, and binds the music service before any section is built. A deep link puts its
 * section's activity above the root browsing activity.
 */
package com.obvizo.v2.core.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.roots.activities.GhostRootBrowsingActivity;
import com.obvizo.v2.core.sounds.list.fragments.SoundListPagerFragment;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenActivityTest {

    /**
     * Stub backend for one test; setup and teardown pair it so no server outlives its test.
     */
    private BackendServer mBackend;

    @Before
    public void startBackend() throws Exception {
        mBackend = RobolectricHost.startBackend();
    }

    @After
    public void stopBackend() {
        RobolectricHost.stopBackend(mBackend);
    }

    /**
     * Runs the launcher; the screens it opened are its started activities, the last one first.
     */
    private static SplashscreenActivity launch(Intent intent) throws InterruptedException {
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class, intent).setup().get();
        // once the version is checked
        RobolectricHost.await(splash::isFinishing);
        // The music service is bound here, before any section is built from the started intents.
        RobolectricHost.bindMusicService();
        return splash;
    }

    /**
     * Builds the activity from the launcher's intent and returns the fragment in its root_content
     * container, or null if none is there.
     */
    private static Fragment showSection(Class<? extends RootActivity> activityClass, Intent intent) {
        RootActivity root = Robolectric.buildActivity(activityClass, intent).setup().get();
        return root.getSupportFragmentManager().findFragmentById(R.id.root_content);
    }

    /**
     * Fails with a cast or null error if the id is missing or is not a text view.
     */
    private static String text(Fragment section, int id) {
        return ((TextView) section.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensTheRootScreenWithTheFirstSectionsList() throws Exception {
        // A plain start is expected to leave the root browsing activity as its last started
        // intent.
        Intent root = shadowOf(launch(new Intent(Intent.ACTION_MAIN))).getNextStartedActivity();
        assertEquals(GhostRootBrowsingActivity.class.getName(), root.getComponent().getClassName());

        Fragment section = showSection(GhostRootBrowsingActivity.class, root);
        assertTrue(section instanceof SoundListPagerFragment);
        assertEquals("Podcasts", text(section, R.id.navbar_title));
        // The cell title only exists once the feed has loaded, so it is waited for; the navbar
        // title is read at once.
        assertEquals("Morning talk", RobolectricHost.<TextView>awaitView(section, R.id.sound_cell_title).getText().toString());
    }

    @Test
    public void deepLinkOpensTheSectionItNamesOverTheRoot() throws Exception {
        SplashscreenActivity splash = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("obvizo://#!section=soundcloud")));
        // Intents come back newest first: the section's activity was started last, over the root,
        // so it is read before the root.
        Intent section = shadowOf(splash).getNextStartedActivity();
        Intent root = shadowOf(splash).getNextStartedActivity();

        assertEquals(GhostRootBrowsingActivity.class.getName(), root.getComponent().getClassName());
        assertEquals(HomeRootActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("SoundCloud", text(showSection(HomeRootActivity.class, section), R.id.navbar_title));
    }

    @Test
    public void unknownSectionShowsTheNotFoundScreen() throws Exception {
        // The sectionId extra names no known section; the root screen still opens and shows the
        // not-found fragment instead of a list.
        Intent root = shadowOf(launch(new Intent(Intent.ACTION_MAIN).putExtra("sectionId", "nowhere"))).getNextStartedActivity();

        Fragment section = showSection(GhostRootBrowsingActivity.class, root);
        assertTrue(section instanceof NotFoundFragment);
        assertEquals("Come back later", text(section, R.id.gone_fishing_text));
    }
}
