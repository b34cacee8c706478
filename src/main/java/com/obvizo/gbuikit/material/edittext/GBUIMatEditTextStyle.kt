/*
 * Base for a material edit-text style that gives GBUIMatEditText its background, border, border
 * style and state table. The field is held through a weak reference, so the style alone does not
 * keep it alive. Subclasses supply the getters and init.
 */
package com.obvizo.gbuikit.material.edittext

import android.util.SparseArray

import com.obvizo.gbuikit.borders.GBUIBaseBorder
import com.obvizo.gbuikit.states.GBUIState
import com.obvizo.gbuikit.styles.GBUIBackground
import com.obvizo.gbuikit.styles.GBUIBorderStyle

import java.lang.ref.WeakReference

abstract class GBUIMatEditTextStyle(editText: GBUIMatEditText) {
  // caller
  protected val matEditText: WeakReference<GBUIMatEditText>

  // animation
  var shouldAnimate = true

  init {
    matEditText = WeakReference(editText)
  }

  abstract fun getGBBackground(): GBUIBackground

  abstract fun getGBBorder(): GBUIBaseBorder

  abstract fun getGBBorderStyle(): GBUIBorderStyle

  abstract fun getGBStates(): SparseArray<GBUIState>

  abstract fun init()

  /**
   * The result is true only when the table has entries for the normal, selected and disabled
   * states. Extra keys are ignored, and GBUIMatEditText keeps its old states when this returns
   * false.
   */
  fun areStatesValid(): Boolean {
    val states = getGBStates()

    return (
        states.indexOfKey(GBUIState.NORMAL_STATE) >= 0
            && states.indexOfKey(GBUIState.SELECTED_STATE) >= 0
            && states.indexOfKey(GBUIState.DISABLED_STATE) >= 0
        )
  }
}
