/*
 * Stand-in for Smaato SOMA (the ad SDK is not served here): the banner sizes.
 */
package com.smaato.soma;

public enum AdDimension {
    DEFAULT, MEDIUMRECTANGLE
}
