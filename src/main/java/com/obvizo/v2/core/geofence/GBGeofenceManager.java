/*
 * Singleton that keeps the current list of geofence areas and registers them with Google Play
 * location services. initGeofences loads the cached list, then queues GeofenceLoaderService. That
 * service fetches fresh areas, saves them through setAndSaveGeofences, and calls either
 * startMonitoring or resetGeofences. startMonitoring turns each geopush attached to an area, plus
 * an optional loyalty reward, into a circular Play Services geofence, then connects a
 * GoogleApiClient; onConnected clears the fences registered under the shared PendingIntent and
 * adds the new set. startMonitoring fills geofencingClient and mMonitoredGeofences and onConnected
 * reads them, so startMonitoring must run first.
 */
package com.obvizo.v2.core.geofence;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.loyalty.GBReward;
import com.obvizo.v2.core.geopush.Geopush;
import com.obvizo.v2.core.geopush.GeopushManager;
import com.obvizo.v2.core.loyalty.data.LoyaltyManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants.ModuleType;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

public class GBGeofenceManager implements GoogleApiClient.ConnectionCallbacks {

	private static GBGeofenceManager sGeofenceManager;
    
	private static final String TAG = "GBGeofenceManager";

	private GoogleApiClient mApiClient;
	/**
	 * Starts empty so hasGeofences works before initGeofences runs.
	 */
	private List<GBGeofence> mGeofences = new ArrayList<>();
	/**
	 * Stays null until the first startMonitoring call, which builds it; onConnected consumes it.
	 */
	private List<Geofence> mMonitoredGeofences;
	/**
	 * Cached by getGeofencePendingIntent so that removal and registration use the same intent.
	 */
	private PendingIntent pendingIntent;
	private GeofencingClient geofencingClient;

	private GBGeofenceManager() {
	}
	
	public synchronized static GBGeofenceManager getInstance()
	{
		if(sGeofenceManager == null)
		{
			sGeofenceManager = new GBGeofenceManager();
		}
		
		return sGeofenceManager;
	}
	
	public void initGeofences() {
	    //put cached geofences in memory
        mGeofences = getGeofencesFromCache();
        // The cached list stays in use until the background refresh replaces it.
        refreshGeofencesAndStartMonitoring();
	}
	
	private List<GBGeofence> getGeofencesFromCache() {
	    // The cast is unchecked; a null result is replaced with an empty list, so this method
	    // never returns null.
	    List<GBGeofence> geofences = (List<GBGeofence>) DataManager.instance().getGeofences();
	    
	    if (geofences != null)
	        return geofences;
	    else
	        return new ArrayList<>();
	}
    
    private void refreshGeofencesAndStartMonitoring() {
        GBLog.d(TAG, "refreshGeofencesAndStartMonitoring");
		// The refresh runs in GeofenceLoaderService, which fetches the list through PushAPIUtils.
		GeofenceLoaderService.enqueueWork(GBApplication.getAppContext(), new Intent(GBApplication.getAppContext(), GeofenceLoaderService.class));
    }
    
    public boolean hasGeofences() {
        return !mGeofences.isEmpty();
    }
    
    /**
     * Replaces the in-memory list by reference and persists it. The loader then checks
     * hasGeofences to choose between monitoring and clearing.
     */
    public void setAndSaveGeofences(List<GBGeofence> geofences) {
        GBLog.d(TAG, "setAndSaveGeofences");
        mGeofences = geofences;
        saveGeofencesToCache();
    }
    
    /**
     * Empties the in-memory list and overwrites the cache with it. Fences already registered with
     * Play Services stay until resetGeofences runs.
     */
    public void removeGeofencesFromCache() {
        GBLog.d(TAG, "setAndSaveGeofences");
        mGeofences = new ArrayList<>();
        saveGeofencesToCache();
    }
    
    private void saveGeofencesToCache() {
        DataManager.instance().saveGeofences(mGeofences);
    }
    
