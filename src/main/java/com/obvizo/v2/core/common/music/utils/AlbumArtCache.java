/*
 * Keeps fetched cover bitmaps in one process-wide LRU cache, bounded by bitmap bytes, and fetches
 * a missing cover on a background pool.
 */
package com.obvizo.v2.core.common.music.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;

import com.obvizo.v2.core.common.utils.GBLog;

import java.io.IOException;

/**
 * The covers of the sounds the notification shows, kept in memory.
 */
public class AlbumArtCache {

    private static final String TAG = "AlbumArtCache";
    /**
     * Bound in bytes, since sizeOf counts each bitmap's byte count. An 800×480 bitmap at 4 bytes
     * per pixel takes 1,536,000 bytes, so about eight of them fit in 12,582,912.
     */
    private static final int MAX_ALBUM_ART_CACHE_SIZE = 12 * 1024 * 1024;
    private static final int MAX_ART_WIDTH = 800;
    private static final int MAX_ART_HEIGHT = 480;

    private static AlbumArtCache sInstance;

    private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(MAX_ALBUM_ART_CACHE_SIZE) {
        @Override
        protected int sizeOf(String url, Bitmap cover) {
            return cover.getByteCount();
        }
    };

    /**
     * Synchronized so that two threads cannot create two instances.
     */
    public static synchronized AlbumArtCache getInstance() {
        if (sInstance == null) {
            sInstance = new AlbumArtCache();
        }
        return sInstance;
    }

    /**
     * @return the cover when it is cached, else null while it is fetched
     */
    public Bitmap getBigImage(final String url) {
        Bitmap cover = mCache.get(url);
        // A miss returns null at once and starts a fetch, so callers must ask again later.
        if (cover == null) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    Bitmap fetched = BitmapHelper.fetchAndRescaleBitmap(url, MAX_ART_WIDTH, MAX_ART_HEIGHT);
                    // A failed fetch is not cached, so the next call tries again.
                    if (fetched != null) {
                        mCache.put(url, fetched);
                    }
                } catch (IOException e) {
                    GBLog.w(TAG, "No cover at " + url);
                }
            });
        }
        return cover;
    }
}
