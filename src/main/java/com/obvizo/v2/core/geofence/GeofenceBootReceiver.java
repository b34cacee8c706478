/*
 * Reinitialises geofencing when its broadcast arrives, but only if the geoloc module is active,
 * geofencing is not disabled in settings and location permission is granted.
 */
package com.obvizo.v2.core.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.geoloc.GBGeolocModuleManager;

public class GeofenceBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (GBGeolocModuleManager.getInstance().isModuleActivated() && 
				!Settings.getGbsettingsGeofenceDisabled() &&
				GBGeolocModuleManager.getInstance().getBridgeImplementation().isLocationPermissionGranted()) {
			GBGeofenceManager.getInstance().initGeofences();
		}
	}
}
