/*
 * Stand-in for Facebook Audience Network's ad type (the ad SDK is not served here).
 */
package com.facebook.ads;

/**
 * Empty in this stub; the real interface declares methods such as destroy and getPlacementId.
 */
public interface Ad {
}
