/*
 * Text view that reports its measured height and its view id to one registered listener after each
 * measure pass.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MeasurableTextView extends TextView {

    private OnMesureListener listener = null;

    public MeasurableTextView(Context context) {
        super(context);
    }

    public MeasurableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasurableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure must run first so that getMeasuredHeight holds the new value; if no
        // listener is set, nothing is reported.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (listener != null)
            listener.onMesuredHeight(getMeasuredHeight(), getId());
    }

    public interface OnMesureListener {
        void onMesuredHeight(int viewHeight, int id);
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnMesureListener(OnMesureListener onMesureListener) {
        listener = onMesureListener;
    }

}
