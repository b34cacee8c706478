/*
 * A lazily created singleton that holds the current JWT, loading it from GBApiUserManager on first
 * use and writing it back on every save. Renewal goes through the commerce user manager: a user
 * token refresh when logged in, an anonymous token otherwise. A failed renewal clears the token.
 * getJWTHeaders turns the token into request headers.
 */
package com.obvizo.v2.core.common.utils.network;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.core.users.data.GBApiCommerceUserManager;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.data.GBAppUser;

import java.util.HashMap;
import java.util.Map;

public class JWTokenManager {

    private static JWTokenManager instance;

    private String currentJwToken;

    private JWTokenManager() {
        this.currentJwToken = GBApiUserManager.instance().getSavedJWT();
    }

    public static JWTokenManager instance() {
        if (instance == null) {
            instance = new JWTokenManager();
        }
        return instance;
    }

    public String getCurrentJwToken() {
        return currentJwToken;
    }

    public void saveJWTToken(String updatedJWToken) {
        currentJwToken = updatedJWToken;
        // Keeps the in-memory and persisted copies in step.
        GBApiUserManager.instance().saveJWT(updatedJWToken);
    }

    public boolean hasJWToken() {
        return Utils.isStringValid(currentJwToken);
    }

    public boolean renewTokenSync() {
        boolean tokenRenewed = false;
        if (GBApiCommerceUserManager.instance().isLoggedIn()) {
            tokenRenewed = GBApiCommerceUserManager.instance().doRefreshTokenSync();
        }
        else {
            tokenRenewed =  askAnonymousJwtSync();
        }
        // A failed renewal wipes both copies of the token.
        if (!tokenRenewed) {
            cleanToken();
        }
        return tokenRenewed;
    }

    public void cleanToken() {
        this.currentJwToken = "";
        saveJWTToken("");
    }

    public Map<String, String> getJWTHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Without a token the map is empty. With one, JWT is joined by JWT-User-Id for a valid app
        // user, or otherwise by JWT-Uuid carrying the device id.
        if (hasJWToken()) {
            headers.put("JWT", currentJwToken);
            if (GBAppUser.instance().isValid()) {
                headers.put("JWT-User-Id", GBAppUser.instance().getUserId());
            }
            else {
                headers.put("JWT-Uuid", StatsManager.getInstance().getDeviceUdid());
            }
        }
        return headers;
    }

    public boolean askAnonymousJwtSync() {
        return GBApiCommerceUserManager.instance().doRefreshAnonymJWToken();
    }
}
