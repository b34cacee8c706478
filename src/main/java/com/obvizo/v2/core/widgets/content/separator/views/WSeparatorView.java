/*
 * Cell view for the separator widget. Each constructor inflates the separator layout into the
 * inherited content container and then finds the separator container, which indicators read
 * through getSeparatorContainer to set its colour and height.
 */
package com.obvizo.v2.core.widgets.content.separator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

public class WSeparatorView extends WidgetCommonCell {

	//region Views
	private View mSeparatorContainer;
	//endregion

	//region Constructor
	public WSeparatorView(Context pContext) {
		super(pContext);
		inflateLayout();
	}

	public WSeparatorView(Context pContext, AttributeSet pAttSet) {
		super(pContext, pAttSet);
		inflateLayout();
	}

	public WSeparatorView(Context pContext, AttributeSet pAttSet, int pDefStyle) {
		super(pContext, pAttSet, pDefStyle);
		inflateLayout();
	}
	//endregion Constructor

	/**
	 * Inflates the cell main layout
	 */
	private void inflateLayout() {
		// Inflating with attachToRoot set to true adds the views straight into mContent, so the
		// findViewById call in findViews can find the container right afterwards.
		LayoutInflater.from(getContext()).inflate(R.layout.widget_separator_classic_cell, mContent, true);
		findViews();
	}

	/**
	 * Finds all the children views components.
	 */
	@Override
	protected void findViews() {
		mSeparatorContainer = (View) findViewById(R.id.w_separator_container);
	}

	public View getSeparatorContainer() {
		return mSeparatorContainer;
	}
}
