/*
 * Single-child view that uses a GBUIBaseBorder drawable as its background and keeps a
 * GBUIBorderStyle holding width, color and corner radius. Each setter first updates the stored
 * style. It then pushes the change into the background, but only if the background is a
 * GBUIBaseBorder; otherwise only the style changes, and it takes effect on the next setBorder.
 * setBorder and setBorderWidth set the padding to the border width, so the child sits inside the
 * stroke.
 */
package com.obvizo.gbuikit.components.background

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.obvizo.gbuikit.borders.GBUIBaseBorder
import com.obvizo.gbuikit.components.GBUISingleChildView
import com.obvizo.gbuikit.styles.GBUIBorderStyle
import com.obvizo.gbuikit.styles.GBUIColor

/**
 * Wrapper class used as a border drawer.
 */
open class GBUIBorderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        GBUISingleChildView(context, attrs, defStyleAttr) {


    enum class BorderType{
        SQUARE, ROUNDED, SQUAREROUNDED
    }


    private var borderStyle = GBUIBorderStyle()

    init {
        // The layer type depends on the API level: above 19 the view draws in software, otherwise
        // in a hardware layer.
        if (Build.VERSION.SDK_INT > 19)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        else
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    fun setBorder(border: GBUIBaseBorder) {
        setBorder(border, borderStyle)

    }

    fun setBorder(border: GBUIBaseBorder, borderStyle: GBUIBorderStyle) {
        this.borderStyle = borderStyle
        // The drawable must be installed before setBorderStyle, because that method reads
        // getBackground and styles it only if it is a GBUIBaseBorder.
        setBackground(border)
        setBorderStyle(borderStyle)
        val width = borderStyle.borderWidth
        // The same inset is applied on all sides; for example, a width of 4 insets the child by 4
        // pixels on each edge.
        setPadding(width, width, width, width)
    }

    fun setBorderStyle(borderStyle: GBUIBorderStyle) {
        this.borderStyle = borderStyle
        val border = getBackground()
        if (border is GBUIBaseBorder) {
            border.setStroke(borderStyle.borderWidth, borderStyle.color.toInt())
            border.setCornerRadius(borderStyle.cornerRadius)
        }

    }

     fun setBorderColor(color: GBUIColor) {
        // The stored style object is changed in place, so a style object passed to setBorder sees
        // this change too.
        borderStyle.color = color
        val border = getBackground()
        if (border is GBUIBaseBorder)
            border.setStroke(borderStyle.borderWidth, color.toInt())
    }

    fun setBorderWidth(width: Int){
        // A width of zero or less is ignored, which leaves the style, the stroke and the padding
        // unchanged.
        if (width > 0){
            borderStyle.borderWidth = width
            val border = getBackground()
            if (border is GBUIBaseBorder) {
                border.setStroke(width, borderStyle.color.toInt())
                setPadding(width, width, width, width)
            }
        }
    }

     fun setBorderRadius(radius: Int){
        // The radius is stored even when no GBUIBaseBorder is installed, so a later setBorder
        // without a style picks it up.
        borderStyle.cornerRadius = radius
        val border = getBackground()
        if (border is GBUIBaseBorder)
            border.setCornerRadius(radius)

    }


}
