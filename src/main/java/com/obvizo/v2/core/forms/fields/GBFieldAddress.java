/*
 * Builds a postal address input from three text lines and a country spinner, and turns them into
 * one three-line string for the form. The country list is localized, and the spinner starts on the
 * device locale's country when its name is found in that list.
 */
package com.obvizo.v2.core.forms.fields;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.forms.utils.LocalizedCountries;

import java.util.Locale;

/**
 * A postal address: the street, the postcode, the city and the country (from the device's list of countries, the
 * device's own first). Sent on three lines once the street and the city are given, the country by its code.
 */
public class GBFieldAddress extends GBFieldCommon {

    private EditText mStreet;
    private EditText mPostcode;
    private EditText mCity;
    private Spinner mCountry;

    public GBFieldAddress(Context context) {
        super(context);
    }

    @Override
    protected View createInput() {
        LinearLayout address = new LinearLayout(getContext());
        address.setOrientation(VERTICAL);
        mStreet = addLine(address, Languages.getFormStreet());
        mPostcode = addLine(address, Languages.getFormPostcode());
        mCity = addLine(address, Languages.getFormCity());
        mCountry = new Spinner(getContext());
        ArrayAdapter<String> countries = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                LocalizedCountries.getInstance().getCountryNamesSorted());
        mCountry.setAdapter(countries);
        // getPosition gives -1 when the device's country name is not in the list, and Math.max
        // turns that into 0, the first country.
        mCountry.setSelection(Math.max(0, countries.getPosition(LocalizedCountries.getInstance().getCountryNameByCode(Locale.getDefault().getCountry()))));
        address.addView(mCountry);
        return address;
    }

    private EditText addLine(LinearLayout address, String hint) {
        EditText line = new EditText(getContext());
        line.setHint(hint);
        address.addView(line);
        return line;
    }

    @Override
    public String getValue() {
        // Street and city are both needed for any value; the postcode may be empty.
        if (!Utils.isStringValid(mStreet.getText().toString()) || !Utils.isStringValid(mCity.getText().toString())) {
            return null;
        }
        // E.g. street "1 High St", postcode "AB1" and city "Town" give the lines "1 High St", "AB1
        // Town", then the code getCodeByCountryName returns for the selected name; an empty
        // postcode leaves a leading space before the city.
        return mStreet.getText() + "\n" + mPostcode.getText() + " " + mCity.getText() + "\n"
                + LocalizedCountries.getInstance().getCodeByCountryName((String) mCountry.getSelectedItem());
    }
}
