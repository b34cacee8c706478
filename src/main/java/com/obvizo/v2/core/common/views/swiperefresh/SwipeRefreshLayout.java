package com.obvizo.v2.core.common.views.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Pull to refresh around a section's list, and "load more" when the list is scrolled to its end; the spinner shows
 * while either loads, until the list calls setRefreshing(false).
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    public interface Callbacks {
        void onRefresh();

        void onLoadMore();
    }

    private Callbacks mCallbacks;
    private boolean mLoadMoreEnabled;
    private int mPullColor;
    private int mLoadMoreColor;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param categoryTemplate the section's category view, under the navbar: the spinner comes below both
     * @param pullColor        the spinner's colour
     * @param loadMoreTextColor the spinner's colour while more items load
     */
    public void initUI(String sectionId, SettingsConstants.CategoryTemplate categoryTemplate, int pullColor, int loadMoreTextColor) {
        int top = NavbarUtils.getNavbarHeight(sectionId);
        // Only CIRCLEBAND and DROPDOWN add the band's height. Other templates keep the spinner
        // just below the navbar.
        if (categoryTemplate == SettingsConstants.CategoryTemplate.CIRCLEBAND || categoryTemplate == SettingsConstants.CategoryTemplate.DROPDOWN) {
            top += getResources().getDimensionPixelSize(R.dimen.categories_band_height);
        }
        // Start and end move down together by top, so the pull distance is unchanged. For example,
        // a 150px navbar plus a 40px band starts the spinner at 190px.
        setProgressViewOffset(false, top, top + getProgressViewEndOffset());
        mPullColor = pullColor;
        mLoadMoreColor = loadMoreTextColor;
        // The pull colour is set now; load more switches to its own colour, and the next pull
        // switches back.
        setColorSchemeColors(pullColor);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
        setOnRefreshListener(() -> {
            // Reset on each pull, because a load more may have left the load-more colour in place.
            setColorSchemeColors(mPullColor);
            callbacks.onRefresh();
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only a RecyclerView added directly to this layout is watched for its end.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Fires only on a downward scroll that has reached the bottom, with load more
                    // on and nothing loading. isRefreshing blocks repeats until
                    // setRefreshing(false).
                    if (dy > 0 && mLoadMoreEnabled && mCallbacks != null && !isRefreshing() && !recyclerView.canScrollVertically(1)) {
                        setColorSchemeColors(mLoadMoreColor);
                        setRefreshing(true);
                        mCallbacks.onLoadMore();
                    }
                }
            });
        }
    }
}
