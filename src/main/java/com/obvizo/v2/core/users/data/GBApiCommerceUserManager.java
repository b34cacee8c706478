package com.obvizo.v2.core.users.data;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.common.utils.network.HttpResultAuth;
import com.obvizo.v2.core.common.utils.network.JWTokenManager;

/**
 * The user API's token calls: the logged-in customer's token refresh, the device's anonymous token, and the
 * local logout. They call the network manager itself, since AuthJWTRequests calls them when a request fails.
 */
public class GBApiCommerceUserManager {

    private static GBApiCommerceUserManager sInstance;

    public static synchronized GBApiCommerceUserManager instance() {
        if (sInstance == null) {
            sInstance = new GBApiCommerceUserManager();
        }
        return sInstance;
    }

    /**
     * @return true when a user with a customer is logged in
     */
    public boolean isLoggedIn() {
        // A user without a customer id counts as logged out here, unlike
        // GBApiUserManager.isLoggedIn, which looks at the user id alone.
        return GBAppUser.instance().isValid() && Utils.isStringValid(GBAppUser.instance().getCustomer().getId());
    }

    /**
     * Asks a new token for the customer's outlived one, and keeps it.
     */
    public boolean doRefreshTokenSync() {
        // Sends the customer's e-mail with the current token; on a failed answer it returns false
        // and the old token stays kept.
        return saveToken(GBNetworkManager.instance().post(GBapiUserCommerceRequestUtils.getRefreshTokenUrl(),
                GBapiUserCommerceRequestUtils.getHttpParamsForRefreshToken(GBAppUser.instance().getCustomer().getEmail(),
                        JWTokenManager.instance().getCurrentJwToken())));
    }

    /**
     * Asks the device's anonymous token, and keeps it.
     */
    public boolean doRefreshAnonymJWToken() {
        // Needs no logged-in user, so it can run before any login.
        return saveToken(GBNetworkManager.instance().get(GBapiUserCommerceRequestUtils.getRefreshTokenAnonymUrl(), null,
                GBapiUserCommerceRequestUtils.getRefreshTokenAnonymHeaders(), -1));
    }

    public void doLocalLogout() {
        GBApiUserManager.instance().logout();
    }

    /**
     * A token is kept only from a 2XX answer with a non-empty "jwt"; on any other answer nothing
     * is saved and false is returned.
     */
    private boolean saveToken(HttpResult result) {
        HttpResultAuth answer = new HttpResultAuth(result);
        String jwt = answer.getJsonBody().optString("jwt");
        if (!answer.is2XX() || !Utils.isStringValid(jwt)) {
            return false;
        }
        JWTokenManager.instance().saveJWTToken(jwt);
        return true;
    }
}
