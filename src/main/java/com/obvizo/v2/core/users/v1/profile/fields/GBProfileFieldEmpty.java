/*
 * A profile field that shows nothing and holds no data: it inflates no layout, always passes both
 * checks, and reports an empty string and an empty JSON object as its value.
 */
package com.obvizo.v2.core.users.v1.profile.fields;

import android.content.Context;
import android.util.AttributeSet;

import com.obvizo.v2.core.users.v1.profile.utils.GBProfileFieldBaseUIParemeters;

import org.json.JSONObject;

public class GBProfileFieldEmpty extends GBProfileFieldCommon
{




    /************************************************************************
     * 	INITIALIZATION
     ***********************************************************************/

    public GBProfileFieldEmpty(Context context, AttributeSet attrs,int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public GBProfileFieldEmpty(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GBProfileFieldEmpty(Context context)
    {
        super(context);
    }

    /**
     * Does not call super.initField, so nothing is inflated or read from Settings.
     */
    @Override
    public void initField(String sectionId, int index, boolean editMode, GBProfileFieldBaseUIParemeters uiParemeters)
    {
    }








    /************************************************************************
     * 	DATA IONTERACTIONS
     ***********************************************************************/

    @Override
    protected boolean isRegexOK()
    {
        return true;
    }

    @Override
    protected boolean isFieldFilled()
    {
        return true;
    }

    @Override
    public void animateFieldError()
    {

    }

    @Override
    public void initFieldWithData(String data, boolean editMode)
    {

    }

    @Override
    public String getFieldDataAsSimpleString()
    {
        return "";
    }

    /**
     * Returns a new empty object on each call.
     */
    @Override
    public JSONObject getFieldDataAsJson()
    {
        return new JSONObject();
    }






}
