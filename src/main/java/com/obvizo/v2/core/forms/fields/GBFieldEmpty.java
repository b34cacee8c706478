package com.obvizo.v2.core.forms.fields;

import android.content.Context;
import android.view.View;

/**
 * A field of a type the app does not know: it shows and sends nothing.
 */
public class GBFieldEmpty extends GBFieldCommon {

    public GBFieldEmpty(Context context) {
        super(context);
    }

    @Override
    protected View createInput() {
        // Hides the whole field, title included; no input is added.
        setVisibility(GONE);
        return null;
    }

    @Override
    public String getValue() {
        return null;
    }
}
