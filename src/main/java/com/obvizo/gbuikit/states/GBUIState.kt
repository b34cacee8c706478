/*
 * Contract for applying a state's style, plus three standard state keys.
 */
package com.obvizo.gbuikit.states

interface GBUIState {
    fun applyStateStyle(force: Boolean)

    companion object {
        const val NORMAL_STATE = 0
        const val SELECTED_STATE = 1
        const val DISABLED_STATE = 2
    }
}
