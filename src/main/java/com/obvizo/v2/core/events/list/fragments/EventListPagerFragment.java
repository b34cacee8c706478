package com.obvizo.v2.core.events.list.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarPagerFragment;
import com.obvizo.v2.core.events.list.adapters.EventListPagerAdapter;
import com.obvizo.v2.data.SettingsConstants;

/**
 * An agenda section: one page of events per subsection.
 */
public class EventListPagerFragment extends SimpleNavbarPagerFragment {

    private SettingsConstants.TemplateType mTemplateType;

    public static EventListPagerFragment newInstance(String sectionId, int indexOnDisplay, SettingsConstants.TemplateType templateType) {
        EventListPagerFragment fragment = new EventListPagerFragment();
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
        // no map of the events here (MapsListListener): the agenda alone
        getPager().setAdapter(new EventListPagerAdapter(getChildFragmentManager(), mSectionId, mTemplateType, null));
        initPagerBehaviour();
        return rootView;
    }
}
