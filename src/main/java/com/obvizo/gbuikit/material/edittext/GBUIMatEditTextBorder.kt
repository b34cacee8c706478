/*
 * A rounded cropped border that widens the blank gap it cuts by a fixed margin on each side. The 6
 * dp margin is converted to pixels once, at construction.
 */
package com.obvizo.gbuikit.material.edittext

import android.content.Context
import android.util.TypedValue

import com.obvizo.gbuikit.R
import com.obvizo.gbuikit.borders.GBUICroppedBorder

open class GBUIMatEditTextBorder(context: Context) :
  GBUICroppedBorder(context.resources.getDimension(R.dimen.gb_border_corner_radius_rounded)) {
  // margin
  private val sideMargin: Int

  companion object {
    // constant
    const val NOTCH_MARGIN = 6
  }

  init {
    // get display metrics
    val r = context.resources
    this.sideMargin = TypedValue
      .applyDimension(TypedValue.COMPLEX_UNIT_DIP, NOTCH_MARGIN.toFloat(), r.displayMetrics)
      .toInt()
  }

  override fun setBlank(isBlank: Boolean, blankX: Int, blankWidth: Int) {
    val margin = this.sideMargin
    val x = blankX - margin
    // At density 2 the margin is 12 px, so blankX 40 and width 100 become x 28 and width 124.
    val width = blankWidth + margin * 2

    super.setBlank(isBlank, x, width)
  }
}
