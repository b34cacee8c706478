/*
 * One indicator dot made of two stacked images, the unselected one below and the selected one on
 * top. Their visibility, alpha or scale follow a selection fraction from 0 to 1, set by an
 * animation type. The last type used is kept, so setSelected can apply the state again with it.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PagerDotView extends RelativeLayout {

    private ImageView mIVSelectedDot;
    private ImageView mIVUnselectedDot;

    private PagerBaseIndicatorDots.IndicatorDotAnimationType lastIndicatorDotAnimationType;

    public PagerDotView(Context context) {
        super(context);
        initUI();
    }

    public PagerDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public PagerDotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI();
    }

    private void initUI() {
        lastIndicatorDotAnimationType = PagerBaseIndicatorDots.IndicatorDotAnimationType.NONE;

        mIVSelectedDot = new ImageView(getContext());
        mIVUnselectedDot = new ImageView(getContext());
        // Adding in this order draws the selected dot above the unselected one.
        addView(mIVUnselectedDot);
        addView(mIVSelectedDot);

        setSelectionPercentage(0.0f, lastIndicatorDotAnimationType);
    }

    /**
     * Both images get the same square size. Their layout params exist because addView in initUI
     * set them.
     */
    public void setupDot(Drawable drawableSelected, Drawable drawableUnselected, int height) {
        mIVSelectedDot.setImageDrawable(drawableSelected);
        mIVUnselectedDot.setImageDrawable(drawableUnselected);

        ViewGroup.LayoutParams selectedDotLP = mIVSelectedDot.getLayoutParams();
        selectedDotLP.height = height;
        selectedDotLP.width = height;
        mIVSelectedDot.setLayoutParams(selectedDotLP);

        ViewGroup.LayoutParams unselectedDotLP = mIVUnselectedDot.getLayoutParams();
        unselectedDotLP.height = height;
        unselectedDotLP.width = height;
        mIVUnselectedDot.setLayoutParams(unselectedDotLP);
    }

    public void setSelectionPercentage(float percentage, PagerBaseIndicatorDots.IndicatorDotAnimationType indicatorDotAnimationType) {
        // Both images are made visible first, so a switch away from NONE leaves neither hidden.
        // Alpha and scale set under another type stay as they were.
        mIVSelectedDot.setVisibility(View.VISIBLE);
        mIVUnselectedDot.setVisibility(View.VISIBLE);

        lastIndicatorDotAnimationType = indicatorDotAnimationType;
        switch (indicatorDotAnimationType) {
            case NONE:
                // Only one image shows: the selected one above 0.5, the unselected one at or below
                // 0.5.
                if (percentage > 0.5f) {
                    mIVSelectedDot.setVisibility(View.VISIBLE);
                    mIVUnselectedDot.setVisibility(View.GONE);
                } else {
                    mIVSelectedDot.setVisibility(View.GONE);
                    mIVUnselectedDot.setVisibility(View.VISIBLE);
                }
                break;

            case CROSSFADING:
                mIVSelectedDot.setAlpha(percentage);
                mIVUnselectedDot.setAlpha(1 - percentage);
                break;

            case SCALE_ANIM:
                // The selected dot scales from 0 to full size over the unselected one, which stays
                // visible; 0.3 draws it at 30% size.
                mIVSelectedDot.setScaleX(percentage);
                mIVSelectedDot.setScaleY(percentage);

                mIVUnselectedDot.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // True maps to full selection and false to none, so the dot image follows the selected
        // state.
        setSelectionPercentage(selected ? 1.0f : 0.0f, lastIndicatorDotAnimationType);
    }

}
