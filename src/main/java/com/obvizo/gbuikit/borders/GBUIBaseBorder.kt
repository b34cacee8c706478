package com.obvizo.gbuikit.borders

import android.graphics.drawable.GradientDrawable

/*
    A stroked, transparent rectangle with rounded corners, used as a view's border.
 */
open class GBUIBaseBorder(radius: Float) : GradientDrawable() {

    var strokeWidth: Int = 0
        private set

    init {
        cornerRadius = radius
    }

    /**
     * Records the width before passing it on, so strokeWidth always matches the last stroke set.
     */
    override fun setStroke(width: Int, color: Int) {
        strokeWidth = width
        super.setStroke(width, color)
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
    }
}
