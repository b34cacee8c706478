/*
 * Holds the status service's verdict on the running version. Missing keys or a null JSON object
 * fall back to an active version with no update required or suggested.
 */
package com.obvizo.v2.core.data.update;

import org.json.JSONObject;

public class GBAppVersion {

    private boolean isActive;
    private boolean needsUpdate;
    private boolean hasSuggestedUpdate;
    private String storeUrl;
    
    public GBAppVersion(){
        needsUpdate = false;
        hasSuggestedUpdate = false;
        storeUrl = null;
        isActive = true;
    }

    public GBAppVersion(JSONObject json){
        this();
        if(json != null) {
            isActive = json.optBoolean("is_active", true);
            needsUpdate = json.optBoolean("needs_update", false);
            hasSuggestedUpdate = json.optBoolean("suggested_update", false);
            // optString gives an empty string when store_url is absent, so storeUrl stays null
            // only when json is null.
            storeUrl = json.optString("store_url");
        }
    }
        
    /**
     * True only when the version is active and no update is forced or suggested.
     */
    public boolean checkAppVersionValid() {
        return (!needsUpdate() && isActive() && !hasSuggestedUpdate());
    }
    
    public String getStoreUrl() {
        return storeUrl;
    }

    public boolean hasSuggestedUpdate(){
        return hasSuggestedUpdate;
    }

    public boolean needsUpdate() {
        return needsUpdate;
    }

    public boolean isActive() {
        return isActive;
    }
}
