/*
 * Lays out an icon and a label side by side, centred, in a horizontal LinearLayout. Both child
 * views are created in the constructor and exposed to callers, and styleButtonContent tints them
 * with one colour.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.v2.core.common.utils.ui.UiUtils;

/**
 * A button of an icon beside its text, the two in one colour.
 */
public class GBButtonIcon extends LinearLayout {

    private final ImageView mIconView;
    private final TextView mTextView;

    public GBButtonIcon(Context context) {
        this(context, null);
    }

    public GBButtonIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GBButtonIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER);
        // The same 12dp value pads the button on all four sides and also separates the label from
        // the icon.
        int padding = UiUtils.convertDpToPixel(12, context);
        setPadding(padding, padding, padding, padding);
        mIconView = new ImageView(context);
        // Keeps the icon's aspect ratio when its bounds adapt to the image.
        mIconView.setAdjustViewBounds(true);
        addView(mIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTextView = new TextView(context);
        // Only left padding, so the gap sits between icon and text and adds no height.
        mTextView.setPadding(padding, 0, 0, 0);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the icon and the text in the colour.
     */
    public void styleButtonContent(int iconResId, int color) {
        mIconView.setImageResource(iconResId);
        // The colour filter recolours the icon's drawn pixels, so whatever colour the source image
        // has is replaced by the given one.
        mIconView.setColorFilter(color);
        mTextView.setTextColor(color);
    }

    /**
     * Both getters return the live child views, so changes made through them show on the button at
     * once.
     */
    public ImageView getIconView() {
        return mIconView;
    }

    public TextView getTextView() {
        return mTextView;
    }

    public CharSequence getText() {
        return mTextView.getText();
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }
}
