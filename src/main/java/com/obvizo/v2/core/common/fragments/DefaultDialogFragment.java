/*
 * Builds an AlertDialog from texts kept in the fragment's arguments and from click listeners set
 * on the instance. newInstance stores the title, content and answer labels in a Bundle, and
 * onCreateDialog reads them back and attaches whichever listeners are set by then. The listeners
 * live only in fields, not in the Bundle. A fragment the framework recreates from saved state
 * therefore has null listeners.
 */
package com.obvizo.v2.core.common.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A question with a title, a text and up to three answers (positive, negative, neutral), each with its listener.
 */
public class DefaultDialogFragment extends DialogFragment {

    private DialogInterface.OnClickListener mPositiveListener;
    private DialogInterface.OnClickListener mNegativeListener;
    private DialogInterface.OnClickListener mNeutralListener;

    /**
     * Two answers only: the neutral label is null, so no neutral button is added.
     */
    public static DefaultDialogFragment newInstance(String title, String content, String positive, String negative) {
        return newInstance(title, content, positive, negative, null);
    }

    /**
     * @param neutral the third answer, or null for none
     */
    public static DefaultDialogFragment newInstance(String title, String content, String positive, String negative, String neutral) {
        DefaultDialogFragment fragment = new DefaultDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("positive", positive);
        args.putString("negative", negative);
        args.putString("neutral", neutral);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Listeners must be set before the dialog is created, because onCreateDialog reads these
     * fields once when it builds the buttons.
     */
    public void setOnPositiveButtonClickListener(DialogInterface.OnClickListener listener) {
        mPositiveListener = listener;
    }

    public void setOnNegativeButtonClickListener(DialogInterface.OnClickListener listener) {
        mNegativeListener = listener;
    }

    public void setOnNeutralButtonClickListener(DialogInterface.OnClickListener listener) {
        mNeutralListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Positive and negative buttons are always set. A null listener leaves that button only
        // dismissing the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("content"))
                .setPositiveButton(args.getString("positive"), mPositiveListener)
                .setNegativeButton(args.getString("negative"), mNegativeListener);
        // Only a non-null neutral label adds the third button.
        if (args.getString("neutral") != null) {
            builder.setNeutralButton(args.getString("neutral"), mNeutralListener);
        }
        return builder.create();
    }
}
