/*
 * Checks several Utils helpers: reading and formatting backend dates, distance strings in
 * kilometres or miles chosen by a preference, row maths for a grid, grouping events by start day,
 * and the login gate. Parsing and formatting depend on the default locale and time zone, so these
 * are pinned to US and UTC before each test and restored after it.
 */
package com.obvizo.v2.core.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.data.GBAppUser;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.events.list.indicator.EventListCardIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Captured when the instance is built, before setUp changes them, so tearDown can restore the
     * real defaults.
     */
    private final Locale mLocale = Locale.getDefault();
    private final TimeZone mTimeZone = TimeZone.getDefault();

    @Before
    public void setUp() {
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        Locale.setDefault(mLocale);
        TimeZone.setDefault(mTimeZone);
    }

    @Test
    public void backendDatesAreReadAndWrittenInTheAppsFormats() {
        Date start = Utils.parseDate("2024-03-05T14:30:00+01:00", CommonConstants.FORMATERS);
        // Date.UTC counts years from 1900 and months from 0, so (124, 2) is March 2024; 14:30 at
        // +01:00 is 13:30 UTC.
        assertEquals(Date.UTC(124, 2, 5, 13, 30, 0), start.getTime());
        // A date alone parses as midnight UTC.
        assertEquals(Date.UTC(124, 2, 5, 0, 0, 0), Utils.parseDate("2024-03-05", CommonConstants.FORMATERS).getTime());
        // With no offset, the time is read in the default UTC zone, so it equals start.
        assertEquals(start, Utils.parseDate("2024-03-05 13:30:00", CommonConstants.FORMATERS));
        // Slash dates and the literal "null" match no format and give null.
        assertNull(Utils.parseDate("05/03/2024", CommonConstants.FORMATERS));
        assertNull(Utils.parseDate("null", CommonConstants.FORMATERS));

        Date end = Utils.parseDate("2024-03-05T18:00:00", CommonConstants.FORMATERS);
        // the shipped settings are in "us": hours as h:mm AM/PM
        assertEquals("Tuesday 5 March, 1:30 PM to 6:00 PM",
                Utils.replaceTokensWithFormattedDates("[DATE_START], [HOUR_START] to [HOUR_END]", start, end));
        // 11 and 13 take "th", while 21 takes "st" again.
        assertEquals("st nd rd th th th st", String.join(" ", Utils.getSuffixDateStringForUs(1), Utils.getSuffixDateStringForUs(2),
                Utils.getSuffixDateStringForUs(3), Utils.getSuffixDateStringForUs(4), Utils.getSuffixDateStringForUs(11),
                Utils.getSuffixDateStringForUs(13), Utils.getSuffixDateStringForUs(21)));
    }

    @Test
    public void distancesAreWrittenInKilometresOrMiles() {
        // commit() writes synchronously, so the next call already reads the new setting.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("use_miles", false).commit();
        // Under 1000 m the value is shown in metres. 12345 gives "12.3 km" with one decimal, and
        // 123456 gives "123 km" with none.
        assertEquals("850 m", Utils.getDistanceString(850));
        assertEquals("12.3 km", Utils.getDistanceString(12345));
        assertEquals("123 km", Utils.getDistanceString(123456));

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("use_miles", true).commit();
        // 12.345 km × 0.621371 ≈ 7.67, shown as "7.7 miles".
        assertEquals("7.7 miles", Utils.getDistanceString(12345));
        assertEquals(6.21371f, Utils.convertKmIntoMiles(10f), 0.0001f);
    }

    @Test
    public void listRowsOfAGrid() {
        // The results fit a zero-based index divided by the column count: 1/2 = 0 and 2/2 = 1. The
        // row totals round up: 5 items in 2 columns make 3 rows, and 4 make 2.
        assertEquals(0, Utils.calculateRawPositionOfItem(1, 2));
        assertEquals(1, Utils.calculateRawPositionOfItem(2, 2));
        assertEquals(3, Utils.calculateTotalNumberRaws(5, 2));
        assertEquals(2, Utils.calculateTotalNumberRaws(4, 2));
    }

    @Test
    public void eventsOfTheSameStartDayShareTheirGroup() throws Exception {
        List<GBEvent> events = new ArrayList<>();
        for (String[] event : new String[][]{{"1", "2024-04-10T10:00:00Z"}, {"2", "2024-04-10T18:00:00Z"}, {"3", "2024-04-20T09:00:00Z"}}) {
            events.add(new GBEvent(new JSONObject().put("id", event[0]).put("type", "event").put("date", event[1])));
        }
        // The keys are "event" followed by the event id, as the lookups below use.
        Map<String, EventListCardIndicator.GroupInfo> groups = Utils.createEventsGroupInfo("events", events);

        // Events 1 and 2 start on 10 April and share group 0, and only the first of them is
        // flagged. Event 3 on 20 April opens group 1.
        assertEquals(0, groups.get("event1").groupIndex);
        assertTrue(groups.get("event1").firstOfGroup);
        assertEquals(0, groups.get("event2").groupIndex);
        assertFalse(groups.get("event2").firstOfGroup);
        assertEquals(1, groups.get("event3").groupIndex);
        assertTrue(groups.get("event3").firstOfGroup);
    }

    @Test
    public void theLoginGateOpensTheLoginScreenOnlyWhenNoUserIsLoggedIn() throws Exception {
        Activity restricted = Robolectric.buildActivity(Activity.class).setup().get();
        // With no user, the gate starts HomeRootActivity with the "gbLoginActivity" section.
        Utils.startingLoggedinUsersActivity(restricted, "coupons");
        Intent login = shadowOf(restricted).getNextStartedActivity();
        assertEquals(HomeRootActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("gbLoginActivity", login.getStringExtra("sectionId"));

        // A user id alone is enough to count as logged in, so the gate then starts nothing. The
        // logout after it keeps the shared user from leaking into other tests.
        GBAppUser.instance().refreshFromJson(new JSONObject().put("user_id", "900"));
        Utils.startingLoggedinUsersActivity(restricted, "coupons");
        assertNull(shadowOf(restricted).getNextStartedActivity());
        GBApiUserManager.instance().logout();
    }
}
