package com.obvizo.v2.ads.core;

import android.app.Activity;

import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;

/**
 * Define basic ad handler for user based actions.
 */
public abstract class AbsAdUserActionHandler extends AbstractAdHandler {

    /**
     * This starts as true, so isPreloaded is false until onAdsPreloaded runs. showInterstitial
     * sets it back, which requires a fresh preload after each show.
     */
    private boolean shouldPreload = true;

    /**
     * Request the associated Ad item to be shown
     * @return true if is going to show the item, false if not
     */
    public boolean showInterstitial() {
        shouldPreload = true;
        return true;
    }

    public boolean isPreloaded(){
        return !this.shouldPreload;
    }

    protected void onAdsPreloaded(){
        shouldPreload = false;
    }

    @Override
    public void getSplash(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On this handler a splash request only starts a preload, on the UI thread.
                initPreLoad(true);
            }
        });
    }

    /**
     * Start preloading the ad content; implementations call onAdsPreloaded once it is loaded.
     * @param canPreload
     */
    public abstract void initPreLoad(boolean canPreload);

    /**
     * Check if current ad handler is able to preload
     * @return
     */
    public abstract boolean canPreload();

}
