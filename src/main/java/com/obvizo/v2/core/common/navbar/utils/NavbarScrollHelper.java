/*
 * Relays scroll movement from a RecyclerView, ListView, ObservableWebView or AboutScrollView to a
 * CommonNavbar through notifyScrollChanged, together with an animation threshold. Instances come
 * only from Builder, whose setters attach the matching listener to each view passed in. The
 * recycler and list listeners turn per-event deltas into a running position kept in oldY, a field
 * they share, while the web view and about view callbacks already deliver positions and pass them
 * straight through.
 */
package com.obvizo.v2.core.common.navbar.utils;

import android.widget.AbsListView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.v2.core.about.views.AboutScrollView;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;
import com.obvizo.v2.core.common.views.ObservableWebView;

public class NavbarScrollHelper {

    private CommonNavbar mNavbar;
    /**
     * Defaults to 0 and is read on every scroll event, so setting it after views are attached
     * still takes effect.
     */
    private int mThreshold = 0;

    private ListViewScrollTracker mListViewScrollTracker;
    private int oldY = 0;

    //   used by the Builder
    private NavbarScrollHelper(CommonNavbar navbar) {
        mNavbar = navbar;
    }

    public void setThreshold(int threshold) {
        mThreshold = threshold;
    }

    private void listenToRecyclerScroll(RecyclerView view) {
        view.addOnScrollListener(recyclerScrollListener);
    }

    private void listenToObsevableWebviewScroll(ObservableWebView view) {
        view.addOnScrollChangedCallback(webviewScrollChangeListener);
    }

    private void listenToAboutScrollView(AboutScrollView view) {
        view.addOnScrollChangedCallback(aboutScrollViewScrollChangeListener);
    }

    private void listenToListviewScroll(ListView view) {
        // The tracker is created before the listener is set so it exists when the first onScroll
        // arrives; setOnScrollListener replaces any listener already on the list.
        mListViewScrollTracker = new ListViewScrollTracker(view);
        view.setOnScrollListener(listviewScrollListener);
    }

    //    Scroll Views Listeners
    private RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {

        // True from a drag until the list goes idle; settling after a fling does not change it, so
        // fling movement keeps counting.
        boolean mUserScrolled = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    mUserScrolled = false;
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    mUserScrolled = true;
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            if(mNavbar == null){
                return;
            }

            // Scrolls with no drag since the last idle are skipped and leave oldY unchanged;
            // otherwise dy is added, e.g. oldY 120 and dy -30 report 90 against 120.
            if(mUserScrolled){
                int current = oldY + dy;

                mNavbar.notifyScrollChanged(current, oldY, mThreshold);
                oldY = current;
            }

        }
    };

    private AbsListView.OnScrollListener listviewScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Ignored
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            if(mNavbar == null){
                return;
            }

            // ListView reports no pixel delta, so the offset comes from the tracker's item-top
            // comparison and is accumulated like the recycler dy.
            int child = mListViewScrollTracker.calculateIncrementalOffset(firstVisibleItem, visibleItemCount);
            int current = oldY + child;

            mNavbar.notifyScrollChanged(current, oldY, mThreshold);
            oldY = current;
        }
    };

    private AboutScrollView.OnScrollChangedCallback aboutScrollViewScrollChangeListener = new AboutScrollView.OnScrollChangedCallback() {

        @Override
        public void onScroll(int y, int prevY) {

            if(mNavbar == null){
                return;
            }

            mNavbar.notifyScrollChanged(prevY, y, mThreshold);
        }
    };

    private ObservableWebView.OnScrollChangedCallback webviewScrollChangeListener = new ObservableWebView.OnScrollChangedCallback() {

        @Override
        public void onScroll(int scrollY, int oldScrollY) {

            if(mNavbar == null){
                return;
            }

            // The view's own positions are forwarded unchanged, and oldY is left untouched.
            mNavbar.notifyScrollChanged(oldScrollY, scrollY, mThreshold);
        }
    };

    //    Builder
    public static class Builder {
        NavbarScrollHelper helper;

        /**
         * The helper and its listener fields are created here, so the setters can attach views in
         * any order before build.
         */
        public Builder(CommonNavbar navbar) {
            helper = new NavbarScrollHelper(navbar);
        }

        public Builder setAnimThreshold(int threshold) {
            helper.setThreshold(threshold);
            return this;
        }

        public Builder setRecycler(RecyclerView view) {
            helper.listenToRecyclerScroll(view);
            return this;
        }

        public Builder setListview(ListView view) {
            helper.listenToListviewScroll(view);
            return this;
        }

        public Builder setWebview(ObservableWebView view) {
            helper.listenToObsevableWebviewScroll(view);
            return this;
        }

        public Builder setAboutScrollView(AboutScrollView view) {
            helper.listenToAboutScrollView(view);
            return this;
        }

        /**
         * Returns the same instance the setters configured; setters called after build still
         * change it.
         */
        public NavbarScrollHelper build() {
            return helper;
        }
    }

}
