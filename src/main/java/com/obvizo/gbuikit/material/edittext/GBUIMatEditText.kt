/*
 * A material-style text field built as a RelativeLayout that inflates its own layout around an
 * inner edit text, a character counter, a helper/error line and a bordered background. A style
 * object supplies the background, the border and the state table, and the state handler re-applies
 * the current state whenever colors, the error flag or the text change. Focus and text listeners
 * on the inner edit text switch states, update the counter and run validation, and they pass every
 * text event on to textWatcherQueue. Validation results flow into errorEnabled and errorMessage,
 * which redraw the helper line.
 */
package com.obvizo.gbuikit.material.edittext

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.obvizo.gbuikit.R
import com.obvizo.gbuikit.components.background.GBUIBorderBackgroundView
import com.obvizo.gbuikit.components.counterview.GBUICharacterCounterView
import com.obvizo.gbuikit.components.edittext.GBUIBaseEditText
import com.obvizo.gbuikit.components.edittext.GBUIEditText
import com.obvizo.gbuikit.components.edittext.validators.GBUIInputValidatorHandler
import com.obvizo.gbuikit.components.textview.GBUITextView
import com.obvizo.gbuikit.material.edittext.outlined.GBUIMatEditTextOutlined
import com.obvizo.gbuikit.states.GBUIErrorHandler
import com.obvizo.gbuikit.states.GBUIState
import com.obvizo.gbuikit.states.GBUIStateHandler
import com.obvizo.gbuikit.states.GBUIStateful
import com.obvizo.gbuikit.styles.GBUIColor
import com.obvizo.gbuikit.utils.GBUIDimension
import com.obvizo.gbuikit.utils.GBUIPoint

import java.io.IOException

