/*
 * Abstract FrameLayout base for buttons whose root view is painted by a state-list drawable
 * resource; subclasses supply that root view and the selector's resource id. setBackgroundColor
 * loads the selector, installs it on the root view, then strokes and fills its first four child
 * shapes, giving the first two a darkened "pressed" color. setCornerRadius edits the background
 * already on the root view, so it expects setBackgroundColor to have run first, or another
 * StateListDrawable whose first four children are GradientDrawables.
 */
package com.obvizo.v2.core.contact.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvizo.v2.core.common.utils.ui.UiUtils;

public abstract class StatefulButton extends FrameLayout {

    protected abstract View getButtonRootView();
    protected abstract int getLayoutId();
    protected abstract int getStateSelectorId();

    public StatefulButton(@NonNull Context context) {
        super(context);
    }

    public StatefulButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatefulButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the children held by the selector's shared container state, so editing them changes
     * what the selector itself draws.
     */
    private Drawable[] extractDrawablesFromSelector(StateListDrawable drawable) {

        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
        return dcs.getChildren();
    }

    public void setBackgroundColor(int baseColor, int strokeColor, int strokeWidthId) {

        // mutate() gives this button its own drawable state, so the edits below don't recolor
        // other views built from the same resource.
        StateListDrawable drawable = (StateListDrawable) getResources().getDrawable(getStateSelectorId()).mutate();
        getButtonRootView().setBackground(drawable);

        int pressedColor = UiUtils.getDarkenColor(baseColor);
        Drawable[] drawableStates = extractDrawablesFromSelector(drawable);
        // Children 0 and 1 get the pressed color and 2 and 3 the base color, following the
        // selector's item order; fewer than four children, or a non-gradient child, throws here.
        GradientDrawable sharedPrefsPressed         = (GradientDrawable) drawableStates[0];
        GradientDrawable notificationButtonPressed  = (GradientDrawable) drawableStates[1];
        GradientDrawable sharedPrefsNormal          = (GradientDrawable) drawableStates[2];
        GradientDrawable notificationButtonNormal   = (GradientDrawable) drawableStates[3];

        // The dimension resource is converted to whole pixels before it is used as the stroke
        // width.
        sharedPrefsPressed.setStroke(getResources().getDimensionPixelSize(strokeWidthId), strokeColor);
        notificationButtonPressed.setStroke(getResources().getDimensionPixelSize(strokeWidthId), strokeColor);
        sharedPrefsNormal.setStroke(getResources().getDimensionPixelSize(strokeWidthId), strokeColor);
        notificationButtonNormal.setStroke(getResources().getDimensionPixelSize(strokeWidthId), strokeColor);
        sharedPrefsPressed.setColor(pressedColor);
        notificationButtonPressed.setColor(pressedColor);
        sharedPrefsNormal.setColor(baseColor);
        notificationButtonNormal.setColor(baseColor);
    }

    public void setCornerRadius(float radius) {

        // The cast fails unless the root view's current background is a StateListDrawable.
        Drawable[] drawableStates = extractDrawablesFromSelector((StateListDrawable) getButtonRootView().getBackground().mutate());
        GradientDrawable sharedPrefsPressed         = (GradientDrawable) drawableStates[0];
        GradientDrawable notificationButtonPressed  = (GradientDrawable) drawableStates[1];
        GradientDrawable sharedPrefsNormal          = (GradientDrawable) drawableStates[2];
        GradientDrawable notificationButtonNormal   = (GradientDrawable) drawableStates[3];

        sharedPrefsPressed.setCornerRadius(radius);
        notificationButtonPressed.setCornerRadius(radius);
        sharedPrefsNormal.setCornerRadius(radius);
        notificationButtonNormal.setCornerRadius(radius);
    }
}
