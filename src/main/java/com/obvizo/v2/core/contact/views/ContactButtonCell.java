/*
 * A bordered contact cell that uses the contact_button layout and selector and shows no dividers.
 * It adds a helper that paints its container in the app-wide button style and picks a matching
 * text color.
 */
package com.obvizo.v2.core.contact.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

@SuppressLint("ViewConstructor")
public class ContactButtonCell extends ContactBaseCell {

	public ContactButtonCell(Context context) {

		super(context);
	}

	public ContactButtonCell(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	public ContactButtonCell(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.contact_button;
	}

	@Override
	public void setDividers(ContactClassicCell.DividerPosition position, int color) {}

	/**
	 * The buttons will be styled like the module's buttons.
	 */
	public void setStyledBackground(int baseColor, GBSettingsGradient gradient, int defaultTextColor) {

		// Fetch button style :
		SettingsConstants.ButtonStyle style = Settings.getGbsettingsButtonstyle();

		getButtonRootView().setBackground(UiUtils.createStyledBackground(getContext(), baseColor, gradient, true, style));
		// The three light styles color the text with the base color, and every other style uses
		// defaultTextColor. For example, ROUNDED_LIGHT with a red base gives red text, while a
		// non-light style with the same base gives the default color.
		int textColor = style == SettingsConstants.ButtonStyle.SQUARE_LIGHT || style == SettingsConstants.ButtonStyle.ROUNDED_LIGHT || style == SettingsConstants.ButtonStyle.SQUARE_ROUNDED_LIGHT ? baseColor : defaultTextColor;
		setTextColor(textColor);
	}

	@Override
	protected int getStateSelectorId() {
		return R.drawable.contact_button_selector;
	}
}
