package com.obvizo.v2.core.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.roots.activities.GhostRootBrowsingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenActivityTest {

    private static Intent launch(Intent intent) {
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class, intent).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static Fragment showSection(Class<? extends RootActivity> activityClass, Intent intent) {
        RootActivity root = Robolectric.buildActivity(activityClass, intent).setup().get();
        return root.getSupportFragmentManager().findFragmentById(R.id.root_content);
    }

    private static String navbarTitle(Fragment section) {
        return ((TextView) section.getView().findViewById(R.id.navbar_title)).getText().toString();
    }

    @Test
    public void launcherOpensTheRootScreenOfTheBrowsingModeWithTheFirstSection() {
        Intent root = launch(new Intent(Intent.ACTION_MAIN));

        assertEquals(GhostRootBrowsingActivity.class.getName(), root.getComponent().getClassName());
        assertEquals("Home", navbarTitle(showSection(GhostRootBrowsingActivity.class, root)));
    }

    @Test
    public void deepLinkOpensTheSectionItNamesOverTheRoot() {
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("obvizo://#!section=videos"))).setup().get();
        Intent section = shadowOf(splash).getNextStartedActivity();
        Intent root = shadowOf(splash).getNextStartedActivity();

        assertEquals(GhostRootBrowsingActivity.class.getName(), root.getComponent().getClassName());
        assertEquals(HomeRootActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("Videos", navbarTitle(showSection(HomeRootActivity.class, section)));
    }

    @Test
    public void unknownSectionShowsTheNotFoundScreen() {
        Intent root = launch(new Intent(Intent.ACTION_MAIN).putExtra("sectionId", "nowhere"));

        Fragment section = showSection(GhostRootBrowsingActivity.class, root);
        assertTrue(section instanceof NotFoundFragment);
        assertEquals("Come back later", ((TextView) section.getView().findViewById(R.id.gone_fishing_text)).getText().toString());
    }
}
