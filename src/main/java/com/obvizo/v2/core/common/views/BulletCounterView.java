package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A round bullet showing a count (the bag's items), hidden until the count is above 0.
 */
public class BulletCounterView extends TextView {

    public BulletCounterView(Context context) {
        this(context, null);
    }

    public BulletCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    public void initUI(int textSizePx, int color, int backgroundColor) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        setTextColor(color);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(backgroundColor);
        setBackground(background);
    }

    /**
     * @param animate unused: the value shows at once
     */
    public void setBulletValue(int value, boolean animate) {
        setText(String.valueOf(value));
        setVisibility(value > 0 ? VISIBLE : GONE);
    }
}
