/*
 * An AppCompat image view with the three standard view constructors, open for subclasses.
 */
package com.obvizo.gbuikit.components.imageview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class GBUIImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        AppCompatImageView(context, attrs, defStyle)
