/*
 * Stand-in for Google Play services Maps' BitmapDescriptor (play-services-maps is not served here): a marker's
 * picture, the default pin of a hue or a bitmap.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final float mHue;
    private final Bitmap mBitmap;

    BitmapDescriptor(float hue, Bitmap bitmap) {
        mHue = hue;
        mBitmap = bitmap;
    }
}
