package com.obvizo.v2.core.data.images

import com.obvizo.v2.core.data.images.models.GBImageResponse

/**
 * Interface to call when an image file load ends
 *
 */
interface ImageFileListener {

    /**
     * Called when the image is successfully loaded
     *
     * @param response The image response
     */
    fun onImageFileLoadSuccess(response: GBImageResponse)

    /**
     * Called when the load has failed
     *
     * @param response The image response
     */
    fun onImageFileLoadFailed(response: GBImageResponse)

    /**
     * Called when load starts
     */
    fun onImageFileLoadStarted()
}
