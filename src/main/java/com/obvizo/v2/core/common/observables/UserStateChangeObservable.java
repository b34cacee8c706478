/*
 * Forwards each user state change to the commerce module's bridge, but only when that module is
 * activated; the new state value itself is not passed on, only the notification.
 */
package com.obvizo.v2.core.common.observables;

import androidx.lifecycle.Observer;

import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager;

public class UserStateChangeObservable implements Observer<GBApiUserManager.UserState>
{
    @Override
    public void onChanged(GBApiUserManager.UserState state)
    {
        if (GBCommerceModuleManager.getInstance().isModuleActivated()) {
            GBCommerceModuleManager.getInstance().getBridgeImplementation().onUserStateChanged();
        }
    }
}
