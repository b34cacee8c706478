/*
 * Stacks a background view under a border view, both filling this FrameLayout, and forwards each
 * styling call to the matching child: border setters go to borderView and background setters go to
 * backgroundView. Callers can also reach either child directly through the public properties.
 */
package com.obvizo.gbuikit.components.background

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.obvizo.gbuikit.borders.GBUIBaseBorder
import com.obvizo.gbuikit.styles.GBUIBackground
import com.obvizo.gbuikit.styles.GBUIBorderStyle
import com.obvizo.gbuikit.styles.GBUIColor

open class GBUIBorderBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? =null, defStyleAttr: Int =0):
        FrameLayout(context, attrs, defStyleAttr) {

    val borderView: GBUIBorderView
    val backgroundView: GBUIBackgroundView


    init {

        borderView = GBUIBorderView(context)
        backgroundView = GBUIBackgroundView(context)
        // A single layout params instance is shared by both children, so each one matches the
        // parent's size.
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        borderView.layoutParams = lp
        backgroundView.layoutParams = lp
        // Adding the background first places it below the border in drawing order, so the border
        // stroke paints over the fill.
        addView(backgroundView)
        addView(borderView)

    }

    fun setBorder(border: GBUIBaseBorder){
        borderView.setBorder(border)
    }

    fun setBorder(border: GBUIBaseBorder, borderStyle: GBUIBorderStyle){
        borderView.setBorder(border, borderStyle)
    }

    fun setBorderStyle(borderStyle: GBUIBorderStyle){
        borderView.setBorderStyle(borderStyle)

    }

    fun setBorderColor(color: GBUIColor){
        borderView.setBorderColor(color)
    }

    fun setBorderWidth(width: Int){
        borderView.setBorderWidth(width)
    }

    fun setBorderRadius(radius: Int){
        borderView.setBorderRadius(radius)
    }

    /**
     * No custom drawable is passed here, so a CUSTOM background style set this way only records
     * the style.
     */
    fun setBackground(background: GBUIBackground){
        backgroundView.setBackground(background)
    }


    fun setBackgroundRadius(radius: Int){
        backgroundView.setBackgroundRadius(radius)
    }





}
