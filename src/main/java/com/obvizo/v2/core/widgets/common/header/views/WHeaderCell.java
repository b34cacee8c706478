/*
 * Shows a widget header by inflating widget_header_cell into the parent cell's mContent. findViews
 * keeps the title and divider views. initHeader applies the font, the gravity of the
 * HorizontalAlign and the divider colour. setTitle sets the text for each item that is bound.
 */
package com.obvizo.v2.core.widgets.common.header.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.widgets.common.header.WidgetHeaderUIParameters;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A widget's header: its title, aligned as the settings say, over a separator line.
 */
public class WHeaderCell extends WidgetCommonCell {

    private GBTextView mTitle;
    private View mDivider;

    public WHeaderCell(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_header_cell, mContent, true);
    }

    @Override
    protected void findViews() {
        mTitle = findViewById(R.id.w_header_title);
        mDivider = findViewById(R.id.w_header_divider);
    }

    public void initHeader(WidgetHeaderUIParameters params) {
        mTitle.setGBSettingsFont(params.mTitleFont);
        // The enum carries its Gravity flag, so for example CENTER becomes
        // Gravity.CENTER_HORIZONTAL with no further conversion.
        mTitle.setGravity(params.mHorizontalAlign.getGravity());
        mDivider.setBackgroundColor(params.mDividerColor);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
