package com.obvizo.gbuikit.components.indicator

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obvizo.gbuikit.R
import com.obvizo.gbuikit.components.imageview.GBUIImageView
import com.obvizo.gbuikit.components.textview.GBUITextView

open class GBUIIndicator
    : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int ) : super(context, attrs, defStyle) {
        // LAYOUT_ID is declared below, but property initializers run before this constructor body.
        // The layout must contain viewTextIndicator and viewIconIndicator.
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs , 0)

    constructor(context: Context): this(context, null)

    private val LAYOUT_ID = R.layout.gb_indicator

    /**
     * Indicate the current type, NONE by default
     */
    var currentIndicatorType = IndicatorType.NONE
        set(value) {
            // The initializer does not call this setter, so the NONE default does not hide
            // anything at construction. Visibility then comes from the layout until the first
            // assignment. Setting the same value again reapplies visibility.
            field = value
            when (value) {
                IndicatorType.TEXT -> showText()
                IndicatorType.ICON -> showIcon()
                IndicatorType.NONE -> hide()
            }
        }

    /**
     * Set the current state to text mode
     * @param text The text to set
     */
    fun setText(text: String) {
        val textView = findViewById<GBUITextView>(R.id.viewTextIndicator)
        // The text is written before the mode switch. The icon's drawable is kept while it is
        // hidden.
        textView.text = text
        currentIndicatorType = IndicatorType.TEXT
    }

    /**
     * Set the current state to icon mode
     * @param icon The icon to set
     */
    fun setIcon(icon: Drawable) {
        val iconView = findViewById<GBUIImageView>(R.id.viewIconIndicator)
        // The drawable is set before the mode switch. The text view keeps its text while it is
        // hidden.
        iconView.setImageDrawable(icon)
        currentIndicatorType = IndicatorType.ICON
    }

    /**
     * Give access to the inner image view
     */
    fun getImageView(): GBUIImageView {
        return findViewById<GBUIImageView>(R.id.viewIconIndicator)
    }

    /**
     * Give access to the inner text view
     */
    fun getTextView(): GBUITextView {
        return findViewById<GBUITextView>(R.id.viewTextIndicator)
    }

    /**
     * Set the indicator to text mode
     */
    private fun showText() {
        val textView = findViewById<GBUITextView>(R.id.viewTextIndicator)
        // At most one of the two inner views is ever visible. GONE removes the other from layout.
        textView.visibility = View.VISIBLE

        val iconView = findViewById<GBUIImageView>(R.id.viewIconIndicator)
        iconView.visibility = View.GONE
    }

    /**
     * Set the indicator to icon mode
     */
    private fun showIcon() {
        val textView = findViewById<GBUITextView>(R.id.viewTextIndicator)
        textView.visibility = View.GONE

        val iconView = findViewById<GBUIImageView>(R.id.viewIconIndicator)
        iconView.visibility = View.VISIBLE
    }

    /**
     * hide the indicator
     */
    private fun hide() {
        // Both views become GONE, so the indicator takes no space inside its own layout.
        val textView = findViewById<GBUITextView>(R.id.viewTextIndicator)
        textView.visibility = View.GONE

        val iconView = findViewById<GBUIImageView>(R.id.viewIconIndicator)
        iconView.visibility = View.GONE
    }

    /**
     * Current types supported by the indicator
     */
    enum class IndicatorType {
        TEXT,
        ICON,
        NONE
    }
}
