/*
 * Runs the radio live section against the stub backend with a bound music service. One test waits
 * for the current song's title, then taps play and stop, following the button's drawable and the
 * service's foreground notification. The other test rewrites the section's scheduling settings for
 * several frequencies and reads whether the off-air view is shown. setUp saves the original
 * schedule as JSON text and tearDown puts it back, because the settings are shared between tests.
 */
package com.obvizo.v2.core.live.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.common.music.MusicService;
import com.obvizo.v2.data.Settings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivePlusRadioClassicFragmentTest {

    private BackendServer mBackend;
    private MusicService mService;
    private String mScheduling;

    @Before
    public void setUp() throws Exception {
        mBackend = RobolectricHost.startBackend();
        Robolectric.buildActivity(Activity.class).setup();
        mService = RobolectricHost.bindMusicService();
        mScheduling = Settings.getGbsettingsSections("radio").get("scheduling").toString();
    }

    @After
    public void tearDown() throws Exception {
        ((ObjectNode) Settings.getGbsettingsSections("radio")).set("scheduling", new com.fasterxml.jackson.databind.ObjectMapper().readTree(mScheduling));
        RobolectricHost.stopBackend(mBackend);
    }

    @Test
    public void theLiveShowsItsSongAndPlaysAndStops() throws Exception {
        Fragment live = RobolectricHost.openSection("radio");
        // the cells are made again when the song is known
        RobolectricHost.await(() -> live.getView().findViewById(R.id.liveplus_cell_title) != null
                && ((TextView) live.getView().findViewById(R.id.liveplus_cell_title)).getText().length() > 0);
        String title = ((TextView) live.getView().findViewById(R.id.liveplus_cell_title)).getText().toString();
        // The title must be one of the songs the stub can return; the title itself serves as the
        // failure message.
        assertTrue(title, List.of("Morning Tide", "City Lights", "Spring Fair").contains(title));

        live.getView().findViewById(R.id.liveplus_cell_play).performClick();
        // Playing shows up as the stop drawable together with a foreground notification from the
        // service; a second tap returns the button to the play drawable.
        RobolectricHost.await(() -> playButton(live) == R.drawable.ic_stop_white_24dp && shadowOf(mService).getLastForegroundNotification() != null);
        live.getView().findViewById(R.id.liveplus_cell_play).performClick();
        RobolectricHost.await(() -> playButton(live) == R.drawable.ic_play_arrow_white_24dp);
    }

    /**
     * Reads which drawable resource the play button's image was created from, through
     * Robolectric's shadow of the drawable.
     */
    private static int playButton(Fragment live) {
        return shadowOf(((ImageView) live.getView().findViewById(R.id.liveplus_cell_play)).getDrawable()).getCreatedFromResId();
    }

    /**
     * @return the hour:minute of now plus the minutes, in UTC
     */
    private static String inMinutes(int minutes) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The minutes are turned into milliseconds as a long, so large offsets cannot overflow an
        // int; for example, -30 at 12:10 UTC gives 11:40.
        return format.format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    /**
     * Replaces the radio scheduling with a UTC window from start to end for the given frequency;
     * extra holds further JSON fields and must begin with a comma. It then opens the section and
     * returns true when the off-air view is not visible.
     */
    private static boolean liveIsOn(String frequency, String start, String end, String extra) throws Exception {
        ((ObjectNode) Settings.getGbsettingsSections("radio")).set("scheduling", new com.fasterxml.jackson.databind.ObjectMapper().readTree(
                "{\"enabled\":true,\"frequency\":\"" + frequency + "\",\"beginningHour\":\"" + start + "\",\"endHour\":\"" + end
                        + "\",\"timezone\":\"UTC\"" + extra + "}"));
        Fragment live = RobolectricHost.openSection("radio");
        // the schedule is checked on another thread, then on the main one
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return live.getView().findViewById(R.id.live_off).getVisibility() != View.VISIBLE;
    }

    @Test
    public void theScheduleSaysWhenTheLiveIsOn() throws Exception {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.getTime());
        int weekday = now.get(Calendar.DAY_OF_WEEK);
        // A daily window around now is on; one that starts an hour ahead is off.
        assertTrue(liveIsOn("DAILY", inMinutes(-30), inMinutes(30), ""));
        assertEquals(false, liveIsOn("DAILY", inMinutes(60), inMinutes(120), ""));
        assertTrue(liveIsOn("WEEKLY", inMinutes(-30), inMinutes(30), ",\"dayWeek\":[" + weekday + "]"));
        // weekday % 7 + 1 is tomorrow in Calendar's 1 to 7 numbering, so 7 (Saturday) wraps to 1
        // (Sunday); a weekly window on that day is off today.
        assertEquals(false, liveIsOn("WEEKLY", inMinutes(-30), inMinutes(30), ",\"dayWeek\":[" + (weekday % 7 + 1) + "]"));
        assertTrue(liveIsOn("MONTHLY", inMinutes(-30), inMinutes(30), ",\"dayMonth\":" + now.get(Calendar.DAY_OF_MONTH)));
        // SINGLE uses a date range instead of a weekday: the live is on while today falls inside
        // the range and off once the range has ended.
        assertTrue(liveIsOn("SINGLE", "00:00", "00:00", ",\"beginningDate\":\"2020-01-01\",\"endDate\":\"2099-01-01\""));
        assertEquals(false, liveIsOn("SINGLE", "00:00", "00:00", ",\"beginningDate\":\"2020-01-01\",\"endDate\":\"2020-02-01\""));
    }
}
