/*
 * A text view that records its last laid-out position and size and keeps a copy of its text size
 * in sp. Layout passes refresh the metric fields, and setTextSize mirrors px and sp sizes into
 * viewTextSize.
 */
package com.obvizo.gbuikit.components.textview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

import com.obvizo.gbuikit.styles.GBUIStylableFont
import com.obvizo.gbuikit.utils.GBUiUtils

open class GBUITextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle), GBUIStylableFont {

  // metrics
  var viewX = 0
    private set
  var viewY = 0
    private set
  var viewWidth = 0
    private set
  var viewHeight = 0
    private set

  // font
  var viewTextSize = GBUiUtils.convertPxToSp(this.context, textSize.toInt())

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)

    // update metric based on layout
    this.viewX = left
    this.viewY = top
    this.viewWidth = width
    this.viewHeight = height
  }

  override fun setTextSize(unit: Int, size: Float) {
    super.setTextSize(unit, size)

    // Other units, such as dp, are applied but leave viewTextSize unchanged. A px size is
    // truncated to whole pixels before conversion, so 20.7 px is converted as 20.
    when (unit) {
      TypedValue.COMPLEX_UNIT_PX -> this.viewTextSize = GBUiUtils.convertPxToSp(this.context, size.toInt())
      TypedValue.COMPLEX_UNIT_SP -> this.viewTextSize = size
    }
  }

  public fun animTextSize(size: Float) {
    // This calls the parent directly, so the override above is skipped and viewTextSize keeps its
    // old value while the drawn size changes.
    super.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
  }
}
