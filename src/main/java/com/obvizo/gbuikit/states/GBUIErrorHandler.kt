/*
 * Mutable error state: a flag (initially off), a color and a message.
 */
package com.obvizo.gbuikit.states

import com.obvizo.gbuikit.styles.GBUIColor

class GBUIErrorHandler(color: GBUIColor) {
    var errorEnabled: Boolean = false
    var errorColor: GBUIColor = color
    var errorMessage: String = ""
}
