/*
 * Holds the playing queue as media session queue items plus a current position, built from track
 * metadata by setQueue. setQueue must run before the index setters, because they read the queue's
 * size. The position moves by index, by media id through QueueHelper, or by a relative skip, and
 * getCurrentMusic resolves it to an item or null.
 */
package com.obvizo.v2.core.common.music.utils;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper class that manages the queue for MediaMetadataCompat.
 *
 */

public class QueueManager {
    private List<MediaSessionCompat.QueueItem> mPlayingQueue;
    private int mCurrentIndex;

    public void setQueue(List<MediaMetadataCompat> newQueue) {
        int queueSize = newQueue.size();
        mPlayingQueue = new ArrayList<>(queueSize);
        // Each item's queue id is its position in the list, so ids run from 0 to size-1.
        for(int i = 0; i < queueSize; i++) mPlayingQueue.add(createMediaItem(newQueue.get(i), i));
        setCurrentQueueIndex(0);
    }

    public List<MediaSessionCompat.QueueItem> getPlayingQueue() {
        return mPlayingQueue;
    }

    public MediaSessionCompat.QueueItem getCurrentMusic() {
        if (!QueueHelper.isIndexPlayable(mCurrentIndex, mPlayingQueue)) {
            return null;
        }

        return mPlayingQueue.get(mCurrentIndex);
    }

    public void setCurrentQueueIndex(int index) {
        // Out-of-range values, including the -1 from a failed media-id lookup, leave the current
        // index unchanged.
        if (index >= 0 && index < mPlayingQueue.size()) {
            mCurrentIndex = index;
        }
    }

    public boolean setCurrentQueueItem(String mediaId) {
        // set the current index on queue from the music Id:
        int index = QueueHelper.getMusicIndexOnQueue(mediaId, mPlayingQueue);
        setCurrentQueueIndex(index);
        return index >= 0;
    }

    public boolean skipQueuePosition(int amount) {
        if (mPlayingQueue == null) return false;
        int index = mCurrentIndex + amount;
        // Skipping back before the start clamps to the first item and succeeds. Skipping past the
        // end moves to the last item but returns false: from index 3 of 5, a skip of 4 lands on
        // index 4 and returns false.
        if (index < 0)
            index = 0;
        else if (index >= mPlayingQueue.size()) {
            mCurrentIndex = mPlayingQueue.size()-1;
            return false;
        }

        if (!QueueHelper.isIndexPlayable(index, mPlayingQueue)) return false;
        mCurrentIndex = index;
        return true;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    private MediaSessionCompat.QueueItem createMediaItem(MediaMetadataCompat metadata, int count) {
        // Create equivalent queue items:
        return new MediaSessionCompat.QueueItem(
                metadata.getDescription(), count);
    }
}
