package com.obvizo.v2.core.common.utils.network;

/**
 * Base class for a ObviZo network-manager.
 */
public abstract class GBAbstractNetworkManager {

    /**
     * Holds no state; HTTPParams declares no members.
     */
    public GBAbstractNetworkManager() {
        new HTTPParams();
    }

    public static class HTTPParams {
    }

}
