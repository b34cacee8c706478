/*
 * Login screen fragment built on the simple navbar fragment. doLogin hides the soft keyboard and
 * hands the credentials to the shared user manager, passing this fragment as the callback, so the
 * result comes back through onRequestSuccess or onRequestFailed. On success the optional login
 * listener is told; a failure does nothing here. showSkipButton decides from a global setting, the
 * module type and the section id whether a skip option applies.
 */
package com.obvizo.v2.core.users.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

public class UserLoginFragment extends SimpleNavbarFragment implements GBApiUserManager.GBApiUserListener {

    /** Listener notified when the login succeeds. */
    protected GBUserApiLoginListener mGBUserApiLoginListener;
    /** Flag for display or no the local navigation bar, false by default. */
    protected boolean mShowFragmentNavbar;

    /** Grey color for EditText border. */
    protected static final int EDITTEXT_BORDER_COLOR =  Color.parseColor("#dbdbdb");

    public UserLoginFragment() {
        super();

        recoverBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Login page must not allow to slide under the page
        rootView.setClickable(true);

        return rootView;
    }

    public void doLogin(String emailOrUserName, String password) {
        // Hide the keyboard before logging in
        UiUtils.hideSoftKeyboard(getActivity());

        // Passing this as the callback is what routes the result to onRequestSuccess or
        // onRequestFailed below.
        GBApiUserManager.instance().doInternLogin(getActivity(), emailOrUserName, password, this);
    }

    @Override
    public void onRequestSuccess() {
        // A listener is optional; without one a successful login has no further effect in this
        // class.
        if (mGBUserApiLoginListener != null) {
            mGBUserApiLoginListener.loginSuccessful();
        }
    }

    @Override
    public void onRequestFailed(String pError) {
    }

    protected boolean showSkipButton(SettingsConstants.ModuleType pModuletype){

        // A null section id is turned into an empty string so the contentEquals test below cannot
        // throw.
        final String sectionId = mSectionId==null?"":mSectionId;

    	// Skip is offered only if the global setting enables it, the module is none of PROFILE,
    	// PROFILE_COMMERCE, CHAT or LOYALTY, and the section is not gbLoginActivity; e.g. a CHAT
    	// module always gets false whatever the setting.
    	boolean bEnabled = Settings.getGbsettingsLoginSkipenabled()
    			&& pModuletype != SettingsConstants.ModuleType.PROFILE
    			&& pModuletype != SettingsConstants.ModuleType.PROFILE_COMMERCE
    			&& pModuletype != SettingsConstants.ModuleType.CHAT  &&  pModuletype != SettingsConstants.ModuleType.LOYALTY
    			&& !"gbLoginActivity".contentEquals(sectionId);
    	return bEnabled;
    }

    public interface GBUserApiLoginListener {
        void loginSuccessful();
    }

    @Override
    protected boolean isNavbarCollapsed() {
        return true;
    }
    
}
