/*
 * Clips an image view's drawing to a rounded rectangle whose corner radius scales with the view's
 * size; a radius of 0 or below draws the plain image.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners: the radius is a part of half the image's smaller side (0 square, 1 round).
 */
public class RoundedImageView extends ImageView {

    private final Path mClip = new Path();
    private float mImageRadius;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageRadius(float radius) {
        mImageRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mImageRadius > 0) {
            // For a 200×100 view and a radius of 0.5: 0.5 × 100 / 2 = 25 px; at 1 the radius is
            // 50, so the short ends become half circles.
            float radius = mImageRadius * Math.min(getWidth(), getHeight()) / 2f;
            mClip.reset();
            mClip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
            // Clipping before super.onDraw keeps the image inside the rounded shape.
            canvas.clipPath(mClip);
        }
        super.onDraw(canvas);
    }
}
