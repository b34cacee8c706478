/*
 * Reuses the basic text field, but asks the keyboard for a number with a decimal point by
 * combining the number class with the decimal flag.
 */
package com.obvizo.v2.core.forms.fields;

import android.content.Context;
import android.text.InputType;

/**
 * A price: a number with decimals.
 */
public class GBFieldPrice extends GBFieldBasic {

    public GBFieldPrice(Context context) {
        super(context);
    }

    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }
}
