package com.obvizo.v2.modules.ads.interfaces;

import android.app.Activity;

/**
 * Base ad handler: IAdsHandler requests plus banner refresh and stop hooks.
 */
public abstract class AbstractAdHandler implements IAdsHandler {

    public abstract void refreshAdViewBanner(Activity activity);

    public abstract void stop();

}
