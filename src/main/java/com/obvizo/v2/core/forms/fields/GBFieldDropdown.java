/*
 * Builds a spinner whose rows are a blank row followed by the field's choices, in order. The rows
 * use the section's title font colour, size, typeface and right-to-left setting. getValue returns
 * the text of the selected choice, or null while the blank row is selected.
 */
package com.obvizo.v2.core.forms.fields;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.ui.FormsDrowpdownCustomAdapter;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One of the field's choices, in a drop-down list that starts on a blank row.
 */
public class GBFieldDropdown extends GBFieldCommon {

    private Spinner mSpinner;

    public GBFieldDropdown(Context context) {
        super(context);
    }

    @Override
    protected View createInput() {
        mSpinner = new Spinner(getContext());
        List<String> choices = new ArrayList<>();
        // The blank row at position 0 is what the spinner starts on, so nothing is chosen at
        // first; choice i sits at position i + 1.
        choices.add("");
        choices.addAll(Arrays.asList(mChoices));
        mSpinner.setAdapter(new FormsDrowpdownCustomAdapter(getContext(), R.layout.gb_spinner_dropdown_item, R.id.spinner_item_textview, choices,
                Settings.getGbsettingsSectionsTitlefontColor(mSectionId), Settings.getGbsettingsSectionsTitlefontSize(mSectionId),
                DataManager.instance().getTypeface(Settings.getGbsettingsSectionsTitlefontUrl(mSectionId)), true, Settings.getGbsettingsSectionsIsrtl(mSectionId)));
        return mSpinner;
    }

    @Override
    public String getValue() {
        // Position 0 is the blank row and yields null, so the form's putOpt leaves this field's
        // key out of the data sent.
        return mSpinner.getSelectedItemPosition() > 0 ? (String) mSpinner.getSelectedItem() : null;
    }
}
