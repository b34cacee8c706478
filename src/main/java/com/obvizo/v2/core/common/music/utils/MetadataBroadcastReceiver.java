/*
 * Listens for the player's metadata and error broadcasts, rebuilds their payloads and hands them
 * to the listener only when the broadcast's sectionId matches the section id given at
 * construction. Metadata arrive as a count extra plus one parcelable per index, collected into a
 * MetadataList whose capacity equals that count.
 */
package com.obvizo.v2.core.common.music.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives metadata and error broadcasts from the music player and forwards those
 * belonging to this section to the listener.
 */

public class MetadataBroadcastReceiver extends BroadcastReceiver{

    private IMetadataListener metadataListener;
    private String mSectionId;

    /**
     * The listener and section id are fixed for the receiver's lifetime, and the id is compared
     * with the sectionId of every metadata or error broadcast.
     */
    public MetadataBroadcastReceiver(IMetadataListener listener, String sectionId){
        metadataListener = listener;
        mSectionId = sectionId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null){
            switch (intent.getAction()){
                case "com.obvizo.v2.core.common.music.player.METADATA_ACTION":
                    // A missing count defaults to 0, which gives an empty list and no loop
                    // iterations. The extras are read under the keys "0" to size-1, and
                    // MetadataList.add drops null items and items whose isNull is true.
                    int size = intent.getIntExtra("size",0);
                    MetadataList bulkMetadata = new MetadataList(size);
                    for (int i = 0; i < size; i++){
                        bulkMetadata.add((IceCastMetadata)intent.getParcelableExtra(String.valueOf(i)));
                    }
                    String sectionId1 = intent.getStringExtra("sectionId");

                    // Only handle broadcasts meant for this section.
                    if ( mSectionId.contentEquals(sectionId1) )
                    {
                        metadataListener.onIceCastMetadata(bulkMetadata);
                    }
                    break;
                case "com.obvizo.v2.core.common.music.player.ERROR_ACTION":
                    String error = intent.getStringExtra("error");
                    // A broadcast without an isFatal extra is treated as fatal.
                    boolean isFatal = intent.getBooleanExtra("isFatal",true);
                    String sectionId = intent.getStringExtra("sectionId");

                    // Only handle broadcasts meant for this section.
                    if ( mSectionId.contentEquals(sectionId) )
                    {
                        metadataListener.onError(error, isFatal);
                    }
                    break;
            }
        }
    }
}
