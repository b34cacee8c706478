/*
 * Declares the module's operations: creating an ad from an internal item with a listener, and
 * returning the user-action handler.
 */
package com.obvizo.v2.ads.module.ads.internal.Interfaces;

import com.obvizo.v2.ads.core.AbsAdUserActionHandler;
import com.obvizo.v2.ads.core.providers.internal.InternalAdItem;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

public interface IInternalAdModuleInterface {
	public void createAd(InternalAdItem mAdItem, AdsHandlerListener adsHandlerListener);
	public AbsAdUserActionHandler getAdHandler();
}
