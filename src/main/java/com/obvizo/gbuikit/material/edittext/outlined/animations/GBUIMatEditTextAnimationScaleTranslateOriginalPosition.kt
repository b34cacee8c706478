/*
 * Returns a floated edit text label to its resting place: the base class builds a translation
 * toward 0, and it runs with a text-size animation growing from the scaled hint size.
 */
package com.obvizo.gbuikit.material.edittext.outlined.animations

import android.animation.ValueAnimator
import android.view.View
import com.obvizo.gbuikit.R
import com.obvizo.gbuikit.animations.GBUIAnimationTranslate
import com.obvizo.gbuikit.components.textview.GBUITextView
import com.obvizo.gbuikit.utils.GBUiUtils
import java.lang.ref.WeakReference

/**
 * This transition move the label to its original position and scale it (using TextSize)
 */
class GBUIMatEditTextAnimationScaleTranslateOriginalPosition: GBUIAnimationTranslate(0f) {

    override fun play(target: WeakReference<View>) {
        val view = target.get()
        if (view is GBUITextView) {
            translateY(view).start()

            val labelSmallSize = GBUiUtils.convertPxToSp(view.context, view.resources.getDimensionPixelSize(R.dimen.gb_matedittext_scaled_hint_textsize))
            // The end value is whatever size the view reports when play starts, not a fixed
            // resource.
            val oldTextScale = view.viewTextSize
            val anim = ValueAnimator.ofFloat(labelSmallSize, oldTextScale)
            anim.duration = duration.toLong()
            anim.addUpdateListener { val value = anim.animatedValue as Float;  view.animTextSize(value) }
            anim.start()

        }
    }

}
