/*
 * Checks how NavbarUtils.generateNavbar chooses a navbar template from the section id and the
 * back-button flag. It also checks how the title follows the shown subsection. Every navbar is
 * built in a plain activity with the same fixed width and a fresh FrameLayout parent, so only the
 * section id and the back-button flag vary.
 */
package com.obvizo.v2.core.common.navbar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.navbar.templates.NavbarClassic;
import com.obvizo.v2.core.common.navbar.templates.NavbarCollapsed;
import com.obvizo.v2.core.common.navbar.templates.NavbarMedium;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavbarUtilsTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own activity.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    private CommonNavbar navbar(String sectionId, boolean withBackButton) {
        return NavbarUtils.generateNavbar(mActivity, sectionId, 320, withBackButton, false, new FrameLayout(mActivity));
    }

    @Test
    public void theTemplateGivesTheNavbarAndABackButtonKeepsItSmall() {
        int small = mActivity.getResources().getDimensionPixelSize(R.dimen.navbar_template_small_height);
        int medium = mActivity.getResources().getDimensionPixelSize(R.dimen.navbar_template_medium_height);

        // podcasts gives the classic template. events without a back button gives the medium
        // template at the medium height. events with a back button switches to the collapsed
        // template at the small height.
        CommonNavbar classic = navbar("podcasts", true);
        assertTrue(classic instanceof NavbarClassic);
        CommonNavbar events = navbar("events", false);
        assertTrue(events instanceof NavbarMedium);
        assertEquals(medium, events.getNavBarHeight());
        CommonNavbar collapsed = navbar("events", true);
        assertTrue(collapsed instanceof NavbarCollapsed);
        assertEquals(small, collapsed.getNavBarHeight());
    }

    @Test
    public void theTitleNamesTheSubsectionOnlyWhenPagerDotsShowNoNames() {
        CommonNavbar articles = navbar("articles", false);
        TextView title = articles.findViewById(R.id.navbar_title);
        // The title starts as "News". Refreshing with index 1 gives "Sport", and refreshing with
        // the podcasts id gives that section's name.
        assertEquals("News", title.getText().toString());

        articles.refreshNavbarTitle("articles", 1);
        assertEquals("Sport", title.getText().toString());
        articles.refreshNavbarTitle("podcasts", 0);
        assertEquals("Podcasts", title.getText().toString());
    }
}
