/*
 * Shows a section's home widgets in a vertical list with pull-to-refresh. A widgets manager loads
 * and refreshes widget items, and the list adapter merges them for display. This fragment is also
 * registered as a listener and sets the list's top padding, so the first widget either sits under
 * the navbar or starts below it. Each lifecycle callback is forwarded to the adapter after the
 * base fragment's own handling, which runs the banner ad.
 */
package com.obvizo.v2.core.home.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter.ActivityLifeCycleMethod;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.swiperefresh.SwipeRefreshLayout;
import com.obvizo.v2.core.home.adapters.HomeListAdapter;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetsManager;
import com.obvizo.v2.data.Settings;

import java.util.List;

/**
 * Fragment to display home widgets as a list (using RecyclerView)
 *
 */

public class HomeListFragment extends HomeBaseFragment implements SwipeRefreshLayout.Callbacks, WidgetsManager.WidgetManagerListener
{
    private SwipeRefreshLayout mSwipeLayout;
    private GBRecyclerView mRecyclerView;
    private HomeListAdapter mHomeListAdapter;
    private WidgetsManager mWidgetsManager;
    /**
     * Set once a rank-0 widget has set the padding; reset on new data so that the next first
     * widget can set it again.
     */
    private boolean mHasFirstWidgetAlreadyLoadedOnce = false;

    public static HomeListFragment newInstance(String id)
    {
        HomeListFragment fragment = new HomeListFragment();
        fragment.createBundle(id, -1);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View listFragmentView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated into the base content view; the list and swipe layout are then looked up from
        // the fragment's root view.
        inflater.inflate(R.layout.common_recyclerview_fragment, getContentView(), true);
        mRecyclerView = listFragmentView.findViewById(R.id.list);
        mSwipeLayout = listFragmentView.findViewById(R.id.swipe_layout);

        mSwipeLayout.initUI(mSectionId, mCategoryTemplate,
                NavbarSettings.getGbsettingsNavbarPulltorefresh(),
                Settings.getGbsettingsLoadmoreTextcolor());

        // Only pull-to-refresh is enabled here.
        mSwipeLayout.setLoadMoreEnabled(false);
        mSwipeLayout.setCallbacks(this);

        mRecyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        UiUtils.reinitRecyclerView(mRecyclerView);
        attachNavbarToScroll(mRecyclerView);

        mHomeListAdapter = new HomeListAdapter(getActivity(),mSectionId);
        mRecyclerView.setGBAdapter(mHomeListAdapter);

        mWidgetsManager = new WidgetsManager(getActivity(), mSectionId);
        // Both the adapter and this fragment listen, so each result fills the list and also drives
        // the padding check.
        mWidgetsManager.addListener(mHomeListAdapter);
        mWidgetsManager.addListener(this);
        mWidgetsManager.loadWidgets();


        mHomeListAdapter.callActivityLifecycleMethodListeners(ActivityLifeCycleMethod.ONCREATE, savedInstanceState);

        // Observed with the fragment as lifecycle owner; every change in system UI visibility
        // reloads the widgets.
        UiUtils.getSystemUIVisibility().observe(this, flags ->
        {
            mWidgetsManager.refreshWidgets();
        });
        return listFragmentView;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        mHomeListAdapter.callActivityLifecycleMethodListeners(ActivityLifeCycleMethod.ONSTART, null);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        mHomeListAdapter.callActivityLifecycleMethodListeners(ActivityLifeCycleMethod.ONRESUME, null);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        mHomeListAdapter.callActivityLifecycleMethodListeners(ActivityLifeCycleMethod.ONSTOP, null);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mHomeListAdapter.callActivityLifecycleMethodListeners(ActivityLifeCycleMethod.ONPAUSE, null);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mHomeListAdapter.callActivityLifecycleMethodListeners(ActivityLifeCycleMethod.ONDESTROY, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        mHomeListAdapter.callActivityLifecycleMethodListeners(ActivityLifeCycleMethod.ONSAVEINSTANCESTATE, outState);
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mHomeListAdapter.callActivityLifecycleMethodListeners(ActivityLifeCycleMethod.ONLOWMEMORY, null);
    }

    @Override
    public void onRefresh()
    {
        // The spinner is hidden after a fixed 2000 ms delay, not when the refresh result arrives.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mSwipeLayout.setRefreshing(false);
            }
        }, 2000);
        mWidgetsManager.refreshWidgets();
    }

    @Override
    public void onLoadMore()
    {

    }

    @Override
    public void onDataRefreshedSuccess(List<GBWidgetItem> widgetsItems, boolean isNewData)
    {
        if(isNewData)
            mHasFirstWidgetAlreadyLoadedOnce = false;

        // An empty or null result leaves the padding as it is, though a new-data reset has already
        // happened.
        if(widgetsItems == null || widgetsItems.isEmpty())
            return;

        // With items shown, stop if rank 0 is displayed and its padding was already applied.
        // Otherwise any incoming rank-0 widget sets the padding. Failing that, the incoming first
        // widget sets it only if its rank is at or before the displayed first: with displayed
        // first rank 2, an incoming rank 1 sets padding and rank 3 does not. With nothing shown,
        // the incoming first item decides.
        if(mHomeListAdapter.getGBItemsCount() > 0)
        {
            // Reads the adapter's current first item, assuming its data object is a widget item.
            int displayedFirstWidgetPosition = ((GBWidgetItem)mHomeListAdapter.getGBRecycleViewIndicator(0).getObjectData()).getWidgetRankPosition();

            if(displayedFirstWidgetPosition == 0 && mHasFirstWidgetAlreadyLoadedOnce)
                return;

            for (GBWidgetItem widget : widgetsItems)
            {
                if(widget.getWidgetRankPosition() != 0)
                    continue;

                setRecyclerPadding(widget);
                mHasFirstWidgetAlreadyLoadedOnce = true;
                return;
            }

            if(widgetsItems.get(0).getWidgetRankPosition() <= displayedFirstWidgetPosition)
                setRecyclerPadding(widgetsItems.get(0));

        }
        else
            setRecyclerPadding(widgetsItems.get(0));

    }

    private void setRecyclerPadding(GBWidgetItem firstChangedWidgetItem)
    {
        // Zero padding lets the widget draw under the navbar; otherwise the list starts below it.
        int newRecyclerTopPadding = firstChangedWidgetItem.shouldBeginUnderNavbar() ? 0 : mUnderNavbarHeight;
        int currentRecyclerTopPadding = mRecyclerView.getPaddingTop();

        // Skipped when the padding is already equal, so no scroll happens either.
        if(currentRecyclerTopPadding == newRecyclerTopPadding)
            return;

        mRecyclerView.setPadding(0, newRecyclerTopPadding, 0, 0);
        // Scrolls to the top only when the padding grows, for example from 0 to the navbar height,
        // so the first item appears below the navbar; a shrinking padding keeps the scroll
        // position.
        if (newRecyclerTopPadding > currentRecyclerTopPadding)
            ((LinearLayoutManager)mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0,0);

    }

    @Override
    public void onDataRefreshedError()
    {

    }
}
