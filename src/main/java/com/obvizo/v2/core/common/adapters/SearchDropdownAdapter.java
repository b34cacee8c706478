/*
 * Renders each filter option of a dropdown from the search_custom_dropdown layout, tinting the
 * first row's text and every row's icon with the colour given at construction. The option equal to
 * the localized "all" tab text is shown as the placeholder instead, so the no-filter choice reads
 * as a prompt.
 */
package com.obvizo.v2.core.common.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.data.languages.Languages;

import java.util.List;

/**
 * This class is used to display a custom Dropdown for the selection of filters
 */
public class SearchDropdownAdapter extends ArrayAdapter<String> {

    private LayoutInflater mInflater;

    private String mPlaceholder;

    /**
     * Applied to the first row's text and to the icon tint of every row.
     */
    private int mTextColor;

    public SearchDropdownAdapter(@NonNull Context context, int resource, List<String> strings, int defaultTextColor, String placeholder) {
        super(context, resource, strings);
        mTextColor = defaultTextColor;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPlaceholder = placeholder;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View myView = convertView;
        // Inflates only when no recycled row is offered, so the text, colour and icon are set
        // again below for reused views too.
        if (myView == null) {
            myView = mInflater.inflate(R.layout.search_custom_dropdown, parent, false);
        }
        TextView bottomTextView = myView.findViewById(R.id.spinner_dropdown_text);
        // Index 0 takes the caller's colour and any other row is black; for example, position 2
        // shows black text.
        if (position > 0) {
            bottomTextView.setTextColor(Color.BLACK);
        } else {
            bottomTextView.setTextColor(mTextColor);
        }
        String item = getItem(position);
        bottomTextView.setText(item.equals(Languages.getTabText("all")) ? mPlaceholder : item);
        ImageView icon = myView.findViewById(R.id.spinner_dropdown_image);
        icon.setColorFilter(mTextColor, PorterDuff.Mode.MULTIPLY);
        return myView;
    }

}
