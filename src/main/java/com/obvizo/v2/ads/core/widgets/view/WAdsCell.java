/*
 * Cell view that hosts an ad. It has no fixed child views of its own, because the ad view is
 * inserted into its content area at bind time, and its constructors only delegate.
 */
package com.obvizo.v2.ads.core.widgets.view;

import android.content.Context;
import android.util.AttributeSet;

import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

public class WAdsCell extends WidgetCommonCell
{

    public WAdsCell(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public WAdsCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public WAdsCell(Context context)
    {
        super(context);
    }

    /**
     * There are no subviews to look up.
     */
    @Override
    protected void findViews()
    {

    }


}
