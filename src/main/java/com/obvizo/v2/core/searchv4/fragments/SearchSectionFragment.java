/*
 * Places the search layout under the navbar of SimpleNavbarFragment. The layout holds a keyword
 * field with a button, a recent-searches list, and a ViewPager of result tabs from
 * SearchSectionPagerAdapter, built from the section's targets-enabled setting. Every way to search
 * goes through search: the keyboard action, the button, a tapped recent search, or a keyword
 * passed in the arguments. search records the keyword, swaps the recent list for the pager and
 * passes the keyword with the current page to the pager adapter. Page changes are forwarded to the
 * adapter so a tab that was not current can run its pending search.
 */
package com.obvizo.v2.core.searchv4.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.searchv4.UtilsSearch;
import com.obvizo.v2.core.searchv4.adapters.RecentSearchsRecyclerAdapter;
import com.obvizo.v2.core.searchv4.adapters.SearchSectionPagerAdapter;
import com.obvizo.v2.core.searchv4.data.RecentSearchManager;
import com.obvizo.v2.core.searchv4.views.RecentSearchCellView;
import com.obvizo.v2.data.Settings;

/**
 * A search section: the keyword over the recent searches (a tap searches one again); a search shows a tab per
 * target of the section, the selected one searching.
 */
public class SearchSectionFragment extends SimpleNavbarFragment {

    private EditText mKeywordView;
    private GBRecyclerView mRecentSearches;
    private RecentSearchsRecyclerAdapter mRecentAdapter;
    private ViewPager mPager;
    private SearchSectionPagerAdapter mPagerAdapter;

    public static SearchSectionFragment newInstance(String sectionId, int subsectionIndex, String keyword) {
        SearchSectionFragment fragment = new SearchSectionFragment();
        // The keyword is put into the bundle that createBundle returns and is read back at the end
        // of onCreateView.
        fragment.createBundle(sectionId, subsectionIndex).putString("keyword", keyword);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base navbar view is built first; its content view is the parent the search layout is
        // inflated against before being added under the navbar.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        View search = inflater.inflate(R.layout.search_section_fragment, getContentView(), false);
        addContentUnderNavbar(search, ViewGroup.LayoutParams.MATCH_PARENT);

        mKeywordView = search.findViewById(R.id.search_keyword);
        mKeywordView.setHint(Languages.getSearchHint());
        // The listener searches on any editor action, but it reports the event as handled only for
        // the search action.
        mKeywordView.setOnEditorActionListener((view, actionId, event) -> {
            search(mKeywordView.getText().toString());
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
        TextView go = search.findViewById(R.id.search_go);
        go.setText(Languages.getSearchHint());
        go.setOnClickListener(v -> search(mKeywordView.getText().toString()));

        mRecentSearches = search.findViewById(R.id.search_recents);
        mRecentAdapter = new RecentSearchsRecyclerAdapter(getContext(), mSectionId, new RecentSearchCellView.SearchCellUIParams(mSectionId));
        // Each recent-search row holds its keyword as a String, so tapping a row searches that
        // exact text again.
        mRecentAdapter.setOnClickRecyclerAdapterViewListener((view, indicator, position) -> search((String) indicator.getObjectData()));
        mRecentSearches.setGBAdapter(mRecentAdapter);
        // The true flag is the same one search passes below when it reloads this list after a new
        // keyword.
        mRecentAdapter.addListData(RecentSearchManager.getInstance().getListRecentSearchs(mSectionId), true);

        mPager = search.findViewById(R.id.search_pager);
        mPagerAdapter = new SearchSectionPagerAdapter(getChildFragmentManager(), mSectionId, Settings.getGbsettingsSectionsSortingTargetsEnabled(mSectionId));
        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each selection is passed on by page index; it is up to the pager adapter to
                // reach the matching tab.
                mPagerAdapter.notifyPageSelected(position);
            }
        });

        // A keyword in the arguments searches at once. If there is none, or Utils.isStringValid
        // rejects it, the screen opens on the recent list.
        String keyword = getArguments().getString("keyword");
        if (Utils.isStringValid(keyword)) {
            search(keyword);
        }
        return rootView;
    }

    /**
     * Keeps the keyword in the recent searches and searches it in the tabs.
     */
    private void search(String keyword) {
        // A keyword that Utils.isStringValid rejects leaves the screen exactly as it was; nothing
        // is recorded.
        if (!Utils.isStringValid(keyword)) {
            return;
        }
        RecentSearchManager.getInstance().putSearch(mSectionId, keyword);
        // The recents are reloaded after putSearch so the list includes this keyword the next time
        // it is shown.
        mRecentAdapter.addListData(RecentSearchManager.getInstance().getListRecentSearchs(mSectionId), true);
        UtilsSearch.hideKeyboard(mKeywordView);
        // Setting the text keeps the field in step when the search came from a recent row or from
        // the arguments.
        mKeywordView.setText(keyword);
        mRecentSearches.setVisibility(View.GONE);
        mPager.setVisibility(View.VISIBLE);
        // The current page index is passed so the adapter can tell which tab is the one on screen.
        mPagerAdapter.executeSearch(keyword, mPager.getCurrentItem());
    }
}