open class GBUIMatEditText @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) :
  RelativeLayout(context, attrs, defStyle), GBUIStateful {
  // constant
  private val LAYOUT_ID = R.layout.gb_mat_edittext

  // styles
  var normalColor = GBUIColor(ContextCompat.getColor(context!!, R.color.inactive_edit_text))
    set(value) {
      field = value
      // The state is refreshed only while the field is in the normal state.
      if (stateHandler.currentState == GBUIState.NORMAL_STATE) stateHandler.updateCurrentState()
    }
  var selectedColor = GBUIColor(ContextCompat.getColor(context, R.color.focus_edit_text))
    set(value) {
      field = value
      if (stateHandler.currentState == GBUIState.SELECTED_STATE) stateHandler.updateCurrentState()
    }
  var disabledColor = GBUIColor(ContextCompat.getColor(context, R.color.disabled_edit_text))
    set(value) {
      field = value
      if (stateHandler.currentState == GBUIState.DISABLED_STATE) stateHandler.updateCurrentState()
    }

  // mat instance
  private var matStyle: GBUIMatEditTextStyle = GBUIMatEditTextOutlined(this)

  // error & helper
  private val errorHandler =
    GBUIErrorHandler(GBUIColor(ContextCompat.getColor(context, R.color.error_edit_text)))
  /**
   * When no error is shown, handleHelperState falls back to this text and this visibility.
   */
  private var helperMessage = ""
  private var helperVisibility = View.GONE

  // validation
  internal val inputValidators = GBUIInputValidatorHandler()

  // animation
  var shouldAnimate = matStyle.shouldAnimate
    set(value) {
      // The initial value is read from the style created at construction, and each new value is
      // pushed to whichever style is current.
      field = value
      matStyle.shouldAnimate = value
    }

  // inner componenets
  val stateHandler: GBUIStateHandler

  // composition
  val textWatcherQueue: MutableList<TextWatcher> = ArrayList()

  /**
   * The line shows the error message while errors are enabled, and the helper text otherwise.
   * VISIBLE is forced only for an enabled error with a non-empty message. An enabled error with an
   * empty message therefore still falls back to helperVisibility, which is GONE unless the helper
   * has been enabled.
   */
  private fun handleHelperState() {
    val isErrorEnabled = errorHandler.errorEnabled

    // setup text
    helperView.text = if (isErrorEnabled) errorHandler.errorMessage else helperMessage

    // setup visibility
    helperView.visibility =
      if (isErrorEnabled && helperView.text.isNotEmpty()) View.VISIBLE else helperVisibility
  }

  /**
   * Inflation comes first because every view property is a findViewById lookup on the inflated
   * children. The state handler is built from the style's states before any listener can change
   * the state, and the style's init runs last.
   */
  init {
    // inflate
    LayoutInflater.from(context).inflate(LAYOUT_ID, this, true)

    // setup background distributor style
    backgroundView.setBackground(matStyle.getGBBackground())
    backgroundView.setBorder(matStyle.getGBBorder(), matStyle.getGBBorderStyle())

    // setup states
    stateHandler = GBUIStateHandler(getStates())
    stateHandler.updateCurrentState()

    // observe focus
    this.editText.onFocusChangeListener = object : View.OnFocusChangeListener {
      override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // A disabled field ignores focus changes. When focus is lost, the full text is validated
        // with forced error display, unlike the unforced check on each keystroke.
        if (stateHandler.currentState != GBUIState.DISABLED_STATE) {
          stateHandler.currentState =
            if (hasFocus) GBUIState.SELECTED_STATE else GBUIState.NORMAL_STATE

          if (!hasFocus) {
            updateValidationForAll()
          }
        }
      }
    }

    // observe text change for char counter
    this.editText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // update count
        val counter = findViewById<GBUICharacterCounterView>(R.id.viewCharCounter)
        // The counter is looked up on every change, so it follows whatever view currently has that
        // id.
        counter.charCount = s!!.length

        // update validation
        updateValidation(s.toString(), forceErrorDisplay = false)

        // apply queue
        textWatcherQueue.forEach { it.afterTextChanged(s) }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // apply queue
        textWatcherQueue.forEach { it.beforeTextChanged(s, start, count, after) }
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // apply queue
        textWatcherQueue.forEach { it.onTextChanged(s, start, before, count) }
      }
    })
    
    matStyle.init()
  }

  fun setDisabled(disabled: Boolean) {
    // Re-enabling always returns to NORMAL_STATE, even if the inner edit text still has focus.
    stateHandler.currentState = if (disabled) GBUIState.DISABLED_STATE else GBUIState.NORMAL_STATE
  }

  override fun getStates(): SparseArray<GBUIState> {
    return matStyle.getGBStates()
  }

  fun setMatStyle(style: GBUIMatEditTextStyle) {
    // The new style's init runs before its background, border and states are read.
    matStyle = style
    matStyle.init()

    // setup background distributor style
    backgroundView.setBackground(matStyle.getGBBackground())
    backgroundView.setBorder(matStyle.getGBBorder(), matStyle.getGBBorderStyle())

    // re-setup states if needed
    if (matStyle.areStatesValid()) {
      stateHandler.putAllStates(matStyle.getGBStates())
    }
  }

  protected fun updateValidation(
    userInput: String, forceErrorDisplay: Boolean
  ) {
    // This does nothing when no validators are registered, so the error flag and message stay as
    // they were set by hand.
    if (!inputValidators.isEmpty()) {
      val response =
        inputValidators.requestError(userInput, errorMessage, forceErrorDisplay)

      // check if response can update enable error state
      if (errorEnabled != response.isError) errorEnabled = response.isError

      // check if response can update error state
      if (!errorMessage.contentEquals(response.message)) errorMessage = response.message
    }
  }

  protected fun updateValidationForAll() {
    // The text is read from the wrapped GBUIEditText, not from the inner EditText directly.
    updateValidation(text, forceErrorDisplay = true)
  }

  val backgroundView: GBUIBorderBackgroundView
    get() = findViewById(R.id.viewBackgroundContainer)

  var errorColor: GBUIColor
    get() = errorHandler.errorColor
    set(value) {
      this.errorHandler.errorColor = value
      this.stateHandler.updateCurrentState()
    }

  var errorEnabled: Boolean
    get() = errorHandler.errorEnabled
    set(value) {
      this.errorHandler.errorEnabled = value
      this.handleHelperState()
      this.stateHandler.updateCurrentState()
    }

  var errorMessage: String
    get() = errorHandler.errorMessage
    set(value) {
      this.errorHandler.errorMessage = value
      this.handleHelperState()
    }

  var text: String
    get() = findViewById<GBUIEditText>(R.id.viewMatEditText).getText()
    set(future) {
      // apply right away when shown, otherwise defer to the view's message queue
      if (editText.isShown) {
        applyText(future)
      } else {
        // Until the posted runnable runs, the getter still returns the old text and validation has
        // not run.
        findViewById<GBUIEditText>(R.id.viewMatEditText).post { applyText(future) }
      }
    }

  private fun applyText(future: String) {
    findViewById<GBUIEditText>(R.id.viewMatEditText).setText(future)

    // Validation runs with forced display, so a programmatic text change can show an error
    // immediately, and the state is re-applied after any error change.
    updateValidationForAll()
    this.stateHandler.updateCurrentState()
  }

  val editText: EditText
    get() = findViewById(R.id.viewEditText)

  fun setMaxLength(maxChar: Int) {
    // edit text
    val edittext = findViewById<EditText>(R.id.viewEditText)
    // This replaces every existing input filter on the edit text with one length filter, and the
    // counter limit is set to the same value.
    edittext.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxChar))

    // update count
    val counter = findViewById<GBUICharacterCounterView>(R.id.viewCharCounter)
    counter.maxChar = maxChar
  }

  var helper: String
    get() = helperMessage
    set(value) {
      helperMessage = value
      handleHelperState()
    }

  val helperView: GBUITextView
    get() = findViewById(R.id.viewHelper)

  fun setHelperEnabled(enabled: Boolean) {
    helperVisibility = if (enabled) View.VISIBLE else View.GONE
    // The error state is not checked here, and the line stays GONE while its text is empty even
    // when enabled, until the helper or error setters call handleHelperState.
    helperView.visibility = if (helperView.text.isNotEmpty()) helperVisibility else View.GONE
  }

  fun getLeftIndicator() = findViewById<GBUIEditText>(R.id.viewMatEditText).getLeftIndicator()

  fun getRightIndicator() = findViewById<GBUIEditText>(R.id.viewMatEditText).getRightIndicator()

  var hint: String?
    get() = findViewById<GBUIEditText>(R.id.viewMatEditText).getHint()
    set(value) {
      findViewById<GBUIEditText>(R.id.viewMatEditText).setHint(value)
    }

  fun getHintView() = findViewById<GBUITextView>(R.id.viewHint)

  /**
   * The point is the base edit text's left and top offsets within its parent.
   */
  fun getHintPosition() = GBUIPoint(
    x = findViewById<GBUIBaseEditText>(R.id.viewBaseEditText).left,
    y = findViewById<GBUIBaseEditText>(R.id.viewBaseEditText).top
  )

  /**
   * These are the hint view's last laid-out width and height, so both are 0 before the first
   * layout pass.
   */
  fun getHintDimensions() = GBUIDimension(
    w = findViewById<GBUITextView>(R.id.viewHint).viewWidth,
    h = findViewById<GBUITextView>(R.id.viewHint).viewHeight
  )

  /**
   * The declared IOException is visible to Java callers, who must catch it.
   */
  @Throws(IOException::class)
  fun setIsRequired(required: Boolean) {
    findViewById<GBUIEditText>(R.id.viewMatEditText).setIsRequired(required)
  }

  fun setCounterEnabled(enabled: Boolean) {
    findViewById<GBUICharacterCounterView>(R.id.viewCharCounter).setCounterEnabled(enabled)

    // sync char count with the current text
    findViewById<GBUICharacterCounterView>(R.id.viewCharCounter).charCount =
      findViewById<EditText>(R.id.viewEditText).text.length
  }

  fun setCounterTextColor(color: GBUIColor) {
    findViewById<GBUICharacterCounterView>(R.id.viewCharCounter).setTextColor(color)
  }
}
