package com.obvizo.v2.core.maps.list.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarPagerFragment;
import com.obvizo.v2.core.maps.list.adapters.MapsListPagerAdapter;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A places section: one page of places per subsection, as a list or a grid.
 */
public class MapsListPagerFragment extends SimpleNavbarPagerFragment {

    private SettingsConstants.TemplateType mTemplateType;

    public static MapsListPagerFragment newInstance(String sectionId, int indexOnDisplay, SettingsConstants.TemplateType templateType) {
        MapsListPagerFragment fragment = new MapsListPagerFragment();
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
        // no map of the places here (MapsListListener): the lists alone
        getPager().setAdapter(new MapsListPagerAdapter(getChildFragmentManager(), mSectionId, mTemplateType, null));
        initPagerBehaviour();
        return rootView;
    }
}
