package com.obvizo.gbuikit.states

import android.util.SparseArray
import androidx.core.util.forEach
import androidx.core.util.putAll

/**
 *
 * This class is a helper to add states to the view and modify its style automatically or when calling [updateCurrentState]
 * @param states the initial states, keyed by state id
 */
class GBUIStateHandler(states: SparseArray<GBUIState>) {

    /**
     * Key of the active state; setting a known key applies that state's style
     */
    var currentState: Int = 0
        set(value) {
            // Unknown keys are ignored, so the state and style stay as they were.
            if (statesList.indexOfKey(value) >= 0) {
                field = value
                statesList[currentState].applyStateStyle(false)
            }
        }

    private val statesList = SparseArray<GBUIState>()
    init {
        // Entries are copied, so later changes to the passed array do not reach this handler.
        statesList.putAll(states)
    }

    companion object

    fun putAllStates(newStates : SparseArray<GBUIState>){
        newStates.forEach {key, value ->
            putState(key, value)
        }
    }

    fun putState(key: Int,state: GBUIState){
        // An existing key is replaced.
        statesList.put(key, state)
    }

    /**
     * Update the style of the current state of its view
     */
    fun updateCurrentState(){
        // Expects a state stored under currentState, including the initial 0, which is never
        // checked.
        statesList[currentState].applyStateStyle(true)
    }

}
