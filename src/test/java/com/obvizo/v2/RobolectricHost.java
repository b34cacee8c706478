package com.obvizo.v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.obvizo.v2.core.common.music.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the Android system does for the app and Robolectric does not by itself: binding the screens to the app's
 * music service (a bind otherwise connects them to no service). Call it once the first activity is made: a binding
 * registered before is not found by the activities.
 */
public class RobolectricHost {

    public static void bindMusicService() {
        Application application = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("android.media.browse.MediaBrowserService").setClass(application, MusicService.class);
        MusicService service = Robolectric.buildService(MusicService.class, bind).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, MusicService.class),
                service.onBind(bind));
    }
}
