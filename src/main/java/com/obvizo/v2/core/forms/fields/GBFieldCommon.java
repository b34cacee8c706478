package com.obvizo.v2.core.forms.fields;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.forms.utils.FormFactory;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A field of a form section: its name (with a star when required) over its input, which each kind of field adds.
 * Its value is what the form sends under the field's id; the check marks a required field left empty, or an e-mail or
 * phone number of the wrong format, with the error background.
 */
public abstract class GBFieldCommon extends LinearLayout {

    protected String mSectionId;
    protected String mFieldId;
    protected int mFieldIndex;
    protected SettingsConstants.FormsFieldType mFieldType;
    protected boolean mIsRequired;
    protected String[] mChoices;
    protected GBTextView mTitle;
    protected View mInput;

    public GBFieldCommon(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 16 dp of space under each field, converted to this device's pixels.
        setPadding(0, 0, 0, UiUtils.convertDpToPixel(16, context));
    }

    public void initField(String sectionId, String fieldId) {
        mSectionId = sectionId;
        mFieldId = fieldId;
        // Finds the field's index by its id. When several match the last one wins, and when none
        // match the index stays 0, which is the first field.
        for (int i = 0; i < Settings.getGbsettingsSectionsFieldsCount(sectionId); i++) {
            if (fieldId.equals(Settings.getGbsettingsSectionsFieldsId(sectionId, i))) {
                mFieldIndex = i;
            }
        }
        // The type is looked up by id; the other settings are looked up by index.
        mFieldType = Settings.getGbsettingsSectionsFieldsFieldtype(sectionId, fieldId);
        mIsRequired = Settings.getGbsettingsSectionsFieldsRequired(sectionId, mFieldIndex);
        mChoices = Settings.getGbsettingsSectionsFieldsChoices(sectionId, mFieldIndex);
        mTitle = new GBTextView(getContext());
        mTitle.setGBSettingsFont(Settings.getGbsettingsSectionsTitlefont(sectionId));
        mTitle.setText(Settings.getGbsettingsSectionsFieldsName(sectionId, mFieldIndex) + (mIsRequired ? " *" : ""));
        addView(mTitle);
        // Runs after the settings above are read, so subclasses can use mChoices, mFieldType and
        // mTitle.
        mInput = createInput();
        // A null input, as from a break or an unknown type, adds no view and no background.
        if (mInput != null) {
            addView(mInput);
            mInput.setBackground(FormFactory.createFieldBackground(getContext(), Color.WHITE, Settings.getGbsettingsSectionsBordercolor(sectionId), true));
        }
    }

    /**
     * @return the field's input, or null for a field without one
     */
    protected abstract View createInput();

    /**
     * @return the value sent under the field's id, or null when there is none
     */
    public abstract String getValue();

    public String getFieldId() {
        return mFieldId;
    }

    /**
     * @return true when the field is filled as required and in its format; else its input shows the error background
     */
    public boolean checkField() {
        String value = getValue();
        // A filled value must match its format when the field is an e-mail or a phone number; an
        // empty value passes only when the field is not required. For example, a required empty
        // field fails, and an e-mail field holding "abc" fails.
        boolean valid = Utils.isStringValid(value) ? (mFieldType != SettingsConstants.FormsFieldType.MAIL || Utils.isEmail(value))
                && (mFieldType != SettingsConstants.FormsFieldType.PHONE || Utils.isPhone(value)) : !mIsRequired;
        if (mInput != null) {
            // A valid field gets its normal border back, so correcting a value clears the error
            // mark.
            mInput.setBackground(valid ? FormFactory.createFieldBackground(getContext(), Color.WHITE, Settings.getGbsettingsSectionsBordercolor(mSectionId), true)
                    : FormFactory.createFieldErrorBackground(getContext(), Color.WHITE, true));
        }
        return valid;
    }
}
