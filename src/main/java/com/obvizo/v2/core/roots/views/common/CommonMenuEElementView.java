package com.obvizo.v2.core.roots.views.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.RoundedImageView;

/**
 * A menu element of the Swipe, LittleSwipe and Slate menus that is not a link: an image over a title
 * (a logo, the login's picture and name, a title break).
 */
public class CommonMenuEElementView extends LinearLayout {

    private final RoundedImageView mViewImage;
    private final GBTextView mViewTextTitle;

    /**
     * Lays out the image above the title, both centered.
     */
    public CommonMenuEElementView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = UiUtils.convertDpToPixel(12, context);
        setPadding(padding, padding, padding, padding);
        mViewImage = new RoundedImageView(context);
        // Adjusting the bounds lets the 72dp height cap scale the image down while keeping its
        // aspect ratio.
        mViewImage.setAdjustViewBounds(true);
        mViewImage.setMaxHeight(UiUtils.convertDpToPixel(72, context));
        addView(mViewImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mViewTextTitle = new GBTextView(context);
        mViewTextTitle.setGravity(Gravity.CENTER);
        // The title spans the full width so that centered gravity centers the text across the
        // whole cell.
        addView(mViewTextTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public RoundedImageView getViewImage() {
        return mViewImage;
    }

    public GBTextView getViewTextTitle() {
        return mViewTextTitle;
    }
}
