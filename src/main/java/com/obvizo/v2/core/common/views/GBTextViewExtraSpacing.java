/*
 * Text view that wraps any non-null text in one space on each side before the parent stores it, so
 * "abc" is shown as " abc "; null passes through unchanged.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GBTextViewExtraSpacing extends GBTextView {

    public GBTextViewExtraSpacing(Context context) {
        super(context);
    }

    public GBTextViewExtraSpacing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBTextViewExtraSpacing(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (text != null){
            super.setText(" " + text + " ", type);
            return;
        }
        super.setText(text, type);
    }
}
