/*
 * Wraps ExoPlayer's HTTP source so ICY metadata blocks are pulled out of an Icecast stream and
 * only audio bytes reach the player. open asks the server to interleave metadata and reads the
 * byte interval from the icy-metaint response header; read then never returns more than the bytes
 * left before the next block, and on reaching a block it reads the length byte and text inline.
 * Parsed titles go to the listener only when they differ from the last one seen, which the builder
 * can seed.
 */
package com.obvizo.v2.core.common.music.utils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Predicate;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class IceCastHttpDataSource extends DefaultHttpDataSource {

    /**
     * Most recent metadata reported; each new block is compared to it so repeats are not sent
     * again.
     */
    private IceCastMetadata lastInstance;
    private IMetadataListener metadataListener = null;

    /**
     * Audio bytes between metadata blocks, from icy-metaint; -1 means no metadata, so reads pass
     * straight through.
     */
    private int metadataOffsetInBytes = -1;
    /**
     * Audio bytes still to deliver before the next block; reset to the interval after each block.
     */
    private int remainingBytesUntilMetaDataBlock = -1;

    private IceCastHttpDataSource(final String userAgent, Predicate<String> contentTypePredicate,
                                  TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis,
                                  boolean allowCrossProtocolRedirects, HttpDataSource.RequestProperties defaultRequestProperties, IceCastMetadata lastInstance) {
        super(userAgent, contentTypePredicate, listener, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects, defaultRequestProperties);
        // Adds the ICY request header to the given properties so the server interleaves metadata;
        // build always passes a non-null object.
        defaultRequestProperties.set("Icy-MetaData", "1");
        this.lastInstance = lastInstance;
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSource.HttpDataSourceException {
        long resp = super.open(dataSpec);
        Map<String, List<String>> headers = getResponseHeaders();
        if (headers != null) {
            List<String> icyMetaIntValues = headers.get("icy-metaint");
            // Only a single header value is used; absent or repeated values leave the offset as it
            // was, -1 on a fresh source.
            if (icyMetaIntValues != null && icyMetaIntValues.size() == 1) {
                metadataOffsetInBytes = Integer.parseInt(icyMetaIntValues.get(0));
                remainingBytesUntilMetaDataBlock = metadataOffsetInBytes;
            }
        } else {
            metadataListener.onError("IceCastHttpDataSource cannot get headers !", true);
        }
        return resp;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSource.HttpDataSourceException {

        int bytesRead;
        if (metadataOffsetInBytes < 0) {
            bytesRead = super.read(buffer, offset, readLength);
        } else {
            // Caps the read at the block boundary so metadata never lands in the caller's buffer,
            // e.g. 100 bytes left and readLength 4096 reads at most 100.
            bytesRead = super.read(buffer, offset, Math.min(remainingBytesUntilMetaDataBlock, readLength));
            // A read that exactly reaches the boundary consumes the metadata block before the next
            // audio read; shorter reads just shrink the count.
            if (remainingBytesUntilMetaDataBlock == bytesRead) {
                parseIceCastMetadata();
            } else {
                remainingBytesUntilMetaDataBlock -= bytesRead;
            }
        }
        return bytesRead;
    }

    private void parseIceCastMetadata() {
        // Restarts the countdown first so the next audio span is counted in full.
        remainingBytesUntilMetaDataBlock = metadataOffsetInBytes;
        byte[] metadataLengthBuffer = new byte[1];
        int read = 0;
        try {
            read = super.read(metadataLengthBuffer, 0, 1);
        } catch (HttpDataSource.HttpDataSourceException e) {
            metadataListener.onError(e.getMessage(), true);
        }
        if (read != 1) {
            metadataListener.onError("parseIcyMetadata: Unable to read metadata length!", true);
        }

        // The length byte counts 16-byte blocks
        int metadataLength = (metadataLengthBuffer[0] & 0xFF) * 16;

        byte[] metadataBuffer;
        // The earlier 0xFF mask makes the length byte unsigned, so blocks run up to 255*16=4080
        // bytes; a zero length reads nothing further.
        if (metadataLength > 0) {
            if (metadataLengthBuffer.length < metadataLength) {
                metadataBuffer = new byte[metadataLength];
            } else {
                metadataBuffer = metadataLengthBuffer;
            }

            int totalReadCount = 0;
            int targetRemaining = metadataLength;
            int currentRead;
            // Loops because one read may return fewer bytes than asked; stops at end of input or
            // on error with totalReadCount at what arrived.
            while (targetRemaining > 0) {
                try {
                    currentRead = super.read(metadataBuffer, totalReadCount, targetRemaining);
                } catch (HttpDataSource.HttpDataSourceException whatever) {
                    metadataListener.onError("IceCastHttpDataSource cannot read from buffer !", true);
                    break;
                }
                if (currentRead == C.RESULT_END_OF_INPUT) {
                    break;
                }
                totalReadCount += currentRead;
                targetRemaining -= currentRead;
            }

            if (metadataListener != null) {
                String metadataString;
                int index = 0;
                boolean stop = false;
                // The text is zero-padded to a 16-byte multiple and is cut at the first zero, e.g.
                // 37 text bytes in a 48-byte block keep 37.
                while (index < totalReadCount && !stop) {
                    if (metadataBuffer[index] == 0) {
                        stop = true;
                        totalReadCount = index;
                    }
                    index++;
                }
                try {
                    // The IOException catch covers the UnsupportedEncodingException this
                    // constructor declares.
                    metadataString = new String(metadataBuffer, 0, totalReadCount, "utf-8");
                    IceCastMetadata metadata = IceCastMetadata.parseMetadata(metadataString);

                    // Blocks whose artist and title are both blank, or that match the last one on
                    // artist and title, are dropped.
                    if (!metadata.isNull() && !metadata.equals(lastInstance)) {

                        metadataListener.onIceCastMetadata(new MetadataList(metadata));
                        lastInstance = metadata;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    metadataListener.onError(e.getMessage(), true);
                }
            }

        }
    }

    /**
     * Collects settings for the private constructor; the metadata listener is assigned after
     * construction because the constructor does not take it.
     */
    public final static class Builder {
        private String userAgent;
        private Predicate<String> contentTypePredicate;
        private TransferListener listener;
        private int connectTimeoutMillis;
        private int readTimeoutMillis;
        private boolean allowCrossProtocolRedirects;
        private HttpDataSource.RequestProperties defaultRequestProperties;
        private IMetadataListener iceCastMetadataListener;
        private IceCastMetadata lastInstance = null;

        public Builder(String userAgent) {
            this.userAgent = userAgent;
        }

        public Builder setTransferListener(TransferListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setConnectTimeoutMillis(int connectTimeoutMillis) {
            this.connectTimeoutMillis = connectTimeoutMillis;
            return this;
        }

        public Builder setReadTimeoutMillis(int readTimeoutMillis) {
            this.readTimeoutMillis = readTimeoutMillis;
            return this;
        }

        public Builder setAllowCrossProtocolRedirects(boolean allowCrossProtocolRedirects) {
            this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
            return this;
        }

        public Builder setDefaultRequestProperties(HttpDataSource.RequestProperties requestProperties) {
            this.defaultRequestProperties = requestProperties;
            return this;
        }

        public Builder setIcyMetadataListener(IMetadataListener icyMetadataListener) {
            this.iceCastMetadataListener = icyMetadataListener;
            return this;
        }

        public Builder setLastMetadataInstance(IceCastMetadata lastInstance) {
            this.lastInstance = lastInstance;
            return this;
        }

        /**
         * Callable only from this package, as the factory does; a null property set becomes an
         * empty one so the constructor can add the ICY header.
         */
        IceCastHttpDataSource build() {
            IceCastHttpDataSource dataSource = new IceCastHttpDataSource(userAgent, contentTypePredicate, listener,
                    connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects,
                    defaultRequestProperties != null ? defaultRequestProperties : new HttpDataSource.RequestProperties(), lastInstance);
            dataSource.metadataListener = iceCastMetadataListener;
            return dataSource;
        }
    }
}
