package com.obvizo.v2.modules.commerce.interfaces;

/**
 * What the commerce module's bridge gives the app.
 */
public interface ICommerceModuleInterface {

    ICommerceBagModule getBagModule();

    void onNetworkConnectivityChanged(boolean isNetworkAvailable);
}
