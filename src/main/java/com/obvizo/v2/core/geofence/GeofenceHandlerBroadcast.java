/*
 * Reads the GeofencingEvent delivered through the PendingIntent that GBGeofenceManager builds. For
 * each triggering fence, it picks a handling type from the request id prefix that
 * GBGeofenceManager assigned.
 */
package com.obvizo.v2.core.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.geopush.GeopushManager;
import com.obvizo.v2.core.loyalty.data.LoyaltyManager;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

/**
 * Receives geofence transitions and dispatches them either to the geopushes
 * or, for loyalty geotarget rewards, to the reward API.
 **/

public class GeofenceHandlerBroadcast extends BroadcastReceiver {

	private static final String TAG = GeofenceHandlerBroadcast.class.getName();
	/**
	 * Set at the start of each onReceive so that handleGeofence can pass it to the loyalty API.
	 */
	private Context mContext;

    private enum GeofenceTypeDetection {
        GEOPUSH,
        LOYALTY_GEOTARGET_REWARD
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		
		mContext = context;
		
		GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
		// An event with an error is logged and dropped.
		if (geofencingEvent.hasError()) {
			GBLog.e(TAG, "error on geofencing event");
			return;
		}
		
		List<Geofence> triggeredGeofences = geofencingEvent.getTriggeringGeofences();

		// A null or empty list of triggering fences ends handling.
		if(triggeredGeofences == null || triggeredGeofences.isEmpty())
			return;
		
		for (Geofence geofence : triggeredGeofences) {
			GBLog.i(TAG, "Geofencing event. ID == " + triggeredGeofences.get(0).getRequestId() + "      transition == " + geofencingEvent.getGeofenceTransition());
			
			// This prefix matches the one GBGeofenceManager gives the loyalty reward fence.
			if (geofence.getRequestId().startsWith("LOYALTYREWARD_")) {
				handleGeofence(geofence, geofencingEvent, GeofenceTypeDetection.LOYALTY_GEOTARGET_REWARD);
            }
			else {
                handleGeofence(geofence, geofencingEvent, GeofenceTypeDetection.GEOPUSH);
			}
		}
	}

    private void handleGeofence(Geofence geofence, GeofencingEvent geofencingEvent, GeofenceTypeDetection type) {
        switch (type) {
	        case GEOPUSH:
		        // The request id is the geopush id set in startMonitoring.
		        GeopushManager.getInstance().notifyGeofenceTrigerredForGeopushId(geofence.getRequestId());
		        break;
	        case LOYALTY_GEOTARGET_REWARD:
		        // The reward call needs a position, so an event without a triggering location is
		        // skipped.
		        Location currentLocation = geofencingEvent.getTriggeringLocation();
		        GBLog.d(TAG, "on GeoTarget Triggered: Location is null: " + currentLocation);
		
		        if (currentLocation != null) {
			        LoyaltyManager.instance().doUserRewardGeoTargetAPI(mContext, geofencingEvent.getTriggeringLocation());
		        }
		        
		        break;
		        
	        default:
	        	break;
        }
    }
}
