/*
 * Builds the form's field views and their rectangular backgrounds. createField asks Settings for
 * the configured type of a section's field and picks the matching view class. It then applies
 * per-type setup: a child id for text-like fields and a listener for file fields. Finally it
 * initialises the view with the same section and field ids. The two background builders share one
 * shape recipe and differ only in the border colour, which is red for the error state.
 */
package com.obvizo.v2.core.forms.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.forms.fields.GBFieldAddress;
import com.obvizo.v2.core.forms.fields.GBFieldBasic;
import com.obvizo.v2.core.forms.fields.GBFieldBreak;
import com.obvizo.v2.core.forms.fields.GBFieldCheckboxes;
import com.obvizo.v2.core.forms.fields.GBFieldCommon;
import com.obvizo.v2.core.forms.fields.GBFieldDatePicker;
import com.obvizo.v2.core.forms.fields.GBFieldDropdown;
import com.obvizo.v2.core.forms.fields.GBFieldEmpty;
import com.obvizo.v2.core.forms.fields.GBFieldFile;
import com.obvizo.v2.core.forms.fields.GBFieldPrice;
import com.obvizo.v2.core.forms.fields.GBFieldRadio;
import com.obvizo.v2.core.forms.fields.GBFieldTimePicker;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants.FormsFieldType;

public class FormFactory
{
    /**
     * Returns a field view ready to add to the form. slotId reaches only the text-like fields and
     * filesListener only file fields, so for other types either argument goes unused.
     */
    public static GBFieldCommon createField(Context context, String sectionId, String fieldId, GBFieldFile.FormFileFieldListener filesListener, boolean isLastField, int slotId)
    {
        GBFieldCommon field = null;
        // The type must be non-null, because switching on a null enum value throws
        // NullPointerException.
        FormsFieldType fieldType = Settings.getGbsettingsSectionsFieldsFieldtype(sectionId, fieldId);
        switch (fieldType)
        {
            // Seven text-style types share one view class and are created the same way here; in
            // this method they differ only in the ids later passed to initField.
            case SINGLE_LINE:
            case MAIL:
            case NAME:
            case PHONE:
            case WEBSITE:
            case NUMBER:
            case PARAGRAPH:
                GBFieldBasic basic = new GBFieldBasic(context);
                // The slot id is applied before initField runs, so it is already set during
                // initialisation.
                basic.setChildId(slotId);
                field = basic;
                break;
            case SECTIONBREAK:
                field = new GBFieldBreak(context);
                break;
            case RADIO:
                field = new GBFieldRadio(context);
                break;
            case CHECKBOXES:
                field = new GBFieldCheckboxes(context);
                break;
            case DROPDOWN:
                field = new GBFieldDropdown(context);
                break;
            case DATE :
                field = new GBFieldDatePicker(context);
                break;
            case TIME :
                field = new GBFieldTimePicker(context);
                break;
            case PRICE :
                field = new GBFieldPrice(context);
                break;
            case ADDRESS:
                field = new GBFieldAddress(context);
                break;
            case FILES:
                GBFieldFile file = new GBFieldFile(context);
                // File fields report through the caller's listener, which is handed over
                // unchanged.
                file.setFormFieldListener(filesListener);
                field = file;
                break;
            // Any type not listed above falls back to an empty placeholder, so the form can still
            // be built.
            default:
                field = new GBFieldEmpty(context);
                break;
        }
        
        // Every branch of the switch assigns a view, so field is non-null here, and initialisation
        // always follows the type-specific setup.
        field.initField(sectionId, fieldId);
        // Only the last field has its padding set to zero on all four sides; the other fields keep
        // their existing padding.
        if(isLastField)
            field.setPadding(0, 0, 0, 0);
        return field;
    }
    
    /**
     * Draws a filled rectangle with a 1 dp border in borderColor; dp sizes are converted to pixels
     * for the screen density of the given context.
     */
    public static GradientDrawable createFieldBackground(Context context, int backgroundColor, int borderColor, boolean isBackgroundConsistency)
    {
        GradientDrawable gradient = new GradientDrawable();
        gradient.setShape(GradientDrawable.RECTANGLE);
        // Corners are rounded to 3 dp only when isBackgroundConsistency is true; otherwise they
        // stay square.
        if(isBackgroundConsistency)
            gradient.setCornerRadius(UiUtils.convertDpToPixel(3, context));
        gradient.setStroke(UiUtils.convertDpToPixel(1, context), borderColor);
        gradient.setColor(backgroundColor);

        return gradient;
    }
    
    public static GradientDrawable createFieldErrorBackground(Context context, int backgroundColor, boolean isBackgroundConsistency)
    {
        GradientDrawable gradient = new GradientDrawable();
        gradient.setShape(GradientDrawable.RECTANGLE);
        if(isBackgroundConsistency)
            gradient.setCornerRadius(UiUtils.convertDpToPixel(3, context));
        // Uses the same recipe as createFieldBackground, but the border is always red to mark a
        // field in error.
        gradient.setStroke(UiUtils.convertDpToPixel(1, context), Color.RED);
        gradient.setColor(backgroundColor);

        return gradient;
    }
}
