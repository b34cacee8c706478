package com.obvizo.v2.modules.ads;

import com.obvizo.v2.modules.AbsBaseModuleManager;
import com.obvizo.v2.modules.ads.interfaces.IAdsModuleInterface;

/**
 * This class is used to install the Ads Module from the PLay Store
 * If allows the implementation and creation of the Instance of @IAdsModuleInterface
 * the Bridget Implementation follows the same logic as the @com.obvizo.v2.ads.module.AdsModuleBridge
 *
 */
public class AdsModuleManager  extends AbsBaseModuleManager<IAdsModuleInterface> {

    private static AdsModuleManager instance;

    /**
     * The first call also starts the main-thread install check through the base constructor.
     */
    public static  AdsModuleManager getInstance(){
        if(instance == null){
            instance = new AdsModuleManager();
        }
        return instance;
    }

    @Override
    public String getBridgeClassName() {
        // Loaded by reflection, so this must match the bridge class's full name exactly.
        return "com.obvizo.v2.ads.module.AdsModuleBridge";
    }

    @Override
    public String getModuleName() {
        // Compared ignoring case against the installed module names.
        return "GBAdsModule";
    }
}
