package com.obvizo.v2.core.data.images.models

import android.graphics.Bitmap

/**
 * The outcome of an image load: the image asked for and, when it loaded, its bitmap.
 */
class GBImageResponse(val url: String?, val bitmap: Bitmap?)
