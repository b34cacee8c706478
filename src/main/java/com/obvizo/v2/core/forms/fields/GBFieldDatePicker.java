/*
 * Shows a tappable text that opens a date dialog set to today's date. The picked date is written
 * into the text as zero-padded year-month-day. getValue returns that text, which is empty until a
 * date is picked.
 */
package com.obvizo.v2.core.forms.fields;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date, picked in the date dialog that a tap opens; sent as yyyy-MM-dd.
 */
public class GBFieldDatePicker extends GBFieldCommon {

    private TextView mDate;

    public GBFieldDatePicker(Context context) {
        super(context);
    }

    @Override
    protected View createInput() {
        mDate = new TextView(getContext());
        // Twice the title's line height gives the empty text a tap area before any date is shown.
        mDate.setMinHeight(mTitle.getLineHeight() * 2);
        mDate.setOnClickListener(v -> {
            Calendar today = Calendar.getInstance();
            // Calendar months start at 0, so month 0 (January) is written as 01. Locale.US keeps
            // the digits ASCII whatever the device language is.
            new DatePickerDialog(getContext(), (picker, year, month, day) -> mDate.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                    today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        });
        return mDate;
    }

    @Override
    public String getValue() {
        return mDate.getText().toString();
    }
}
