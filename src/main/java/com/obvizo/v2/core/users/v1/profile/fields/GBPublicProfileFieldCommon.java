/*
 * Abstract base for the read-only public profile fields: a full-width, wrap-height RelativeLayout
 * with top padding taken from a dimension resource. initField records the field's index, id, type
 * and state from the profile section settings. It also copies the text colors, sizes and typefaces
 * that subclasses apply to their views. Subclasses supply initFieldWithData to show a value and
 * setFieldClickable to add click actions.
 */
package com.obvizo.v2.core.users.v1.profile.fields;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.users.v1.profile.utils.GBProfileFieldBaseUIParemeters;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

public abstract class GBPublicProfileFieldCommon extends RelativeLayout
{


    //DATA
    protected String mId;
    /**
     * The type stays UNKNOWN, and the state stays PUBLIC, until initField replaces them; the empty
     * public field never calls it.
     */
    protected SettingsConstants.ProfileFieldType mFieldType = SettingsConstants.ProfileFieldType.UNKNOWN;
    private SettingsConstants.ProfileFieldState mFieldState = SettingsConstants.ProfileFieldState.PUBLIC;

    //UI
    protected int mFieldInfosColor;
    protected int mFieldEntitledColor;
    protected int mFieldInfosSize;
    protected int mFieldEntitledSize;
    protected Typeface mFieldInfosTypeface;
    protected Typeface mFieldEntitledTypeface;
    /**
     * The field's position within the profile section, used by subclasses to look up per-field
     * settings such as dropdown choices.
     */
    protected int mIndex;



    /************************************************************************
     * 	INITIALIZATION
     ***********************************************************************/

    public GBPublicProfileFieldCommon(Context context, AttributeSet attrs,int defStyle)
    {
        super(context, attrs, defStyle);
        // Every constructor applies the same padding and layout params, so a field is laid out the
        // same way whichever constructor creates it.
        this.setPadding(0,  getResources().getDimensionPixelOffset(R.dimen.userprofile_infos_padding), 0, 0);
        setLayoutParams(new LayoutParams( (int) LayoutParams.MATCH_PARENT, (int) LayoutParams.WRAP_CONTENT));
    }

    public GBPublicProfileFieldCommon(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setLayoutParams(new LayoutParams( (int) LayoutParams.MATCH_PARENT, (int) LayoutParams.WRAP_CONTENT));
        this.setPadding(0,  getResources().getDimensionPixelOffset(R.dimen.userprofile_infos_padding), 0, 0);
    }

    public GBPublicProfileFieldCommon(Context context)
    {
        super(context);
        setLayoutParams(new LayoutParams( (int) LayoutParams.MATCH_PARENT, (int) LayoutParams.WRAP_CONTENT));
        this.setPadding(0,  getResources().getDimensionPixelOffset(R.dimen.userprofile_infos_padding), 0, 0);
    }



    public void initField(String sectionId, int index, GBProfileFieldBaseUIParemeters uiParemeters)
    {
        mIndex = index;
        // Every lookup here uses the profile section id, whatever sectionId is passed.
        mId = Settings.getGbsettingsSectionsFieldsId(Settings.getProfileSectionId(), index);
        mFieldType = Settings.getGbsettingsSectionsProfileFieldsFieldtype(Settings.getProfileSectionId(), index);
        Settings.getGbsettingsSectionsProfileFieldsFieldtypeString(Settings.getProfileSectionId(), index);
        Settings.getGbsettingsSectionsFieldsRequired(Settings.getProfileSectionId(), index);

        //UI parameters init
        mFieldEntitledColor = uiParemeters.mFieldEntitledColor;
        mFieldEntitledSize = uiParemeters.mFieldEntitledSize;
        mFieldEntitledTypeface = uiParemeters.mFieldEntitledTypeface;
        mFieldInfosColor = uiParemeters.mFieldInfosColor;
        mFieldInfosSize = uiParemeters.mFieldInfosSize;
        mFieldInfosTypeface = uiParemeters.mFieldInfosTypeface;

        Settings.getGbsettingsSectionsFieldsName(Settings.getProfileSectionId(), index);
        mFieldState = Settings.getGbsettingsSectionsFieldsState(Settings.getProfileSectionId(), index);
    }





    /************************************************************************
     * 	DATA INTERACTIONS
     ***********************************************************************/

    public abstract void initFieldWithData(String data);



    public String getFieldId()
    {
        return mId;
    }

    public SettingsConstants.ProfileFieldType getFieldType()
    {
        return mFieldType;
    }

    public SettingsConstants.ProfileFieldState getFieldState()
    {
        return mFieldState;
    }


    public abstract void setFieldClickable(String data);



}
