package com.obvizo.v2.core.data.images.plugins

import android.widget.ImageView

/**
 * A step the image loader runs when it shows a loaded image.
 */
interface GBImagePlugin {
    /**
     * Called on the main thread, right after the bitmap is set, and only when the view still waits
     * for that url.
     */
    fun onImageDisplayed(imageView: ImageView)
}
