package com.obvizo.v2.core.data;

/**
 * The addresses of the app's services other than its content backend.
 */
public class APIUrlHelper {

    private static final String STATUS_API_HOST = "status.obvizo.example";

    /**
     * secure picks https, otherwise plain http, for the same host.
     */
    public static String getStatusApiBaseUrl(boolean secure) {
        return (secure ? "https://" : "http://") + STATUS_API_HOST;
    }
}
