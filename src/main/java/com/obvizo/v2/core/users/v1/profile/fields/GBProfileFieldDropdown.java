/*
 * Shows one profile field as a dropdown. In edit mode a spinner lists the choices that Settings
 * holds for the section and field index; in view mode a title and a text view show the chosen
 * choice. initField must run first: it inflates the layout for the mode, builds mChoices and, in
 * edit mode, the spinner adapter. initFieldWithData then turns a stored choice index into a
 * spinner position or a label, and getFieldDataAsSimpleString turns the spinner position back into
 * that index. Both must agree on the blank first entry that edit mode adds to optional fields.
 */
package com.obvizo.v2.core.users.v1.profile.fields;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.ui.FormsDrowpdownCustomAdapter;
import com.obvizo.v2.core.common.views.GBSpinner;
import com.obvizo.v2.core.forms.utils.FormFactory;
import com.obvizo.v2.core.users.v1.profile.utils.GBProfileFieldBaseUIParemeters;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GBProfileFieldDropdown extends GBProfileFieldCommon
{

    //UI
    private GBSpinner mSpinner;
    private FormsDrowpdownCustomAdapter mAdapter;
    private TextView mInfoTextView;
    private TextView mEndtitle;

    //DATA
    private ArrayList<String> mChoices;



    /**
     * Kept so generateSpinnerElements can read the section's right-to-left setting after initField
     * returns.
     */
    private String mSectionId;






    /************************************************************************
     * 	INITIALIZATION
     ***********************************************************************/

    public GBProfileFieldDropdown(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public GBProfileFieldDropdown(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GBProfileFieldDropdown(Context context)
    {
        super(context);
    }

    @Override
    public void initField(String sectionId, int index, boolean editMode, GBProfileFieldBaseUIParemeters uiParemeters)
    {
        super.initField(sectionId, index, editMode, uiParemeters);
        mSectionId = sectionId;
        LayoutInflater inf = LayoutInflater.from(getContext());
        inf.inflate(editMode? R.layout.profile_field_dropdown_editmode : R.layout.profile_field_dropdown, this, true);

        mEndtitle = (TextView) findViewById(R.id.profile_field_endtitle);
        mInfoTextView = (TextView) findViewById(R.id.profile_field_infos_title);

        //Get the specifics parameters
        String[] choices = Settings.getGbsettingsSectionsFieldsChoices(sectionId, index);
        boolean isRequired = Settings.getGbsettingsSectionsFieldsRequired(sectionId, index);

        //Init the spinner elements
        mChoices = new ArrayList<>();
        // Optional fields in edit mode get a blank entry at position 0, which moves every
        // configured choice one position later; for example, choices [A, B] become ["", A, B].
        // View mode never adds it, so there positions equal stored indexes.
        if(editMode && isRequired == false)
            mChoices.add("");
        if(choices.length > 0)
            mChoices.addAll(Arrays.asList(choices));

        //Init the layout depending on the edit mode
        if(editMode)
        {
            this.setLayoutParams(new RelativeLayout.LayoutParams(	  (int) RelativeLayout.LayoutParams.MATCH_PARENT
                    , (int) RelativeLayout.LayoutParams.WRAP_CONTENT));
            mInfoTextView.setTextSize(mFieldInfosSize);
            mInfoTextView.setTypeface(mFieldInfosTypeface);
            mInfoTextView.setTextColor(mFieldInfosColor);
            String entitledName = Settings.getGbsettingsSectionsFieldsName(sectionId, index);
            // The title gets a trailing asterisk when the base class marks the field as required.
            entitledName = mIsRequired ? entitledName + " *" : entitledName;
            mInfoTextView.setText(entitledName);

            mSpinner = (GBSpinner) findViewById(R.id.profile_field_spinner);
            mSpinner.setBackground(FormFactory.createFieldBackground(getContext(), (int)Color.WHITE, mFieldBorderColor, false));

            // Needs mSpinner and mChoices, both set just above.
            generateSpinnerElements();
        }
        else
        {
            mEndtitle.setTextColor(mFieldEntitledColor);
            mEndtitle.setTextSize(mFieldEntitledSize);
            mEndtitle.setTypeface(mFieldEntitledTypeface);
            mEndtitle.setText(Settings.getGbsettingsSectionsFieldsName(sectionId, index));

            mInfoTextView.setTextColor(mFieldInfosColor);
            mInfoTextView.setTextSize(mFieldInfosSize);
            mInfoTextView.setTypeface(mFieldInfosTypeface);

            // The separator color comes from the profile section's settings, not from sectionId.
            findViewById(R.id.profile_field_infos_separator).setBackgroundColor(Settings.getGbsettingsSectionsSeparatorcolor(Settings.getProfileSectionId()));
        }
        // Runs after both branches so that the views it aligns have already been found.
        setupLayoutDirection(Settings.getGbsettingsSectionsIsrtl(sectionId), editMode);
    }

    /**
     * Copies mChoices into a new list and passes it to the adapter with a fixed dark text color,
     * the info text size and typeface, and the section's right-to-left flag, so spinner positions
     * match mChoices indexes.
     */
    private void generateSpinnerElements()
    {
        List<String> contentList = new ArrayList<String>();

        for (int i = 0; i < mChoices.size(); i++)
            contentList.add(mChoices.get(i));

        mAdapter = new FormsDrowpdownCustomAdapter(this.getContext(),
                R.layout.gb_spinner_dropdown_item,
                R.id.spinner_item_textview,
                contentList,
                Color.parseColor("#333333"),
                mFieldInfosSize,
                mFieldInfosTypeface,
                true,
                Settings.getGbsettingsSectionsIsrtl(mSectionId));

        mSpinner.setAdapter(mAdapter);
    }










    /************************************************************************
     * 	DATA INTERACTIONS
     ***********************************************************************/

    @Override
    public void initFieldWithData(String data, boolean editMode)
    {
        // Edit mode positions the spinner and view mode writes the label; both read data as a
        // zero-based choice index.
        if(editMode && mSpinner != null)
        {
            int selection = -1;
            try
            {
                // A null or non-numeric data leaves selection at -1, so nothing is selected. For
                // an optional field the index is moved past the blank entry, so data "1" selects
                // position 2.
                selection = Integer.valueOf(data);
                if(!( mIsRequired) )
                    ++selection;
            }catch(Exception e){}

            // Out-of-range indexes are ignored, leaving the spinner where it was.
            if(selection > -1 && selection < mChoices.size())
                mSpinner.setSelection(selection);
        }
        else if (mInfoTextView != null)
        {
            int selection = -1;
            // View mode has no blank entry, so the index is used as it is; an unparsable or
            // out-of-range value clears the label.
            try {selection = Integer.valueOf(data);}catch(Exception e){selection = -1;}
            if(selection > -1 && selection < mChoices.size())
                mInfoTextView.setText(mChoices.get(selection));
            else
                mInfoTextView.setText("");
        }
    }


    /**
     * Both checks always return true for a dropdown.
     */
    @Override
    protected boolean isFieldFilled()
    {
        return true;
    }

    @Override
    protected boolean isRegexOK()
    {
        return true;
    }

    @Override
    public void animateFieldError()
    {

    }

    /**
     * Reverses the shift made in initFieldWithData. For an optional field, position 3 gives "2"
     * and the blank at position 0 gives "". For a required field the position is returned
     * unchanged, so position 0 gives "0". Returns "" when nothing is selected or the adapter is
     * empty.
     */
    @Override
    public String getFieldDataAsSimpleString()
    {
        //If it's the first field which is placeholding, then we have to remove 1 to the content
        if(mIsRequired == false && mSpinner.getSelectedItemPosition() > 0 && mAdapter.getCount() > 1)
        {
            String payload = String.valueOf(mSpinner.getSelectedItemPosition() - 1);
            formatToJson(payload);
            return payload;
        }
        else if (mIsRequired == true && mSpinner.getSelectedItemPosition() > -1 && mAdapter.getCount() > 0)
        {
            String payload =  String.valueOf(mSpinner.getSelectedItemPosition());
            formatToJson(payload);
            return payload;
        }
        else
            return "";
    }

    /**
     * Returns its argument unchanged.
     */
    private String formatToJson(String data)
    {
        return data;
    }





    /**
     * Right-aligns in right-to-left sections and left-aligns otherwise. It touches only the views
     * that mode styled: the spinner in edit mode and the end title in view mode.
     */
    private void setupLayoutDirection(boolean isRTL, boolean editMode)
    {
        if(editMode)
        {
            mInfoTextView.setGravity(isRTL ? Gravity.RIGHT : Gravity.LEFT);
            mSpinner.setGravity(isRTL ? Gravity.RIGHT : Gravity.LEFT);
        }
        else
        {
            mInfoTextView.setGravity(isRTL ? Gravity.RIGHT : Gravity.LEFT);
            mEndtitle.setGravity(isRTL ? Gravity.RIGHT : Gravity.LEFT);
        }
    }
}
