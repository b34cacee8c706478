/*
 * Builds a clickable contact cell by inflating a layout chosen by the subclass into itself, then
 * keeping references to its container, title and icon views for the setters to style. Subclasses
 * choose the layout, the divider handling and the state selector. Click listeners and the button
 * background go to the inner container, not to the cell itself. When the right-to-left setting is
 * on, the content is right-aligned and the icon is moved to the end of the row.
 */
package com.obvizo.v2.core.contact.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.data.Settings;

/**
 * Common implementation of every button's cell.
 */
@SuppressLint("ViewConstructor")
public abstract class ContactBaseCell extends StatefulButton {

	protected LinearLayout rootView;
	private TextView titleView;
	private ImageView iconView;

	/**
	 * Called from the base constructors, before any subclass field initializers run, so
	 * implementations should return a constant layout resource and not read instance fields.
	 */
	protected abstract int getLayoutId();
	public abstract void setDividers(ContactClassicCell.DividerPosition position, int color);

	public ContactBaseCell(Context context) {

		super(context);
		LayoutInflater.from(context).inflate(getLayoutId(), this, true);
		getViewReferences();
		this.setClickable(true);
	}

	public ContactBaseCell(Context context, AttributeSet attrs) {

		super(context, attrs);
		LayoutInflater.from(context).inflate(getLayoutId(), this, true);
		getViewReferences();
		this.setClickable(true);
	}

	public ContactBaseCell(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(getLayoutId(), this, true);
		getViewReferences();
		this.setClickable(true);
	}

	/**
	 * Must run after inflation, because the lookups search the children of the inflated layout;
	 * every setter below dereferences these three references.
	 */
	private void getViewReferences() {

		rootView = (LinearLayout) findViewById(R.id.contact_button_container);
		titleView = (TextView) findViewById(R.id.title);
		iconView = (ImageView) findViewById(R.id.button_icon);
	}

	public void setTitle(String text) {

		titleView.setText(text);

		// we handle the case in which the locale is in RTL
		if (Settings.getGbsettingsIsrtl()) {
			// Right gravity is only ever set, never reset, so a cell whose title was set once
			// under right-to-left keeps that gravity.
			rootView.setGravity(Gravity.RIGHT);
		}
	}

	public void setTypeface(Typeface typeface) {

		titleView.setTypeface(typeface);
	}

	public void setTextSize(int size) {

		titleView.setTextSize(size);
	}

	public void setTextColor(int color) {

		titleView.setTextColor(color);
	}

	public void setIcon(BitmapDrawable d) {

		iconView.setVisibility(View.VISIBLE);
		iconView.setImageDrawable(d);

		// we handle the case in which the locale is in RTL
		if (Settings.getGbsettingsIsrtl()) {
			// Removing the icon and re-adding it at the current child count makes it the
			// container's last child, at the end of the row; calling setIcon again keeps it last.
			rootView.removeView(iconView);
			rootView.addView(iconView, rootView.getChildCount());
		}
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {

		// The listener goes to the inner container, so taps handled by that container reach it;
		// the cell's own FrameLayout listener is not set.
		rootView.setOnClickListener(listener);
	}

	@Override
	protected View getButtonRootView() {
		// The view whose background StatefulButton replaces and recolors.
		return rootView;
	}
}
