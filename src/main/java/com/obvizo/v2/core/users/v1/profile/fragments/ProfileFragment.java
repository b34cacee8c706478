/*
 * Shows the logged-in user's profile inside the navbar fragment's content area and refreshes it
 * from the user API each time the fragment resumes. onCreateView keeps the photo, name and fields
 * views that the later callbacks fill. onResume asks GBApiUserManager to refresh the user, with
 * this fragment as the listener. Both callbacks lead to showUser, or back to the logged-in users
 * activity when a failure leaves no one logged in. showUser reads the cached user from GBAppUser
 * and hands the values to GBProfileUtils, which rebuilds the fields list.
 */
package com.obvizo.v2.core.users.v1.profile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.data.GBAppUser;
import com.obvizo.v2.core.users.data.GBClassicUser;
import com.obvizo.v2.core.users.v1.profile.utils.GBProfileUtils;

/**
 * The logged-in user's profile: their photo, their name and the section's profile fields that are not hidden.
 * With no user logged in, the login screen opens over it.
 */
public class ProfileFragment extends SimpleNavbarFragment implements GBApiUserManager.GBApiUserListener {

    private ImageView mPhotoView;
    private TextView mNameView;
    private LinearLayout mFieldsLayout;

    /**
     * The subsection index is -1 because the profile has no subsections.
     */
    public static Fragment newInstance(String sectionId) {
        ProfileFragment fragment = new ProfileFragment();
        fragment.createBundle(sectionId, -1);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated against the content view for its layout params but not attached,
        // because addContentUnderNavbar places it.
        View profile = inflater.inflate(R.layout.profile_fragment, getContentView(), false);
        addContentUnderNavbar(profile, ViewGroup.LayoutParams.MATCH_PARENT);
        mPhotoView = profile.findViewById(R.id.profile_photo);
        mNameView = profile.findViewById(R.id.profile_name);
        mFieldsLayout = profile.findViewById(R.id.profile_fields);

        // This runs on every view creation, before any refresh, so the logged-in check happens
        // even when onResume finds no user.
        Utils.startingLoggedinUsersActivity(getActivity(), mSectionId);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a logged-in user nothing is requested, and the views keep their layout defaults.
        if (GBApiUserManager.instance().isLoggedIn()) {
            GBApiUserManager.instance().refreshUser(this);
        }
    }

    @Override
    public void onRequestSuccess() {
        // The callback can arrive after the fragment is detached, when getActivity is null and the
        // views are gone.
        if (isAdded()) {
            showUser();
        }
    }

    @Override
    public void onRequestFailed(String error) {
        // the user kept, when the user API cannot be reached; the login again, when it logged the user out
        if (isAdded() && GBApiUserManager.instance().isLoggedIn()) {
            showUser();
        } else if (isAdded()) {
            Utils.startingLoggedinUsersActivity(getActivity(), mSectionId);
        }
    }

    private void showUser() {
        // The values come from the cached GBAppUser rather than from the request, so a failed
        // refresh still shows the last known user.
        GBClassicUser user = GBAppUser.instance().getClassicUser();
        DataManager.instance().loadItemImage(user.getProfilePictureUrl(), mPhotoView,
                DataManager.instance().getBitmapFromResources(R.drawable.userprofile_placeholder));
        mNameView.setText(GBAppUser.instance().getDisplayName());

        // publicOnly is false, so the user's own private fields are shown too. Every call first
        // clears the container, so repeated resumes do not stack duplicate rows.
        GBProfileUtils.addProfileFields(mFieldsLayout, mSectionId, false, user.getDisplayName(), user.getDescription(), user.getLocation(),
                user::getInternAttribWithId);
    }
}
