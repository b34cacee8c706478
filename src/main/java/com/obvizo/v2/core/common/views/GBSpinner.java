/*
 * Wraps the platform Spinner under the app's own type and adds only the two constructors used from
 * code and from XML layouts.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The app's dropdown of choices.
 */
public class GBSpinner extends Spinner {

    public GBSpinner(Context context) {
        super(context);
    }

    public GBSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
