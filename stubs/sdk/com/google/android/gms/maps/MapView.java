/*
 * Stand-in for Google Play services Maps' MapView (play-services-maps is not served here; the map is a renderer and
 * is not rebuilt): an empty view, and a GoogleMap stand-in handed to each getMapAsync callback on the main thread.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GoogleMap mMap = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(mMap));
    }
}
