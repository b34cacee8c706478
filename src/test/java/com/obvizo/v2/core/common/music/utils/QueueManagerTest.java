/*
 * Moves a QueueManager over a three-track queue and an empty one to check selection by media id
 * and skipping that stays within bounds.
 */
package com.obvizo.v2.core.common.music.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueueManagerTest {

    @Test
    public void queueMovesBetweenTracksWithinItsBounds() {
        // Each track carries only a media id, which is enough for setCurrentQueueItem to match it.
        List<MediaMetadataCompat> tracks = new ArrayList<>();
        for (String id : new String[]{"a", "b", "c"}) {
            tracks.add(new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id).build());
        }
        QueueManager queue = new QueueManager();
        queue.setQueue(tracks);
        // Setting a queue makes its first track the current one.
        assertEquals("a", queue.getCurrentMusic().getDescription().getMediaId());

        assertTrue(queue.setCurrentQueueItem("c"));
        assertEquals(2, queue.getCurrentIndex());
        // Skipping past the end returns false and leaves the index at 2.
        assertFalse(queue.skipQueuePosition(1));
        assertEquals(2, queue.getCurrentIndex());

        // A skip of -5 from index 2 would reach -3, yet it returns true and stops at 0.
        assertTrue(queue.skipQueuePosition(-5));
        assertEquals(0, queue.getCurrentIndex());

        // An unknown id returns false and keeps the current index.
        assertFalse(queue.setCurrentQueueItem("unknown"));
        assertEquals(0, queue.getCurrentIndex());
    }

    @Test
    public void emptyQueueHasNoCurrentMusic() {
        QueueManager queue = new QueueManager();
        // Skipping before any queue is set returns false; an empty queue has no current music.
        assertFalse(queue.skipQueuePosition(1));
        queue.setQueue(new ArrayList<>());
        assertNull(queue.getCurrentMusic());
    }
}
