package com.obvizo.v2.modules.commerce;

import com.obvizo.v2.modules.AbsBaseModuleManager;
import com.obvizo.v2.modules.commerce.interfaces.ICommerceModuleInterface;

/**
 * Finds the commerce module (the bag, the shop's screens), installed from the Play Store, through its bridge class,
 * as AdsModuleManager finds the ads module. This app ships no commerce module: it is not activated.
 */
public class GBCommerceModuleManager extends AbsBaseModuleManager<ICommerceModuleInterface> {

    private static GBCommerceModuleManager instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static GBCommerceModuleManager getInstance() {
        if (instance == null) {
            instance = new GBCommerceModuleManager();
        }
        return instance;
    }

    @Override
    public String getBridgeClassName() {
        // Must equal the package and name of the module's bridge class. Moving or renaming that
        // class needs this string changed too.
        return "com.obvizo.v2.commerce.module.CommerceModuleBridge";
    }

    @Override
    public String getModuleName() {
        return "GBCommerceModule";
    }
}
