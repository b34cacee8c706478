package com.obvizo.v2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.Fragment;

import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.ads.core.AdInterstitialActivity;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.music.MusicService;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.users.data.GBApiUserManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the Android system and the network do for the app under Robolectric: binding the screens to the app's music
 * service (a bind otherwise connects them to no service), the backend stand-in, and waiting for a screen's content.
 */
public class RobolectricHost {

    /**
     * In milliseconds: 30000 is 30 s.
     */
    public static final int SOUND_DURATION = 30000;

    /**
     * Call it once the first activity is made: a binding registered before is not found by the activities.
     */
    public static MusicService bindMusicService() {
        // the decoder's stand-in: every sound lasts 30 s and is ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_DURATION, 0));
        Application application = RuntimeEnvironment.getApplication();
        // The same intent goes to the service's creation and to onBind, so the binder given out
        // answers this action.
        Intent bind = new Intent("android.media.browse.MediaBrowserService").setClass(application, MusicService.class);
        // The service is only created, not started.
        MusicService service = Robolectric.buildService(MusicService.class, bind).create().get();
        // Every bindService to this component from now on gets this binder.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, MusicService.class),
                service.onBind(bind));
        return service;
    }

    /**
     * @return the backend stand-in serving stubs/backend/data, which the app now reaches
     */
    public static BackendServer startBackend() throws IOException {
        BackendServer backend = new BackendServer(Paths.get("stubs/backend/data"));
        // Port 0 takes a free port. The address returned goes into the property the network
        // manager reads.
        System.setProperty(GBNetworkManager.BACKEND_PROPERTY, backend.start(0));
        return backend;
    }

    public static void stopBackend(BackendServer backend) {
        backend.stop();
        // The property is cleared so later code does not reach a stopped server.
        System.clearProperty(GBNetworkManager.BACKEND_PROPERTY);
    }

    /**
     * Logs the stand-in's account in, through the user API of the running backend stand-in.
     */
    public static void logIn(Activity activity) throws InterruptedException {
        // An array lets the anonymous listener set the flag.
        boolean[] done = new boolean[1];
        GBApiUserManager.instance().doInternLogin(activity, "ann@obvizo.example", "harbour", new GBApiUserManager.GBApiUserListener() {
            @Override
            public void onRequestSuccess() {
                done[0] = true;
            }

            @Override
            public void onRequestFailed(String error) {
            }
        });
        await(() -> done[0]);
    }

    /**
     * @return the screen of the section, opened as a link opens it
     */
    public static Fragment openSection(String sectionId) {
        // The section comes as the "sectionId" extra. setup() takes the screen through resume.
        HomeRootActivity activity = Robolectric.buildActivity(HomeRootActivity.class, new Intent().putExtra("sectionId", sectionId)).setup().get();
        return activity.getSupportFragmentManager().findFragmentById(R.id.root_content);
    }

    /**
     * Runs the JobIntentService work the app enqueued (Robolectric's job scheduler only keeps the jobs). JobIntentService
     * keeps the job scheduler of the first application that enqueued, so the jobs are looked for there.
     */
    public static void runEnqueuedWork() throws Exception {
        // The private static map of enqueuers is read by reflection and copied before iterating
        // it.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        for (Object enqueuer : new ArrayList<>(((Map<?, ?>) enqueuers.get(null)).values())) {
            Field schedulerField = enqueuer.getClass().getDeclaredField("mJobScheduler");
            schedulerField.setAccessible(true);
            JobScheduler scheduler = (JobScheduler) schedulerField.get(enqueuer);
            for (JobInfo job : scheduler.getAllPendingJobs()) {
                // The job is cancelled before it runs, so a later call does not run it again.
                scheduler.cancel(job.getId());
                // Each job gets a newly created service, which is given an empty intent rather
                // than the enqueued one.
                Service instance = Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(Service.class)).create().get();
                // onHandleWork is declared on JobIntentService, and invoking it dispatches to the
                // subclass.
                Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                work.setAccessible(true);
                work.invoke(instance, new Intent());
            }
        }
    }

    /**
     * Runs the main thread until the condition holds (the backend answers on other threads), at most 3 s.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 300 rounds of 10 ms, about 3 s. The condition is checked before each round, so a
        // condition already true costs nothing.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The test fails when the time runs out with the condition still false.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * @return the next screen the app started, past the ad interstitials that a list tap may open over it
     */
    public static Intent nextStartedActivity() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(AdInterstitialActivity.class.getName()));
        return intent;
    }

    /**
     * @return the screen's first view with the id, once its content has come
     */
    public static <V extends View> V awaitView(Fragment screen, int id) throws InterruptedException {
        await(() -> screen.getView().findViewById(id) != null);
        return screen.getView().findViewById(id);
    }
}
