/*
 * Declares the module's operations: creating an ad from an item with a listener, and returning the
 * module's ad handler.
 */
package com.obvizo.v2.ads.module.ads.facebook.Interfaces;

import com.obvizo.v2.ads.core.providers.facebook.FacebookItem;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

public interface IFacebookAdModuleInterface {
	public AbstractAdHandler getAdHandler();
	public void createAd(FacebookItem mAdItem, AdsHandlerListener adsHandlerListener);
}
