/*
 * Adapts the Smaato provider to ISmaatoModuleInterface. createAd builds a SmaatoHandler from the
 * item and listener, replacing any earlier one, and getAdHandler returns it, or null before
 * createAd.
 */
package com.obvizo.v2.ad.smaato.module;

import com.obvizo.v2.ad.smaato.core.SmaatoHandler;
import com.obvizo.v2.ads.core.providers.smaato.SmaatoItem;
import com.obvizo.v2.ads.module.ads.smaato.Interfaces.ISmaatoModuleInterface;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

public class GBSmaatoModuleBridge implements ISmaatoModuleInterface {

	private SmaatoHandler handler;

	@Override
	public void createAd(SmaatoItem adItem, AdsHandlerListener listener) {
		this.handler = new SmaatoHandler(adItem, listener);
	}

	@Override
	public AbstractAdHandler getAdHandler() {
		return handler;
	}

}
