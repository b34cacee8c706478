/*
 * Fills a dropdown spinner with a section's subsection titles and forwards the selected position
 * to the listener as the subsection index.
 */
package com.obvizo.v2.core.common.views.categories;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * A dropdown of a section's subsection titles under the navbar (category template DROPDOWN).
 */
public class CategoriesDropdownView extends Spinner {

    private boolean mInitialized;

    public CategoriesDropdownView(Context context, AttributeSet attrs) {
        // MODE_DROPDOWN shows the choices in a list under the spinner instead of a dialog.
        super(context, attrs, android.R.attr.spinnerStyle, MODE_DROPDOWN);
    }

    public void initUI(Activity activity, String sectionId, final RootActivity.SubsectionChangeListener listener) {
        setBackgroundColor(NavbarSettings.getGbsettingsSectionsNavbarBackgroundcolor(sectionId));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < Settings.getGbsettingsSectionsSubsectionsCount(sectionId); i++) {
            titles.add(Settings.getGbsettingsSectionsSubsectionsTitle(sectionId, i));
        }
        // Adapter positions equal subsection indexes, because the titles were added in index
        // order.
        setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, titles));
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner also calls this for its initial selection and whenever the selection
                // changes from code, so selectSubsection can notify the listener as well.
                listener.notifyChangeSubsection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mInitialized = true;
    }

    public void selectSubsection(int subsection) {
        // Skips negative indexes and the current position, so reselecting the subsection already
        // shown does not notify the listener again.
        if (subsection >= 0 && subsection != getSelectedItemPosition()) {
            setSelection(subsection);
        }
    }

    public boolean hasBeenInitialized() {
        return mInitialized;
    }
}
