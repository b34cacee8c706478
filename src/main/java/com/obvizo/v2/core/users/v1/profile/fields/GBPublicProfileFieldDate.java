/*
 * A public profile field that shows a date. It reuses the basic field's layout and title and
 * changes only how the value is shown, reparsing the stored yyyy-MM-dd string into the display
 * format set in Settings.
 */
package com.obvizo.v2.core.users.v1.profile.fields;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obvizo.v2.core.users.v1.profile.utils.GBProfileUtils;
import com.obvizo.v2.data.Settings;

public class GBPublicProfileFieldDate extends GBPublicProfileFieldBasic
{



    /************************************************************************
     * 	INITIALIZATION
     ***********************************************************************/

    public GBPublicProfileFieldDate(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public GBPublicProfileFieldDate(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GBPublicProfileFieldDate(Context context)
    {
        super(context);
    }


    /************************************************************************
     * 	DATA INTERACTIONS
     ***********************************************************************/

    @Override
    public void initFieldWithData(String data)
    {
        // The text view is null until initField runs, so data passed before that is ignored.
        TextView infoTextView = this.mInfoTextView;
        if(infoTextView != null)
            infoTextView.setText(GBProfileUtils.getDateFormattedString(data, "yyyy-MM-dd", Settings.getGbsettingsDatelocalisationFormattxt4()));
    }




}
