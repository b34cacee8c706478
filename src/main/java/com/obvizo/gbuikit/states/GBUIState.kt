package com.obvizo.gbuikit.states

interface GBUIState {
    fun applyStateStyle(force: Boolean)
}
