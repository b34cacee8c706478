/*
 * Wraps a cell's content area and a divider below it, both taken from the common_cell2 layout.
 * initUI styles the divider line and an optional border around the content, and the subclass fills
 * and pads the content area.
 */
package com.obvizo.v2.core.common.views.cells;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A list cell's frame: the subclass's content (in R.id.cell_content), a border, and the divider under it
 * (plain, dashed or dotted).
 */
public class CommonCell2 extends LinearLayout {

    /**
     * Found once in init; every later method works on these two views.
     */
    private View mContent;
    private View mDivider;

    public CommonCell2(Context context) {
        super(context);
        init(context);
    }

    public CommonCell2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonCell2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Full width and content height, set in every constructor so a cell made in code fits a
        // list row.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.common_cell2, this);
        mContent = findViewById(R.id.cell_content);
        mDivider = findViewById(R.id.cell_divider);
    }

    public void initUI(int borderColor, SettingsConstants.SeparatorType dividerType, int dividerColor) {
        ShapeDrawable line = new ShapeDrawable(new RectShape());
        line.getPaint().setColor(dividerColor);
        line.getPaint().setStyle(Paint.Style.STROKE);
        // The divider is a stroked rectangle, 1dp wide, drawn as the divider view's background.
        line.getPaint().setStrokeWidth(UiUtils.convertDpToPixel(1));
        if (dividerType == SettingsConstants.SeparatorType.DASHED) {
            // 12 px drawn then 6 px gap, repeating along the line.
            line.getPaint().setPathEffect(new DashPathEffect(new float[]{12, 6}, 0));
        } else if (dividerType == SettingsConstants.SeparatorType.POINT) {
            // 2 px drawn then 4 px gap, which reads as dots; any other type keeps the solid
            // stroke.
            line.getPaint().setPathEffect(new DashPathEffect(new float[]{2, 4}, 0));
        }
        mDivider.setBackground(line);
        // A border colour of 0 leaves the content's existing background in place.
        if (borderColor != 0) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(UiUtils.convertDpToPixel(1), borderColor);
            mContent.setBackground(border);
        }
    }

    public void setCustomPadding(int left, int top, int right, int bottom) {
        // Pads only the content, so the divider keeps the cell's full width.
        mContent.setPadding(left, top, right, bottom);
    }

    public void showDivider(boolean show) {
        // GONE also frees the divider's space, which INVISIBLE would keep.
        mDivider.setVisibility(show ? VISIBLE : GONE);
    }
}
