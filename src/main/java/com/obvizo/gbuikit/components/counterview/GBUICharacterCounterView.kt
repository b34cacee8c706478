/*
 * Shows a one-line "count / max" label for a character counter, built from a single GBUITextView
 * that the main constructor styles and adds as a child. Callers assign maxChar and charCount, and
 * each accepted assignment rewrites the label from both current values, so the two can be set in
 * either order. The label's typeface, colour and visibility can be changed afterwards.
 */
package com.obvizo.gbuikit.components.counterview

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.obvizo.gbuikit.R
import com.obvizo.gbuikit.components.GBUISingleChildView
import com.obvizo.gbuikit.components.textview.GBUITextView
import com.obvizo.gbuikit.styles.GBUIColor

/**
 * Character counter view.
 */
class GBUICharacterCounterView : GBUISingleChildView {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The inner text view receives the same attrs and defStyleAttr as this view, and the
        // properties set below then override what those attributes gave it.
        textView = GBUITextView(context, attrs, defStyleAttr)

        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val resources: Resources = resources
        // applyDimension with COMPLEX_UNIT_PX returns 12 unchanged, and the textSize setter then
        // reads that 12 as scaled pixels.
        textView.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 12f, resources.displayMetrics)
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setTextColor(ContextCompat.getColor(context, R.color.inactive_edit_text))

        addView(textView)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    /**
     * Maximum number of characters allowed
     */
    var maxChar: Int = Int.MAX_VALUE
        set(value) {
            // Negative values are ignored and the label is left as it was, so maxChar = -1 changes
            // nothing.
            if (value >= 0) {
                field = value
                // With charCount 3 and maxChar 140 this gives "3 / 140". Until maxChar is set, it
                // shows Int.MAX_VALUE, as in "3 / 2147483647".
                textView.text = "$charCount / $maxChar"
            }
        }

    /**
     * Current number of characters
     */
    var charCount: Int = 0
        set(value) {
            if (value >= 0) {
                field = value
                textView.text = "$charCount / $maxChar"
            }
        }

    /**
     * The counter inner TextView.
     */
    private val textView: GBUITextView

    /**
     * Sets a custom typeface
     */
    fun setTypeface(typeface: Typeface) {
        textView.setTypeface(typeface)
    }

    /**
     * Sets a custom text color
     */
    fun setTextColor(color: GBUIColor) {
        textView.setTextColor(color.toInt())
    }

    /**
     * Shows or hides the counter
     */
    fun setCounterEnabled(enabled: Boolean) {
        // GONE, unlike INVISIBLE, also frees the layout space the counter took up.
        val visibility = if (enabled) VISIBLE else GONE

        val frameLayout: FrameLayout = findViewById<GBUICharacterCounterView>(R.id.viewCharCounter)
        frameLayout.visibility = visibility

        // The inner text view's visibility is set as well, so it follows the enabled state along
        // with the view found above.
        textView.visibility = visibility
    }
}
