/*
 * A borderless contact cell whose layout holds top and bottom divider views, which setDividers
 * shows and tints. It also declares the divider positions that every contact cell's setDividers
 * takes.
 */
package com.obvizo.v2.core.contact.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obvizo.projectcool.R;

@SuppressLint("ViewConstructor")
public class ContactClassicCell extends ContactBaseCell {

	public enum DividerPosition {
		TOP, BOTH
	}

	public ContactClassicCell(Context context) {

		super(context);
	}

	public ContactClassicCell(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	public ContactClassicCell(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.contact_button_borderless;
	}

	@Override
	public void setDividers(DividerPosition position, int color) {

		View topDivider     = findViewById(R.id.top_divider);
		View bottomDivider  = findViewById(R.id.bottom_divider);

		// Visibility is only ever switched on here, never off, so a bottom divider shown by an
		// earlier BOTH call stays visible after a later TOP call.
		switch (position) {

			case TOP:
				topDivider.setVisibility(View.VISIBLE);
				break;
			case BOTH:
				topDivider.setVisibility(View.VISIBLE);
				bottomDivider.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}

		// Both dividers are tinted whatever the position, so a bottom divider left hidden already
		// has the color if a later call shows it.
		topDivider.setBackgroundColor(color);
		bottomDivider.setBackgroundColor(color);
	}

	@Override
	protected int getStateSelectorId() {
		return R.drawable.contact_button_borderless_selector;
	}
}
