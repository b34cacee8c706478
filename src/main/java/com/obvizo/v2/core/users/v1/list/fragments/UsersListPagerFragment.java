package com.obvizo.v2.core.users.v1.list.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarPagerFragment;
import com.obvizo.v2.core.users.v1.list.adapters.UsersListPagerAdapter;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A users-list section: one page per sorting (or per subsection), each a classic or grid list of the members.
 */
public class UsersListPagerFragment extends SimpleNavbarPagerFragment {

    private SettingsConstants.TemplateType mTemplateType;

    public static UsersListPagerFragment newInstance(String sectionId, int indexOnDisplay, SettingsConstants.TemplateType templateType) {
        UsersListPagerFragment fragment = new UsersListPagerFragment();
        Bundle args = fragment.createBundle(sectionId, indexOnDisplay);
        args.putSerializable("templateType", templateType);
        return fragment;
    }

    @Override
    protected void recoverBundle(Bundle bundle) {
        super.recoverBundle(bundle);
        if (bundle != null) {
            mTemplateType = (SettingsConstants.TemplateType) bundle.getSerializable("templateType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        inflater.inflate(R.layout.common_pager_fragment, getContentView(), true);
        setPager((ViewPager) rootView.findViewById(R.id.multicat_pager));
        // no map of the members here (UsersListMapListener): the lists alone
        getPager().setAdapter(new UsersListPagerAdapter(getChildFragmentManager(), mSectionId, mTemplateType, null));
        initPagerBehaviour();
        return rootView;
    }
}
