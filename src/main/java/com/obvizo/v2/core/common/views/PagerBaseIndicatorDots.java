/*
 * Abstract row of page indicator dots. Subclasses give the item count and the first visible
 * position, and this class builds one PagerDotView per item and sets how selected each one is.
 * setupDotsColors picks the drawables, tints them, then rebuilds the dots and selects the first
 * visible item. While swiping, the caller passes the outgoing position, the incoming position and
 * the progress. Each update of the current position goes to the OnPageChanged listener.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;

import java.util.ArrayList;
import java.util.List;

public abstract class PagerBaseIndicatorDots extends FrameLayout {

    //quand on swipe, les dots sont animés - si possible
    public enum IndicatorDotAnimationType {NONE, CROSSFADING, SCALE_ANIM}
    public enum IndicatorDotDesignType {
        DESIGN_CLASSIC, // Simple ronds
        DESIGN_EMPTY_RING_INSIDE_DOT, // Ronds ProjectViewerBBTour avec l'interieur transparent
        DESIGN_EMPTY_RING_FULL_DOT //Un cercle que l'on remplit
    }

    public static final IndicatorDotAnimationType DEFAULT_ANIMATION_TYPE = IndicatorDotAnimationType.SCALE_ANIM;
    public static final IndicatorDotDesignType DEFAULT_DESIGN_TYPE = IndicatorDotDesignType.DESIGN_EMPTY_RING_FULL_DOT;

    private LinearLayout mLinearDotsContainer;
    /**
     * -1 when no dot is current; otherwise an index into mListPagerDots.
     */
    protected int mCurrentDotSelectionPosition;
    private IndicatorDotAnimationType mIndicatorDotAnimationType;
    private int mDotsSize;
    private List<PagerDotView> mListPagerDots;

    private Drawable mOnPagerDrawable;
    private Drawable mOffPagerDrawable;

    private OnPageChanged mOnPageChanged;

    public PagerBaseIndicatorDots(Context context) {
        super(context);
        initUI(context);
    }

    public PagerBaseIndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public PagerBaseIndicatorDots(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI(context);
    }

    /**
     * Runs from the constructor and ends by calling the abstract getTotalItems and
     * getFirstVisibleItemPosition, so overrides run before the subclass's own fields are assigned.
     */
    protected void initUI(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pager_indicator_dots_layout, this, true);

        mListPagerDots = new ArrayList<>();

        // Default size; a value from setDotsSize is used only for dots built after it.
        mDotsSize = getResources().getDimensionPixelSize(R.dimen.pager_dot_indicator_size);

        mLinearDotsContainer = (LinearLayout)findViewById(R.id.linearPagerIndicatorDotsContainer);

        setCurrentDotSelectionPosition(-1);
        mIndicatorDotAnimationType = DEFAULT_ANIMATION_TYPE;
        setupDotsColors(DEFAULT_DESIGN_TYPE, Color.WHITE, Color.WHITE);
    }

    /**
     * Sélection des dots sans scrolling, lors d'un changement de page
     */
    public void selectOnDotPageSelected(int position) {
        // An outgoing position of -1 first clears every dot; the target dot is then filled fully
        // at progress 1.0.
        selectOnDotPageSelected(-1, position, 1.0f);
    }

    /**
     * Animation des dots lors du scrolling d'une page à une autre
     */
    public void selectOnDotPageSelected(int position, int offsetPosition, float offsetPercentage) {
        // Nothing happens without dots, which is the case for zero or one item.
        if (mListPagerDots.size() > 0) {
            int oldDotPosition = -1;
            // An out-of-range outgoing position clears every dot; a valid one keeps 1 -
            // offsetPercentage. Example: position 2, offsetPosition 3 and offsetPercentage 0.3
            // leave dot 2 at 0.7 and dot 3 at 0.3.
            if(position < 0 || position >= mListPagerDots.size()) {
                for (int i = 0; i < mListPagerDots.size(); i++) {
                    mListPagerDots.get(i).setSelectionPercentage(0.0f, mIndicatorDotAnimationType);
                }
            } else {
                oldDotPosition = position;
                mListPagerDots.get(oldDotPosition).setSelectionPercentage(1.0f - offsetPercentage, mIndicatorDotAnimationType);
            }

            if (offsetPosition >= 0 && offsetPosition < mListPagerDots.size()) {
                PagerDotView newPagerDot = mListPagerDots.get(offsetPosition);
                newPagerDot.setSelectionPercentage(offsetPercentage, mIndicatorDotAnimationType);
                newPagerDot.findFocus();
            }

            // The current position moves to the incoming dot from half progress on. In the
            // example, 0.3 keeps 2 and 0.6 gives 3. The listener is called on every call, even if
            // the position is unchanged.
            if (offsetPercentage < 0.5f && position >= 0) {
                setCurrentDotSelectionPosition(position);
            } else {
                setCurrentDotSelectionPosition(offsetPosition);
            }
        }
    }

    /**
     * Only stores the value; existing dots keep their size until setupDotsContainer runs again,
     * for example through setupDotsColors.
     */
    public void setDotsSize(int dotsSize) {
        this.mDotsSize = dotsSize;
    }

    protected void setupDotsColors(IndicatorDotDesignType designType, int selectedDotColor, int unselectedDotColor) {
        switch (designType) {
            case DESIGN_CLASSIC:
                //Ronds simples
                mOnPagerDrawable = getResources().getDrawable(R.drawable.pager_classic_dot);
                mOffPagerDrawable = getResources().getDrawable(R.drawable.pager_classic_dot);
                break;
            case DESIGN_EMPTY_RING_INSIDE_DOT:
                //Ronds ProjectViewerBBTour avec l'interieur transparent
                mOnPagerDrawable = DataManager.getVectorDrawableFromResource(R.drawable.pager_on_dot);
                mOffPagerDrawable = DataManager.getVectorDrawableFromResource(R.drawable.pager_off_dot);
                break;
            case DESIGN_EMPTY_RING_FULL_DOT:
                //Un cercle que l'on remplit
                mOnPagerDrawable = getResources().getDrawable(R.drawable.pager_classic_dot);
                mOffPagerDrawable = getResources().getDrawable(R.drawable.pager_ring_dot);
                // Both drawables get the selected color here, so the unselected color argument has
                // no effect.
                unselectedDotColor = selectedDotColor;
                break;
        }

        // MULTIPLY tints the drawable pixels. Every dot shares these two drawable objects, so they
        // all get the tint.
        mOnPagerDrawable.setColorFilter(selectedDotColor, PorterDuff.Mode.MULTIPLY);
        mOffPagerDrawable.setColorFilter(unselectedDotColor, PorterDuff.Mode.MULTIPLY);

        // Recoloring rebuilds every dot and reselects the first visible item, so any swipe
        // progress is lost.
        updateUIDotsContainer();
    }

    protected void updateUIDotsContainer() {
        int totalItems = getTotalItems();
        setupDotsContainer(totalItems);
        selectOnDotPageSelected(getFirstVisibleItemPosition());
    }

    protected abstract int getFirstVisibleItemPosition();
    protected abstract int getTotalItems();

    /**
     * Dots are built only for two or more items. Each dot box is a square of mDotsSize with the
     * margin resource on all four sides. Its layout params are read after addView, since the
     * container sets them then.
     */
    protected void setupDotsContainer(int totalItems) {
        int margin = mDotsSize;
        int dotsSpace = getResources().getDimensionPixelSize(R.dimen.pager_dot_indicator_margin);

        mLinearDotsContainer.removeAllViews();

        mListPagerDots.clear();
        if (totalItems > 1) {
            for (int i = 0; i < totalItems; i++) {
                PagerDotView pagerDotView = new PagerDotView(getContext());
                pagerDotView.setupDot(mOnPagerDrawable, mOffPagerDrawable, mDotsSize);

                mLinearDotsContainer.addView(pagerDotView);
                mListPagerDots.add(pagerDotView);

                LinearLayout.LayoutParams dotBoxLayoutParams = (LinearLayout.LayoutParams) pagerDotView.getLayoutParams();
                dotBoxLayoutParams.height = margin;
                dotBoxLayoutParams.width = margin;
                dotBoxLayoutParams.setMargins(dotsSpace, dotsSpace, dotsSpace, dotsSpace);
                pagerDotView.setLayoutParams(dotBoxLayoutParams);
            }
            mLinearDotsContainer.invalidate();
        }
        // Resets to -1 and notifies the listener even if no dots were built; updateUIDotsContainer
        // then selects the first visible item.
        setCurrentDotSelectionPosition(-1);
    }

    public void setIndicatorDotAnimationType(IndicatorDotAnimationType indicatorDotAnimationType) {
        mIndicatorDotAnimationType = indicatorDotAnimationType;
    }

    public void setBackgroundColor(int color, float opacityPercentage) {
        setBackgroundColor(UiUtils.addOpacity(color, opacityPercentage));
    }

    public int getCurrentDotSelectionPosition() {
        return mCurrentDotSelectionPosition;
    }

    /**
     * The listener is notified on every call, including resets to -1.
     */
    private void setCurrentDotSelectionPosition(int currentDotSelectionPosition) {
        mCurrentDotSelectionPosition = currentDotSelectionPosition;
        if (mOnPageChanged != null)
            mOnPageChanged.onPageChanged(mCurrentDotSelectionPosition);
    }

    public void setOnPageChanged(OnPageChanged onPageChanged) {
        mOnPageChanged = onPageChanged;
    }

    public interface OnPageChanged {
        void onPageChanged(int position);
    }
}
