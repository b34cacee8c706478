/*
 * Gives the base module manager this ad module's name and bridge class name, typed to its module
 * interface, and keeps the one manager that callers share.
 */
package com.obvizo.v2.ads.module.ads.internal;

import com.obvizo.v2.ads.module.ads.internal.Interfaces.IInternalAdModuleInterface;
import com.obvizo.v2.modules.AbsBaseModuleManager;

public class GBInternalAdModuleManager extends AbsBaseModuleManager<IInternalAdModuleInterface>{
	
	private static GBInternalAdModuleManager instance = null;
	
	/**
	 * Builds the manager on first use and returns the stored instance from then on.
	 */
	public final static GBInternalAdModuleManager getInstance(){
		if(instance ==null)
			instance = new GBInternalAdModuleManager();
		return instance;
	}

	@Override
	protected String getModuleName() {
		return "GBInternalAdModule";
	}

	@Override
	protected String getBridgeClassName() {
		return "com.obvizo.v2.ad.internal.module.GBInternalAdModuleBridge";
	}
}
