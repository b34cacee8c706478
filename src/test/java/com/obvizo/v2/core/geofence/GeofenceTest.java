/*
 * Runs the geofencing against the stub backend and the PlayServicesDevice stub, which records the
 * geofences registered with it. A test registers the areas by starting the splash screen or
 * sending the boot broadcast, followed by runEnqueuedWork. It then moves the simulated GPS
 * position with goTo and sets the foreground state with foregroundScreens. The cases are a geopush
 * screen shown once in the foreground, a dwell notification in the background, and a loyalty
 * reward area, with all areas removed once the backend list is empty.
 */
package com.obvizo.v2.core.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.location.Geofence;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.stubs.device.PlayServicesDevice;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.core.data.models.loyalty.GBGiftDetail;
import com.obvizo.v2.core.data.models.loyalty.GBUserClubCard;
import com.obvizo.v2.core.geopush.Geopush;
import com.obvizo.v2.core.loyalty.data.LoyaltyManager;
import com.obvizo.v2.core.notifications.activities.NotifViewActivity;
import com.obvizo.v2.core.users.data.GBApiUserManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {

    private BackendServer mBackend;
    private Application mApplication;

    @Before
    public void startBackend() throws Exception {
        mBackend = RobolectricHost.startBackend();
        mApplication = RuntimeEnvironment.getApplication();
        shadowOf(mApplication).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Without this reset, geofences from an earlier test would still be registered.
        GBGeofenceManager.getInstance().resetGeofences();
    }

    @After
    public void stopBackend() {
        // Logging out undoes the loyalty test's log-in, and idling lets any work posted to the
        // main looper run before the backend stops.
        GBApiUserManager.instance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        RobolectricHost.stopBackend(mBackend);
    }

    /**
     * Keyed by request id, which is a geopush id such as 501 or, for a reward area, LOYALTYREWARD_
     * followed by an id.
     */
    private static Map<String, Geofence> geofences() {
        Map<String, Geofence> geofences = new HashMap<>();
        for (Geofence geofence : PlayServicesDevice.getGeofences()) {
            geofences.put(geofence.getRequestId(), geofence);
        }
        return geofences;
    }

    private void goTo(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // The fix is stamped with the current time and delivered through the LocationManager
        // shadow, and idling runs the listeners it reaches on the main thread.
        shadowOf((LocationManager) mApplication.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Intent> geopushScreens() {
        List<Intent> screens = new ArrayList<>();
        // Drains every recorded start and keeps only geopush screens, so a second call sees only
        // starts made after the first.
        for (Intent next; (next = shadowOf(mApplication).getNextStartedActivity()) != null; ) {
            if (NotifViewActivity.class.getName().equals(next.getComponent().getClassName())) {
                screens.add(next);
            }
        }
        return screens;
    }

    /**
     * Puts the app in the background, or in the foreground with one screen.
     */
    private static void foregroundScreens(int count) throws Exception {
        // The counter is private and static, so it is set by reflection with no instance.
        Field counter = GBApplication.class.getDeclaredField("sForegroundCounter");
        counter.setAccessible(true);
        counter.setInt(null, count);
    }

    @Test
    public void theStartRegistersTheGeopushesAreasAndAPositionInsideShowsTheOnlyGeopushThatMayShowOnce() throws Exception {
        // Launching the splash screen as the app start, waiting for it to finish and then running
        // the work it enqueued is what registers the areas here.
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        RobolectricHost.await(splash::isFinishing);
        RobolectricHost.runEnqueuedWork();
        Map<String, Geofence> geofences = geofences();
        // one per geopush of each area
        assertTrue(geofences.keySet().containsAll(List.of("501", "502", "503", "504")));
        // send_on 1 enters, 3 stays, after send_after minutes
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER, geofences.get("501").getTransitionTypes());
        assertEquals(Geofence.GEOFENCE_TRANSITION_DWELL, geofences.get("502").getTransitionTypes());
        // 60000 ms is 502's send_after of one minute.
        assertEquals(60000, geofences.get("502").getLoiteringDelay());
        // the polygon's circle: its centroid (the closing edge too), out to its farthest corner
        assertEquals(48.8412, geofences.get("502").getLatitude(), 1e-6);
        assertEquals(2.3003, geofences.get("502").getLongitude(), 1e-6);
        float[] corner = new float[1];
        Location.distanceBetween(48.8412, 2.3003, 48.8405, 2.2995, corner);
        // The radius is compared with the distance from the centroid to that corner, to within one
        // metre.
        assertEquals(corner[0], geofences.get("502").getRadius(), 1);

        foregroundScreens(1);
        // Entering with one screen in the foreground shows the geopush as a screen rather than as
        // a notification.
        goTo(48.8566, 2.3522);
        // 503 is out of its period, 504 out of its time slots
        List<Intent> shown = geopushScreens();
        assertEquals(1, shown.size());
        assertEquals("Welcome to the City museum", ((Geopush) shown.get(0).getParcelableExtra("geopush")).getMessage());
        // a device refuses to start a screen whose extras say they hold file descriptors
        assertFalse(shown.get(0).hasFileDescriptors());
        // Showing the geopush is reported to the backend as a ping.
        RobolectricHost.await(() -> mBackend.getGeopushPings().contains("501 sent"));
        Activity screen = Robolectric.buildActivity(NotifViewActivity.class, shown.get(0)).setup().get();
        // The open button follows the geopush's link, here to the places section.
        screen.findViewById(com.obvizo.projectcool.R.id.notif_view_open).performClick();
        RobolectricHost.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("places", shadowOf(screen).getNextStartedActivity().getStringExtra("sectionIndex"));

        // no send delay: once only
        goTo(48.80, 2.30);
        goTo(48.8566, 2.3522);
        assertTrue(geopushScreens().isEmpty());
    }

    @Test
    public void inTheBackgroundStayingPastTheDelayPostsANotificationThatOpensItsSection() throws Exception {
        // The boot receiver registers the areas again without the splash screen. With no screen in
        // the foreground, a geopush becomes a notification.
        new GeofenceBootReceiver().onReceive(mApplication, new Intent(Intent.ACTION_BOOT_COMPLETED));
        RobolectricHost.runEnqueuedWork();
        foregroundScreens(0);
        NotificationManager notifications = (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);
        goTo(48.8413, 2.3004);
        // This position lies next to 502's centroid. After 30 s nothing is posted; another 31 s
        // makes 61 s, past the 60000 ms loitering delay, and the notification appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Climb the old lighthouse", notification.extras.getString(Notification.EXTRA_TEXT));

        // Its content intent restarts the app at the splash screen with a deep link that names the
        // section and the item.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashscreenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Uri.parse("obvizo://#!section=places&item=801"), open.getData());
    }

    @Test
    public void theGeoTargetedRewardAreaGivesItsGiftAndAnEmptiedListRemovesTheAreas() throws Exception {
        // The reward area comes with the logged-in user's club card, so the test logs in and waits
        // for the card before registering.
        RobolectricHost.logIn(Robolectric.buildActivity(Activity.class).setup().get());
        List<GBUserClubCard> cards = new ArrayList<>();
        LoyaltyManager.instance().getUserClubCard(new LoyaltyManager.LoyaltyListener<GBUserClubCard>() {
            @Override
            public void onLoyaltySuccess(GBUserClubCard card) {
                cards.add(card);
            }

            @Override
            public void onLoyaltyFailed(String message) {
            }
        });
        RobolectricHost.await(() -> !cards.isEmpty());
        new GeofenceBootReceiver().onReceive(mApplication, new Intent(Intent.ACTION_BOOT_COMPLETED));
        RobolectricHost.runEnqueuedWork();
        assertTrue(geofences().containsKey("LOYALTYREWARD_3"));

        goTo(48.8413, 2.3004);
        List<List<GBGiftDetail>> gifts = new ArrayList<>();
        // Gifts can arrive only after the position has been handled, so each check fetches them
        // again until the latest answer holds three.
        RobolectricHost.await(() -> {
            LoyaltyManager.instance().getUserGifts(new LoyaltyManager.LoyaltyListener<List<GBGiftDetail>>() {
                @Override
                public void onLoyaltySuccess(List<GBGiftDetail> result) {
                    gifts.add(result);
                }

                @Override
                public void onLoyaltyFailed(String message) {
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            return !gifts.isEmpty() && gifts.get(gifts.size() - 1).size() == 3;
        });

        // With the backend now listing no areas, registering again leaves no geofence registered.
        mBackend.removeGeofences();
        new GeofenceBootReceiver().onReceive(mApplication, new Intent(Intent.ACTION_BOOT_COMPLETED));
        RobolectricHost.runEnqueuedWork();
        assertTrue(geofences().isEmpty());
        assertNull(geofences().get("501"));
    }
}
