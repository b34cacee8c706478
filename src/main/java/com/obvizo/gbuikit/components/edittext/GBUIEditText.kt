package com.obvizo.gbuikit.components.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import com.obvizo.gbuikit.R
import com.obvizo.gbuikit.components.indicator.GBUIIndicator
import com.obvizo.gbuikit.components.textview.GBUITextView

/**
 * Wraps a GBUIBaseEditText between two indicators. Every accessor looks its child up by id on each
 * call.
 */
open class GBUIEditText
    : RelativeLayout {
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // gb_edittext must contain viewBaseEditText, viewLeftIndicator and viewRightIndicator, or
        // the lookups below fail.
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true)
    }

    constructor(context: Context?, attrs: AttributeSet?): this(context, attrs , 0)

    constructor(context: Context?): this(context, null)

    private val LAYOUT_ID = R.layout.gb_edittext

    /**
     * Gives access to inner GBUIBaseEditText text field
     */
    fun getText(): String {
        val baseEditText = findViewById<GBUIBaseEditText>(R.id.viewBaseEditText)
        return baseEditText.getText()
    }

    /**
     * Sets a custom text to the inner GBUIBaseEditText view
     */
    fun setText(text: String?) {
        val baseEditText = findViewById<GBUIBaseEditText>(R.id.viewBaseEditText)
        // A null text is turned into "" before it reaches the inner field.
        baseEditText.setText(text ?: "")
    }

    /**
     * Gives access to inner GBUIBaseEditText text field
     */
    fun getHint(): String {
        val baseEditText = findViewById<GBUIBaseEditText>(R.id.viewBaseEditText)
        return baseEditText.getHint()
    }

    /**
     * Sets a custom text to the inner GBUIBaseEditText hint view
     */
    fun setHint(hint: String?) {
        val baseEditText = findViewById<GBUIBaseEditText>(R.id.viewBaseEditText)
        // A null hint becomes "". If the field is required, the shown hint is then just "*".
        baseEditText.setHint(hint ?: "")
    }

    /**
     * Gives access to inner GBUIBaseEditText hint view
     */
    fun getHintView(): GBUITextView {
        val baseEditText = findViewById<GBUIBaseEditText>(R.id.viewBaseEditText)
        return baseEditText.getHintView()
    }

    /**
     * Gives access to inner GBUIBaseEditText editText view
     */
    fun getEditText(): EditText {
        val baseEditText = findViewById<GBUIBaseEditText>(R.id.viewBaseEditText)
        return baseEditText.getEditText()
    }

    /**
     * Gives access to inner GBUIIndicator leftIndicator view
     */
    fun getLeftIndicator(): GBUIIndicator {
        return findViewById<GBUIIndicator>(R.id.viewLeftIndicator)
    }

    /**
     * Gives access to inner GBUIIndicator rightIndicator view
     */
    fun getRightIndicator(): GBUIIndicator {
        return findViewById<GBUIIndicator>(R.id.viewRightIndicator)
    }

    /**
     * Sets a custom required state to the inner GBUIBaseEditText view
     */
    fun setIsRequired(isRequired: Boolean) {
        val baseEditText = findViewById<GBUIBaseEditText>(R.id.viewBaseEditText)
        // Adds or removes the "*" hint suffix only on a real state change, as
        // GBUIBaseEditText.setRequired decides.
        baseEditText.setRequired(isRequired)
    }
}
