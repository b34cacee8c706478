/*
 * Base for animations that run against a weakly held view for a fixed duration, which defaults to
 * 200.
 */
package com.obvizo.gbuikit.animations

import android.view.View
import java.lang.ref.WeakReference

abstract class GBUIBaseAnimation(val duration: Int) {
    constructor() : this(200)

    abstract fun play(target: WeakReference<View>)

    companion object
}
