/*
 * Downloads an image over HTTP and decodes it downsampled toward a target size, and can also
 * rescale an in-memory bitmap to fit a box. fetchAndRescaleBitmap reads the response once for
 * bounds with findScaleFactor, rewinds the buffered stream, then decodes pixels with that factor
 * through the stream overload of scaleBitmap.
 */
package com.obvizo.v2.core.common.music.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapHelper {

    public static Bitmap scaleBitmap(Bitmap bmp, int maxWidth, int maxHeight) {
        // Taking the smaller ratio makes the result fit both limits with the aspect ratio kept,
        // e.g. 800x400 into 200x200 gives ratio 0.25 and a 200x100 bitmap.
        double ratio = Math.min(
                (double) maxWidth / bmp.getWidth(),
                (double) maxHeight / bmp.getHeight());
        int width = (int) (ratio * bmp.getWidth());
        int height = (int) (ratio * bmp.getHeight());
        return Bitmap.createScaledBitmap(bmp, width, height, false);
    }

    public static Bitmap scaleBitmap(int scaleFactor, InputStream stream) {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        return BitmapFactory.decodeStream(stream, null, bmOptions);
    }

    public static int findScaleFactor(int width, int height, InputStream stream) {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, bmOptions);
        int imageWidth = bmOptions.outWidth;
        int imageHeight = bmOptions.outHeight;

        // Integer division on each side, e.g. a 1000x600 image for 300x300 gives min(3,2)=2, so
        // the decode halves both width and height.
        int scaleFactor = Math.min((imageWidth / width), (imageHeight / height));

        return scaleFactor;
    }

    public static Bitmap fetchAndRescaleBitmap(String uri, int width, int height) throws IOException {
        Bitmap bitmap = null;
        BufferedInputStream bis = null;
        try {
            final HttpResult result = GBNetworkManager.instance().get(uri, null);
            if (!result.is2XX()) {
                return null;
            }
            bis = new BufferedInputStream(result.getDownloadStream());
            // Decoding bounds consumes the stream, so the mark lets reset rewind for the real
            // decode, valid while at most 1 MiB has been read.
            bis.mark(1024 * 1024);
            int scaleFactor = BitmapHelper.findScaleFactor(width, height, bis);
            bis.reset();
            bitmap = BitmapHelper.scaleBitmap(scaleFactor, bis);
        } finally {
            if (bis != null)
                bis.close();
        }
        return bitmap;
    }
}
