package com.obvizo.v2.core.forms.fields;

import android.content.Context;
import android.text.InputType;
import android.view.View;

import com.obvizo.v2.core.common.views.material.edittext.GBMatEditText;

/**
 * A text field: one line (of a name, an e-mail, a phone number, a web address, a number) or a paragraph.
 */
public class GBFieldBasic extends GBFieldCommon {

    protected GBMatEditText mEditText;
    /**
     * NO_ID until setChildId is called. Call it before initField, since createInput reads it only
     * once.
     */
    private int mChildId = View.NO_ID;

    public GBFieldBasic(Context context) {
        super(context);
    }

    /**
     * @param childId the id of the text box, so the form's boxes are told apart
     */
    public void setChildId(int childId) {
        mChildId = childId;
    }

    @Override
    protected View createInput() {
        mEditText = new GBMatEditText(getContext());
        mEditText.setId(mChildId);
        mEditText.getEditText().setInputType(getInputType());
        return mEditText;
    }

    protected int getInputType() {
        // This picks only the keyboard; the e-mail and phone formats are checked in checkField.
        switch (mFieldType) {
            case MAIL:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case PHONE:
                return InputType.TYPE_CLASS_PHONE;
            case NUMBER:
                return InputType.TYPE_CLASS_NUMBER;
            case WEBSITE:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
            case PARAGRAPH:
                // The multi-line flag lets a paragraph take line breaks.
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            case NAME:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
            // Any other type gets a plain text keyboard.
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    @Override
    public String getValue() {
        return mEditText.getText();
    }
}
