/*
 * Web view that passes vertical scroll changes to its callbacks and, after any scroll that ends
 * above 0, checks again 500 ms later. tmpY holds the last offset sent to the callbacks, so the
 * delayed check can tell whether a newer scroll came in before it runs.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class ObservableWebView extends WebView {

    protected int tmpY;

    private List<OnScrollChangedCallback> mOnScrollChangedCallbackList = new ArrayList<>();

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!mOnScrollChangedCallbackList.isEmpty()) {
            int toY = t < 0 ? 0 : t;
            for (OnScrollChangedCallback onScrollChangedCallback : mOnScrollChangedCallbackList) {
                if (onScrollChangedCallback != null)
                    onScrollChangedCallback.onScroll(oldt, toY);
            }
            // Each new scroll overwrites this, so older pending checks see a mismatch and do
            // nothing.
            tmpY = toY;

            if (toY > 0) {
                final int savedY = toY;

                // Re-notify if the view jumped back to the top without a new scroll event
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reports only if no newer scroll changed tmpY and the view now sits at 0.
                        // The callbacks then get the original t as the old offset and 0 as the new
                        // one.
                        if (savedY == tmpY && getScrollY() == 0 && savedY > 0) {
                            for (OnScrollChangedCallback onScrollChangedCallback : mOnScrollChangedCallbackList) {
                                if (onScrollChangedCallback != null)
                                    onScrollChangedCallback.onScroll(t, getScrollY());
                            }
                        }
                    }
                }, 500);
            }
        }
    }

    public void addOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallbackList.add(onScrollChangedCallback);
    }

    public int getScrollMax() {
        // Total scroll range minus view height. This is negative if the content is shorter than
        // the view.
        int scrollMax = computeVerticalScrollRange() - getHeight();
        return scrollMax;
    }


    public interface OnScrollChangedCallback {
        void onScroll(final int oldT, final int newT);
    }
}
