/*
 * Gives the base module manager this ad module's name and bridge class name, typed to its module
 * interface, through one shared instance.
 */
package com.obvizo.v2.ads.module.ads.smaato;

import com.obvizo.v2.ads.module.ads.smaato.Interfaces.ISmaatoModuleInterface;
import com.obvizo.v2.modules.AbsBaseModuleManager;

public class GBSmaatoModuleManager extends AbsBaseModuleManager<ISmaatoModuleInterface>{
	
	private static GBSmaatoModuleManager instance = null;
	
	/**
	 * The first call creates the instance and stores it in the static field, and later calls
	 * return that same object.
	 */
	public final static GBSmaatoModuleManager getInstance(){
		if(instance ==null)
			instance = new GBSmaatoModuleManager();
		return instance;
	}

	@Override
	protected String getModuleName() {
		return "GBSmaatoModule";
	}

	@Override
	protected String getBridgeClassName() {
		return "com.obvizo.v2.ad.smaato.module.GBSmaatoModuleBridge";
	}
}
