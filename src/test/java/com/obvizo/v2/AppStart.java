/*
 * Drives the app from its launcher to the last screen it opens. started() drains the intents each
 * activity started; the loop builds each in-app one in turn, pausing the one before; idle() lets
 * the main looper and the backend's threads catch up between steps. The screen finally reached,
 * tracked in screen, is the one the login, location, notification, text, map and screenshot steps
 * act on. The backend is stopped in the finally block whatever fails.
 */
package com.obvizo.v2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.stubs.device.PlayServicesDevice;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not one of the tests): starts the app's launcher under Robolectric with the backend
 * stand-in, optionally with a section id or a link (-Dstart.link=...), follows the screens each screen opens, prints
 * the texts shown on the screen it reaches and saves a screenshot in target/start.png. With -Dstart.login=email:password,
 * a login screen reached is filled in and sent; when it closes, the screen under it shows again. The location permission
 * is granted; with -Dstart.location=lat,lng the device reports that position once the screens are open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // startBackend sets the system property the network manager reads, so it has to run before
        // the splash screen makes any request.
        BackendServer backend = RobolectricHost.startBackend();
        try {
            String link = System.getProperty("start.link", "");
            Intent launch = new Intent(Intent.ACTION_MAIN);
            // A value containing ':' is used as a URI as is; any other value is taken as a section
            // id, so "articles" becomes the custom scheme followed by "#!section=articles".
            if (!link.isEmpty()) {
                launch = new Intent(Intent.ACTION_VIEW, Uri.parse(link.contains(":") ? link : CommonConstants.DEEP_LINKING_CUSTOM_SCHEME + "#!section=" + link));
            }
            // the user lets the app know the device's position
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            // setup() takes the splash through create, start and resume, so whatever it starts at
            // once is already recorded.
            Activity splash = Robolectric.buildActivity(SplashscreenActivity.class, launch).setup().get();
            // Placed after the splash is built, as bindMusicService requires.
            RobolectricHost.bindMusicService();
            idle();
            // A queue, so screens are opened in the order they were found, each screen's own
            // starts going behind those already waiting.
            Deque<Intent> toOpen = new ArrayDeque<>(started(splash));
            List<ActivityController<? extends Activity>> screens = new ArrayList<>();
            Activity screen = splash;
            while (!toOpen.isEmpty()) {
                Intent next = toOpen.poll();
                // An intent without a component, or one aimed at another package, is only printed;
                // nothing is built for it.
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(splash.getPackageName())) {
                    System.out.println("Opens outside the app: " + next.getAction() + " " + next.getDataString());
                    continue;
                }
                // The previous screen is paused before the next is set up, as the system does when
                // a new activity comes on top.
                if (!screens.isEmpty()) {
                    screens.get(screens.size() - 1).pause();
                }
                screens.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
                screen = screens.get(screens.size() - 1).get();
                System.out.println("Opened " + screen.getClass().getSimpleName() + " " + next.getExtras());
                // Intents started by the new screen join the queue, so chains of screens are
                // followed to their end.
                toOpen.addAll(started(screen));
            }
            idle();
            String login = System.getProperty("start.login", "");
            // Only done when the reached screen has the login email field; split(":", 2) keeps any
            // later colons in the password, so "a:x:y" gives "a" and "x:y", and no colon gives an
            // empty password.
            if (!login.isEmpty() && screen.findViewById(R.id.user_login_email) != null) {
                ((TextView) screen.findViewById(R.id.user_login_email)).setText(login.split(":", 2)[0]);
                ((TextView) screen.findViewById(R.id.user_login_password)).setText(login.contains(":") ? login.split(":", 2)[1] : "");
                screen.findViewById(R.id.user_login_button).performClick();
                idle();
                // A finishing login screen is taken as a successful login: it is dropped and the
                // one under it resumed. With a single screen, screen stays on the finished login.
                if (screen.isFinishing() && screens.size() > 1) {
                    System.out.println("Logged in; back to the screen under the login");
                    screens.remove(screens.size() - 1);
                    screen = screens.get(screens.size() - 1).resume().get();
                    idle();
                }
            }
            // Runs the JobIntentService work queued so far before the geofences are counted.
            RobolectricHost.runEnqueuedWork();
            System.out.println("Geofences: " + PlayServicesDevice.getGeofences().size());
            String position = System.getProperty("start.location", "");
            if (!position.isEmpty()) {
                // start.location is "lat,lng": "48.85,2.35" gives latitude 48.85 and longitude
                // 2.35; the fix is stamped with the current time.
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(position.split(",")[0]));
                location.setLongitude(Double.parseDouble(position.split(",")[1]));
                location.setTime(System.currentTimeMillis());
                shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
                idle();
                // Only one screen started by the location is opened here; its own starts are not
                // followed.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                    System.out.println("Opened " + screen.getClass().getSimpleName());
                    idle();
                }
            }
            // Each notification is printed as its title followed by its action titles in brackets.
            for (Notification notification : shadowOf((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                StringBuilder actions = new StringBuilder();
                for (Notification.Action action : notification.actions) {
                    actions.append(" [").append(action.title).append(']');
                }
                System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + actions);
            }
            // The decor view holds everything in the screen's window, so texts and screenshot
            // cover the whole screen.
            View root = screen.getWindow().getDecorView();
            System.out.println("Texts shown:");
            printTexts(root);
            // Maps are only looked for in FragmentActivity screens; the idle afterwards lets the
            // getMapAsync callbacks run and print.
            if (screen instanceof FragmentActivity) {
                printMaps(((FragmentActivity) screen).getSupportFragmentManager());
                idle();
            }
            // Math.max(1, ...) keeps the bitmap at least 1x1 when the window has no size, since
            // createBitmap rejects a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            // Also clears the backend property, so later code does not point at a stopped server.
            RobolectricHost.stopBackend(backend);
        }
    }

    /**
     * Drains every intent the activity started; inserting each at the front reverses the order
     * getNextStartedActivity hands them out in.
     */
    private static List<Intent> started(Activity activity) {
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        return started;
    }

    /**
     * 100 rounds of idling plus 20 ms sleep, about 2 s, so answers that the backend posts from
     * other threads reach the main looper and run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Prints what the maps shown hold (the Google Maps stand-in draws nothing).
     */
    private static void printMaps(FragmentManager fragments) {
        // Recurses into each fragment's child manager, so maps nested inside other fragments are
        // found too.
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof SupportMapFragment && fragment.isVisible()) {
                ((SupportMapFragment) fragment).getMapAsync(map -> {
                    System.out.println("Map: " + map.getPolylines().size() + " lines, " + map.getPolygons().size() + " polygons, markers:");
                    for (Marker marker : map.getMarkers()) {
                        System.out.println("  " + marker.getTitle() + " at " + marker.getPosition().latitude + "," + marker.getPosition().longitude);
                    }
                });
            }
            printMaps(fragment.getChildFragmentManager());
        }
    }

    private static void printTexts(View view) {
        // A view not shown ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped so only visible words are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
