/*
 * Drives the profile section. Opened while logged out, it starts the login section, which runs as
 * its own HomeRootActivity: the form fails with a wrong password, succeeds with the right one, and
 * closes. The paused profile is then resumed and its fields are checked. A second test gives a
 * dropdown field raw values and reads what it shows. A backend is started before each test;
 * tearDown logs out and stops it.
 */
package com.obvizo.v2.core.users.v1.profile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.fragments.UserLoginClassicFragment;
import com.obvizo.v2.core.users.v1.profile.fields.GBPublicProfileFieldBasic;
import com.obvizo.v2.core.users.v1.profile.utils.GBProfileFieldBaseUIParemeters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private BackendServer mBackend;

    @Before
    public void startBackend() throws Exception {
        mBackend = RobolectricHost.startBackend();
    }

    @After
    public void tearDown() {
        GBApiUserManager.instance().logout();
        RobolectricHost.stopBackend(mBackend);
    }

    /**
     * Reads the text of the view with the given id inside the child at index of a view group.
     */
    private static String text(View view, int index, int id) {
        return ((TextView) ((ViewGroup) view).getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileAsksForALoginWithoutSkipThenShowsTheUsersFields() throws Exception {
        ActivityController<HomeRootActivity> profile = Robolectric.buildActivity(HomeRootActivity.class,
                new Intent().putExtra("sectionId", "profile")).setup();
        // The profile starts the login section instead of showing fields.
        Intent loginIntent = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals("gbLoginActivity", loginIntent.getStringExtra("sectionId"));
        // Paused while login runs, as it would be under another activity, and resumed once login
        // finishes.
        profile.pause();

        HomeRootActivity login = Robolectric.buildActivity(HomeRootActivity.class, loginIntent).setup().get();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.root_content) instanceof UserLoginClassicFragment);
        // The skip button is GONE, so this login cannot be skipped.
        assertEquals(View.GONE, login.findViewById(R.id.user_login_skip).getVisibility());
        ((TextView) login.findViewById(R.id.user_login_email)).setText("ann@obvizo.example");
        ((TextView) login.findViewById(R.id.user_login_password)).setText("wrong");
        login.findViewById(R.id.user_login_button).performClick();
        // The error appears asynchronously after the failed request.
        RobolectricHost.await(() -> login.findViewById(R.id.user_login_error).getVisibility() == View.VISIBLE);
        assertEquals("Wrong e-mail or password", ((TextView) login.findViewById(R.id.user_login_error)).getText().toString());

        ((TextView) login.findViewById(R.id.user_login_password)).setText("harbour");
        login.findViewById(R.id.user_login_button).performClick();
        // A successful login finishes the login activity.
        RobolectricHost.await(login::isFinishing);

        profile.resume();
        View fields = profile.get().findViewById(R.id.profile_fields);
        // The fields fill asynchronously after resume, so the wait is for at least one child.
        RobolectricHost.await(() -> ((ViewGroup) fields).getChildCount() > 0);
        assertEquals("Ann Lee", ((TextView) profile.get().findViewById(R.id.profile_name)).getText().toString());
        // the hidden field is left out; the date is in the settings' format, the dropdown shows its choice
        assertEquals(4, ((ViewGroup) fields).getChildCount());
        // Each row shows the field's label in profile_field_endtitle and its value in
        // profile_field_infos_title.
        assertEquals("City", text(fields, 0, R.id.profile_field_endtitle));
        assertEquals("Harbour", text(fields, 0, R.id.profile_field_infos_title));
        assertEquals("12/04/1990", text(fields, 2, R.id.profile_field_infos_title));
        assertEquals("Regular", text(fields, 3, R.id.profile_field_infos_title));
    }

    @Test
    public void aDropdownFieldShowsNothingButAValidChoice() {
        // A standalone field built with the application context, then set up for the "profile"
        // section.
        GBPublicProfileFieldBasic level = new GBPublicProfileFieldBasic(RuntimeEnvironment.getApplication());
        level.initField("profile", 3, new GBProfileFieldBaseUIParemeters("profile"));
        TextView value = level.findViewById(R.id.profile_field_infos_title);
        // An empty string, null, "-1", "3" and a non-number all leave the value blank.
        for (String data : new String[] {"", null, "-1", "3", "two"}) {
            level.initFieldWithData(data);
            assertEquals("", value.getText().toString());
        }
        // "2" is a valid choice, so its label is shown.
        level.initFieldWithData("2");
        assertEquals("Expert", value.getText().toString());
    }
}
