package com.obvizo.v2.core.common.music.utils;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads metadata from IceCast streams, these metadata are mainly the artist and title as well
 * as some other information depending on the stream. Streams are "endless" and do not have a
 * content-size header; instead the "icy-metaint" header indicates that every x bytes metadata
 * will be available, so we take advantage of this.
 */
public class MetadataRetriever {

    private static final String TAG = "MetadataRetriever";

    private String streamUrl;
    private IceCastMetadata metadata = null;

    MetadataRetriever(String url){
        streamUrl = url;
    }

    /**
     * Getter for the retrieved metadata.
     * @return a metadata object containing data retrieved from the stream.
     */
    public final IceCastMetadata getMetadata(){
        return metadata;
    }


    /**
     * Reads only the first metadata block after the initial audio bytes. metadata stays null
     * unless that block is parsed.
     */
    public void retrieve() throws IOException {
        Map<String, String> extraHeaders = new HashMap<>();
        // Asks the server to interleave metadata blocks into the audio. Without it no icy-metaint
        // header is sent.
        extraHeaders.put("Icy-MetaData", "1");

        HttpResult result = GBNetworkManager.instance().get(this.streamUrl, null, extraHeaders, -1);

        if (result.is2XX()) {
            Map<String, List<String>> headers = result.getHeaders();
            InputStream downloadStream = result.getDownloadStream();

            // Stays 0 when the header is missing or not a number, and then nothing is read.
            int metaint = 0;

            try{
                metaint = Integer.parseInt(headers.get("icy-metaint").get(0));
            }catch (Exception e) {
                GBLog.e(TAG, "impossible to retrieve header icy-metaint");
            }

            if (metaint != 0) {
                StringBuilder metadataBuffer = new StringBuilder();
                int metaDataLength;

                long totalRead = 0;
                int tries = 0;
                // skip may pass fewer bytes than asked, so it repeats until exactly metaint audio
                // bytes are behind us.
                do {
                    totalRead += downloadStream.skip(metaint - totalRead);
                    tries++;
                } while (totalRead != metaint && tries <= 5); // avoid infinte loop if the skip doesn't work on a raw stream

                // Reads only if the offset was reached within five skip calls. A sixth call bumps
                // tries to 6, which fails this check even if it succeeds.
                if (tries <= 5) {
                    // This byte gives the block length in 16-byte units, so 2 means 32 bytes. At
                    // end of stream, -1 gives a negative length and nothing is read.
                    metaDataLength = downloadStream.read() * 16;

                    // Collect all the metadata bytes, skipping zero padding.
                    for (int i = 0; i < metaDataLength; i++) {
                        int read = downloadStream.read();
                        if (read != 0) {
                            metadataBuffer.append(new String(Character.toChars((char) read)));
                        }
                    }
                    metadata = IceCastMetadata.parseMetadata(metadataBuffer.toString());
                }
            }
                downloadStream.close();

            }
            // Runs for every response, including non-2XX ones.
            GBNetworkManager.instance().disconnectHTTPConnection(this.streamUrl);
        }

}
