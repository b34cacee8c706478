/*
 * Builds a radio group with one button for each of the field's choices, in order. getValue returns
 * the checked button's text, or null when none is checked.
 */
package com.obvizo.v2.core.forms.fields;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * One choice among the field's choices.
 */
public class GBFieldRadio extends GBFieldCommon {

    private RadioGroup mGroup;

    public GBFieldRadio(Context context) {
        super(context);
    }

    @Override
    protected View createInput() {
        mGroup = new RadioGroup(getContext());
        for (String choice : mChoices) {
            RadioButton button = new RadioButton(getContext());
            button.setText(choice);
            mGroup.addView(button);
        }
        return mGroup;
    }

    @Override
    public String getValue() {
        // With nothing checked the group's checked id is -1, findViewById finds no view, and the
        // value is null.
        RadioButton checked = mGroup.findViewById(mGroup.getCheckedRadioButtonId());
        return checked != null ? checked.getText().toString() : null;
    }
}
