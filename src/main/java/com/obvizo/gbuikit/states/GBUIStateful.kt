/*
 * Lets a view expose its states, keyed by integer id.
 */
package com.obvizo.gbuikit.states

import android.util.SparseArray

interface GBUIStateful {
    fun getStates(): SparseArray<GBUIState>
}
