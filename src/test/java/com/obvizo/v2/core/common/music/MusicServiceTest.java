/*
 * Plays podcast and live sounds through the music service's media session and checks the list's
 * play button, the queue, the notification and the live-title broadcasts. Setup starts the stub
 * backend, creates an activity, binds the service and builds a MediaControllerCompat on its
 * session token. Teardown stops playback and drains the main looper before the backend stops.
 * Every test reads state through that controller, where playing means STATE_PLAYING together with
 * the media id of the current metadata. Waits are used throughout because playback and feeds
 * advance asynchronously.
 */
package com.obvizo.v2.core.common.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.common.music.utils.IceCastMetadata;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    /**
     * Titles the live stream may report; any one of them is accepted.
     */
    private static final List<String> LIVE_SONGS = List.of("Morning Tide", "City Lights", "Spring Fair");

    private BackendServer mBackend;
    private MusicService mService;
    /**
     * Controller on the bound service's session, used both to send transport commands and to read
     * state.
     */
    private MediaControllerCompat mController;

    @Before
    public void setUp() throws Exception {
        mBackend = RobolectricHost.startBackend();
        Robolectric.buildActivity(Activity.class).setup();
        mService = RobolectricHost.bindMusicService();
        mController = new MediaControllerCompat(RuntimeEnvironment.getApplication(), mService.getSessionToken());
    }

    @After
    public void tearDown() {
        // Stop is sent and the looper drained first, so the service handles it while the stub
        // server is still running.
        mController.getTransportControls().stop();
        shadowOf(Looper.getMainLooper()).idle();
        RobolectricHost.stopBackend(mBackend);
    }

    /**
     * Returns the current media id only in STATE_PLAYING; it returns null when there is no state
     * or the state is paused, stopped or anything else.
     */
    private String playing() {
        PlaybackStateCompat state = mController.getPlaybackState();
        return state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING ? mController.getMetadata().getDescription().getMediaId() : null;
    }

    private void awaitPlaying(String mediaId) throws InterruptedException {
        RobolectricHost.await(() -> mediaId.equals(playing()));
    }

    /**
     * Plays the sound of the podcasts section, as its list's play button does.
     */
    private void playPodcast(String mediaId) throws InterruptedException {
        // The section is opened and its first cell awaited so its feed has loaded before play
        // starts; the BUNDLE_SECTION_ID extra names the section whose feed is played from.
        RobolectricHost.awaitView(RobolectricHost.openSection("podcasts"), R.id.sound_cell_title);
        Bundle extras = new Bundle();
        extras.putString("BUNDLE_SECTION_ID", "podcasts");
        mController.getTransportControls().playFromMediaId(mediaId, extras);
        awaitPlaying(mediaId);
    }

    @Test
    public void aSoundsListsButtonShowsOnceConnectedAndPlays() throws Exception {
        // here the feed comes before the screen's connection to the service: the buttons show once it connects
        Fragment screen = RobolectricHost.openSection("podcasts");
        // The play button stays hidden until the screen is connected to the service, so its
        // visibility is awaited before clicking.
        ImageView button = RobolectricHost.awaitView(screen, R.id.sound_cell_play);
        RobolectricHost.await(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        awaitPlaying("sound400");
        // Playing puts the service in the foreground with a notification.
        assertNotNull(shadowOf(mService).getLastForegroundNotification());
        // The button is looked up again in the view; it must end up showing the pause drawable.
        RobolectricHost.await(() -> shadowOf(((ImageView) screen.getView().findViewById(R.id.sound_cell_play)).getDrawable())
                .getCreatedFromResId() == R.drawable.sound_pause);
    }

    @Test
    public void theQueueIsTheSectionsFeedAndASoundsEndPlaysTheNext() throws Exception {
        // The podcasts queue holds sound400 and then sound401, so next and previous move between
        // those two.
        playPodcast("sound400");

        mController.getTransportControls().skipToNext();
        awaitPlaying("sound401");
        mController.getTransportControls().skipToPrevious();
        awaitPlaying("sound400");

        // Advancing the clock by SOUND_DURATION plus 1000 ms goes past the end of sound400, so the
        // queue moves on to sound401.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RobolectricHost.SOUND_DURATION + 1000));
        awaitPlaying("sound401");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNotificationDrivesThePlayer() throws Exception {
        playPodcast("sound401");

        // The actions are checked in order, so pause is at index 1.
        Notification notification = shadowOf(mService).getLastForegroundNotification();
        List<String> actions = new ArrayList<>();
        for (Notification.Action action : notification.actions) {
            actions.add(action.title.toString());
        }
        assertEquals(List.of("Previous", "Pause", "Next"), actions);
        // the podcast has no picture: the app's icon shows instead
        assertNotNull(notification.getLargeIcon());
        // Sending the pause action's PendingIntent reaches the service the way a tap on the
        // notification would, and pauses playback.
        notification.actions[1].actionIntent.send();
        RobolectricHost.await(() -> mController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);
    }

    @Test
    public void aLiveIsPlayedAndItsTitlesAreBroadcast() throws Exception {
        // Collects every METADATA_ACTION broadcast sent through the local broadcast manager.
        List<Intent> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(mService).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(MusicService.METADATA_ACTION));

        // The radio media id is played without any section extras.
        mController.getTransportControls().playFromMediaId("radio", null);
        awaitPlaying("radio");
        RobolectricHost.await(() -> !broadcasts.isEmpty());
        Intent titles = broadcasts.get(0);
        assertEquals("radio", titles.getStringExtra("sectionId"));
        // size gives how many titles the broadcast carries, each one stored as a parcelable under
        // its index as key; here only key "0".
        assertEquals(1, titles.getIntExtra("size", 0));
        IceCastMetadata song = titles.getParcelableExtra("0");
        // If the title is not one of the known songs, the failure message shows it.
        assertTrue(song.getTitle(), LIVE_SONGS.contains(song.getTitle()));
        // the live's notification stops it
        Notification notification = shadowOf(mService).getLastForegroundNotification();
        // The live notification has a single action, with no previous or next.
        assertEquals(1, notification.actions.length);
        notification.actions[0].actionIntent.send();
        RobolectricHost.await(() -> mController.getPlaybackState().getState() == PlaybackStateCompat.STATE_STOPPED);
    }
}
