/*
 * Gives the base module manager this ad module's name and bridge class name, typed to its module
 * interface, through one shared instance.
 */
package com.obvizo.v2.ads.module.ads.admob;

import com.obvizo.v2.ads.module.ads.admob.Interfaces.IAdmobModuleInterface;
import com.obvizo.v2.modules.AbsBaseModuleManager;

public class GBAdmobModuleManager extends AbsBaseModuleManager<IAdmobModuleInterface>{
	
	private static GBAdmobModuleManager instance = null;
	
	/**
	 * The first call creates the instance and stores it in the static field, and later calls
	 * return that same object.
	 */
	public final static GBAdmobModuleManager getInstance(){
		if(instance ==null)
			instance = new GBAdmobModuleManager();
		return instance;
	}

	@Override
	protected String getModuleName() {
		return "GBAdmobModule";
	}

	@Override
	protected String getBridgeClassName() {
		return "com.obvizo.v2.ad.admob.module.GBAdmobModuleBridge";
	}
}
