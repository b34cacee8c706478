/*
 * Builds a scrolling column with one view per configured field, made by FormFactory in settings
 * order, followed by a send button and a result text. Sending validates every field, writes each
 * non-null value into a JSON object under the field's id, and hands that JSON and the picked files
 * to FormSendAsyncTask. The task reports back through onSendFormFinished. A file field's tap
 * starts a content picker; the field being picked is remembered by id across state saves, so the
 * result can still be matched after the views are rebuilt.
 */
package com.obvizo.v2.core.forms.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.network.GBFileToUpload;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.forms.fields.GBFieldCommon;
import com.obvizo.v2.core.forms.fields.GBFieldFile;
import com.obvizo.v2.core.forms.utils.FormFactory;
import com.obvizo.v2.core.forms.utils.FormSendAsyncTask;
import com.obvizo.v2.data.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A form section: a column of its fields and a send button. Sending checks every field first; the form then goes
 * with each field's value under its id, and the files picked after it, and the result says whether it went.
 */
public class FormFragment extends SimpleNavbarFragment implements GBFieldFile.FormFileFieldListener, FormSendAsyncTask.OnSendFormListener {

    private static final String TAG = FormFragment.class.getSimpleName();
    /**
     * Request code that marks the file picker's result in onActivityResult.
     */
    private static final int PICK_FILE = 1;
    private static final String STATE_PICKING_FIELD = "pickingFieldId";

    /**
     * Rebuilt on each onCreateView, in the order the fields are shown and sent.
     */
    private final List<GBFieldCommon> mFields = new ArrayList<>();
    /**
     * Picked files keyed by field id; picking again for the same field replaces the earlier file.
     */
    private final Map<String, GBFileToUpload> mFiles = new HashMap<>();
    private GBFieldFile mPickingField;
    /**
     * The id is what survives a saved state; the field reference alone would point at views that
     * no longer exist once the views are rebuilt.
     */
    private String mPickingFieldId;
    private TextView mResult;

    public static Fragment newInstance(String sectionId) {
        FormFragment fragment = new FormFragment();
        fragment.createBundle(sectionId, -1);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Restores the id of the field whose picker result may still arrive after the fragment was
        // recreated.
        if (savedInstanceState != null) {
            mPickingFieldId = savedInstanceState.getString(STATE_PICKING_FIELD);
        }
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        int padding = UiUtils.convertDpToPixel(16, getContext());
        column.setPadding(padding, padding, padding, padding);
        scroll.addView(column);
        addContentUnderNavbar(scroll, ViewGroup.LayoutParams.MATCH_PARENT);

        // onCreateView can run again for the same fragment, and without this the fields would be
        // listed twice.
        mFields.clear();
        int count = Settings.getGbsettingsSectionsFieldsCount(mSectionId);
        for (int i = 0; i < count; i++) {
            // The flag is true only for the last field. Each field gets a fresh view id so no two
            // fields share one.
            GBFieldCommon field = FormFactory.createField(getContext(), mSectionId, Settings.getGbsettingsSectionsFieldsId(mSectionId, i), this,
                    i == count - 1, View.generateViewId());
            mFields.add(field);
            column.addView(field);
        }
        Button send = new Button(getContext());
        send.setText(Languages.getFormSend());
        send.setOnClickListener(v -> send());
        column.addView(send);
        mResult = new TextView(getContext());
        column.addView(mResult);
        return rootView;
    }

    private void send() {
        boolean valid = true;
        JSONObject datas = new JSONObject();
        try {
            for (GBFieldCommon field : mFields) {
                // The &= operator, unlike &&, still calls checkField on every field after one
                // fails, so each field gets checked.
                valid &= field.checkField();
                // putOpt skips a null value, so fields with nothing entered have no key in the
                // JSON.
                datas.putOpt(field.getFieldId(), field.getValue());
            }
        } catch (JSONException e) {
            GBLog.e(TAG, "The form cannot be written", e);
            // A field that cannot be written to JSON blocks sending, as a failed check does.
            valid = false;
        }
        if (valid) {
            // Clears the previous sent or error message while the new send is running.
            mResult.setText(null);
            new FormSendAsyncTask(getContext(), mSectionId, mFiles, this).execute(datas.toString());
        }
    }

    @Override
    public void onChooseFile(GBFieldFile field) {
        mPickingField = field;
        mPickingFieldId = field.getFieldId();
        String type;
        // Any file type other than video or PDF falls to the default and picks images.
        switch (field.getFileType()) {
            case VIDEO:
                type = "video/*";
                break;
            case PDF:
                type = "application/pdf";
                break;
            default:
                type = "image/*";
        }
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE), PICK_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result leaves the field and mFiles as they were.
        if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                // Looks the field up by its saved id, since mPickingField is null after the
                // fragment was recreated.
                GBFieldFile pickingField = findPickingField();
                if (pickingField == null) {
                    return;
                }
                GBFileToUpload file = new GBFileToUpload(data.getData());
                // Stored before the name is shown. If reading fails in the constructor, neither
                // the map nor the button changes.
                mFiles.put(pickingField.getFieldId(), file);
                pickingField.setFileName(file.getFileName());
            } catch (IOException e) {
                GBLog.e(TAG, "The file cannot be read", e);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null when no picker was opened, and onCreateView then restores null.
        outState.putString(STATE_PICKING_FIELD, mPickingFieldId);
    }

    private GBFieldFile findPickingField() {
        if (mPickingFieldId != null) {
            for (GBFieldCommon field : mFields) {
                if (field instanceof GBFieldFile && mPickingFieldId.equals(field.getFieldId())) {
                    return (GBFieldFile) field;
                }
            }
        }
        // Falls back to the reference set in onChooseFile. It is null if no picker was started in
        // this instance.
        return mPickingField;
    }

    @Override
    public void onSendFormFinished(boolean result) {
        // Replaces the text cleared in send with the sent message or the error message.
        mResult.setText(result ? Languages.getFormSent() : Languages.getFormError());
    }
}
