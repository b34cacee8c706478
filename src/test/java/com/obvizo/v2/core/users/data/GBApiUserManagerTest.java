/*
 * Tests the user manager's login, token refresh and logout against a backend started before each
 * test, with a plain Activity as context. Each request helper clears mAnswer, makes its call with
 * the shared listener, and waits until the listener writes "ok" or the error text, so only one
 * request runs at a time. tearDown logs out before it stops the backend.
 */
package com.obvizo.v2.core.users.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.common.utils.network.JWTokenManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.data.models.GBLinkNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GBApiUserManagerTest {

    private BackendServer mBackend;
    private Activity mActivity;
    /** How the last request ended: "ok" or the error given */
    private String mAnswer;

    /**
     * Shared by every request; success writes "ok" and failure writes the error it was given.
     */
    private final GBApiUserManager.GBApiUserListener mListener = new GBApiUserManager.GBApiUserListener() {
        @Override
        public void onRequestSuccess() {
            mAnswer = "ok";
        }

        @Override
        public void onRequestFailed(String error) {
            mAnswer = error;
        }
    };

    @Before
    public void setUp() throws Exception {
        mBackend = RobolectricHost.startBackend();
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        GBApiUserManager.instance().logout();
        RobolectricHost.stopBackend(mBackend);
    }

    private String login(String email, String password) throws InterruptedException {
        // Cleared before the call so an earlier answer cannot end the wait at once.
        mAnswer = null;
        GBApiUserManager.instance().doInternLogin(mActivity, email, password, mListener);
        RobolectricHost.await(() -> mAnswer != null);
        return mAnswer;
    }

    private String refreshUser() throws InterruptedException {
        mAnswer = null;
        GBApiUserManager.instance().refreshUser(mListener);
        RobolectricHost.await(() -> mAnswer != null);
        return mAnswer;
    }

    @Test
    public void aLoginWithNoTokenYetKeepsTheUserForTheNextStart() throws Exception {
        // No token is held before the first login.
        assertFalse(JWTokenManager.instance().hasJWToken());
        // the user API refuses a request without a token: the login takes the device's token first
        assertEquals("ok", login("ann@obvizo.example", "harbour"));

        // The user manager and the commerce user manager both report a login, and the live data
        // state is LOGGEDIN.
        assertTrue(GBApiUserManager.instance().isLoggedIn());
        assertTrue(GBApiCommerceUserManager.instance().isLoggedIn());
        assertEquals(GBApiUserManager.UserState.LOGGEDIN, GBApiUserManager.instance().getUserStateLiveData().getValue());
        // The token saved with the user is the one the token manager now holds, and the JWT
        // headers carry the user's id.
        assertEquals(JWTokenManager.instance().getCurrentJwToken(), GBApiUserManager.instance().getSavedJWT());
        assertEquals("900", JWTokenManager.instance().getJWTHeaders().get("JWT-User-Id"));
        // A new GBAppUser reads the saved user, so its id, name and e-mail are there without
        // logging in again.
        GBAppUser nextStart = new GBAppUser();
        assertEquals("900", nextStart.getUserId());
        assertTrue(nextStart.isValidClassicUser());
        assertEquals("Ann Lee", nextStart.getDisplayName());
        assertEquals("ann@obvizo.example", nextStart.getCustomer().getEmail());
    }

    @Test
    public void aWrongPasswordGivesTheUserApisMessageAndAnEmptyFieldIsRefused() throws Exception {
        // The user API's own message comes back as the error, and no login is kept.
        assertEquals("Wrong e-mail or password", login("ann@obvizo.example", "wrong"));
        assertFalse(GBApiUserManager.instance().isLoggedIn());

        // A password of one space counts as empty, the same as an empty e-mail: both get the
        // required-fields text.
        assertEquals(Languages.getLoginFieldsRequired(), login("ann@obvizo.example", " "));
        assertEquals(Languages.getLoginFieldsRequired(), login("", "harbour"));
        assertFalse(GBApiUserManager.instance().isLoggedIn());
    }

    @Test
    public void anOutlivedTokenIsRefreshedAndARefusedRefreshLogsTheUserOut() throws Exception {
        login("ann@obvizo.example", "harbour");
        String firstToken = JWTokenManager.instance().getCurrentJwToken();
        // A 500 ms lifetime and a 700 ms sleep leave the token expired, so the refresh has to
        // replace it.
        mBackend.setTokenLifetime(500);
        Thread.sleep(700);
        assertEquals("ok", refreshUser());
        assertNotEquals(firstToken, JWTokenManager.instance().getCurrentJwToken());
        assertTrue(GBApiUserManager.instance().isLoggedIn());

        // a token the user API never issued cannot be refreshed
        JWTokenManager.instance().saveJWTToken("jwt-forged");
        // The answer is not checked; what matters is that the user is logged out, the token
        // cleared, and the stored user id null.
        refreshUser();
        assertFalse(GBApiUserManager.instance().isLoggedIn());
        assertFalse(JWTokenManager.instance().hasJWToken());
        assertNull(new GBAppUser().getUserId());
    }

    @Test
    public void theLogoutLinkForgetsTheUserAndTheirToken() throws Exception {
        login("ann@obvizo.example", "harbour");
        // A logout link built by hand is opened like any link. The logged-out checks below need no
        // wait, but the live data state is awaited.
        GBLinkNavigation logout = new GBLinkNavigation();
        logout.setType(GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_ACTION_LOGOUT);
        GBLinkNavigationController.openLinkNavigation(mActivity, logout, false);

        assertFalse(GBApiUserManager.instance().isLoggedIn());
        assertFalse(JWTokenManager.instance().hasJWToken());
        assertFalse(new GBAppUser().isValid());
        RobolectricHost.await(() -> GBApiUserManager.instance().getUserStateLiveData().getValue() == GBApiUserManager.UserState.LOGGEDOUT);
    }
}
