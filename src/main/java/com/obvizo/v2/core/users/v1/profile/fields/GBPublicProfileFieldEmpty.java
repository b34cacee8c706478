/*
 * A public profile placeholder that draws nothing: initField skips the base setup, so the type
 * stays UNKNOWN and the state PUBLIC, and the data and click methods do nothing.
 */
package com.obvizo.v2.core.users.v1.profile.fields;

import android.content.Context;
import android.util.AttributeSet;

import com.obvizo.v2.core.users.v1.profile.utils.GBProfileFieldBaseUIParemeters;

public class GBPublicProfileFieldEmpty extends GBPublicProfileFieldCommon
{




    /************************************************************************
     * 	INITIALIZATION
     ***********************************************************************/

    public GBPublicProfileFieldEmpty(Context context, AttributeSet attrs,int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public GBPublicProfileFieldEmpty(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GBPublicProfileFieldEmpty(Context context)
    {
        super(context);
    }

    @Override
    public void initField(String sectionId, int index, GBProfileFieldBaseUIParemeters uiParemeters)
    {
    }



    @Override
    public void initFieldWithData(String data)
    {

    }

	/**
	 * No click action is added, since no value is shown.
	 */
	@Override
	public void setFieldClickable(String data)
	{
	}
}
