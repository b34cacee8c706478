/*
 * Animates a TextView's text colour from one colour to the other over the given duration in
 * milliseconds, starting as soon as it is played.
 */
package com.obvizo.gbuikit.animations

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import com.obvizo.gbuikit.styles.GBUIColor
import java.lang.ref.WeakReference

/**
 * Turns the text colour of the target from one colour to the other.
 */
class GBUIAnimationTint @JvmOverloads constructor(private val from: GBUIColor, private val to: GBUIColor, duration: Int = 200) :
        GBUIBaseAnimation(duration) {

    override fun play(target: WeakReference<View>) {
        // A target that has been collected or is not a TextView is skipped, so playing this on any
        // other view does nothing.
        val view = target.get() as? TextView ?: return
        val anim = ValueAnimator.ofArgb(from.toInt(), to.toInt())
        anim.duration = duration.toLong()
        // ofArgb blends each colour channel, so each frame's animatedValue is a packed colour int
        // that can be applied as is.
        anim.addUpdateListener { view.setTextColor(it.animatedValue as Int) }
        anim.start()
    }
}
