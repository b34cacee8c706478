/*
 * Reads one metadata block off the main thread from the stream URL passed as the first execute
 * argument. If that block differs from the previously delivered instance, it is enriched with
 * cover art URL, duration and purchase URL from an ItunesQuery. The result is handed to the
 * listener on the main thread, wrapped in a single-entry MetadataList. An unchanged or missing
 * result delivers nothing.
 */
package com.obvizo.v2.core.common.music.utils;

import android.os.AsyncTask;

import java.io.IOException;

/**
 * Retrieves the stream metadata and runs an iTunes query to obtain the cover art url,
 * duration and purchase url.
 *
 * @see #onPostExecute(IceCastMetadata)
 * @see MetadataList
 * @see MetadataRetriever
 * @see android.os.AsyncTask
 */
public class MetadataTask extends AsyncTask<String, Void, IceCastMetadata> {

    /**
     * Metadata already delivered. An equal retrieval is skipped so the listener is not notified
     * again with the same track.
     */
    private IceCastMetadata lastInstance;
    private Exception exception = null;
    private IMetadataListener metadataListener;

    public MetadataTask(IMetadataListener callback, IceCastMetadata lastInstance){
        super();
        metadataListener = callback;
        this.lastInstance = lastInstance;
    }

    @Override
    protected IceCastMetadata doInBackground(String... arg0) {
        MetadataRetriever met = new MetadataRetriever(arg0[0]);
        IceCastMetadata metadata = null;
        try {
            // A read failure is reported as fatal but does not stop the method. getMetadata then
            // stays null unless the block was parsed before the failure.
            met.retrieve();
        } catch (IOException e) {
            metadataListener.onError(e.getMessage(), true);

        }

        try {
            if ( met.getMetadata() != null && ! met.getMetadata().equals(lastInstance) )
            {
                metadata = met.getMetadata();
                ItunesQuery query = new ItunesQuery(metadata.getStreamTitle());
                query.execute();
                metadata.setCoverartUrl(query.getCoverartUrl());
                metadata.setDuration(query.getDuration());
                metadata.setPurchaseUrl(query.getPurchaseUrl());
                query.release();
            }
        } catch (Exception e) {
            // Kept so that onPostExecute reports it again on the main thread, while this call runs
            // on the background thread.
            exception = e;
            metadataListener.onError(e.getMessage(), false);
        }
        return metadata;
    }

    @Override
    protected void onPostExecute(IceCastMetadata result) {
        if(exception != null){
            metadataListener.onError(exception.getMessage(), false);
        }
        if(result != null && metadataListener != null){
            metadataListener.onIceCastMetadata(new MetadataList(result));
        }
    }
}
