/*
 * Declares what the commerce module's bridge hands the app (its bag, widget and widgets-factory
 * modules) and the two change notices, network connectivity and user state, that the app sends it.
 */
package com.obvizo.v2.modules.commerce.interfaces;

import com.obvizo.v2.modules.IWidgetsFactoryModule;

/**
 * What the commerce module's bridge gives the app.
 */
public interface ICommerceModuleInterface {

    ICommerceBagModule getBagModule();

    void onNetworkConnectivityChanged(boolean isNetworkAvailable);

    void onUserStateChanged();

    IWidgetsFactoryModule getWidgetsFactoryModule();

    ICommerceWidgetsModule getCommerceWidgetsModule();
}
