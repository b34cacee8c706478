/*
 * Builds a bottom-anchored dialog from the row views the caller passes in, followed by a cancel
 * view, stacked vertically at full width.
 */
package com.obvizo.v2.core.common.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The navbar's action sheet: its rows, then Cancel, at the bottom of the screen.
 */
public class GBBottomSheetDialog extends Dialog {

    public GBBottomSheetDialog(Context context) {
        super(context);
        // Must run before initUI calls setContentView, because Android rejects window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void initUI(List<View> rows, View cancelButton) {
        LinearLayout sheet = new LinearLayout(getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        for (View row : rows) {
            sheet.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Added after the loop, so the cancel view is always last, even when rows is empty.
        sheet.addView(cancelButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(sheet);
        // Both window calls follow setContentView and together pin the sheet to the bottom edge,
        // as wide as the screen and as tall as its rows.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
