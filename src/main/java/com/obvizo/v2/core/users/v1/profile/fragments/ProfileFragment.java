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
import com.obvizo.v2.core.users.v1.profile.fields.GBPublicProfileFieldBasic;
import com.obvizo.v2.core.users.v1.profile.fields.GBPublicProfileFieldCommon;
import com.obvizo.v2.core.users.v1.profile.fields.GBPublicProfileFieldDate;
import com.obvizo.v2.core.users.v1.profile.fields.GBPublicProfileFieldEmpty;
import com.obvizo.v2.core.users.v1.profile.utils.GBProfileFieldBaseUIParemeters;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * The logged-in user's profile: their photo, their name and the section's profile fields that are not hidden.
 * With no user logged in, the login screen opens over it.
 */
public class ProfileFragment extends SimpleNavbarFragment implements GBApiUserManager.GBApiUserListener {

    private ImageView mPhotoView;
    private TextView mNameView;
    private LinearLayout mFieldsLayout;

    public static Fragment newInstance(String sectionId) {
        ProfileFragment fragment = new ProfileFragment();
        fragment.createBundle(sectionId, -1);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        View profile = inflater.inflate(R.layout.profile_fragment, getContentView(), false);
        addContentUnderNavbar(profile, ViewGroup.LayoutParams.MATCH_PARENT);
        mPhotoView = profile.findViewById(R.id.profile_photo);
        mNameView = profile.findViewById(R.id.profile_name);
        mFieldsLayout = profile.findViewById(R.id.profile_fields);

        Utils.startingLoggedinUsersActivity(getActivity(), mSectionId);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GBApiUserManager.instance().isLoggedIn()) {
            GBApiUserManager.instance().refreshUser(this);
        }
    }

    @Override
    public void onRequestSuccess() {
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
        GBClassicUser user = GBAppUser.instance().getClassicUser();
        DataManager.instance().loadItemImage(user.getProfilePictureUrl(), mPhotoView,
                DataManager.instance().getBitmapFromResources(R.drawable.userprofile_placeholder));
        mNameView.setText(GBAppUser.instance().getDisplayName());

        mFieldsLayout.removeAllViews();
        GBProfileFieldBaseUIParemeters uiParameters = new GBProfileFieldBaseUIParemeters(mSectionId);
        for (int i = 0; i < Settings.getGbsettingsSectionsFieldsCount(mSectionId); i++) {
            if (Settings.getGbsettingsSectionsFieldsState(mSectionId, i) == SettingsConstants.ProfileFieldState.HIDDEN) {
                continue;
            }
            GBPublicProfileFieldCommon field;
            switch (Settings.getGbsettingsSectionsProfileFieldsFieldtype(mSectionId, i)) {
                case DATE:
                    field = new GBPublicProfileFieldDate(getContext());
                    break;
                case UNKNOWN:
                    field = new GBPublicProfileFieldEmpty(getContext());
                    break;
                default:
                    field = new GBPublicProfileFieldBasic(getContext());
            }
            field.initField(mSectionId, i, uiParameters);
            String value;
            switch (field.getFieldType()) {
                case NAME:
                    value = user.getDisplayName();
                    break;
                case DESCRIPTION:
                    value = user.getDescription();
                    break;
                case LOCATION:
                    value = user.getLocation();
                    break;
                default:
                    value = user.getInternAttribWithId(field.getFieldId());
            }
            field.initFieldWithData(value);
            field.setFieldClickable(value);
            mFieldsLayout.addView(field);
        }
    }
}
