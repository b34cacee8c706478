package com.obvizo.v2.core.roots.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;

/**
 * A menu's copyright line.
 */
public class CommonMenuECopyrightView extends LinearLayout {

    private GBTextView mViewTextTitle;

    public CommonMenuECopyrightView(Context context) {
        super(context);
    }

    public CommonMenuECopyrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonMenuECopyrightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initUI() {
        // The null check keeps repeated initUI calls on a reused view from adding a second text
        // view.
        if (mViewTextTitle == null) {
            mViewTextTitle = new GBTextView(getContext());
            // 12 dp, converted to pixels for the device's density, applied on all four sides.
            int padding = UiUtils.convertDpToPixel(12, getContext());
            mViewTextTitle.setPadding(padding, padding, padding, padding);
            addView(mViewTextTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public GBTextView getViewTextTitle() {
        return mViewTextTitle;
    }
}
