/*
 * A read-only public profile field that shows a title above a value. initField inflates the layout
 * and styles both text views from the shared UI parameters. initFieldWithData then fills in the
 * value, turning dropdown indexes into their choice labels. setFieldClickable, called after the
 * value is set, makes the field dial a number or send mail when the shown text is a phone number
 * or an email address. Subclasses reuse mInfoTextView to format values differently.
 */
package com.obvizo.v2.core.users.v1.profile.fields;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.users.v1.profile.utils.GBProfileFieldBaseUIParemeters;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

public class GBPublicProfileFieldBasic extends GBPublicProfileFieldCommon
{

    private static final String TAG = GBPublicProfileFieldBasic.class.getSimpleName();

    //UI
    private TextView mEndtitle;
    /**
     * Protected so subclasses can write a formatted value into it; it is null until initField
     * runs.
     */
    protected TextView mInfoTextView;




    /************************************************************************
     * 	INITIALIZATION
     ***********************************************************************/

    public GBPublicProfileFieldBasic(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public GBPublicProfileFieldBasic(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GBPublicProfileFieldBasic(Context context)
    {
        super(context);
    }


    @Override
    public void initField(String sectionId, int index, GBProfileFieldBaseUIParemeters uiParemeters)
    {
        super.initField(sectionId, index, uiParemeters);
        LayoutInflater inf = LayoutInflater.from(getContext());
        inf.inflate(R.layout.profile_field_basic, this, true);

        mEndtitle = (TextView) findViewById(R.id.profile_field_endtitle);
        mInfoTextView = (TextView) findViewById(R.id.profile_field_infos_title);


        mEndtitle.setTextColor(mFieldEntitledColor);
        mEndtitle.setTextSize(mFieldEntitledSize);
        mEndtitle.setTypeface(mFieldEntitledTypeface);
        // The title is read from the profile section at this index; when it is not a valid string,
        // the type-based default from getSpecificName is used instead.
        String entitledName = Settings.getGbsettingsSectionsFieldsName(Settings.getProfileSectionId(), index);
        if(!Utils.isStringValid(entitledName))
            entitledName = getSpecificName();
        mEndtitle.setText(entitledName);

        mInfoTextView.setTextColor(mFieldInfosColor);
        mInfoTextView.setTextSize(mFieldInfosSize);
        mInfoTextView.setTypeface(mFieldInfosTypeface);

        setGravity(15);

        findViewById(R.id.profile_field_infos_separator).setBackgroundColor(Settings.getGbsettingsSectionsSeparatorcolor(Settings.getProfileSectionId()));

        // Alignment follows the right-to-left setting of sectionId, while the title and separator
        // above use the profile section.
        setupLayoutDirection(Settings.getGbsettingsSectionsIsrtl(sectionId));
    }




    /************************************************************************
     * 	DATA INTERACTIONS
     ***********************************************************************/

    public void initFieldWithData(String data)
    {
        // Does nothing before initField has found the text view.
        if(mInfoTextView != null)
        {
           // Values of any field type other than dropdown are shown as given.
           if(mFieldType != SettingsConstants.ProfileFieldType.DROPDOWN)
            mInfoTextView.setText(data);
            else
            {
                int selection = -1;
                try
                {
                    // An unparsable value is logged and leaves selection at -1, which the range
                    // check below then rejects.
                    selection = Integer.valueOf(data);
                }catch(Exception e){GBLog.e(TAG, e.toString());}
                // An invalid index returns without touching the text, so any earlier value stays
                // shown. With choices [A, B, C], data "1" shows B, while "3" changes nothing.
                if(selection < 0 || selection >= Settings.getGbsettingsSectionsFieldsChoices(Settings.getProfileSectionId(), mIndex).length)
                    return;
                String choice= Settings.getGbsettingsSectionsFieldsChoices(Settings.getProfileSectionId(), mIndex) [selection];
                mInfoTextView.setText(choice);
            }
        }
    }




    private void setupLayoutDirection(boolean isRTL)
    {
        mInfoTextView.setGravity(isRTL ? Gravity.RIGHT : Gravity.LEFT);
        mEndtitle.setGravity(isRTL ? Gravity.RIGHT : Gravity.LEFT);
    }



    /**
     * Default title by field type: name, description and location map to localized strings, and
     * every other type gives an empty string.
     */
    public String getSpecificName()// Specific profile fields names
    {
    	String entitledName = "";

    	switch (mFieldType)
    	{

    	case NAME:
    		entitledName = Languages.getName();
    		break;

    	case DESCRIPTION:
    		entitledName = Languages.getEventDescriptionTitle();
    		break;

    	case LOCATION:
    		entitledName = Languages.getLocation();
    		break;

    	default:


    		break;
		}

    	return entitledName;
    }



    /************************************************************************
     * 	MISC
     ***********************************************************************/
    @Override
    public void setFieldClickable(String data)
    {

    	// Reads the text currently shown, not the data argument, so it must run after
    	// initFieldWithData. A phone number takes precedence over an email address, and text that
    	// matches neither gets no listener here.
    	if(Utils.isPhone(this.mInfoTextView.getText().toString()))
		{
			this.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					IntentUtils.dialNumber(getContext(), GBPublicProfileFieldBasic.this.mInfoTextView.getText().toString());
				}
			});
		}
		else if(Utils.isEmail(this.mInfoTextView.getText().toString()))
		{
			this.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					IntentUtils.sendMail(getContext(), "", "", GBPublicProfileFieldBasic.this.mInfoTextView.getText().toString());
				}
			});
		}
    }






}
