/*
 * Stand-in for Google Mobile Ads (the ad SDK is not served here): the banner sizes.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    /**
     * No width or height here; the real sizes are 320x50 and 300x250 dp.
     */
    private AdSize() {
    }
}
