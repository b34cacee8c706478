/*
 * Gives the base module manager this ad module's name and bridge class name, typed to its module
 * interface, and keeps the one manager that callers share.
 */
package com.obvizo.v2.ads.module.ads.facebook;

import com.obvizo.v2.ads.module.ads.facebook.Interfaces.IFacebookAdModuleInterface;
import com.obvizo.v2.modules.AbsBaseModuleManager;

public class GBFacebookAdModuleManager extends AbsBaseModuleManager<IFacebookAdModuleInterface>{
	
	private static GBFacebookAdModuleManager instance = null;
	
	/**
	 * Builds the manager on first use and returns the stored instance from then on.
	 */
	public final static GBFacebookAdModuleManager getInstance(){
		if(instance ==null)
			instance = new GBFacebookAdModuleManager();
		return instance;
	}

	@Override
	protected String getModuleName() {
		return "GBFacebookAdModule";
	}

	@Override
	protected String getBridgeClassName() {
		return "com.obvizo.v2.ad.facebook.module.GBFacebookAdModuleBridge";
	}
}
