package com.obvizo.v2.core.photos.list.views;

import android.content.Context;
import android.widget.ImageView;

/**
 * A photo of the square template: as high as it is wide.
 */
public class PhotoListSquareImageView extends ImageView {

    public PhotoListSquareImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is given for both sides, so the height always equals the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
