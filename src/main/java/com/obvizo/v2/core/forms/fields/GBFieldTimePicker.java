/*
 * Shows a tappable text that opens a 24-hour time dialog set to the current time. The picked time
 * is written as zero-padded hours and minutes. getValue returns that text, which is empty until a
 * time is picked.
 */
package com.obvizo.v2.core.forms.fields;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A time of day, picked in the time dialog that a tap opens; sent as HH:mm.
 */
public class GBFieldTimePicker extends GBFieldCommon {

    private TextView mTime;

    public GBFieldTimePicker(Context context) {
        super(context);
    }

    @Override
    protected View createInput() {
        mTime = new TextView(getContext());
        // Twice the title's line height gives the empty text a tap area before any time is shown.
        mTime.setMinHeight(mTitle.getLineHeight() * 2);
        mTime.setOnClickListener(v -> {
            Calendar now = Calendar.getInstance();
            // The last argument true gives a 24-hour dialog, so the hour runs 0 to 23; hour 9 and
            // minute 5 are written as 09:05.
            new TimePickerDialog(getContext(), (picker, hour, minute) -> mTime.setText(String.format(Locale.US, "%02d:%02d", hour, minute)),
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
        });
        return mTime;
    }

    @Override
    public String getValue() {
        return mTime.getText().toString();
    }
}
