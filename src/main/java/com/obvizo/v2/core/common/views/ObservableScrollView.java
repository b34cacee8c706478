/*
 * Scroll view that passes each vertical scroll change to a list of callbacks, using the callback
 * type from ObservableWebView. Each callback gets the old and the new top offset.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class ObservableScrollView extends ScrollView {

    protected List<ObservableWebView.OnScrollChangedCallback> mOnScrollChangedCallbackList;


    public ObservableScrollView(Context context) {
        super(context);
        mOnScrollChangedCallbackList = new ArrayList<>();
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOnScrollChangedCallbackList = new ArrayList<>();
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mOnScrollChangedCallbackList = new ArrayList<>();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!mOnScrollChangedCallbackList.isEmpty()) {

            // The new offset is clamped to 0 if negative, but the old offset is passed exactly as
            // received.
            if (t < 0)
                t = 0;
            // Callbacks run in the order they were added; null entries are skipped.
            for (ObservableWebView.OnScrollChangedCallback onScrollChangedCallback : mOnScrollChangedCallbackList) {
                if (onScrollChangedCallback != null)
                    onScrollChangedCallback.onScroll(oldt, t);
            }
        }
    }

    /**
     * Duplicates are kept, so a callback added twice is called twice per scroll.
     */
    public void addOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallbackList.add(onScrollChangedCallback);
    }
}
