/*
 * Declares the module's operations: creating an ad from its item with a listener, and returning
 * the module's ad handler.
 */
package com.obvizo.v2.ads.module.ads.swelen.Interfaces;

import com.obvizo.v2.ads.core.providers.swelen.SwelenItem;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

public interface ISwelenModuleInterface {

	public void createAd(SwelenItem mAdItem, AdsHandlerListener adsHandlerListener);
	public AbstractAdHandler getAdHandler();
	
}