    public void startMonitoring() {
        // A fresh list on each call, so fences from an earlier run are not carried over.
        mMonitoredGeofences = new ArrayList<>();
        
        for (int i = 0, size = mGeofences.size(); i < size; i++) {
            try {
                GBGeofence geofence = mGeofences.get(i);
                // An area with no geopushes produces no fence. One fence is built per geopush, so
                // an area shared by three geopushes yields three fences with the same region.
                List<Geopush> geopushes = GeopushManager.getInstance().getGeopushesByAreaId(String.valueOf(geofence.getId()));
                 
                for (Geopush geopush : geopushes) {
                    double lat;
                    double lng;
                    float radius;
                     
                    // Any type name other than "circulargeofencing" is treated as a polygon. It is
                    // approximated by a circle centred on its centroid whose radius reaches the
                    // farthest vertex.
                    if (geofence.getAreaTypeName().equals("circulargeofencing")) {
                        lat = geofence.getLat();
                        lng = geofence.getLng();
                        radius = geofence.getMeterRadius();
                    }
                    else {
                        List<GBGeofence.Coordinate> area = geofence.getArea();
                        GBGeofence.Coordinate centroid = getCentroidOfPolygon(area);
                        lat = centroid.getLat();
                        lng = centroid.getLng();
                        radius = getRadiusOfPolygon(area, centroid);
                    }
                     
                    // The request id is the geopush id, which GeofenceHandlerBroadcast passes back
                    // to GeopushManager when the fence triggers. The loitering delay from
                    // getSendAfter only affects dwell transitions.
                    mMonitoredGeofences.add(
                            new Geofence.Builder()
                                .setRequestId(String.valueOf(geopush.getId()))
                                .setCircularRegion(lat, lng, radius)
                                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                .setTransitionTypes(retrieveTransitionFromGeopush(geopush))
                                .setLoiteringDelay(geopush.getSendAfter())
                                .build());
                }
            }
            catch (Exception exc) {
                // A failure skips the rest of this area's geopushes; fences already added from it
                // and from other areas are kept.
                GBLog.e(TAG, "error on geofence creation", exc);
            }
        }

        //LOYALTY GEOTARGET
        if (Settings.isModulePresent(ModuleType.LOYALTY)) {
            GBReward rewardAppGeotarget = LoyaltyManager.instance().getAppGeoTargetReward();
            if (rewardAppGeotarget != null) {
                // The LOYALTYREWARD_ prefix lets GeofenceHandlerBroadcast tell this fence apart
                // from geopush fences, whose ids are bare geopush ids.
                String id = "LOYALTYREWARD_" + rewardAppGeotarget.getId();
                mMonitoredGeofences.add(
                        new Geofence.Builder()
                                .setRequestId(id)
                                .setCircularRegion(rewardAppGeotarget.getManualLat(), rewardAppGeotarget.getManualLng(), rewardAppGeotarget.getManualRadius())
                                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                                .setLoiteringDelay(0)
                                .build());
            }
        }
        
        // Must be set before onConnected runs, since that callback registers through it.
        geofencingClient = LocationServices.getGeofencingClient(GBApplication.getAppContext());
    
        mApiClient = new GoogleApiClient.Builder(GBApplication.getAppContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .build();
    
        // Registration continues asynchronously in onConnected.
        mApiClient.connect();
    }
    
    private int retrieveTransitionFromGeopush(Geopush geopush) {
        // 2 maps to exit and 3 to dwell; 0, 1 or any other value falls back to enter.
        int sendOn = geopush.getSendOn();
        
        switch (sendOn) {
            case 2:
                return Geofence.GEOFENCE_TRANSITION_EXIT;
            
            case 3:
                return Geofence.GEOFENCE_TRANSITION_DWELL;
        
            default:
                return Geofence.GEOFENCE_TRANSITION_ENTER;
        }
    }
    
    /**
     * Shoelace centroid of the vertices taken as a closed ring, using latitude and longitude as
     * plane coordinates. For the square (0,0),(0,2),(2,2),(2,0), the terms a are 0, -4, -4, 0,
     * signedArea is -4, and the cx and cy sums are both -24, giving centroid (1,1). The area's
     * sign cancels in the division, so vertex order does not matter.
     */
    private GBGeofence.Coordinate getCentroidOfPolygon(List<GBGeofence.Coordinate> area) {
        double cx = 0d;
        double cy = 0d;
        double signedArea = 0d;
        
        for (int i = 0, size = area.size(); i < size; i++) {
            GBGeofence.Coordinate coordinate = area.get(i);
            // The modulo wraps the last vertex back to the first, closing the polygon.
            GBGeofence.Coordinate nextCoordinate = area.get((i + 1) % size);
            
            double latA = coordinate.getLat();
            double lngA = coordinate.getLng();
            
            double latB = nextCoordinate.getLat();
            double lngB = nextCoordinate.getLng();
            
            double a = latA * lngB - latB * lngA;
            
            cx += (latA + latB) * a;
            cy += (lngA + lngB) * a;
    
            signedArea += a;
        }
        
        signedArea *= 0.5;
        
        cx = cx / (6d * signedArea);
        cy = cy / (6d * signedArea);
        
        // cx came from latitudes and cy from longitudes, which matches the Coordinate(lat, lng)
        // order.
        return new GBGeofence.Coordinate(cx, cy);
    }
    
    /**
     * Returns the largest distance in meters from the centroid to any vertex, so the circle covers
     * every vertex; an empty list gives 0.
     */
    private float getRadiusOfPolygon(List<GBGeofence.Coordinate> area, GBGeofence.Coordinate centroid) {
        float radius = 0f;
        
        for (int i = 0, size = area.size(); i < size; i++) {
            GBGeofence.Coordinate coordinate = area.get(i);
            
            float distanceBetweenPoints = getDistanceBetweenPoints(centroid, coordinate);
            
            if (distanceBetweenPoints > radius)
                radius = distanceBetweenPoints;
        }
        
        return radius;
    }
    
    // distance in meters, as expected by the geofence radius
    private float getDistanceBetweenPoints(GBGeofence.Coordinate startPoint, GBGeofence.Coordinate endPoint) {
        float[] results = new float[1];
        // distanceBetween writes the distance into results[0]; a longer array would also receive
        // bearings.
        Location.distanceBetween(startPoint.getLat(), startPoint.getLng(), endPoint.getLat(), endPoint.getLng(), results);
        return results[0];
    }
    
    public void resetGeofences() {
        // Removes every fence registered with this PendingIntent, which covers both geopush and
        // loyalty fences.
        LocationServices.getGeofencingClient(GBApplication.getAppContext()).removeGeofences(getGeofencePendingIntent());
	}

	private PendingIntent getGeofencePendingIntent() {
		if (pendingIntent != null) {
			return pendingIntent;
		}
        
        // Request code 0 with FLAG_UPDATE_CURRENT keeps one shared intent. FLAG_MUTABLE lets
        // location services attach the event data that GeofencingEvent.fromIntent reads.
        pendingIntent = PendingIntent.getBroadcast(GBApplication.getAppContext(), 0, new Intent(GBApplication.getAppContext(), GeofenceHandlerBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		return pendingIntent;
	}

	@Override
	public void onConnected(Bundle bundle) {
		GBLog.d(TAG, "onConnected to LocationServices");

		// Clearing first stops the previous set from staying registered beside the new one.
		resetGeofences();

		if (mMonitoredGeofences != null && !mMonitoredGeofences.isEmpty()) {
		    // INITIAL_TRIGGER_ENTER fires an enter event at once for fences the device is already
		    // inside. With an empty set, the connection only clears.
		    GeofencingRequest request = new GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofences(mMonitoredGeofences)
                    .build();
		    
		    geofencingClient.addGeofences(request, getGeofencePendingIntent());
		}
	}

	@Override
	public void onConnectionSuspended(int i) {
		GBLog.d(TAG, "onConnectionSuspended to LocationServices: " + i);
	}
	
}
