/*
 * Ad requests, each tied to an activity; widget content also needs a banner id.
 */
package com.obvizo.v2.modules.ads.interfaces;

import android.app.Activity;

public interface IAdsHandler {
    void getBanner(Activity activity);
    void getWidgetAdContent(Activity activity, String bannerId);
    void getSplash(Activity activity);
}
