package com.obvizo.v2.core.common.navbar.templates;

import android.content.Context;

import com.obvizo.v2.core.common.navbar.views.CommonNavbar;

/**
 * The small navbar (GBNavBarTemplateTypeSmall): one line with the title or logo.
 */
public class NavbarClassic extends CommonNavbar {

    /**
     * Keeps CommonNavbar's default height and title font.
     */
    public NavbarClassic(Context context) {
        super(context);
    }
}
