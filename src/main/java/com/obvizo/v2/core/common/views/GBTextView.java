/*
 * Text view styled from font and gradient settings. setGBSettingsFont applies the color, an
 * optional selected-state color, the size and a typeface fetched from DataManager, and
 * useSelectedColor later switches between the two stored colors. If gradient settings are stored,
 * onSizeChanged measures the current text, keeps its size in mTextWidth and mTextHeight, and the
 * padding helpers combine those fields with gravity and the measured size to place the shader. The
 * shader is set only in onSizeChanged, so the gradient must be stored before a size change for it
 * to apply.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;

public class GBTextView extends TextView {

    private GBSettingsFont mGBSettingsFont;
    private GBSettingsGradient mGBSettingsGradient;
    private int mTextWidth;
    private int mTextHeight;

    public GBTextView(Context context) {
        super(context);
    }

    public GBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing until font settings are stored. A selected color of 0 counts as absent, so the
     * normal color is used even when selected is true.
     */
    public void useSelectedColor(boolean selected) {
        if (mGBSettingsFont == null) {
            return;
        }
        if (selected && mGBSettingsFont.getSelectedColor() != 0) {
            setTextColor(mGBSettingsFont.getSelectedColor());
        } else {
            setTextColor(mGBSettingsFont.getColor());
        }
    }

    public void setGBSettingsFont(GBSettingsFont settingsFont) {
        if (settingsFont != null) {
            mGBSettingsFont = settingsFont;
            if (settingsFont.getSelectedColor() != 0) {
                // Checked and selected map to the selected color, and every other row maps to the
                // normal color. The first matching row wins, so checked and selected must stay
                // ahead of the enabled row.
                int[][] colorStates = new int[][] { new int[]{android.R.attr.state_checked}, new int[]{android.R.attr.state_selected}, new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}, new int[]{-android.R.attr.state_checked} };
                int[] colors = new int[] { settingsFont.getSelectedColor(), settingsFont.getSelectedColor(), settingsFont.getColor(), settingsFont.getColor(), settingsFont.getColor() };
                setTextColor(new ColorStateList(colorStates, colors));
            } else {
                setTextColor(settingsFont.getColor());
            }
            // Zero or negative sizes keep the current size; setTextSize reads positive values as
            // scaled pixels.
            if (settingsFont.getSize() > 0) {
                setTextSize(settingsFont.getSize());
            }
            if (Utils.isStringValid(settingsFont.getUrlFont())) {
                setTypeface(DataManager.instance().getTypeface(settingsFont.getUrlFont()));
            }
        }
    }

    public void setGBSettingsGradient(GBSettingsGradient gbSettingsGradient) {
        mGBSettingsGradient = gbSettingsGradient;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mGBSettingsGradient != null) {
            Rect rect = calculateTextSize();
            // Both fields must be set before the padding helpers on the next line read them.
            mTextWidth = rect.width();
            mTextHeight = rect.height();
            final Shader linearGradient = mGBSettingsGradient.getLinearGradient(w, h, getTextPaddingX(true), getTextPaddingY(true), getTextPaddingX(false), getTextPaddingY(false));
            getPaint().setShader(linearGradient);
        }
    }

    /**
     * Gap between the view edge and the text: the start edge if beginPadding is true, else the end
     * edge. Gravity must equal one of these constants exactly. Example: measured width 300 and
     * text width 100 give 100 on both sides for CENTER, 200 then 0 for RIGHT, and 0 then 200
     * otherwise; a wrap-content width gives 0.
     */
    private int getTextPaddingX(boolean beginPadding) {
        if (getLayoutParams().width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (getGravity() == Gravity.CENTER || getGravity() == Gravity.CENTER_HORIZONTAL) {
                return (getMeasuredWidth() / 2) - (mTextWidth / 2);
            } else if (getGravity() == Gravity.RIGHT) {
                if (beginPadding) {
                    return getMeasuredWidth() - mTextWidth;
                } else return 0;
            } else {
                if (beginPadding)
                    return 0;
                else
                    return getMeasuredWidth() - mTextWidth;
            }
        } else
            return 0;
    }

    /**
     * Vertical version: with CENTER or CENTER_VERTICAL half the spare height goes on each side,
     * BOTTOM puts it all at the top, and other gravities or a wrap-content height give 0.
     */
    private int getTextPaddingY(boolean beginPadding) {
        if (getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (getGravity() == Gravity.CENTER || getGravity() == Gravity.CENTER_VERTICAL) {
                return (getMeasuredHeight() / 2) - (mTextHeight / 2);
            } else if (getGravity() == Gravity.BOTTOM) {
                if (beginPadding)
                    return getMeasuredHeight() - mTextHeight;
                else return 0;
            } else
                return 0;
        } else {
            return 0;
        }
    }

    private Rect calculateTextSize() {
        final Rect bounds = new Rect();
        // Measures with the current paint, so the size and typeface set earlier change the bounds.
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
        return bounds;
    }

}
