/*
 * Builds a round avatar in code: a light grey oval background, a centred white initial, and an
 * image view stacked above it. setAvatarUI sets the initial from the name's first character,
 * clears the image, then asks DataManager to load the picture when the address is valid. Until a
 * picture is drawn, or if none loads, the initial on the disc shows through.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;

/**
 * An author's avatar: the picture at its address, else a grey disc with the first letter of the author's name.
 */
public class AuthorDefaultAvatarView extends FrameLayout {

    private final ImageView mPicture;
    private final TextView mInitial;

    public AuthorDefaultAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(Color.LTGRAY);
        setBackground(disc);
        mInitial = new TextView(context);
        mInitial.setGravity(Gravity.CENTER);
        mInitial.setTextColor(Color.WHITE);
        // The initial is added first so that the picture, added later, draws on top of it.
        addView(mInitial, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPicture = new ImageView(context);
        mPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPicture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param size the size of the author's initial, in sp
     */
    public void setTextSize(int size) {
        mInitial.setTextSize(size);
    }

    public void setAvatarUI(String pictureUrl, String authorName) {
        mInitial.setText(Utils.isStringValid(authorName) ? authorName.substring(0, 1).toUpperCase() : "");
        // Clearing first stops a reused view from showing the previous author's picture while the
        // new one loads, or when there is none.
        mPicture.setImageDrawable(null);
        if (Utils.isStringValid(pictureUrl)) {
            DataManager.instance().loadItemImage(pictureUrl, mPicture, null);
        }
    }
}
