/*
 * Finds the device's position, first from the newest last-known fix among the enabled providers
 * and, failing that, by listening briefly for one fresh fix. updateSinglePosition builds on
 * getLastLocation, so a cached fix is delivered without starting any updates. The live path
 * registers one listener on every enabled provider and posts a timeout task on a Handler created
 * for that call. Whichever of the two runs first cancels the other. One shared instance is created
 * lazily under the class lock.
 */
package com.obvizo.v2.core.data.geoloc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.obvizo.v2.GBApplication;

/**
 * The device's position, when the user lets the app know it.
 */
public class GBGeolocManager {

    private static GBGeolocManager sInstance;

    public static synchronized GBGeolocManager getInstance() {
        if (sInstance == null) {
            sInstance = new GBGeolocManager();
        }
        return sInstance;
    }

    /**
     * @return the latest position any location provider knows, or null
     */
    public Location getLastLocation() {
        Context context = GBApplication.getAppContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        // Only enabled providers are asked, and the newest fix by its time wins whatever its
        // accuracy. For example, a network fix stamped 1500 ms beats a GPS fix stamped 1000 ms.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    /**
     * Gives the latest known position, else the first fix within the time, else a failure (also without the
     * permission). The listener is called once, on the main thread.
     */
    public void updateSinglePosition(int timeoutMs, GBGeolocationUpdateListener listener) {
        Location last = getLastLocation();
        // A new Handler is created on each call, so removeCallbacksAndMessages(null) in the fix
        // listener clears only this call's timeout and not other callers' tasks.
        Handler handler = new Handler(Looper.getMainLooper());
        if (last != null) {
            handler.post(() -> listener.onGeolocSuccess(last));
            return;
        }
        Context context = GBApplication.getAppContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Live updates need fine permission. With only coarse permission granted and no cached
        // fix, the caller gets a failure, even though getLastLocation accepts coarse.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || manager.getProviders(true).isEmpty()) {
            handler.post(listener::onGeolocFailed);
            return;
        }
        LocationListener fix = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // removeUpdates drops this listener from every provider it was registered on, so
                // the first fix from any provider ends the whole request.
                manager.removeUpdates(this);
                handler.removeCallbacksAndMessages(null);
                listener.onGeolocSuccess(location);
            }
        };
        for (String provider : manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, 0, 0, fix, Looper.getMainLooper());
        }
        // The timeout counts from this call. When it fires, it stops listening on all providers
        // and reports a failure.
        handler.postDelayed(() -> {
            manager.removeUpdates(fix);
            listener.onGeolocFailed();
        }, timeoutMs);
    }

    public interface GBGeolocationUpdateListener {
        void onGeolocSuccess(Location location);

        void onGeolocFailed();
    }
}
