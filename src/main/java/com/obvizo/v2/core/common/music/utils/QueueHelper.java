/*
 * Static lookups over a media session queue: a bounds check for an index and a linear search by
 * media id.
 */
package com.obvizo.v2.core.common.music.utils;

import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

public class QueueHelper {
    public static boolean isIndexPlayable(int index, List<MediaSessionCompat.QueueItem> queue) {
        return (queue != null && index >= 0 && index < queue.size());
    }

    /**
     * Returns the position of the first item whose description carries the given media id, or -1
     * when there is no match or the queue is null.
     */
    public static int getMusicIndexOnQueue(String mediaId, List<MediaSessionCompat.QueueItem> queue) {
        int index = 0;

        if (queue != null) {
            for (int i = 0, len = queue.size(); i < len; i++) {
                if (mediaId.equals(queue.get(i).getDescription().getMediaId())) {
                    return index;
                }
                index++;
            }
        }

        return -1;
    }
}
