/*
 * Holds one geofence area read from a JSON object: either a polygon given as a list of lat/lng
 * vertices, or a circle given by a centre and a radius in meters. Instances move between
 * components as a Parcelable, where getFromParcel reads fields in the same order writeToParcel
 * writes them, and also through Java serialization. containsPoint tests a point against the
 * polygon vertices only and ignores the circle fields.
 */
package com.obvizo.v2.core.geofence;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBGeofence implements Parcelable, Serializable {
	
	private static final long serialVersionUID = 380438804766547440L;
	
	private String mGeocoding = null;
	private int mWebzineId;
	private String mName = null;
	private List<Coordinate> mArea = new ArrayList<>();
	
	private int mId;
	private String mAreaTypeName = null;
	/**
	 * -1000 lies outside every valid latitude and longitude, so these values mark a missing circle
	 * centre and radius. They stay at -1000 for areas that arrive with an "area" array.
	 */
	private double mLat = -1000;
	private double mLng = -1000;
	private float mMeterRadius = -1000;
	
	public GBGeofence(JSONObject json) {
		try
		{
			// optString and optInt do not throw on a missing key; they return an empty string or
			// 0, so a sparse object still builds.
			mGeocoding = json.optString("geocoding");
			mWebzineId = json.optInt("webzine_id");
			mName = json.optString("name");
			mId = json.optInt("id");
			mAreaTypeName = json.optString("area_typename");
			
			//if there's an area, with multiple segments
			if (json.has("area"))
			{
				// The "area" key alone selects the polygon form. A malformed entry ends the loop,
				// but the vertices read before it are kept.
				try {
					JSONArray jsonArea = json.getJSONArray("area");

					int length = jsonArea.length();
					for (int i = 0; i < length; i++) {
						JSONObject jsonCoord = jsonArea.getJSONObject(i);

						// A vertex with no lat or lng key gets NaN from optDouble.
						Coordinate coordinate = new Coordinate(jsonCoord.optDouble("lat"), jsonCoord.optDouble("lng"));

						mArea.add(coordinate);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else { //else get a circular radius
				// Missing keys give NaN here, not the -1000 marker.
				mLat = json.optDouble("lat");
				mLng = json.optDouble("lng");
				mMeterRadius = (float) json.optDouble("meter_radius");
			}
			

		}catch(Exception e)
		{}
	}
	
	public GBGeofence(Parcel in){
		getFromParcel(in);
	}
	
	/**
	 * Must read in exactly the order writeToParcel writes. readList appends to mArea, so reading
	 * into an instance that already has vertices adds to them.
	 */
	public void getFromParcel(Parcel in){

		mGeocoding = in.readString();
		mWebzineId = in.readInt();
		mName = in.readString();
		in.readList(mArea, Coordinate.class.getClassLoader());
		mId = in.readInt();
		mAreaTypeName = in.readString();
		mLat = in.readDouble();
		mLng = in.readDouble();
		// The radius is written as a double and narrowed back to float here.
		mMeterRadius = (float) in.readDouble();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {

		dest.writeString(mGeocoding);
		dest.writeInt(mWebzineId);
		dest.writeString(mName);
		// Coordinate is Serializable, not Parcelable, so writeList stores each vertex through Java
		// serialization.
		dest.writeList(mArea);
		dest.writeInt(mId);
		dest.writeString(mAreaTypeName);
		dest.writeDouble(mLat);
		dest.writeDouble(mLng);
		dest.writeDouble(mMeterRadius);
		
	}

	public static final Parcelable.Creator<GBGeofence> CREATOR = new Parcelable.Creator<GBGeofence>() { 
		@Override
		public GBGeofence createFromParcel(Parcel in) 
		{ 
			return new GBGeofence(in); 
		} 

		@Override
		public GBGeofence[] newArray(int size) 
		{ 
			return new GBGeofence[size]; 
		} 
	};

	public String getGeocoding() {
		return mGeocoding;
	}

	public int getWebzineId() {
		return mWebzineId;
	}

	public String getName() {
		return mName;
	}

	/**
	 * Returns the live list rather than a copy, so a caller's changes alter this geofence.
	 */
	public List<Coordinate> getArea() {
		return mArea;
	}

	public int getId() {
		return mId;
	}

	public String getAreaTypeName() {
		return mAreaTypeName;
	}

	public double getLat() {
		return mLat;
	}

	public double getLng() {
		return mLng;
	}

	public float getMeterRadius() {
		return mMeterRadius;
	}

	@Override
	public String toString() {
		return "GBGeofence{" +
				"mGeocoding='" + mGeocoding + '\'' +
				", mWebzineId='" + mWebzineId + '\'' +
				", mName='" + mName + '\'' +
				", mArea=" + mArea +
				", mId='" + mId + '\'' +
				", mAreaTypeName='" + mAreaTypeName + '\'' +
				", mLat=" + mLat +
				", mLng=" + mLng +
				", mMeterRadius=" + mMeterRadius +
				'}';
	}

	/**
	 * One polygon vertex; containsPoint uses latitude as y and longitude as x.
	 */
	public static class Coordinate implements Serializable {
		private static final long serialVersionUID = -120652512368860340L;
		private double mLat;
		private double mLng;

		public Coordinate(double lat, double lng) {
			mLat = lat;
			mLng = lng;
		}

		public double getLat() {
			return mLat;
		}

		public double getLng() {
			return mLng;
		}
	}
	
	// even-odd rule: toggles for every polygon edge crossed by a ray from the point
	public boolean containsPoint(double pX, double pY) {
		// pX is a longitude and pY a latitude, and the ray runs toward increasing x. The first
		// edge starts at the last vertex, so at least one vertex is required.
		int nbPoints = mArea.size();
		boolean contains = false;
		double x1 = mArea.get(nbPoints - 1).getLng();
		double y1 = mArea.get(nbPoints - 1).getLat();

		for (int i = 0; i < nbPoints; i++) {
			double x2 = mArea.get(i).getLng();
			double y2 = mArea.get(i).getLat();

			// Horizontal edges are skipped because they cannot cross a horizontal ray and would
			// divide by zero below.
			if (y2 != y1) {
				double minX = x1;
				double maxX = x2;
				if (x2 < x1) {
					minX = x2;
					maxX = x1;
				}

				if (pX < maxX) {
					if (y2 < y1) {
						// The half-open range counts a shared vertex once. For edges spanning y 0
						// to 2 and y 2 to 4, pY = 2 toggles only on the second edge.
						if (pY >= y2 && pY < y1) {
							// A point left of both ends always crosses the edge. Otherwise pX is
							// compared with the edge's x at height pY, found by linear
							// interpolation from the lower endpoint.
							if (pX < minX || pX - x2 < (pY - y2) / (y1 - y2) * (x1 - x2)) {
								contains = !contains;
							}
						}
					} else if (pY >= y1 && pY < y2) {
						if (pX < minX || pX - x1 < (pY - y1) / (y1 - y2) * (x1 - x2)) {
							contains = !contains;
						}
					}
				}
			}

			// The next edge starts where this one ended.
			y1 = y2;
			x1 = x2;
		}
		return contains;
	}
	
}
