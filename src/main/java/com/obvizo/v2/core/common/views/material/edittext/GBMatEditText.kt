/*
 * Extends GBUIMatEditText so that assigning settingsFont restyles the inner editText and its hint
 * view, and a short tap on the view becomes a click. The setter applies the text color first, then
 * gives both views the same pixel size from one dimension resource. It runs only on assignment, so
 * the default value is never applied to the views.
 */
package com.obvizo.v2.core.common.views.material.edittext

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.MotionEvent
import com.obvizo.gbuikit.material.edittext.GBUIMatEditText
import com.obvizo.projectcool.R
import com.obvizo.v2.core.data.models.settings.GBSettingsFont

open class GBMatEditText : GBUIMatEditText {

    /**
     * The font settings
     */
    var settingsFont : GBSettingsFont = GBSettingsFont(null)
        set(value) {
            field = value

            // Set font color
            if(value.selectedColor != 0) {
                // Each state row pairs with the color at the same index: enabled and not enabled
                // take color, while checked and selected take selectedColor.
                val colorStateList = ColorStateList (
                        arrayOf(intArrayOf(android.R.attr.state_enabled),
                                intArrayOf(-android.R.attr.state_enabled),
                                intArrayOf(-android.R.attr.state_checked),
                                intArrayOf(android.R.attr.state_checked),
                                intArrayOf(android.R.attr.state_selected)),
                        intArrayOf(value.color, value.color, value.color, value.selectedColor, value.selectedColor)
                )
                editText.setTextColor(colorStateList)
            }
            else {
                // A selectedColor of 0 means one plain color for every state.
                editText.setTextColor(value.color)
            }
            // Set font size
            editText.setTextSize(COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.material_edittext_text_size).toFloat())

            // Set label font size
            getHintView().setTextSize(COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.material_edittext_text_size).toFloat())
        }

    //------ CONSTRUCTORS --------//

    /**
     * Standard constructor
     */
    constructor(context: Context?) : super(context)

    /**
     * Constructor with attributes
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Constructor with attributes and style
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    //------ TOUCH ELEMENTS --------//

    /**
     * Detect full click on top view
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // An ACTION_UP less than 200 ms after its down, such as down at 1000 and up at 1150, calls
        // performClick and returns its result. Any other event, or a null one, returns false.
        return if (ev?.action == MotionEvent.ACTION_UP && (ev.eventTime - ev.downTime) < 200) {
            performClick()
        }
        else false
    }
}
