package com.obvizo.v2.core.common.utils.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;

/**
 * The app's view and drawing helpers.
 */
public class UiUtils {

    public static int convertDpToPixel(float dp) {
        return convertDpToPixel(dp, GBApplication.getAppContext());
    }

    public static int convertDpToPixel(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * @return a PaintDrawable painted with the gradient
     */
    public static Drawable generateGradientBackground(GBSettingsGradient gradient) {
        PaintDrawable drawable = new PaintDrawable();
        drawable.setShaderFactory(gradient.getShaderFactory());
        return drawable;
    }

    public static Drawable generateOvalGradientBackground(GBSettingsGradient gradient) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.setShaderFactory(gradient.getShaderFactory());
        return drawable;
    }
}
