package com.obvizo.v2.core.forms.fields;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A file to send with the form (a photo, a video or a PDF, as the field says): a button that lets the form pick it,
 * then shows its name.
 */
public class GBFieldFile extends GBFieldCommon {

    public interface FormFileFieldListener {
        void onChooseFile(GBFieldFile field);
    }

    private FormFileFieldListener mListener;
    private Button mButton;
    private String mFileName;

    public GBFieldFile(Context context) {
        super(context);
    }

    public void setFormFieldListener(FormFileFieldListener listener) {
        mListener = listener;
    }

    @Override
    protected View createInput() {
        mButton = new Button(getContext());
        mButton.setText(Languages.getFormChooseFile());
        // The picking is left to the listener, which must be set before the button is tapped.
        mButton.setOnClickListener(v -> mListener.onChooseFile(this));
        return mButton;
    }

    public SettingsConstants.FormsFieldFileType getFileType() {
        // Read by index, as worked out in initField.
        return Settings.getGbsettingsSectionsFieldsFiletype(mSectionId, mFieldIndex);
    }

    /**
     * Shows the name of the file picked.
     */
    public void setFileName(String fileName) {
        mFileName = fileName;
        // The file name replaces the choose-file label on the button.
        mButton.setText(fileName);
    }

    @Override
    public String getValue() {
        // Null until a file name is set.
        return mFileName;
    }
}
