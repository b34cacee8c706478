/*
 * Builds the login form inside the base login fragment's screen and reacts to the login's outcome.
 * onCreateView lets the base class build the screen, then inflates the form, adds it under the
 * navigation bar and wires its two buttons. The login button passes the typed e-mail and password
 * to doLogin, and the outcome comes back through onRequestSuccess or onRequestFailed. Success
 * closes the hosting activity, and failure shows the message on the form.
 */
package com.obvizo.v2.core.users.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;

/**
 * The login screen: the e-mail and password form, and the skip button where the section allows it.
 * A login closes the screen, showing the screen it was opened over.
 */
public class UserLoginClassicFragment extends UserLoginFragment {

    private TextView mErrorView;

    public static Fragment newInstance(String sectionId) {
        UserLoginClassicFragment fragment = new UserLoginClassicFragment();
        fragment.createBundle(sectionId, -1);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false so that addContentUnderNavbar can add it with a
        // WRAP_CONTENT height; attaching it here as well would make that add fail, since the view
        // would already have a parent.
        View form = inflater.inflate(R.layout.user_login_fragment, getContentView(), false);
        addContentUnderNavbar(form, ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText email = form.findViewById(R.id.user_login_email);
        final EditText password = form.findViewById(R.id.user_login_password);
        email.setHint(Languages.getLoginEmail());
        password.setHint(Languages.getLoginPassword());
        email.setBackground(UiUtils.createFramedBackground(Color.WHITE, EDITTEXT_BORDER_COLOR, true));
        password.setBackground(UiUtils.createFramedBackground(Color.WHITE, EDITTEXT_BORDER_COLOR, true));
        mErrorView = form.findViewById(R.id.user_login_error);

        TextView login = form.findViewById(R.id.user_login_button);
        login.setText(Languages.getLoginButton());
        login.setOnClickListener(v -> {
            // The last error is hidden at each new attempt, so only the latest failure is shown.
            mErrorView.setVisibility(View.GONE);
            doLogin(email.getText().toString(), password.getText().toString());
        });

        TextView skip = form.findViewById(R.id.user_login_skip);
        skip.setText(Languages.getLoginSkip());
        // Whether skip is offered depends on the section's type, read from Settings.
        skip.setVisibility(showSkipButton(Settings.getGbsettingsSectionsType(mSectionId)) ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(v -> getActivity().finish());
        return rootView;
    }

    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
        // The activity can be gone by the time the answer arrives, so finish is only called while
        // the fragment still has one.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onRequestFailed(String error) {
        super.onRequestFailed(error);
        // mErrorView is only set in onCreateView, so an answer that arrives before the view exists
        // goes no further than the base class.
        if (mErrorView != null) {
            mErrorView.setText(error);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }
}
