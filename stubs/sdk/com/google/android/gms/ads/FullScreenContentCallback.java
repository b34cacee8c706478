/*
 * Stand-in for Google Mobile Ads (the ad SDK is not served here): told when a full-screen ad closes.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
