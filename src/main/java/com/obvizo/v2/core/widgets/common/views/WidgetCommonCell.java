package com.obvizo.v2.core.widgets.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;

/**
 * Base cell for all common widgets.<br>
 * Has a subview mContent, which should be added at the place of the last cell subview.
 */
public abstract class WidgetCommonCell extends FrameLayout {

	/** Content subview of each common cell. Inflated from layout. */
	protected FrameLayout mWidgetContent;
	/**
	 * Container that each subclass inflates its own layout into. It is set by findParentViews in
	 * the constructor.
	 */
	protected RelativeLayout mContent;
	protected View mLeftBorder;
	protected View mTopBorder;
	protected View mRightBorder;
	protected View mBottomBorder;
	private View mDividerBottom;
	private View mDividerRight;
	protected boolean mIsUnderNavbar = false;

	private boolean alreadyFoundViews = false;

	public WidgetCommonCell(Context context) {
		super(context);

		// Inflation and lookup happen in the constructor, so mContent and the borders are non-null
		// before a subclass constructor inflates into mContent.
		LayoutInflater.from(context).inflate(R.layout.widget_common_cell, this, true);

		findParentViews();
	}

	public WidgetCommonCell(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.widget_common_cell, this, true);

		findParentViews();
	}

	public WidgetCommonCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater.from(context).inflate(R.layout.widget_common_cell, this, true);

		findParentViews();
	}

	/** Finds the necessary views from the layout. */
	protected abstract void findViews();

	/**
	 * Init views according to wigdet common parameters
	 * 
	 * @param params
	 */
	public void initUI(WidgetCommonBaseUIParameters params) {
		// Subclass views are found here, not in the constructor. When the base constructor runs,
		// the subclass has not yet inflated its layout and its field initializers have not run
		// yet. The flag keeps the lookup to a single run.
		if (!alreadyFoundViews) {
			findViews();
			alreadyFoundViews = true;
		}

		// Colors are re-applied on every call, so a reused cell takes the new parameters.
		mContent.setBackgroundColor(params.mCellBackgroundColor);

		GBSettingsGradient backgroundGradient = params.mWidgetBackgroundGradient;
		// A gradient wins only when present and enabled. A null or disabled gradient falls back to
		// the plain widget color.
		if (backgroundGradient != null && backgroundGradient.isEnabled()) {
			mWidgetContent.setBackground(params.mWidgetBackgroundGradient.generateDrawable());
		} else {
			mWidgetContent.setBackgroundColor(params.mWidgetBackgroundColor);
		}

		mLeftBorder.setBackgroundColor(params.mBorderColor);
		mTopBorder.setBackgroundColor(params.mBorderColor);

		mRightBorder.setBackgroundColor(params.mBorderColor);
		mBottomBorder.setBackgroundColor(params.mBorderColor);

		mDividerBottom.setBackgroundColor(params.mDividerColor);
		mDividerRight.setBackgroundColor(params.mDividerColor);
	}

	/**
	 * Sets inner content padding.
	 * 
	 * @param leftPadding
	 * @param topPadding
	 * @param rightPadding
	 * @param bottomPadding
	 */
	public void setContentPadding(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
		mContent.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
	}

	/**
	 * Sets background color padding of the widget.
	 * 
	 * @param leftPadding
	 * @param topPadding
	 * @param rightPadding
	 * @param bottomPadding
	 */
	public void setWidgetPadding(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
		mWidgetContent.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
	}

	/**
	 * Sets the margins around the cell.
	 * 
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setWidgetMargins(int left, int top, int right, int bottom) {
		// The margins are applied as padding of this FrameLayout, so the space lies inside the
		// cell.
		this.setPadding(left, top, right, bottom);
	}

	/**
	 * Shows selected borders.
	 * 
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void showBorders(boolean left, boolean top, boolean right, boolean bottom) {
		// Hidden borders use INVISIBLE, which keeps their space so the content does not shift.
		// hideSideBorders uses GONE instead and frees the space.
		mLeftBorder.setVisibility(left ? VISIBLE : INVISIBLE);
		mTopBorder.setVisibility(top ? VISIBLE : INVISIBLE);
		mRightBorder.setVisibility(right ? VISIBLE : INVISIBLE);
		mBottomBorder.setVisibility(bottom ? VISIBLE : INVISIBLE);
	}

	/**
	 * Hides the side borders of the cell.
	 */
	public void hideSideBorders() {
		mLeftBorder.setVisibility(View.GONE);
		mRightBorder.setVisibility(View.GONE);
	}

	/**
	 * Shows bottom divider line.
	 * 
	 * @param show
	 */
	public void showBottomDivider(boolean show) {
		// A hidden divider is GONE and takes no space.
		mDividerBottom.setVisibility(show ? VISIBLE : View.GONE);
	}

	/**
	 * Shows right divider line.
	 * 
	 * @param show
	 */
	public void showRightDivider(boolean show) {
		mDividerRight.setVisibility(show ? VISIBLE : View.GONE);
	}

	/** Finds the main views from the layout. */
	private void findParentViews() {
		mWidgetContent = (FrameLayout) findViewById(R.id.widget_content);
		mContent = (RelativeLayout) findViewById(R.id.cell_content);
		mLeftBorder = findViewById(R.id.border_left);
		mTopBorder = findViewById(R.id.border_top);
		mRightBorder = findViewById(R.id.border_right);
		mBottomBorder = findViewById(R.id.border_bottom);
		mDividerBottom = findViewById(R.id.cell_bottom_divider);
		mDividerRight = findViewById(R.id.cell_right_divider);
	}

	public FrameLayout getWidgetContent() {
		return mWidgetContent;
	}

	public RelativeLayout getContent() {
		return mContent;
	}
}
