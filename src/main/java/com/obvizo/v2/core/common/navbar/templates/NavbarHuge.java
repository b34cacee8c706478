package com.obvizo.v2.core.common.navbar.templates;

import android.content.Context;

/**
 * The huge navbar (GBNavBarTemplateTypeHuge, 77 % of the screen), laid out like the big one.
 */
public class NavbarHuge extends NavbarBig {

    /**
     * Inherits NavbarBig's baseline and the default height computation.
     */
    public NavbarHuge(Context context) {
        super(context);
    }
}
