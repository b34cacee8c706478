/*
 * Creates a FacebookHandler from an item and listener and keeps it. getAdHandler returns the
 * handler from the latest createAd call, or null before any call.
 */
package com.obvizo.v2.ad.facebook.module;

import com.obvizo.v2.ad.facebook.core.FacebookHandler;
import com.obvizo.v2.ads.core.providers.facebook.FacebookItem;
import com.obvizo.v2.ads.module.ads.facebook.Interfaces.IFacebookAdModuleInterface;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

public class GBFacebookAdModuleBridge implements IFacebookAdModuleInterface
{
	private FacebookHandler handler;
	
	@Override
	public void createAd(FacebookItem item, AdsHandlerListener listener) {
		handler = new FacebookHandler(item, listener);
	}

	@Override
	public AbstractAdHandler getAdHandler() {
		return handler;
	}
}
