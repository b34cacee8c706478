/*
 * Stand-in for the device's Google Play services location, which a Robolectric device lacks (the real geofencing
 * client never connects there), as Robolectric shadows that robolectric.properties names: LocationServices'
 * geofencing client keeps the circles the app registers with their PendingIntent and follows the device's positions
 * (ShadowLocationManager.simulateLocation on the GPS provider): entering, leaving, and staying past the loitering delay
 * fire the PendingIntent with the extras Play services sends, which the real GeofencingEvent.fromIntent reads. A
 * GoogleApiClient built by the app connects at once. getGeofences shows the circles kept.
 */
package com.obvizo.stubs.device;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

public class PlayServicesDevice {

    private static final List<Geofence> GEOFENCES = new ArrayList<>();
    private static final Set<String> INSIDE = new HashSet<>();
    private static PendingIntent sPendingIntent;
    private static final LocationListener LISTENER = PlayServicesDevice::onLocation;
    /** The location manager the geofences follow, that of the running application */
    private static LocationManager sLocationManager;

    public static synchronized List<Geofence> getGeofences() {
        return new ArrayList<>(GEOFENCES);
    }

    private static synchronized void onLocation(Location location) {
        for (Geofence geofence : new ArrayList<>(GEOFENCES)) {
            float[] distance = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), geofence.getLatitude(), geofence.getLongitude(), distance);
            boolean inside = distance[0] <= geofence.getRadius();
            if (inside && INSIDE.add(geofence.getRequestId())) {
                fire(geofence, Geofence.GEOFENCE_TRANSITION_ENTER, location);
                if ((geofence.getTransitionTypes() & Geofence.GEOFENCE_TRANSITION_DWELL) != 0) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (INSIDE.contains(geofence.getRequestId()) && GEOFENCES.contains(geofence)) {
                            fire(geofence, Geofence.GEOFENCE_TRANSITION_DWELL, location);
                        }
                    }, geofence.getLoiteringDelay());
                }
            } else if (!inside && INSIDE.remove(geofence.getRequestId())) {
                fire(geofence, Geofence.GEOFENCE_TRANSITION_EXIT, location);
            }
        }
    }

    /**
     * Sends the transition, if the geofence asked for it, as Play services does.
     */
    private static void fire(Geofence geofence, int transition, Location location) {
        if ((geofence.getTransitionTypes() & transition) == 0 || sPendingIntent == null) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        ((Parcelable) geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> geofences = new ArrayList<>();
        geofences.add(parcel.marshall());
        parcel.recycle();
        Intent event = new Intent()
                .putExtra("gms_error_code", -1)
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", location);
        try {
            sPendingIntent.send(RuntimeEnvironment.getApplication(), 0, event);
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The geofencing client of the device */
    private static class StandInGeofencingClient implements GeofencingClient {

        /**
         * Each call adds its geofences without replacing one of the same request id and without
         * ever letting them expire, and the last PendingIntent serves them all; Play services
         * replaces a geofence whose request id is already registered and drops a geofence once its
         * expiration has passed.
         */
        @Override
        public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
            synchronized (PlayServicesDevice.class) {
                GEOFENCES.addAll(request.getGeofences());
                sPendingIntent = pendingIntent;
            }
            LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            if (sLocationManager != manager) {
                sLocationManager = manager;
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, LISTENER, Looper.getMainLooper());
            }
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // Only an initial trigger of exactly ENTER checks the last known position here, so a
            // request left at the builder's default of ENTER and DWELL gets no initial event,
            // unlike Play services.
            if (last != null && request.getInitialTrigger() == GeofencingRequest.INITIAL_TRIGGER_ENTER) {
                onLocation(last);
            }
            return Tasks.forResult(null);
        }

        /**
         * Every geofence is removed whatever the PendingIntent, whereas Play services removes only
         * those registered with that PendingIntent.
         */
        @Override
        public Task<Void> removeGeofences(PendingIntent pendingIntent) {
            synchronized (PlayServicesDevice.class) {
                GEOFENCES.clear();
                INSIDE.clear();
            }
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeGeofences(List<String> requestIds) {
            synchronized (PlayServicesDevice.class) {
                GEOFENCES.removeIf(geofence -> requestIds.contains(geofence.getRequestId()));
            }
            return Tasks.forResult(null);
        }

        /**
         * This returns null, where Play services' clients return an API key.
         */
        @Override
        public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
            return null;
        }
    }

    @Implements(LocationServices.class)
    public static class ShadowLocationServices {

        @Implementation
        protected static GeofencingClient getGeofencingClient(Context context) {
            return new StandInGeofencingClient();
        }
    }

    @Implements(GoogleApiClient.Builder.class)
    public static class ShadowGoogleApiClientBuilder {

        @RealObject
        private GoogleApiClient.Builder mRealBuilder;
        private final List<GoogleApiClient.ConnectionCallbacks> mCallbacks = new ArrayList<>();

        @Implementation
        protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callbacks) {
            mCallbacks.add(callbacks);
            return mRealBuilder;
        }

        @Implementation
        protected GoogleApiClient build() {
            return new ConnectingApiClient(mCallbacks);
        }
    }

    /** A client that connects at once */
    private static class ConnectingApiClient extends GoogleApiClient {

        private final List<ConnectionCallbacks> mCallbacks;
        private boolean mConnected;

        ConnectingApiClient(List<ConnectionCallbacks> callbacks) {
            mCallbacks = callbacks;
        }

        /**
         * The callbacks run at once inside connect, whereas a real GoogleApiClient returns at once
         * and calls onConnected later.
         */
        @Override
        public void connect() {
            mConnected = true;
            for (ConnectionCallbacks callbacks : mCallbacks) {
                callbacks.onConnected((Bundle) null);
            }
        }

        @Override
        public ConnectionResult blockingConnect() {
            connect();
            return new ConnectionResult(ConnectionResult.SUCCESS);
        }

        @Override
        public ConnectionResult blockingConnect(long time, TimeUnit unit) {
            return blockingConnect();
        }

        @Override
        public void disconnect() {
            mConnected = false;
        }

        @Override
        public void reconnect() {
            connect();
        }

        @Override
        public PendingResult<Status> clearDefaultAccountAndReconnect() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void stopAutoManage(androidx.fragment.app.FragmentActivity activity) {
        }

        @Override
        public ConnectionResult getConnectionResult(Api<?> api) {
            return new ConnectionResult(ConnectionResult.SUCCESS);
        }

        /**
         * Once connected, this is true for any API, even one the builder never added, unlike the
         * real client.
         */
        @Override
        public boolean hasConnectedApi(Api<?> api) {
            return mConnected;
        }

        @Override
        public boolean isConnected() {
            return mConnected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
            mCallbacks.add(callbacks);
        }

        @Override
        public boolean isConnectionCallbacksRegistered(ConnectionCallbacks callbacks) {
            return mCallbacks.contains(callbacks);
        }

        @Override
        public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
            mCallbacks.remove(callbacks);
        }

        /**
         * Failure listeners are dropped here, so none is ever called or reported as registered,
         * unlike the real client, which keeps them.
         */
        @Override
        public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        }

        @Override
        public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) {
            return false;
        }

        @Override
        public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }
    }
}
