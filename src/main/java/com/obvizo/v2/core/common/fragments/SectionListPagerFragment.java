package com.obvizo.v2.core.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.articles.list.adapters.ArticlesListPagerAdapter;
import com.obvizo.v2.core.events.list.adapters.EventListPagerAdapter;
import com.obvizo.v2.core.maps.list.adapters.MapsListPagerAdapter;
import com.obvizo.v2.core.photos.list.adapters.PhotoListPagerAdapter;
import com.obvizo.v2.core.twitter.list.adapters.TweetsListPagerAdapter;
import com.obvizo.v2.core.users.v1.list.adapters.UsersListPagerAdapter;
import com.obvizo.v2.core.videos.list.adapters.VideosListPagerAdapter;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A list section (articles, agenda, places, photos, videos, members): one page of the section's template per subsection, made
 * by the pager adapter of the section's module type. None of the sections' maps is here: the lists alone.
 */
public class SectionListPagerFragment extends SimpleNavbarPagerFragment {

    private SettingsConstants.TemplateType mTemplateType;

    public static SectionListPagerFragment newInstance(String sectionId, int indexOnDisplay, SettingsConstants.TemplateType templateType) {
        SectionListPagerFragment fragment = new SectionListPagerFragment();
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
        getPager().setAdapter(createPagerAdapter(getChildFragmentManager()));
        initPagerBehaviour();
        return rootView;
    }

    private PagerAdapter createPagerAdapter(FragmentManager fragmentManager) {
        switch (Settings.getGbsettingsSectionsType(mSectionId)) {
            case ARTICLE:
                return new ArticlesListPagerAdapter(fragmentManager, mSectionId, mTemplateType);
            case EVENT:
                return new EventListPagerAdapter(fragmentManager, mSectionId, mTemplateType, null);
            case MAP:
            case MAPS_DISTANT:
                return new MapsListPagerAdapter(fragmentManager, mSectionId, mTemplateType, null);
            case PHOTO:
                return new PhotoListPagerAdapter(fragmentManager, mSectionId, mTemplateType);
            case VIDEO:
                return new VideosListPagerAdapter(fragmentManager, mSectionId, mTemplateType);
            case TWITTER:
                return new TweetsListPagerAdapter(fragmentManager, mSectionId, mTemplateType);
            default:
                return new UsersListPagerAdapter(fragmentManager, mSectionId, mTemplateType, null);
        }
    }
}
