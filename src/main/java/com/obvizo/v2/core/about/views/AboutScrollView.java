package com.obvizo.v2.core.about.views;

import android.content.Context;
import android.util.AttributeSet;

import com.obvizo.v2.core.common.views.ObservableScrollView;
import com.obvizo.v2.core.common.views.ObservableWebView;

/**
 * The about section's scroll view: its scrolls are told to the navbar (NavbarScrollHelper).
 */
public class AboutScrollView extends ObservableScrollView {

    /**
     * Extends the web view's callback and adds nothing, so one listener can follow both kinds of
     * view.
     */
    public interface OnScrollChangedCallback extends ObservableWebView.OnScrollChangedCallback {
    }

    public AboutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
