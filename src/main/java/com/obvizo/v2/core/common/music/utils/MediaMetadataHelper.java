/*
 * Turns the app's sound items and live sections into MediaMetadataCompat entries. Each sound
 * carries its id, title and author under the standard keys plus private keys for stream URL,
 * unformatted id and large thumbnail; a live entry carries only an id and a section title read
 * from settings.
 */
package com.obvizo.v2.core.common.music.utils;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

import com.obvizo.v2.core.data.downloads.GBDownloadManager;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBSoundCloud;
import com.obvizo.v2.data.Settings;

/**
 * Builds MediaMetadataCompat instances for playable content.
 */
public class MediaMetadataHelper {

    public static MediaMetadataCompat createMediaMetadata(GBSound content) {

        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        // For a GBSound the stream URL comes from GBDownloadManager.getDataSource rather than from
        // the item; readers must use the same double-underscore key names.
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, content.getId())
                .putString("__STREAM_URL__",
                        GBDownloadManager.instance().getDataSource(content))
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, content.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, content.getAuthor())
                .putString("__UNFORMATTED_ID__", content.getUnformattedId())
                .putString("__LARGE_THUMBNAIL__", content.getLargeThumbnail());

        return builder.build();
    }

    public static MediaMetadataCompat createMediaMetadata(GBSoundCloud content) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        // Here the stream URL is taken directly from the item.
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, content.getId())
                .putString("__STREAM_URL__", content.getStreamUrl())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, content.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, content.getAuthor())
                .putString("__UNFORMATTED_ID__", content.getUnformattedId())
                .putString("__LARGE_THUMBNAIL__", content.getLargeThumbnail());

        return builder.build();
    }

    public static MediaMetadataCompat createLiveMediaMetadata(String mediaId, String sectionId, Bundle extras) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId);
        // The extras bundle is only checked for null, not read: present picks the section title
        // setting, absent picks the live title setting.
        if (extras != null)
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, Settings.getGbsettingsSectionsTitle(sectionId));
        else
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, Settings.getGbsettingsSectionsLivetitle(sectionId));

        return builder.build();
    }

}
