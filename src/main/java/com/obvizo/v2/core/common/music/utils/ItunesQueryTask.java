/*
 * Runs an ItunesQuery off the main thread for one metadata object, then on the main thread fills
 * in its cover URL, duration and purchase link and reports it to the listener.
 */
package com.obvizo.v2.core.common.music.utils;

import android.os.AsyncTask;

public class ItunesQueryTask extends AsyncTask<Void, Void, String[]> {

    private IMetadataListener metadataListener;
    private IceCastMetadata metadata;

    public void setMetadataListener(IMetadataListener listener) {
        metadataListener = listener;
    }

    public ItunesQueryTask(IceCastMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    protected String[] doInBackground(Void... params) {

        // Slots hold cover URL, duration as text and purchase URL; on failure unset slots stay
        // null and onPostExecute still reports the metadata.
        String res[] = new String[3];
        ItunesQuery query = new ItunesQuery(metadata.getStreamTitle());
        try {
            query.execute();
            res[0] = query.getCoverartUrl();
            res[1] = String.valueOf(query.getDuration());
            res[2] = query.getPurchaseUrl();
        } catch (Exception e) {
            metadataListener.onError(e.getMessage(), false);
        } finally {
            query.release();
        }
        return res;
    }

    @Override
    protected void onPostExecute(String[] result) {
        metadata.setCoverartUrl(result[0]);
        // A null duration slot, left by a failed query, becomes 0.
        if (result[1] != null) {
            metadata.setDuration(Integer.parseInt(result[1]));
        } else {
            metadata.setDuration(0);
        }
        metadata.setPurchaseUrl(result[2]);
        metadataListener.onIceCastMetadata(new MetadataList(metadata));
    }
}
