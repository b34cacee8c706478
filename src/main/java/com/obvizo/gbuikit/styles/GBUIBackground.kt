/*
 * Holds a background shape type, fixed at construction, and a color that only this class can
 * replace.
 */
package com.obvizo.gbuikit.styles

open class GBUIBackground {
    enum class BackgroundType {
        SQUARE, ROUNDED, SQUAREROUNDED, CUSTOM, NONE
    }

    val backgroundType: BackgroundType
    var color : GBUIColor
        private set

    // The radius is not used
    constructor(backgroundType: BackgroundType, color : GBUIColor, radius: Int) {
        this.backgroundType = backgroundType
        this.color = color
    }

    constructor(backgroundType: BackgroundType, color : GBUIColor) : this(backgroundType, color, 0)

    /**
     * GBUIColor() gives opaque black, because its r, g and b are 0 and its alpha is 1.0.
     */
    constructor(backgroundType: BackgroundType) : this(backgroundType, GBUIColor())

    fun setBackgroundRadius(radius: Int) {
    }
}
