/*
 * Callback for stream metadata updates and for failures while fetching it.
 */
package com.obvizo.v2.core.common.music.utils;

public interface IMetadataListener {
    void onError(String description, boolean trackEnded);

    void onIceCastMetadata(MetadataList list);
}
