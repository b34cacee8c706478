/*
 * Stand-in for Google Mobile Ads (the ad SDK is not served here): an Ad Manager (DFP) ad request.
 */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
