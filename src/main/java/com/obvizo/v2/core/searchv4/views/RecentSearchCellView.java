/*
 * A single-line TextView row, padded in code and styled from SearchCellUIParams, which reads the
 * section's text color and size from Settings.
 */
package com.obvizo.v2.core.searchv4.views;

import android.content.Context;
import android.widget.TextView;

import com.obvizo.recyclerindicator.BaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.data.Settings;

/**
 * A recent search: one line of text.
 */
public class RecentSearchCellView extends TextView {

    public RecentSearchCellView(Context context) {
        super(context);
        // The padding is 16 dp on the sides and half that, 8 dp, at the top and bottom. For
        // example, at density 2 that is 32 px and 16 px.
        int padding = UiUtils.convertDpToPixel(16, context);
        setPadding(padding, padding / 2, padding, padding / 2);
        setSingleLine(true);
    }

    public void initUI(SearchCellUIParams params) {
        setTextColor(params.mTextColor);
        // setTextSize(float) reads its value as scaled pixels (sp).
        setTextSize(params.mTextSize);
    }

    /**
     * The look of the recent searches: the section's text font.
     */
    public static class SearchCellUIParams extends BaseUIParameters {
        public int mTextColor;
        public int mTextSize;

        public SearchCellUIParams(String sectionId) {
            mTextColor = Settings.getGbsettingsSectionsTextfontColor(sectionId);
            // The size is held at 14 or more: a setting of 12 gives 14, while 18 stays 18.
            mTextSize = Math.max(14, Settings.getGbsettingsSectionsTextfontSize(sectionId));
        }
    }
}
