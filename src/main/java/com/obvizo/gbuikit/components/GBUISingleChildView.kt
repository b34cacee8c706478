/*
 * FrameLayout base that accepts at most one child and keeps a reference to that child in view.
 */
package com.obvizo.gbuikit.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class GBUISingleChildView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =0):
        FrameLayout(context, attrs, defStyleAttr){

    var view = null as View?

    @Throws(IllegalStateException::class)
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // The check runs before the add, so a second child throws instead of being attached, and
        // view is set only when the add goes ahead.
        if (childCount >= 1)
            throw IllegalStateException("Only one child view is allowed")
        view = child
        super.addView(child, index, params)
    }


}
