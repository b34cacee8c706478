/*
 * Stand-in for Facebook Audience Network's native ad (the ad SDK is not served here): no ad network answers
 * here, so a load ends, on the main thread, with the "no fill" error, and the ad has no texts and nothing to register.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {

    public class NativeAdLoadConfigBuilder {
        private NativeAdListener mListener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            mListener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(mListener);
        }
    }

    public static class NativeLoadAdConfig {
        private final NativeAdListener mListener;

        NativeLoadAdConfig(NativeAdListener listener) {
            mListener = listener;
        }
    }

    public NativeAd(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        if (config.mListener != null) {
            // Never calls onAdLoaded, unlike the real SDK, which requests an ad from the network.
            new Handler(Looper.getMainLooper()).post(() -> config.mListener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill")));
        }
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void registerViewForInteraction(View clickableView, MediaView mediaView) {
    }
}
