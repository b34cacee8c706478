/*
 * Background job that fetches the geofence list as JSON and converts it to GBGeofence objects. It
 * stores them in GBGeofenceManager, then either starts monitoring or clears registered fences.
 */
package com.obvizo.v2.core.geofence;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.geopush.PushAPIUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class GeofenceLoaderService extends JobIntentService {

	private static final String TAG = GeofenceLoaderService.class.getName();

	public static void enqueueWork(Context context, Intent work) {
		// Job id 2 must stay the same for every enqueue of this service.
		enqueueWork(context, GeofenceLoaderService.class, 2, work);
	}

	@Override
	protected void onHandleWork(Intent intent) {
		GBLog.d(TAG, "handling onHandleWork");
		
		JSONArray jsonGeofences = PushAPIUtils.getGeofencesList();
		
		// A null response leaves the cached list and the registered fences as they are.
		if (jsonGeofences != null) {
		    try {
		        GBGeofenceManager geofenceManager = GBGeofenceManager.getInstance();
		        
		        List<GBGeofence> geofences = convetJsonArrayToList(jsonGeofences);
		        
		        // Read before the list is replaced, to learn whether fences may be registered and
		        // need clearing when the new list is empty. If both lists are empty, nothing is
		        // called.
		        boolean hasGeofenceForClearing = geofenceManager.hasGeofences();
    
                geofenceManager.setAndSaveGeofences(geofences);
                
                if (geofenceManager.hasGeofences()) { //if we have new geofences to monitor
                    geofenceManager.startMonitoring();
                }
                else if (hasGeofenceForClearing) {    //if no more monitoring -> clear
                    geofenceManager.resetGeofences();
                }
            }
            catch (Exception exc) {
                GBLog.e(TAG, "error on refreshing geofences", exc);
            }
		}
	}

    private List<GBGeofence> convetJsonArrayToList(JSONArray jsonArray) throws Exception {
        List<GBGeofence> geofences = new ArrayList<>();
        
        for (int i = 0, size = jsonArray.length(); i < size; i++) {
            // A non-object entry throws here and aborts the refresh before anything is saved;
            // GBGeofence swallows errors inside an object itself.
            geofences.add(new GBGeofence(jsonArray.getJSONObject(i)));
        }
        
        return geofences;
    }
	
}
