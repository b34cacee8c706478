/*
 * Queues animations for a weakly held view and starts each one in the order added when play is
 * called.
 */
package com.obvizo.gbuikit.animations

import android.view.View
import java.lang.ref.WeakReference

class GBAnimationHandler (private val target: WeakReference<View>){

    constructor (target: View) : this(WeakReference(target))

    private val animQueue: ArrayList<GBUIBaseAnimation> = ArrayList()

    fun addAnimation(animation : GBUIBaseAnimation) {
        animQueue.add(animation)
    }

    fun play() {
        play(false)
    }

    fun play(keepAnimations: Boolean) {
        animQueue.forEach{
            it.play(this.target)        }

        // Unless the caller asks to keep them, the queue is emptied, so a second play with nothing
        // added runs nothing.
        if (!keepAnimations)
            animQueue.clear()
    }
}
