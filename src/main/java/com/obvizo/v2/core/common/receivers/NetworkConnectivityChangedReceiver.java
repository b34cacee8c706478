/*
 * Reacts to connectivity broadcasts by telling the commerce module, when it is activated, whether
 * a network is available. It also posts that same availability to the network manager's LiveData.
 * getIntentFilters supplies the filter this receiver is registered with.
 */
package com.obvizo.v2.core.common.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager;

/*
 * This {@link BroadcastReceiver NetWorkConnectivityChangedReceiver} is called when network connectivity changes
 */
public class NetworkConnectivityChangedReceiver extends BroadcastReceiver {
    private static final String TAG = NetworkConnectivityChangedReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is logged rather than rethrown, so a failure in the commerce bridge call
        // also skips the LiveData update below.
        try {
            if (GBCommerceModuleManager.getInstance().isModuleActivated()) {
                GBCommerceModuleManager.getInstance().getBridgeImplementation().onNetworkConnectivityChanged(GBNetworkManager.isNetworkAvailable());
            }
            // postValue can be called from any thread and delivers the value to observers on the
            // main thread.
            GBNetworkManager.instance().mHasNetworkConnectionLiveData.postValue(GBNetworkManager.isNetworkAvailable());
        } catch (Exception e) {
            GBLog.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * Matches only the connectivity-change action, so this receiver gets no other broadcasts.
     */
    public static IntentFilter getIntentFilters() {
        IntentFilter filters = new IntentFilter();
        filters.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return filters;
    }
}
