package com.obvizo.v2.core.common.views.cells;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;

/**
 * The cell a list shows when it has nothing to show: "come back later".
 */
public class GoneFishingCell extends FrameLayout {

    private final TextView mTextView;

    public GoneFishingCell(Context context) {
        this(context, null);
    }

    public GoneFishingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.gone_fishing_cell, this);
        mTextView = findViewById(R.id.gone_fishing_text);
    }

    /**
     * @param backgroundColor the cell's colour (0 for none)
     * @param borderColor     the colour of its border (0 for none)
     */
    public void initUI(Context context, int backgroundColor, int borderColor, String sectionId) {
        GradientDrawable background = new GradientDrawable();
        // A colour of 0 is transparent, so the cell gets no fill.
        background.setColor(backgroundColor);
        // The border is 1dp wide and is drawn only for a non-zero colour.
        if (borderColor != 0) {
            background.setStroke(UiUtils.convertDpToPixel(1, context), borderColor);
        }
        setBackground(background);
        // The text is set on each call, so it follows the current language.
        mTextView.setText(Languages.getComeBackLater());
        mTextView.setTextColor(Settings.getGbsettingsSectionsTitlefontColor(sectionId));
    }
}
