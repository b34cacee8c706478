package com.obvizo.gbuikit.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup

object GBUiUtils {

    /**
     * scaledDensity includes the user's font scale. For example, 42 px at a scaled density of 3
     * gives 14 sp.
     */
    fun convertPxToSp(context: Context, px: Int): Float {
        return px / context.resources.displayMetrics.scaledDensity
    }

    /**
     * Lets the view draw outside its parents, up the whole hierarchy (the raised label overflows its field).
     */
    fun setAllParentsClips(view: View, enabled: Boolean) {
        var parent = view.parent
        while (parent is ViewGroup) {
            parent.clipChildren = enabled
            parent.clipToPadding = enabled
            parent = parent.parent
        }
    }
}
