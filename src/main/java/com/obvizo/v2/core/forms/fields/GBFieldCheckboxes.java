/*
 * Shows one checkbox per choice and sends the checked choices' labels as one string.
 */
package com.obvizo.v2.core.forms.fields;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Any of the field's choices; the value lists the checked ones.
 */
public class GBFieldCheckboxes extends GBFieldCommon {

    private final List<CheckBox> mBoxes = new ArrayList<>();

    public GBFieldCheckboxes(Context context) {
        super(context);
    }

    @Override
    protected View createInput() {
        LinearLayout boxes = new LinearLayout(getContext());
        boxes.setOrientation(VERTICAL);
        // Reads mChoices, which initField fills before it calls createInput.
        for (String choice : mChoices) {
            CheckBox box = new CheckBox(getContext());
            box.setText(choice);
            mBoxes.add(box);
            boxes.addView(box);
        }
        return boxes;
    }

    @Override
    public String getValue() {
        List<String> checked = new ArrayList<>();
        for (CheckBox box : mBoxes) {
            if (box.isChecked()) {
                checked.add(box.getText().toString());
            }
        }
        // Labels join in the order of the choices, e.g. checking A and C of A, B, C gives "A, C";
        // with none checked the value is null, which checkField treats as empty.
        return checked.isEmpty() ? null : String.join(", ", checked);
    }
}
