/*
 * Checks that a view link to the site is passed to the launcher, while a backend path is refused.
 * Each case builds the activity from an ACTION_VIEW intent for one URL and reads what it started.
 * The launcher must get the same URI and the activity must finish. A path under apiv3 starts
 * nothing and shows the cannot-open-link toast.
 */
package com.obvizo.v2.core.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.obvizo.v2.core.data.languages.Languages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExternalOpeningActivityTest {

    /**
     * Runs create, start and resume through setup(), so any redirect has already happened when the
     * activity is returned; each call makes a new activity.
     */
    private static ExternalOpeningActivity open(String url) {
        return Robolectric.buildActivity(ExternalOpeningActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
    }

    @Test
    public void aLinkToTheSiteGoesToTheLauncherButNotABackendOne() {
        ExternalOpeningActivity page = open("https://app.obvizo.example/news/1");
        Intent launcher = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashscreenActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals(Uri.parse("https://app.obvizo.example/news/1"), launcher.getData());
        assertTrue(page.isFinishing());
        // a page whose path only begins like a backend one
        ExternalOpeningActivity videos = open("https://app.obvizo.example/videos/12");
        assertEquals(SplashscreenActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());

        ExternalOpeningActivity backend = open("https://app.obvizo.example/apiv3/feeds");
        // Null means this activity started nothing, so the link went no further.
        assertNull(shadowOf(backend).getNextStartedActivity());
        // The toast is compared with the text Languages.getCantOpenLink() returns rather than with
        // a literal.
        assertEquals(Languages.getCantOpenLink(), ShadowToast.getTextOfLatestToast());
    }
}
