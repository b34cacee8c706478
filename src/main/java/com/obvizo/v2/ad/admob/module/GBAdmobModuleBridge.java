/*
 * Builds an AdmobHandler or a DfpHandler from a provider item and listener, keeps the most recent
 * one in a field and hands it back through the matching getter. Each create call replaces the
 * earlier handler of that kind, and a getter called before its create method returns null.
 */
package com.obvizo.v2.ad.admob.module;

import com.obvizo.v2.ad.admob.core.AdmobHandler;
import com.obvizo.v2.ad.admob.core.DfpHandler;
import com.obvizo.v2.ads.core.AbsAdUserActionHandler;
import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.ads.module.ads.admob.Interfaces.IAdmobModuleInterface;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

public class GBAdmobModuleBridge implements IAdmobModuleInterface
{
	private AdmobHandler admobHandler;
	private DfpHandler dfpHandler;

	@Override
	public void createAdAdmod(AdmobAdItem admobItem, AdsHandlerListener listener) {
		admobHandler = new AdmobHandler(admobItem, listener);
	}

	@Override
	public void createAdDfp(DfpAdItem dfpItem, AdsHandlerListener listener) {
		dfpHandler = new DfpHandler(dfpItem, listener);
	}

	@Override
	public AbsAdUserActionHandler getAdmodHandler() {
		return admobHandler;
	}

	@Override
	public DfpHandler getDfpHandler() {
		return dfpHandler;
	}
}
