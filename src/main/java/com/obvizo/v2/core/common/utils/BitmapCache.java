package com.obvizo.v2.core.common.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The images in memory, by url, within an eighth of the app's memory.
 */
public class BitmapCache extends LruCache<String, Bitmap> {

    public BitmapCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
