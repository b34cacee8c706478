/*
 * Fragment for the tab bar's "other" section that hosts a TabBarFullscreenRootMenuView inside a
 * navbar layout with a collapsed navbar. The menu view can be attached before or after
 * onCreateView. Whichever step runs second places the view in the container, stretches it to fill
 * the container and refreshes it. The root layout is built once and returned again on later
 * onCreateView calls.
 */
package com.obvizo.v2.core.roots.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.roots.views.tabbar.TabBarFullscreenRootMenuView;

public class TabbarRootOtherMenuFragment extends SimpleNavbarFragment
{

    ////////////////////////////////
    ///// ATTRIBUTES
    ////////////////////////////////

    private ViewGroup layoutContainer;
    /**
     * Null until onCreateView runs; attachTabbarFullscreenMenuView checks this to know whether it
     * can insert the view now.
     */
    private FrameLayout layoutMenuContainer;

    /**
     * Kept so a view attached before onCreateView can be inserted once the layout exists.
     */
    private TabBarFullscreenRootMenuView attachedTabbarFullscreenMenuView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Set on every call, before the view is built.
        mSectionId = "other";
        // Builds the layout only the first time; later calls reuse the same view tree.
        if(layoutContainer == null)
        {
            layoutContainer = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
            inflater.inflate(R.layout.tabbar_root_other_menu_layout, getContentView(), true);

            layoutMenuContainer = (FrameLayout) layoutContainer.findViewById(R.id.layout_root_other_menu_container);

            // Handles a menu view that was attached before the layout existed.
            if (attachedTabbarFullscreenMenuView != null)
            {
                layoutMenuContainer.removeAllViews();
                layoutMenuContainer.addView(attachedTabbarFullscreenMenuView);
                setupMenuLayoutParams();
            }
        }
        // Runs on every call, including when the cached layout is reused.
        mNavbar.removeRightButtons();
        return layoutContainer;
    }

    private void setupMenuLayoutParams()
    {
        // Changes the params object in place after addView, making the menu fill the container,
        // then refreshes the menu view.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) attachedTabbarFullscreenMenuView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attachedTabbarFullscreenMenuView.refreshUIElements();
    }

    ////////////////////////////////
    ///// ACTIONS
    ////////////////////////////////

    public void attachTabbarFullscreenMenuView(TabBarFullscreenRootMenuView pAttachedTabbarFullscreenMenuView)
    {
        // A null view is ignored, and the previously attached view stays.
        if (pAttachedTabbarFullscreenMenuView != null)
        {
            // An Android View can have only one parent, so it is detached from any previous one
            // before being added here.
            if (pAttachedTabbarFullscreenMenuView.getParent() != null
                    && pAttachedTabbarFullscreenMenuView.getParent() instanceof ViewGroup)
            {
                ((ViewGroup) pAttachedTabbarFullscreenMenuView.getParent()).removeView(pAttachedTabbarFullscreenMenuView);
            }
            attachedTabbarFullscreenMenuView = pAttachedTabbarFullscreenMenuView;
            // Before onCreateView the view is only stored, and onCreateView inserts it later.
            if (layoutMenuContainer != null)
            {
                layoutMenuContainer.removeAllViews();
                layoutMenuContainer.addView(attachedTabbarFullscreenMenuView);
                setupMenuLayoutParams();
            }
        }
    }

    public boolean isAlreadyViewAttached()
    {
        return attachedTabbarFullscreenMenuView != null;
    }

    /**
     * Always true for this fragment.
     */
    @Override
    protected boolean isNavbarCollapsed() {
        return true;
    }
}
