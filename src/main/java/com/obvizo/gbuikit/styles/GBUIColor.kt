/*
 * Stores a color as four channel fractions from 0 to 1, built from 0-255 components or a packed
 * ARGB int.
 */
package com.obvizo.gbuikit.styles

import android.graphics.Color

open class GBUIColor (private val r: Double, private val g: Double, private val b: Double, private val a: Double) {

    private var secondaryColorValue = toInt()

    val secondaryColor: GBUIColor
        get() = GBUIColor(secondaryColorValue)

    constructor(r: Int, g: Int, b: Int) : this(r / 255.0, g / 255.0, b / 255.0, 1.0)
    constructor(argb: Int) : this(Color.red(argb) / 255.0, Color.green(argb) / 255.0, Color.blue(argb) / 255.0, Color.alpha(argb) / 255.0)
    constructor() : this(0,0,0)

    /**
     * Alpha of exactly 0.0 packs to 0; otherwise each fraction is scaled by 255 and truncated, so
     * 0.5 gives 127.
     */
    fun toInt(): Int = if(a == 0.0) 0 else Color.argb((a * 0xFF).toInt(), (r * 0xFF).toInt(), (g * 0xFF).toInt(), (b * 0xFF).toInt())
}
