/*
 * Mutable border width, corner radius and color; the shorter constructors default to radius 0,
 * opaque black and width 1.
 */
package com.obvizo.gbuikit.styles

open class GBUIBorderStyle(var borderWidth: Int, var cornerRadius: Int, var color: GBUIColor) {
    constructor(borderWidth: Int, color: GBUIColor) : this(borderWidth, 0, color)
    constructor(borderWidth: Int, cornerRadius: Int) : this(borderWidth, cornerRadius, GBUIColor())
    constructor(borderWidth: Int) : this(borderWidth, GBUIColor())
    constructor() : this(1)
}
