/*
 * Styles the rows of a string ArrayAdapter. The base adapter inflates and fills each row, then
 * style() finds the TextView by the id given to the constructor and sets the colour, an optional
 * size and typeface, and a side alignment picked by the RTL flag. The closed spinner's view is
 * always styled; rows of the open list are styled only when styleDropdown is set.
 */
package com.obvizo.v2.core.common.utils.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The choices of a form's dropdown, in the form's text colour, size and font.
 */
public class FormsDrowpdownCustomAdapter extends ArrayAdapter<String> {

    private final int mTextViewId;
    private final int mTextColor;
    private final int mTextSize;
    private final Typeface mTypeface;
    private final boolean mStyleDropdown;
    private final boolean mIsRtl;

    /**
     * @param styleDropdown the open list's rows get the style too, not only the chosen one
     */
    public FormsDrowpdownCustomAdapter(Context context, int layoutId, int textViewId, List<String> choices, int textColor,
                                       int textSize, Typeface typeface, boolean styleDropdown, boolean isRtl) {
        super(context, layoutId, textViewId, choices);
        mTextViewId = textViewId;
        mTextColor = textColor;
        mTextSize = textSize;
        mTypeface = typeface;
        mStyleDropdown = styleDropdown;
        mIsRtl = isRtl;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return style(super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        return mStyleDropdown ? style(view) : view;
    }

    private View style(View view) {
        // The id must name a TextView inside the row layout, since the result is used without a
        // null check.
        TextView text = view.findViewById(mTextViewId);
        text.setTextColor(mTextColor);
        // A size of 0 or less keeps the layout's own size; setTextSize reads a positive value as
        // sp.
        if (mTextSize > 0) {
            text.setTextSize(mTextSize);
        }
        if (mTypeface != null) {
            text.setTypeface(mTypeface);
        }
        text.setGravity((mIsRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        return view;
    }
}
