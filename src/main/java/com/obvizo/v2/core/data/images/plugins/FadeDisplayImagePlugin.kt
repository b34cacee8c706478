/*
 * Sets the view fully transparent, then animates it back to opaque over the given milliseconds,
 * 300 by default.
 */
package com.obvizo.v2.core.data.images.plugins

import android.widget.ImageView

/**
 * Fades the loaded image in.
 */
class FadeDisplayImagePlugin @JvmOverloads constructor(private val duration: Long = 300) : GBImagePlugin {

    override fun onImageDisplayed(imageView: ImageView) {
        imageView.alpha = 0f
        imageView.animate().alpha(1f).setDuration(duration).start()
    }
}
