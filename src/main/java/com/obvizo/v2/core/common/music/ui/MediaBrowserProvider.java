/*
 * Exposes the MediaBrowserCompat held by the implementer to its callers.
 */
package com.obvizo.v2.core.common.music.ui;

import android.support.v4.media.MediaBrowserCompat;

public interface MediaBrowserProvider {
    MediaBrowserCompat getMediaBrowser();
}
