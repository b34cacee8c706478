/*
 * Base for translation animations that builds a translationY ObjectAnimator from a stored offset
 * and the duration inherited from the base animation.
 */
package com.obvizo.gbuikit.animations

import android.animation.ObjectAnimator
import android.view.View

abstract class GBUIAnimationTranslate(translateX: Float,
                                  private val translateY: Float,
                                  duration: Int):
        GBUIBaseAnimation(duration){

    /**
     * One value serves both axes; the shorter form below also defaults the duration to 200.
     */
    constructor(translate: Float, duration: Int) : this(translate, translate, duration)

    constructor(translate: Float) : this(translate, 200)


    protected open fun translateY(target: View): ObjectAnimator{
        return ObjectAnimator.ofFloat(target, "translationY", translateY).apply {
            // The qualified label selects the animation's duration, because inside apply the bare
            // name refers to the ObjectAnimator's own duration property.
            this.duration = this@GBUIAnimationTranslate.duration.toLong()
        }

    }
}
