package com.obvizo.gbuikit.components.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import com.obvizo.gbuikit.R
import com.obvizo.gbuikit.components.textview.GBUITextView

open class GBUIBaseEditText
    : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // LAYOUT_ID is declared below, but property initializers run before this constructor body.
        // Every lookup here needs viewEditText and viewHint from that layout.
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true)

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    private val LAYOUT_ID = R.layout.gb_base_edittext

    /**
     * Indicates if the field is required or not.
     */
    private var isRequired = false

    /**
     * Indicates if the required suffix (*) is displayed or not
     */
    private var isRequiredSuffixDisplayed = false

    /**
     * Sets the whole component to the required/optional state.
     */
    fun setRequired(isRequired: Boolean) {
        // With an empty hint only the flag is stored. The "*" is added by a later setHint.
        if( getHint().isNotEmpty() )
        {
            // The suffix is removed only on a true to false change while it is shown.
            if( (this.isRequired && !isRequired) && isRequiredSuffixDisplayed )
            {
                val hintView = findViewById<GBUITextView>(R.id.viewHint)
                // Every "*" in the hint is removed, including ones that were part of the hint
                // text, e.g. "A*B*" becomes "AB".
                hintView.text = getHint().replace("*","")
                isRequiredSuffixDisplayed = false
            }
            else if( (!this.isRequired && isRequired) && !isRequiredSuffixDisplayed )
            {
                val hintView = findViewById<GBUITextView>(R.id.viewHint)
                // e.g. "Email" becomes "Email*".
                hintView.text = "${getHint()}*"
                isRequiredSuffixDisplayed = true
            }
        }

        // Stored even when the hint is empty, so setHint can apply the suffix later.
        this.isRequired = isRequired
    }

    /**
     * Gives access to the EditText's text field.
     */
    fun getText(): String {
        val editText = findViewById<EditText>(R.id.viewEditText)
        return editText.text.toString()
    }

    /**
     * Sets the EditText's text field.
     */
    fun setText(text : String?) {
        val editText = findViewById<EditText>(R.id.viewEditText)
        editText.setText(text)
    }

    /**
     * Gives access to the EditText's hint field.
     */
    fun getHint(): String {
        val hintView = findViewById<GBUITextView>(R.id.viewHint)
        return hintView.text.toString()
    }

    /**
     * Sets the EditText's hint field
     */
    fun setHint(hint : String?) {
        val hintView = findViewById<GBUITextView>(R.id.viewHint)
        hintView.text = hint
        // The new text replaces any earlier suffix, so the flag is reset before it is checked
        // again.
        isRequiredSuffixDisplayed = false
        if( isRequired && !isRequiredSuffixDisplayed )
        {
            // A required field with an empty hint ends up showing just "*".
            hintView.text = "${getHint()}*"
            isRequiredSuffixDisplayed = true
        }
    }

    /**
     * Gives access to the inner hint view.
     */
    fun getHintView(): GBUITextView {
        return findViewById<GBUITextView>(R.id.viewHint)
    }

    /**
     * Gives access to the inner editText.
     */
    fun getEditText(): EditText {
        return findViewById<EditText>(R.id.viewEditText)
    }
}
