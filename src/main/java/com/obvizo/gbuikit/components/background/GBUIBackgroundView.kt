/*
 * Single-child container whose background is a mutable GradientDrawable styled from a
 * GBUIBackground. The shape type picks a corner radius from dimension resources, NONE removes the
 * drawable and CUSTOM installs a drawable supplied by the caller. Default drawables are mutated,
 * so changes to them don't reach other users of the same resource. setBackgroundRadius acts only
 * after a CUSTOM style has been applied.
 */
package com.obvizo.gbuikit.components.background

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.obvizo.gbuikit.R
import com.obvizo.gbuikit.components.GBUISingleChildView
import com.obvizo.gbuikit.styles.GBUIBackground

open class GBUIBackgroundView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        GBUISingleChildView(context, attrs, defStyleAttr) {

    private var background: GBUIBackground? = null


    init {
        setBackground(ContextCompat.getDrawable(context, R.drawable.gb_background_default)?.mutate())
    }

    @JvmOverloads
    fun setBackground(background: GBUIBackground, bg: Drawable? = null) {
        this.background = background
        // A CUSTOM style with no drawable only records the style and leaves the current background
        // as it is.
        if (this.background?.backgroundType == GBUIBackground.BackgroundType.CUSTOM && bg == null)
            return
        // If the current background isn't a GradientDrawable, a fresh mutated default is installed
        // first, so there is always a drawable to shape and color.
        val drawable = getBackground() as? GradientDrawable    //it's set as such in xml
                ?: (ContextCompat.getDrawable(context, R.drawable.gb_background_default)?.mutate() as GradientDrawable).also { setBackground(it) }
        when (background.backgroundType){
            GBUIBackground.BackgroundType.SQUAREROUNDED -> drawable.cornerRadius = resources.getDimension(R.dimen.gb_border_corner_radius_squarerounded)
            GBUIBackground.BackgroundType.ROUNDED -> drawable.cornerRadius = resources.getDimension(R.dimen.gb_border_corner_radius_rounded)
            GBUIBackground.BackgroundType.NONE -> setBackground(null)
            GBUIBackground.BackgroundType.CUSTOM -> setBackground(bg)
            else -> {}
        }
        // The color comes from the style's GBUIColor converted to an int, and it is applied after
        // the shape step in every case.
        drawable.setColor(background.color.toInt())
    }


    fun setBackgroundRadius(radius: Int){
        // Radius changes apply only for CUSTOM styles and positive values; zero or a negative
        // radius is ignored.
        if (background?.backgroundType == GBUIBackground.BackgroundType.CUSTOM
                && radius > 0){
            background?.setBackgroundRadius(radius)
            val customBg = getBackground() as? GradientDrawable    //a custom drawable may not be a gradient
            customBg?.cornerRadius = (radius).toFloat()
        }
    }


}
