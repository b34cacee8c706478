package com.obvizo.v2.core.roots.views.oldgrid;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.views.common.CommonMenuECopyrightView;

public class OldGridMenuECopyrightView extends CommonMenuECopyrightView {

    public OldGridMenuECopyrightView(Context context) {
        super(context);
    }

    public OldGridMenuECopyrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OldGridMenuECopyrightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Neither params nor browsingLocation is read. The parent setup runs first, so the forced
     * background and title gravity are applied after whatever it sets.
     */
    public void initUI(OldGridBaseElementUIParams params, GBBaseBrowsingElementItem.BrowsingElementLocation browsingLocation) {

        // call parent
        super.initUI();

        // force transparent background
        setBackgroundColor(Color.TRANSPARENT);

        // force some UI conf
        getViewTextTitle().setGravity(Gravity.CENTER_HORIZONTAL);
    }

}
