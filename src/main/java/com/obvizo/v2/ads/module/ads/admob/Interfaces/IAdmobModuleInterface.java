/*
 * Declares the module's operations. Two methods each create an ad from their own item type and
 * take a listener, and two getters return the user-action handler for each of those types.
 */
package com.obvizo.v2.ads.module.ads.admob.Interfaces;

import com.obvizo.v2.ads.core.AbsAdUserActionHandler;
import com.obvizo.v2.ads.core.providers.admob.AdmobAdItem;
import com.obvizo.v2.ads.core.providers.dfp.DfpAdItem;
import com.obvizo.v2.modules.ads.interfaces.AdsHandlerListener;

public interface IAdmobModuleInterface {
	public void createAdAdmod(AdmobAdItem mAdItem, AdsHandlerListener adsHandlerListener);
	public void createAdDfp(DfpAdItem mAdItem, AdsHandlerListener adsHandlerListener);
	public AbsAdUserActionHandler getAdmodHandler();
	public AbsAdUserActionHandler getDfpHandler();
}
