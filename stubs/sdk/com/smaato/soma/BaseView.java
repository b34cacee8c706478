/*
 * Stand-in for Smaato SOMA (the ad SDK is not served here): the view of a banner, with its settings; no ad network answers
 * here, so each load ends, on the main thread, with an ERROR banner ("no ad available").
 */
package com.smaato.soma;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.smaato.soma.bannerutilities.constant.BannerStatus;

import java.util.ArrayList;
import java.util.List;

public class BaseView extends RelativeLayout {

    static final int NO_AD_AVAILABLE = 42;

    private final AdSettings mAdSettings = new AdSettings();
    private final List<AdListenerInterface> mAdListeners = new ArrayList<>();

    public BaseView(Context context) {
        super(context);
    }

    public AdSettings getAdSettings() {
        return mAdSettings;
    }

    public void addAdListener(AdListenerInterface listener) {
        mAdListeners.add(listener);
    }

    public void asyncLoadNewBanner() {
        ReceivedBannerInterface noAd = new ReceivedBannerInterface() {
            public BannerStatus getStatus() {
                return BannerStatus.ERROR;
            }

            public int getErrorCode() {
                return NO_AD_AVAILABLE;
            }

            public String getErrorMessage() {
                return "No ad available";
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AdListenerInterface listener : new ArrayList<>(mAdListeners)) {
                // The SDK passes its downloader; this stub passes null.
                listener.onReceiveAd(null, noAd);
            }
        });
    }
}
