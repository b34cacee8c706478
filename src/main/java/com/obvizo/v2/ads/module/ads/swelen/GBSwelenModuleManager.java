/*
 * Gives the base module manager this ad module's name and bridge class name, typed to its module
 * interface, through one shared instance.
 */
package com.obvizo.v2.ads.module.ads.swelen;

import com.obvizo.v2.ads.module.ads.swelen.Interfaces.ISwelenModuleInterface;
import com.obvizo.v2.modules.AbsBaseModuleManager;

public class GBSwelenModuleManager extends AbsBaseModuleManager<ISwelenModuleInterface>{
	
	private static GBSwelenModuleManager instance = null;
	
	/**
	 * The first call creates the instance and stores it in the static field, and later calls
	 * return that same object.
	 */
	public final static GBSwelenModuleManager getInstance(){
		if(instance ==null)
			instance = new GBSwelenModuleManager();
		return instance;
	}

	@Override
	protected String getModuleName() {
		return "GBSwelenModule";
	}

	@Override
	protected String getBridgeClassName() {
		return "com.obvizo.v2.ad.swelen.module.GBSwelenModuleBridge";
	}
}
