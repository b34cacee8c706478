/*
 * Adapts the Swelen provider to ISwelenModuleInterface. createAd builds a SwelenHandler from the
 * item and listener, replacing any earlier one, and getAdHandler returns it, or null before
 * createAd.
 */
package com.obvizo.v2.ad.swelen.module;

import com.obvizo.v2.ad.swelen.core.SwelenHandler;
import com.obvizo.v2.ads.core.providers.swelen.SwelenItem;
import com.obvizo.v2.ads.module.ads.swelen.Interfaces.ISwelenModuleInterface;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

public class GBSwelenModuleBridge implements ISwelenModuleInterface {

	private SwelenHandler handler;

	@Override
	public void createAd(SwelenItem adItem, AdsHandlerListener listener) {
		handler = new SwelenHandler(adItem, listener);
	}

	@Override
	public AbstractAdHandler getAdHandler() {
		return handler;
	}
}
