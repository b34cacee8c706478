/*
 * Abstract cell that lays itself out either under the navbar or in standard mode. initUI stores
 * the section id and clears the initiated flag, so the next initNavbarRules call always applies a
 * mode. Later calls apply one only when the requested mode differs. Subclasses supply both modes
 * and can call setupUnderNavbar to grow a view by the section's collapsed navbar height.
 */
package com.obvizo.v2.core.widgets.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.data.Settings;

public abstract class WidgetUnderNavbarCommonCell extends WidgetCommonCell {

	protected String mSectionId;

	private boolean mIsAlreadyInitiated;

	public WidgetUnderNavbarCommonCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WidgetUnderNavbarCommonCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WidgetUnderNavbarCommonCell(Context context) {
		super(context);
	}

	@Override
	public void initUI(WidgetCommonBaseUIParameters params) {
		super.initUI(params);

		mIsAlreadyInitiated = false;
		mSectionId = params.mSectionId;
	}

	public void initNavbarRules(boolean isUnderNavbar) {
		if (isUnderNavbar != this.mIsUnderNavbar || !mIsAlreadyInitiated) {
			if (isUnderNavbar) {
				initUnderNavbarMode();
			} else {
				initStandardMode();
			}

			this.mIsUnderNavbar = isUnderNavbar;

			mIsAlreadyInitiated = true;
			invalidate();
		}
	}

	public abstract void initUnderNavbarMode();
	public abstract void initStandardMode();

	/**
	 * Changes the view's existing layout params in place, so the view must already have them; for
	 * example, a base height of 100 with a collapsed navbar of 56 gives 156.
	 */
	protected void setupUnderNavbar(View view, int baseHeight, boolean isUnderNavbar) {
		// Adds the collapsed navbar height when the view sits under the navbar.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = isUnderNavbar ? baseHeight + NavbarUtils.getCollapsedNavbarHeight(mSectionId) : baseHeight;
		view.setLayoutParams(params);
	}

	/**
	 * Tries the cell colour, then the widget colour after addOpacity, then the global background
	 * colour, then black; a value of 0 counts as unset at each step.
	 */
	protected int getSplitCardColor(WidgetCommonBaseUIParameters params) {
		int color = params.mCellBackgroundColor;
		if (color == 0) {
			color = UiUtils.addOpacity(params.mWidgetBackgroundColor, 1.0f);
			if (color == 0) {
				color = Settings.getGbsettingsBackgroundcolor();
				if (color == 0) {
					color = Color.BLACK;
				}
			}
		}
		return color;
	}
}
