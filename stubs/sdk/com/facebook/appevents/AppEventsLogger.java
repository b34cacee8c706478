/*
 * Stand-in for the Facebook SDK's AppEventsLogger (facebook-core is served, but its install tracking needs the app's
 * Facebook id and Facebook's servers, an ad attribution service that is not rebuilt here): activating the app's
 * events records nothing, as no analytics service answers here.
 */
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
