package com.obvizo.v2.core.forms.fields;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

/**
 * A section break: a title between the form's fields, which sends nothing.
 */
public class GBFieldBreak extends GBFieldCommon {

    public GBFieldBreak(Context context) {
        super(context);
    }

    @Override
    protected View createInput() {
        // Keeps the current typeface and only makes it bold. With no input returned, initField
        // adds no input view or background.
        mTitle.setTypeface(mTitle.getTypeface(), Typeface.BOLD);
        return null;
    }

    @Override
    public String getValue() {
        return null;
    }
}
