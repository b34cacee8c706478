package com.obvizo.gbuikit.components.edittext.validators

/**
 * A rule that a text field's input must follow, with the message shown when it does not.
 */
abstract class GBUIInputValidator(val errorMessage: String) {

    /**
     * Once the rule has failed, it is checked at every change, not only on leaving the field.
     */
    var alwaysUpdated: Boolean = false

    /**
     * Returns true when the text follows the rule; otherwise errorMessage is shown.
     */
    abstract fun isInputValid(text: String): Boolean
}
