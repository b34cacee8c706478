/*
 * Extends the base border drawing: after the normal pass, a rectangle is optionally erased with a
 * CLEAR transfer-mode paint, and setBlank turns that rectangle on and sets its position and
 * length.
 */
package com.obvizo.gbuikit.borders

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

/*
    Draws a negative-like (cleared) segment on top of the normal border line.
 */
open class GBUICroppedBorder(width: Float) : GBUIBaseBorder(width) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private var enableBlank: Boolean = false
    private var startX : Int = 0
    private var length : Int = 0

    open fun setBlank(enableBlank: Boolean, startX: Int, length: Int) {
        this.enableBlank = enableBlank
        this.startX = startX
        this.length = length
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Nothing is cleared until setBlank enables it with a positive length; a length of zero or
        // less draws only the plain border.
        if (enableBlank && length > 0) {
            // The band runs from startX to startX+length and from the top edge down to twice the
            // stroke width, so startX 10, length 30 and stroke 4 give the rect (10,0)-(40,8).
            canvas.drawRect(startX.toFloat(), 0f, (startX + length).toFloat(), strokeWidth.toFloat() * 2, paint)
        }
    }
}
