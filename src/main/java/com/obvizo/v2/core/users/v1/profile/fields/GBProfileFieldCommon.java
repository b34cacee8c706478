/*
 * Holds what every editable profile field shares: its id and required flag from the section's
 * settings, and the colours, sizes and typefaces for its title and its value. Each constructor
 * runs initLayout so the field fills its parent's width with top padding. initField must then be
 * called with the section and the field's index before getFieldDataAsJson can write under the
 * right id. Subclasses supply the data display, the checks and the error animation.
 */
package com.obvizo.v2.core.users.v1.profile.fields;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.users.v1.profile.utils.GBProfileFieldBaseUIParemeters;
import com.obvizo.v2.data.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A field of the user's profile that can be edited: its title and value, or its input in edit mode.
 */
public abstract class GBProfileFieldCommon extends RelativeLayout
{
    private static final String TAG = GBProfileFieldCommon.class.getSimpleName();

    //DATA
    protected String mId;
    protected boolean mIsRequired;

    //UI
    protected int mFieldInfosColor;
    protected int mFieldEntitledColor;
    protected int mFieldInfosSize;
    protected int mFieldEntitledSize;
    protected Typeface mFieldInfosTypeface;
    protected Typeface mFieldEntitledTypeface;
    /**
     * Border colour of the whole section, not of this field alone.
     */
    protected int mFieldBorderColor;


    public GBProfileFieldCommon(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initLayout();
    }

    public GBProfileFieldCommon(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initLayout();
    }

    public GBProfileFieldCommon(Context context)
    {
        super(context);
        initLayout();
    }

    private void initLayout()
    {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Only top padding, so stacked fields are spaced by this dimension and keep their full
        // width.
        setPadding(0, getResources().getDimensionPixelOffset(R.dimen.userprofile_infos_padding), 0, 0);
    }

    public void initField(String sectionId, int index, boolean editMode, GBProfileFieldBaseUIParemeters uiParemeters)
    {
        // index is the field's position in the section's settings; the id and the required flag
        // are both looked up with it, so sectionId and index must name the same field.
        mId = Settings.getGbsettingsSectionsFieldsId(sectionId, index);
        mIsRequired = Settings.getGbsettingsSectionsFieldsRequired(sectionId, index);
        mFieldBorderColor = Settings.getGbsettingsSectionsBordercolor(sectionId);

        mFieldEntitledColor = uiParemeters.mFieldEntitledColor;
        mFieldEntitledSize = uiParemeters.mFieldEntitledSize;
        mFieldEntitledTypeface = uiParemeters.mFieldEntitledTypeface;
        mFieldInfosColor = uiParemeters.mFieldInfosColor;
        mFieldInfosSize = uiParemeters.mFieldInfosSize;
        mFieldInfosTypeface = uiParemeters.mFieldInfosTypeface;
    }


    public abstract void initFieldWithData(String data, boolean editMode);

    protected abstract boolean isRegexOK();

    protected abstract boolean isFieldFilled();

    public abstract void animateFieldError();

    public abstract String getFieldDataAsSimpleString();

    /**
     * @return the field's value under its id
     */
    public JSONObject getFieldDataAsJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            // Gives a one-key object: for example, id "size" with the value "42" becomes
            // {"size":"42"}.
            json.put(mId, getFieldDataAsSimpleString());
        }
        catch (JSONException e)
        {
            // A failed put is only logged; the caller still gets an object, empty in that case.
            GBLog.e(TAG, "field " + mId + " not written", e);
        }
        return json;
    }
}
