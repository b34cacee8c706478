/*
 * Text view that shows a positive count and is hidden otherwise. Each constructor starts it as
 * GONE, initButtonUI picks the text color and the plain or badge style, and setNumber sets the
 * size, padding and capped text.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.obvizo.projectcool.R;

public class NumericBadge extends TextView {

    public enum NumToolbarType {SIMPLE, BADGE}

    NumToolbarType mType = NumToolbarType.SIMPLE;

    public NumericBadge(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public NumericBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public NumericBadge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVisibility(GONE);
    }

    public void initButtonUI(NumToolbarType type, int color) {
        mType = type;
        setTextColor(color);
        switch (type) {
            case BADGE:
                // Only the badge style gets a background; the plain style keeps the existing one.
                setBackgroundResource(R.drawable.badge_shape);
                break;
            default:
                break;
        }
    }

    /**
     * Zero or negative hides the view and leaves the old text. The badge style caps the count at
     * +99 (150 shows "+99"), and the plain style caps it at +999. Size and padding are read from
     * resources on each call.
     */
    public void setNumber(int number) {
        if (number > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.badge_text_size));
            int padding = getResources().getDimensionPixelOffset(R.dimen.badge_padding);
            setPadding(padding, 0, padding, 0);

            if (mType == NumToolbarType.BADGE)
                setText(number > 99 ? "+99" : String.valueOf(number));
            else
                setText(number > 999 ? "+999" : String.valueOf(number));

            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

}
