package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's image view, the base of its sized image views.
 */
public class GBImageView extends ImageView {

    /**
     * Adds nothing to ImageView. The three constructors let it be built in code or inflated from
     * XML, with or without a style.
     */
    public GBImageView(Context context) {
        super(context);
    }

    public GBImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
