/*
 * Each builder call only records a setting. loadImage resets the view to the default bitmap, reads
 * the shared bitmap cache when asked, and otherwise fetches and decodes the image on a pool of
 * three threads shared by all loaders. Results come back through one main-thread Handler. show is
 * the single place that checks the view's tag, sets the bitmap, runs the plugins in the order they
 * were added and reports success.
 */
package com.obvizo.v2.core.data.images

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.obvizo.v2.core.common.utils.network.GBNetworkManager
import com.obvizo.v2.core.data.content.DataManager
import com.obvizo.v2.core.data.images.models.GBImageResponse
import com.obvizo.v2.core.data.images.plugins.GBImagePlugin
import java.util.concurrent.Executors

/**
 * Loads an image from its url into an ImageView, off the main thread:
 * GBImageLoader.init().url(u).displayInto(view).defaultBitmap(b).useCache().loadImage().
 * The view shows the default bitmap until the image arrives; a view that was given another url
 * meanwhile keeps that one.
 */
class GBImageLoader private constructor() {

    private var url: String? = null
    private var imageView: ImageView? = null
    private var defaultBitmap: Bitmap? = null
    private var useCache = false
    private val plugins = ArrayList<GBImagePlugin>()
    private var listener: ImageFileListener? = null

    companion object {
        private val executor = Executors.newFixedThreadPool(3)
        private val mainHandler = Handler(Looper.getMainLooper())

        fun init(): GBImageLoader = GBImageLoader()
    }

    fun url(url: String?): GBImageLoader = apply { this.url = url }

    fun displayInto(imageView: ImageView?): GBImageLoader = apply { this.imageView = imageView }

    fun defaultBitmap(bitmap: Bitmap?): GBImageLoader = apply { this.defaultBitmap = bitmap }

    fun useCache(): GBImageLoader = apply { this.useCache = true }

    fun addImagePlugin(plugin: GBImagePlugin): GBImageLoader = apply { plugins.add(plugin) }

    fun listener(listener: ImageFileListener?): GBImageLoader = apply { this.listener = listener }

    fun loadImage() {
        val target = imageView
        val imageUrl = url
        // The tag records the url this view last asked for, and show compares against it. If a
        // recycled view has meanwhile been given url B, a late result for url A is kept off the
        // view, but the listener still hears success.
        target?.tag = imageUrl
        target?.setImageBitmap(defaultBitmap)
        listener?.onImageFileLoadStarted()
        // A null or empty url leaves the default bitmap in place and reports failure at once, on
        // the caller's thread.
        if (imageUrl.isNullOrEmpty()) {
            listener?.onImageFileLoadFailed(GBImageResponse(imageUrl, null))
            return
        }
        // A cache hit is shown synchronously on the caller's thread, with no network call.
        val cached = if (useCache) DataManager.instance().bitmapCache.get(imageUrl) else null
        if (cached != null) {
            show(target, imageUrl, cached)
            return
        }
        executor.execute {
            val result = GBNetworkManager.instance().get(imageUrl, null)
            // A non-2XX answer and an undecodable body both give null, which becomes a failure.
            // use closes the stream after decoding.
            val bitmap = if (result.is2XX()) result.downloadStream.use { BitmapFactory.decodeStream(it) } else null
            if (bitmap != null && useCache) {
                DataManager.instance().bitmapCache.put(imageUrl, bitmap)
            }
            mainHandler.post {
                if (bitmap != null) show(target, imageUrl, bitmap)
                else listener?.onImageFileLoadFailed(GBImageResponse(imageUrl, null))
            }
        }
    }

    private fun show(target: ImageView?, imageUrl: String, bitmap: Bitmap) {
        if (target != null && target.tag == imageUrl) {
            target.setImageBitmap(bitmap)
            plugins.forEach { it.onImageDisplayed(target) }
        }
        listener?.onImageFileLoadSuccess(GBImageResponse(imageUrl, bitmap))
    }
}
