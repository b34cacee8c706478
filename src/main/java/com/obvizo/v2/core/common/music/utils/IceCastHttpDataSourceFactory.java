/*
 * Each time the base factory creates a data source it calls createDataSourceInternal, which builds
 * an IceCastHttpDataSource from the timeouts, redirect flag, listeners and starting metadata held
 * here. Those settings are fixed through the nested Builder since the constructor is private, so
 * every source from one factory shares the same metadata listener and starting metadata.
 */
package com.obvizo.v2.core.common.music.utils;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class IceCastHttpDataSourceFactory extends HttpDataSource.BaseFactory {
    private String userAgent;
    private TransferListener listener;
    private int connectTimeoutMillis;
    private int readTimeoutMillis;
    private boolean allowCrossProtocolRedirects;
    private IMetadataListener metadataListener;
    private IceCastMetadata lastInstance;

    private IceCastHttpDataSourceFactory() {
    }

    @Override
    protected IceCastHttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        IceCastHttpDataSource.Builder builder = new IceCastHttpDataSource.Builder(this.userAgent);
        builder.setTransferListener(listener);
        builder.setConnectTimeoutMillis(connectTimeoutMillis);
        builder.setReadTimeoutMillis(readTimeoutMillis);
        builder.setAllowCrossProtocolRedirects(allowCrossProtocolRedirects);
        builder.setDefaultRequestProperties(defaultRequestProperties);
        builder.setIcyMetadataListener(metadataListener);
        builder.setLastMetadataInstance(lastInstance);
        return builder.build();
    }

    public static final class Builder {
        private final IceCastHttpDataSourceFactory factory;

        /**
         * Defaults to ExoPlayer's standard connect and read timeouts, cross-protocol redirects
         * allowed and no transfer listener.
         */
        public Builder(String userAgent) {
            factory = new IceCastHttpDataSourceFactory();
            factory.userAgent = userAgent;
            factory.listener = null;
            factory.connectTimeoutMillis = DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS;
            factory.readTimeoutMillis = DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS;
            factory.allowCrossProtocolRedirects = true;
        }

        public Builder setIcyMetadataChangeListener(IMetadataListener metadataListener) {
            factory.metadataListener = metadataListener;
            return this;
        }

        public Builder setLastMetadataInstance(IceCastMetadata metadata) {
            factory.lastInstance = metadata;
            return this;
        }

        /**
         * Returns the same factory instance on every call, so later setter calls on this builder
         * still change it.
         */
        public IceCastHttpDataSourceFactory build() {
            return factory;
        }
    }
}
