/*
 * Declares the module's operations: creating an ad from its item with a listener, and returning
 * the module's ad handler.
 */
package com.obvizo.v2.ads.module.ads.smaato.Interfaces;

import com.obvizo.v2.ads.core.providers.smaato.SmaatoItem;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

public interface ISmaatoModuleInterface {

	public void createAd(SmaatoItem mAdItem, AdsHandlerListener adsHandlerListener);
	public AbstractAdHandler getAdHandler();
	
}
