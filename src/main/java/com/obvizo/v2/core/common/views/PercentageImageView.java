/*
 * Image view that, when enabled, makes its height a fraction of the width it is offered; otherwise
 * it measures as its parent class does.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PercentageImageView extends GBImageView {

    private float mVerticalPercentageRatio = 1.0f;
    private boolean mPercentageEnabled = false;

    public PercentageImageView(Context context) {
        super(context);
    }

    public PercentageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentageImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mPercentageEnabled) {
            int originalWidth = View.MeasureSpec.getSize(widthMeasureSpec);

            // The height spec is ignored. Example: an offered width of 400 and a ratio of 0.75
            // give a height of 300.
            setMeasuredDimension(widthMeasureSpec, (int) (originalWidth * getVerticalPercentageRatio()));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public float getVerticalPercentageRatio() {
        return mVerticalPercentageRatio;
    }

    public void setVerticalPercentageRatio(float verticalPercentageRatio) {
        // Zero or negative ratios are ignored, so the previous ratio stays (1.0 at first).
        if (verticalPercentageRatio > 0.0f) {
            mVerticalPercentageRatio = verticalPercentageRatio;
        }
    }

    public void setPercentageEnabled(boolean enabled) {
        mPercentageEnabled = enabled;
    }
}
