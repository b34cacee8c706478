/*
 * Maps string values for HTML plugins to enum constants for media type, media source and
 * authentication service, each parser falling back to its first constant on unknown input.
 */
package com.obvizo.v2.core.html;

/**
 * Enums for HTML plugins and their parsing from strings
 *
 */

public class PluginConstants
{

    public enum GBGetMediaType
    {
        GBGetMediaTypePhoto,
        GBGetMediaTypeVideo,
    }

    /**
     * Exact, case-sensitive match: anything other than "video" yields photo, so "Video" gives
     * photo. A null type throws NullPointerException.
     */
    public static GBGetMediaType GBGetMediaTypeWithString(String type)
    {
        if (type.equals("photo")) return GBGetMediaType.GBGetMediaTypePhoto;
        else if (type.equals("video")) return GBGetMediaType.GBGetMediaTypeVideo;

        return GBGetMediaType.GBGetMediaTypePhoto;
    }

    public enum GBGetMediaSource
    {
        GBGetMediaSourceAll,     /** The user can chose between camera and library **/
        GBGetMediaSourceCamera,  /** Only camera **/
        GBGetMediaSourceLibrary, /** Only library **/
    }

    /**
     * Only "camera" and "library" select a single source; any other string, including a different
     * case, gives all. Must not be null.
     */
    public static GBGetMediaSource GBGetMediaSourceWithString(String source)
    {
        if (source.equals("all")) return GBGetMediaSource.GBGetMediaSourceAll;
        else if (source.equals("camera")) return GBGetMediaSource.GBGetMediaSourceCamera;
        else if (source.equals("library")) return GBGetMediaSource.GBGetMediaSourceLibrary;

        return GBGetMediaSource.GBGetMediaSourceAll;
    }

    public enum GBAuthenticateService
    {
        GBAuthenticateServiceAll,      /** The user can chose between facebook and twitter **/
        GBAuthenticateServiceFacebook, /** Only facebook **/
        GBAuthenticateServiceTwitter,  /** Only twitter **/
    }

    /**
     * Same scheme: unknown or differently cased names give all, and a null name throws
     * NullPointerException.
     */
    public static GBAuthenticateService GBAuthenticateServiceWithString(String service)
    {
        if (service.equals("all")) return GBAuthenticateService.GBAuthenticateServiceAll;
        else if (service.equals("facebook")) return GBAuthenticateService.GBAuthenticateServiceFacebook;
        else if (service.equals("twitter")) return GBAuthenticateService.GBAuthenticateServiceTwitter;

        return GBAuthenticateService.GBAuthenticateServiceAll;
    }


}
